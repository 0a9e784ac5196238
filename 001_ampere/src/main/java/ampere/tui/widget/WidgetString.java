/*
 * Edits a TuiString model through a label and a text field laid out in a row. The field's text is
 * sent to process as a TuiEvent with id -1 when the user presses Enter and again when the field
 * loses focus. Gaining focus calls focusHasGained. _updateWidget writes the model's value back
 * into the field and mirrors enabled and visible onto the panel and both children.
 */
package ampere.tui.widget;

import ampere.tui.TuiEvent;
import ampere.tui.TuiString;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class WidgetString extends WidgetComponent {
	
	static final long serialVersionUID = 0L;
	
	TuiString tuiString;
    private JLabel jLabel;
    private JTextField jTextField;

	public WidgetString(TuiString newTuiString) {
		super(newTuiString);
		tuiString = newTuiString;
		jComponent = new JPanel();
		jComponent.setLayout(new BoxLayout(jComponent, BoxLayout.LINE_AXIS));
		jComponent.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(0, 1, 0, 1)));
		jLabel = new JLabel();
		jLabel.setText(tuiString.label);
		jComponent.add(jLabel);
		jTextField = new JTextField();
		// Caps the height at 30 pixels so a BoxLayout parent cannot stretch the field vertically.
		jTextField.setMaximumSize(new Dimension(1000, 30));
		jTextField.setText(tuiString.value);
		// Zero or a negative count leaves the field's width based on its text.
		if (tuiString.nbColumns > 0) {
			jTextField.setColumns(tuiString.nbColumns);
		}
		jComponent.add(jTextField);
        jTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });
        jTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jTextField1FocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                jTextField1FocusLost(evt);
            }
        });
	}
	
    /**
     * Enter and focus loss send the same event, so pressing Enter and then tabbing away calls
     * process twice with the same text.
     */
    private void jTextField1FocusLost(FocusEvent evt) {
    	process(this, new TuiEvent(-1, jTextField.getText()));
    }

    private void jTextField1FocusGained(FocusEvent evt) {
    	focusHasGained();
    }
	
    private void jTextField1ActionPerformed(ActionEvent evt) {
    	process(this, new TuiEvent(-1, jTextField.getText()));
    }
    
	public void addComponent(WidgetComponent newWidgetComponent) {}

	
	public void _updateWidget() {
		// Replaces the field's current text, including any edit not yet sent through process.
		jTextField.setText(tuiString.value);
		boolean enabled = tuiString.isEnabled() ;
		jComponent.setEnabled(enabled);
		jLabel.setEnabled(enabled);
		jTextField.setEnabled(enabled);
		boolean visible = tuiString.isVisible() ;
		jComponent.setVisible(visible);
		jLabel.setVisible(visible);
		jTextField.setVisible(visible);
	}

}

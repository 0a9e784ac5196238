/*
 * Displays a TuiText model as a label and a text field in a row. Unlike WidgetString it registers
 * no listeners, so nothing typed into the field reaches the model. _updateWidget refreshes the
 * value, label, enabled state and visibility, and applies the editable flag last.
 */
package ampere.tui.widget;

import ampere.tui.TuiText;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class WidgetText extends WidgetComponent {
	
	static final long serialVersionUID = 0L;
	
	TuiText tuiText;
    JLabel jLabel;
    JTextField jTextField;

	public WidgetText(TuiText newTuiText) {
		super(newTuiText);
		tuiText = newTuiText;
		jComponent = new JPanel();
		jComponent.setLayout(new BoxLayout(jComponent, BoxLayout.LINE_AXIS));
		jComponent.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(0, 1, 0, 1)));
		jLabel = new JLabel();
		jLabel.setText(tuiText.label);
		jComponent.add(jLabel);
		jTextField = new JTextField();
		// The field starts read-only and stays that way until _updateWidget applies
		// tuiText.editable.
		jTextField.setEditable(false);
		// Caps the height at 30 pixels so the row does not stretch vertically.
		jTextField.setMaximumSize(new Dimension(1000, 30));
		jTextField.setText(tuiText.value);
		if (tuiText.nbColumns > 0) {
			jTextField.setColumns(tuiText.nbColumns);
		}
		jComponent.add(jTextField);
	}

	public void addComponent(WidgetComponent newWidgetComponent) {}
	
	public void _updateWidget() {
		jTextField.setText(tuiText.value);
		// Unlike WidgetString, the label text is refreshed here as well.
		jLabel.setText(tuiText.label);
		boolean enabled = tuiText.isEnabled() ;
		jComponent.setEnabled(enabled);
		jLabel.setEnabled(enabled);
		jTextField.setEnabled(enabled);
		boolean visible = tuiText.isVisible() ;
		jComponent.setVisible(visible);
		jLabel.setVisible(visible);
		jTextField.setVisible(visible);
		jTextField.setEditable(tuiText.editable);
	}

}

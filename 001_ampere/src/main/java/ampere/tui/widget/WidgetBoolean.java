/*
 * Shows a boolean TUI node as a check box followed by its label inside an etched, line-axis panel.
 * A click becomes a TuiEvent carrying the new checked state, which is passed through process to
 * the node. _updateWidget copies the node's selected, enabled and visible state back onto the
 * Swing parts.
 */
package ampere.tui.widget;

import ampere.tui.TuiBoolean;
import ampere.tui.TuiEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WidgetBoolean
  extends WidgetComponent
{
  static final long serialVersionUID = 0;

  TuiBoolean tuiBoolean;

  public WidgetBoolean(TuiBoolean tuiBoolean) {
    super(tuiBoolean);

    this.tuiBoolean = tuiBoolean;

    jComponent = new JPanel();
    jComponent.setLayout(new BoxLayout(jComponent, BoxLayout.LINE_AXIS));
    jComponent.setBorder(BorderFactory.createCompoundBorder(BorderFactory.
        createEtchedBorder(), BorderFactory.createEmptyBorder(0, 1, 0, 1)));

    jCheckBox = new JCheckBox();
    jCheckBox.setSelected(tuiBoolean.isSelected());
    jComponent.add(jCheckBox);

    jLabel = new JLabel();
    jLabel.setText(tuiBoolean.label);
    jComponent.add(jLabel);

    // Action events fire on user clicks but not on setSelected, so the refresh in _updateWidget
    // does not loop back into valueHasChanged.
    jCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        valueHasChanged(evt);
      }
    });

  }

  public void valueHasChanged(ActionEvent evt) {
    // The second argument is the state just after the click; for example, it is true when the box
    // was empty before.
    TuiEvent tuiEvent = new TuiEvent(-1, jCheckBox.isSelected());
    this.process(this, tuiEvent);
  }

  public void _updateWidget() {
    jCheckBox.setSelected(tuiBoolean.isSelected());

    boolean enabled = tuiBoolean.isEnabled();
    // Swing does not pass setEnabled down to children, so the panel, the label and the box are
    // each set.
    jComponent.setEnabled(enabled);
    jLabel.setEnabled(enabled);
    jCheckBox.setEnabled(enabled);

    boolean visible = tuiBoolean.isVisible();
    jComponent.setVisible(visible);
    jLabel.setVisible(visible);
    jCheckBox.setVisible(visible);
  }

  // composants
  private JCheckBox jCheckBox;
  private JLabel jLabel;
  /**
   * A check box has no children, so added widgets are ignored.
   */
  public void addComponent(WidgetComponent component) {
  }

}

/*
 * Shows a button TUI node as a bare JButton, which is also the widget's Swing component. Each
 * action event sends the node a TuiEvent with the button's selected state. _updateWidget refreshes
 * selection, text, enabled and visible state from the node.
 */
package ampere.tui.widget;

import ampere.tui.TuiButton;
import ampere.tui.TuiEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class WidgetButton
  extends WidgetComponent
{

  static final long serialVersionUID = 0;

  TuiButton tuiButton;

  public WidgetButton(TuiButton tuiButton) {
    super(tuiButton);

    this.tuiButton = tuiButton;

    jButton = new JButton();

    // There is no wrapping panel, so the enabled and visible calls in _updateWidget reach the
    // button directly.
    jComponent = jButton;

    jButton.setSelected(tuiButton.isSelected());
    jButton.setText(tuiButton.label);
    // With no icon, the button shows text only.
    if (tuiButton.icon != null)
      jButton.setIcon(tuiButton.icon);

    jButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        valueHasChanged(evt);
      }
    });

  }

  public void valueHasChanged(ActionEvent evt) {
    TuiEvent tuiEvent = new TuiEvent(-1, jButton.isSelected());
    this.process(this, tuiEvent);
  }

  public void _updateWidget() {
    jButton.setSelected(tuiButton.isSelected());
    jButton.setText(tuiButton.label);

    boolean enabled = tuiButton.isEnabled();
    jComponent.setEnabled(enabled);

    boolean visible = tuiButton.isVisible();
    jComponent.setVisible(visible);
  }

  // composants
  private JButton jButton;
  public void addComponent(WidgetComponent component) {
  }

}

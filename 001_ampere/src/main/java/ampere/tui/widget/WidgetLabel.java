/*
 * Shows a TuiLabel's text and optional icon in a JLabel, which also serves as the widget's
 * jComponent. _updateWidget copies the text, the enabled and visible state, and the icon when one
 * is set.
 */
package ampere.tui.widget;

import ampere.tui.TuiLabel;

import javax.swing.JLabel;

public class WidgetLabel extends WidgetComponent
{
  static final long serialVersionUID = 0L;
  
  private JLabel jLabel;

  TuiLabel tuiLabel;

  public WidgetLabel(TuiLabel tuiLabel)
  {
    super(tuiLabel);
    this.tuiLabel = tuiLabel;
    jLabel = new JLabel();
    jLabel.setText(tuiLabel.label);
    jComponent = jLabel;
  }

  public void _updateWidget()
  {
    jLabel.setText(tuiLabel.label);
    boolean bool = tuiLabel.isEnabled();
    jComponent.setEnabled(bool);
    jLabel.setEnabled(bool);
    bool = tuiLabel.isVisible();
    jComponent.setVisible(bool);
    jLabel.setVisible(bool);
    if (tuiLabel.icon != null) {
      jLabel.setIcon(tuiLabel.icon);
    }
  }

  public void addComponent(WidgetComponent component)
  {
  }
}

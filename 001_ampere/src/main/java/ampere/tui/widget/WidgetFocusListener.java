/*
 * Widget-level focus callbacks, the counterpart of TuiFocusListener on the Swing side.
 */
package ampere.tui.widget;

public interface WidgetFocusListener
{
  public void widgetFocusHasGained(WidgetComponent widgetComponent);
  public void widgetFocusHasLost(WidgetComponent widgetComponent);
}

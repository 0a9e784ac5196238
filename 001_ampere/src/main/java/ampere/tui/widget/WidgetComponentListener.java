/*
 * Callback through which a widget hands a TuiEvent to its listener.
 */
package ampere.tui.widget;

import ampere.tui.TuiEvent;

public interface WidgetComponentListener
{
  public void process(WidgetComponent source, TuiEvent evt);
}

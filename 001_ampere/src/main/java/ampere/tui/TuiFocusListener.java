/*
 * Callbacks telling a listener which TUI component gained or lost focus.
 */
package ampere.tui;

public interface TuiFocusListener
{
  public void focusHasGained( TuiComponent tuiComponent );
  public void focusHasLost( TuiComponent tuiComponent );
}

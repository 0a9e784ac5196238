package ampere.tui;

/**
 * Told by a component each time its value is changed from its widget.
 */
public interface TuiComponentListener
{
  public void process( TuiComponent source, TuiEvent tuiEvent );
}

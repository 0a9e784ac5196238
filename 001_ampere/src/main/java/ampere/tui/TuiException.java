package ampere.tui;

/**
 * Thrown when a TUI tree cannot be built (a name used twice under one parent) or when a dialog is
 * cancelled.
 */
public class TuiException extends Exception
{
  static final long serialVersionUID = 0L;

  public TuiException( String message )
  {
    super(message);
  }
}

package ampere.tui;

/**
 * Told when a dialog ends: completed is true on OK, false on Cancel or close.
 */
public interface TuiFinishedListener
{
  public void hasFinished( boolean completed );
}

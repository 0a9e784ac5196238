package ampere.tui.compound;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiGlue;
import ampere.tui.TuiPanel;
import ampere.tui.TuiString;

/**
 * A string field followed by glue on one line, so the field keeps its column width.
 */
public class TuiStringAndGlue extends TuiPanel
{
  TuiString tuiString;

  public TuiStringAndGlue( String path, String name, String label, String value, int nbColumns )
    throws TuiException
  {
    super(TuiComponent.LINE_AXIS_BOX_PANEL, path, name, null);
    tuiString = new TuiString("s1", "s1", label, value, nbColumns);
    addComponent(tuiString);
    addComponent(new TuiGlue("g1", "g1"));
  }

  public String getString()
  {
    return tuiString.getString();
  }
}

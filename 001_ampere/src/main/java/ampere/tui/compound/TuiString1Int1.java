/*
 * The constructor builds every child once: one label per text line, then the integer field, whose
 * current value getInt reads back.
 */
package ampere.tui.compound;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiInteger;
import ampere.tui.TuiLabel;
import ampere.tui.TuiPanel;

/**
 * A text shown line by line ("\n" starts a new line) above an integer field.
 */
public class TuiString1Int1 extends TuiPanel
{
  TuiInteger tuiInteger;

  public TuiString1Int1( String path, String name, String containerLabel, String labelString, String labelInt,
                         Integer valueInit, Integer valueMin, Integer valueMax, Integer step )
    throws TuiException
  {
    super(TuiComponent.PAGE_AXIS_BOX_PANEL, path, name, containerLabel);
    String[] lines = labelString.split("\n");
    // Labels are named l0, l1, … by line index, so no two children share a name under this panel;
    // each line is trimmed, so "a \n b" gives "a" and "b".
    for (int i = 0; i < lines.length; i++) addComponent(new TuiLabel("l" + i, "l" + i, lines[i].trim()));
    tuiInteger = new TuiInteger("i1", "i1", labelInt, valueInit, valueMin, valueMax, step);
    addComponent(tuiInteger);
  }

  public int getInt()
  {
    return tuiInteger.getInt();
  }
}

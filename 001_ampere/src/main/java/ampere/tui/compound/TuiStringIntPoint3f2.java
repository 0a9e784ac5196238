/*
 * Builds a form whose children are all created and added in the constructor, in display order:
 * string, integer, first point, second point. Each point reports focus to this panel, which
 * records the point number before running the panel's own focus handling, and the owner is
 * registered as this panel's focus listener. Getters read the current field values; setPoint3f
 * routes a point into whichever point last had focus.
 */
package ampere.tui.compound;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiFocusListener;
import ampere.tui.TuiInteger;
import ampere.tui.TuiPanel;
import ampere.tui.TuiString;
import ampere.util.primitives.Point3f;

/**
 * A string "s1", an integer "i1" and two points "p1" and "p2"; min, max and step bound the point
 * coordinates. getFocusNumber tells which point last had focus (0 before any), and setPoint3f
 * writes into that point.
 */
public class TuiStringIntPoint3f2 extends TuiPanel
{
  TuiString tuiString;
  TuiInteger tuiInteger;
  TuiPoint3f point1, point2;
  int focusNumber = 0;

  public TuiStringIntPoint3f2( String path, String name, TuiFocusListener owner, String containerLabel,
                               String labelString, String stringValue, int nbColumns,
                               String labelInt, Integer intValue,
                               String labelPoint3f1, Float x11, Float x12, Float x13,
                               String labelPoint3f2, Float x21, Float x22, Float x23,
                               Float min, Float max, Float step )
    throws TuiException
  {
    super(TuiComponent.PAGE_AXIS_BOX_PANEL, path, name, containerLabel);
    tuiString = new TuiString("s1", "s1", labelString, stringValue, nbColumns);
    // Unlike the point coordinates, the integer is given no bounds or step here.
    tuiInteger = new TuiInteger("i1", "i1", labelInt, intValue, null, null, null);
    point1 = new TuiPoint3f("p1", labelPoint3f1, x11, x12, x13, min, max, step);
    point2 = new TuiPoint3f("p2", labelPoint3f2, x21, x22, x23, min, max, step);
    addComponent(tuiString);
    addComponent(tuiInteger);
    addComponent(point1);
    addComponent(point2);
    // The two points are registered with this panel as focus sources, so their focus gains reach
    // focusHasGained below.
    point1.addTuiFocusListener(this);
    point2.addTuiFocusListener(this);
    addTuiFocusListener(owner);
  }

  public String getString()
  {
    return tuiString.getString();
  }

  public int getInt()
  {
    return tuiInteger.getInt();
  }

  public Point3f getPoint3f1()
  {
    return point1.getPoint3f();
  }

  public Point3f getPoint3f2()
  {
    return point2.getPoint3f();
  }

  public int getFocusNumber()
  {
    return focusNumber;
  }

  /**
   * Only point1 and point2 change focusNumber, so it stays 0, 1 or 2; any other source leaves it
   * as it was, and nothing in this class resets it on focus loss.
   */
  public void focusHasGained( TuiComponent tuiComponent )
  {
    if (tuiComponent == point1) focusNumber = 1;
    else if (tuiComponent == point2) focusNumber = 2;
    // Called after focusNumber is set, so anything the panel's own handling triggers already sees
    // the new number.
    super.focusHasGained(tuiComponent);
  }

  /**
   * With focusNumber 0, no point has had focus yet and p is dropped; with 2 it goes to the second
   * point.
   */
  public void setPoint3f( Point3f p )
  {
    if (focusNumber == 1) setPoint3f1(p);
    else if (focusNumber == 2) setPoint3f2(p);
  }

  public void setPoint3f1( Point3f p )
  {
    // TuiPoint3f.setPoint3f writes x, y and z, then refreshes the point's widget.
    point1.setPoint3f(p);
  }

  public void setPoint3f2( Point3f p )
  {
    point2.setPoint3f(p);
  }
}

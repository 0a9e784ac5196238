/*
 * Same pattern as the two-point form, with three points and no integer. The constructor creates
 * the children, adds them in display order, then hooks each point's focus to this panel and the
 * panel's focus to the owner. focusHasGained turns the focused point into a number from 1 to 3,
 * and setPoint3f uses that number to choose the point that receives a new value.
 */
package ampere.tui.compound;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiFocusListener;
import ampere.tui.TuiPanel;
import ampere.tui.TuiString;
import ampere.util.primitives.Point3f;

/**
 * A string "s1" and three points "p1", "p2", "p3"; min, max and step bound the coordinates.
 * getFocusNumber tells which point last had focus (0 before any), and setPoint3f writes into that
 * point.
 */
public class TuiStringPoint3f3 extends TuiPanel
{
  TuiString tuiString;
  TuiPoint3f point1, point2, point3;
  int focusNumber = 0;

  public TuiStringPoint3f3( String path, String name, TuiFocusListener owner, String containerLabel,
                            String labelString, String stringValue, int nbColumns,
                            String labelPoint3f1, Float x11, Float x12, Float x13,
                            String labelPoint3f2, Float x21, Float x22, Float x23,
                            String labelPoint3f3, Float x31, Float x32, Float x33,
                            Float min, Float max, Float step )
    throws TuiException
  {
    super(TuiComponent.PAGE_AXIS_BOX_PANEL, path, name, containerLabel);
    tuiString = new TuiString("s1", "s1", labelString, stringValue, nbColumns);
    point1 = new TuiPoint3f("p1", labelPoint3f1, x11, x12, x13, min, max, step);
    point2 = new TuiPoint3f("p2", labelPoint3f2, x21, x22, x23, min, max, step);
    // Point names p1, p2, p3 must stay distinct, since addComponent refuses a name already used
    // under this panel.
    point3 = new TuiPoint3f("p3", labelPoint3f3, x31, x32, x33, min, max, step);
    addComponent(tuiString);
    addComponent(point1);
    addComponent(point2);
    addComponent(point3);
    // The three points are registered with this panel as focus sources; the string field is not,
    // so it cannot change focusNumber.
    point1.addTuiFocusListener(this);
    point2.addTuiFocusListener(this);
    point3.addTuiFocusListener(this);
    addTuiFocusListener(owner);
  }

  public String getString()
  {
    return tuiString.getString();
  }

  public Point3f getPoint3f1()
  {
    return point1.getPoint3f();
  }

  public Point3f getPoint3f2()
  {
    return point2.getPoint3f();
  }

  public Point3f getPoint3f3()
  {
    return point3.getPoint3f();
  }

  public int getFocusNumber()
  {
    return focusNumber;
  }

  /**
   * The source is compared by identity with each point; for example, focus on p3 sets focusNumber
   * to 3. Any other source leaves the last value in place.
   */
  public void focusHasGained( TuiComponent tuiComponent )
  {
    if (tuiComponent == point1) focusNumber = 1;
    else if (tuiComponent == point2) focusNumber = 2;
    else if (tuiComponent == point3) focusNumber = 3;
    // Runs after focusNumber is updated, so listeners reached from here read the new number.
    super.focusHasGained(tuiComponent);
  }

  /**
   * With focusNumber 0, before any point has had focus, p is ignored; with 3 it goes to the third
   * point.
   */
  public void setPoint3f( Point3f p )
  {
    if (focusNumber == 1) setPoint3f1(p);
    else if (focusNumber == 2) setPoint3f2(p);
    else if (focusNumber == 3) setPoint3f3(p);
  }

  public void setPoint3f1( Point3f p )
  {
    // Goes through TuiPoint3f.setPoint3f, which sets the three fields and refreshes the point's
    // widget.
    point1.setPoint3f(p);
  }

  public void setPoint3f2( Point3f p )
  {
    point2.setPoint3f(p);
  }

  public void setPoint3f3( Point3f p )
  {
    point3.setPoint3f(p);
  }
}

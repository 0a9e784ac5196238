package ampere.tui.compound;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiFloat;
import ampere.tui.TuiPanel;
import ampere.util.primitives.Point3f;

/**
 * One point as three float fields x, y, z on a line, titled with the point's label. Focus of a
 * field is passed up to the point.
 */
class TuiPoint3f extends TuiPanel
{
  TuiFloat x, y, z;

  TuiPoint3f( String name, String label, Float x, Float y, Float z, Float min, Float max, Float step )
    throws TuiException
  {
    super(TuiComponent.LINE_AXIS_BOX_PANEL, name, name, label);
    this.x = new TuiFloat("x", "x", "x", x, min, max, step);
    this.y = new TuiFloat("y", "y", "y", y, min, max, step);
    this.z = new TuiFloat("z", "z", "z", z, min, max, step);
    addComponent(this.x);
    addComponent(this.y);
    addComponent(this.z);
    this.x.addTuiFocusListener(this);
    this.y.addTuiFocusListener(this);
    this.z.addTuiFocusListener(this);
  }

  Point3f getPoint3f()
  {
    return new Point3f(x.getFloat(), y.getFloat(), z.getFloat());
  }

  void setPoint3f( Point3f p )
  {
    x.setFloat(p.x);
    y.setFloat(p.y);
    z.setFloat(p.z);
    updateWidget();
  }
}

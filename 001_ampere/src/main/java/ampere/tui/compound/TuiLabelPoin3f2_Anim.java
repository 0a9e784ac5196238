package ampere.tui.compound;

import ampere.tui.TuiAnimation;
import ampere.tui.TuiBoolean;
import ampere.tui.TuiComponent;
import ampere.tui.TuiConstraint;
import ampere.tui.TuiException;
import ampere.tui.TuiFocusListener;
import ampere.tui.TuiPanel;
import ampere.util.primitives.Point3f;

/**
 * Two points "p1" and "p2", a check box "b1" switching animation mode, and an animation part
 * "anim1" enabled only while the box is checked. getFocusNumber tells which point last had focus
 * (0 before any), and setPoint3f writes into that point.
 */
public class TuiLabelPoin3f2_Anim extends TuiPanel
{
  TuiPoint3f point1, point2;
  TuiBoolean tuiBoolean;
  TuiAnimation tuiAnimation;
  int focusNumber = 0;

  public TuiLabelPoin3f2_Anim( String path, String name, TuiFocusListener owner, String containerLabel,
                               String label1, Float f11, Float f12, Float f13,
                               String label2, Float f21, Float f22, Float f23,
                               Float fMin, Float fMax, Float fPas,
                               boolean animEnabled, double time, boolean immediatEnabled, int nbTimes,
                               String[] sliders, double[] sr, String[] animators, double[] ar )
    throws TuiException
  {
    super(TuiComponent.PAGE_AXIS_BOX_PANEL, path, name, containerLabel);
    point1 = new TuiPoint3f("p1", label1, f11, f12, f13, fMin, fMax, fPas);
    point2 = new TuiPoint3f("p2", label2, f21, f22, f23, fMin, fMax, fPas);
    addComponent(point1);
    addComponent(point2);
    point1.addTuiFocusListener(this);
    point2.addTuiFocusListener(this);
    tuiBoolean = new TuiBoolean("b1", "b1", "Mode animation", animEnabled);
    addComponent(tuiBoolean);
    tuiAnimation = new TuiAnimation("anim1", "anim1", "Animation", time, immediatEnabled, nbTimes,
                                    sliders, sr, animators, ar);
    addComponent(tuiAnimation);
    tuiAnimation.addConstraint(new TuiConstraint("c1", TuiConstraint.ENABLED_IF_SELECTED, tuiBoolean));
    tuiAnimation.setEnabled(animEnabled);
    addTuiFocusListener(owner);
  }

  public Point3f getPoint3f1()
  {
    return point1.getPoint3f();
  }

  public Point3f getPoint3f2()
  {
    return point2.getPoint3f();
  }

  public boolean isAnimated()
  {
    return tuiBoolean.getBoolean();
  }

  public TuiAnimation getAnimation()
  {
    return tuiAnimation;
  }

  public int getFocusNumber()
  {
    return focusNumber;
  }

  /**
   * The number is kept when focus leaves, so a point picked elsewhere still goes to the point
   * last edited.
   */
  public void focusHasGained( TuiComponent tuiComponent )
  {
    if (tuiComponent == point1) focusNumber = 1;
    else if (tuiComponent == point2) focusNumber = 2;
    super.focusHasGained(tuiComponent);
  }

  public void setPoint3f( Point3f p )
  {
    if (focusNumber == 1) setPoint3f1(p);
    else if (focusNumber == 2) setPoint3f2(p);
  }

  public void setPoint3f1( Point3f p )
  {
    point1.setPoint3f(p);
  }

  public void setPoint3f2( Point3f p )
  {
    point2.setPoint3f(p);
  }
}

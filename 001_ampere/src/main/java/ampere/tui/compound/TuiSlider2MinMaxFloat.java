package ampere.tui.compound;

import ampere.tui.TuiComponent;
import ampere.tui.TuiComponentListener;
import ampere.tui.TuiConstraint;
import ampere.tui.TuiEvent;
import ampere.tui.TuiException;
import ampere.tui.TuiFloatSlider;
import ampere.tui.TuiPanel;

/**
 * Two sliders kept in order, min <= max: the "min" slider moves over min0..min1 and starts at
 * min0, the "max" slider over max0..max1 and starts at max1. Changes of either are passed on to
 * this component's listeners.
 */
public class TuiSlider2MinMaxFloat extends TuiPanel implements TuiComponentListener
{
  TuiFloatSlider tuiMin, tuiMax;

  public TuiSlider2MinMaxFloat( String containerLabel, String name1, String name2, String label1, String label2,
                                Float min0, Float min1, Float max0, Float max1, Float step, int nbColumns )
    throws TuiException
  {
    super(TuiComponent.PAGE_AXIS_BOX_PANEL, "minMax", "minMax", containerLabel);
    tuiMin = new TuiFloatSlider(name1, name1, label1, min0, min0, min1, step, nbColumns);
    tuiMax = new TuiFloatSlider(name2, name2, label2, max1, max0, max1, step, nbColumns);
    addComponent(tuiMin);
    addComponent(tuiMax);
    tuiMin.addConstraint(new TuiConstraint("c1", TuiConstraint.LESS, tuiMax));
    tuiMax.addConstraint(new TuiConstraint("c2", TuiConstraint.GREAT, tuiMin));
    tuiMin.addTuiComponentListener(this);
    tuiMax.addTuiComponentListener(this);
  }

  public Float getMin()
  {
    return tuiMin.getFloat();
  }

  public Float getMax()
  {
    return tuiMax.getFloat();
  }

  public void process( TuiComponent source, TuiEvent tuiEvent )
  {
    fireChangeListeners(tuiEvent);
  }
}

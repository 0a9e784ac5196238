package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetFloatSlider;
import ampere.util.string.ParametersLine;

public class TuiFloatSlider extends TuiNumberSlider
{

  /**
   * The slider needs both bounds: a null valMin or valMax is replaced by a range around the value,
   * 0..2×value (or 2×value..1 for a negative value, 0..1 for zero).
   */
  public TuiFloatSlider( String path, String name, String label, Float value, Float valMin, Float valMax, Float step, int nbColumns )
  {
    super(FLOAT, path, name, label, value, valMin, valMax, step, nbColumns);
    if (valMin == null) this.valMin = new Float(value < 0 ? 2 * value : 0f);
    if (valMax == null) this.valMax = new Float(value > 0 ? 2 * value : 1f);
  }

  public WidgetComponent buildWidget()
  {
    widgetComponent = new WidgetFloatSlider(this);
    return widgetComponent;
  }

  public Float getFloat()
  {
    // value may be a Double coming from the widget, so this converts through floatValue.
    return new Float(value.floatValue());
  }

  public void _setValue(String s)
  {
    value = Float.valueOf(s);
  }

  public String _getValue()
  {
    return Float.valueOf(value.floatValue()).toString();
  }

  public void addToParameterLine(ParametersLine parameterLine)
  {
    parameterLine.addFloat(name, value.floatValue());
  }
}

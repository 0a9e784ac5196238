/*
 * A float progress bar model. The value and bounds live in TuiNumberProgressBar; this class adds
 * float accessors, builds a WidgetFloatProgressBar, and parses text values as floats.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetFloatProgressBar;
import ampere.util.string.ParametersLine;

public class TuiFloatProgressBar extends TuiNumberProgressBar
{

  public TuiFloatProgressBar( String path, String name, String label, Float value, Float valMin, Float valMax )
  {
    super(path,name,label,value,valMin,valMax);
  }

  public WidgetComponent buildWidget()
  {
    widgetComponent = new WidgetFloatProgressBar(this);
    return widgetComponent;
  }

  public void setFloat(Float value)
  {
    setValue(new TuiEvent(-1,value));
  }

  public void setMinValue(Float value)
  {
    // The lower bound is replaced directly without re-clamping the current value. setMaxValue
    // below behaves the same way for valMax.
    valMin = value;
  }

  public void setMaxValue(Float value)
  {
    valMax = value;
  }

  public Float getFloat()
  {
    return new Float(value.floatValue());
  }

  public Float getMinValue()
  {
    return new Float(valMin.floatValue());
  }

  public Float getMaxValue()
  {
    return new Float(valMax.floatValue());
  }

  public void _setValue(String s)
  {
    // This overrides the parent's Double parsing, so text input stores a Float; for example,
    // "0.25" becomes 0.25f.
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

/*
 * An integer progress bar model built on TuiNumberProgressBar. It builds a
 * WidgetIntegerProgressBar and exposes the shared Number value and bounds as Integers.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetIntegerProgressBar;
import ampere.util.string.ParametersLine;

public class TuiIntegerProgressBar extends TuiNumberProgressBar
{

  public TuiIntegerProgressBar( String path, String name, String label, Integer value, Integer valMin, Integer valMax )
  {
    super(path,name,label,value,valMin,valMax);
  }

  public WidgetComponent buildWidget()
  {
    widgetComponent = new WidgetIntegerProgressBar(this);
    return widgetComponent;
  }
  
  public void setInt(Integer v)
  {
    setValue(new TuiEvent(-1,v));
  }
  
  public void setMinValue(Integer v)
  {
    // The bound is set directly; the current value is not re-clamped here.
    valMin = v;
  }

  public void setMaxValue(Integer v)
  {
    valMax = v;
  }
  
  public Integer getInt()
  {
    // The parent's clamping stores a Float, so intValue truncates it. A bar clamped to a maximum
    // of 100 reads back as 100.
    return new Integer(value.intValue());
  }
  
  public Integer getMinValue()
  {
    return new Integer(valMin.intValue());
  }
  
  public Integer getMaxValue()
  {
    return new Integer(valMax.intValue());
  }
  
  public void _setValue(String s)
  {
    // This stores an Integer, overriding the parent's Double parsing, so decimal text throws
    // NumberFormatException.
    value = Integer.valueOf(s);
  }

  public String _getValue()
  {
    return Integer.valueOf(value.intValue()).toString();
  }

  public void addToParameterLine(ParametersLine parameterLine)
  {
    parameterLine.addInt(name, value.intValue());
  }
}

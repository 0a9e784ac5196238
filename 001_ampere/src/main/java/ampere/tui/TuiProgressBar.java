/*
 * A concrete progress bar model whose value and optional bounds are plain Numbers. Integer setters
 * feed the value and the range, and buildWidget creates a WidgetProgressBar. stringPainted and
 * indeterminate are stored as plain flags. Clamping and comparison work in float precision, while
 * text and parameter output use doubles.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetProgressBar;
import ampere.util.string.ParametersLine;

public class TuiProgressBar extends TuiComponent
{

  public String label;
  public Number value, valMin, valMax;
  public boolean stringPainted;
  public String stringValue;
  public boolean indeterminate = false;

  public TuiProgressBar( String path, String name, String label, Number value, Number valMin, Number valMax )
  {
    // Uses the SLIDER type code.
    super(SLIDER, path, name);
    this.label = label;
    this.value = value;
    this.valMin = valMin;
    this.valMax = valMax;
  }

  public WidgetComponent buildWidget()
  {
    widgetComponent = new WidgetProgressBar(this);
    return widgetComponent;
  }
  
  public void setInt(Integer v)
  {
    // The value is wrapped in a TuiEvent for setValue rather than assigned directly.
    setValue(new TuiEvent(-1,v));
  }
  
  public void setMinRange(Integer vMin)
  {
    // No widget is consulted here; once the bound changes, only evaluateConstraints runs.
    valMin = vMin;
    evaluateConstraints();
  }
  
  public void setMaxRange(Integer vMax)
  {
    valMax = vMax;
    evaluateConstraints();
  }
  
  public void setStringPainted(boolean b)
  {
    stringPainted = b;
  }
  
  public void setIndeterminate(boolean b)
  {
    indeterminate = b;
  }

  public boolean evaluateLocalConstraints()
  {
    boolean modified = false;
    // Each null bound is skipped, and an out-of-range value is replaced by the bound as a Float.
    // With range 0..50, a value of 70 becomes 50.0f and the method returns true. If min exceeds
    // max, the max check runs last and wins.
    if (valMin!=null && value.floatValue() < valMin.floatValue())
    {
      value = valMin.floatValue();
      modified = true;
    }
    if (valMax!=null && value.floatValue() > valMax.floatValue())
    {
      value = valMax.floatValue();
      modified = true;
    }
    return modified;
  }

  public int compare(String s)
  {
    try
    {
      // Parsed as float: -1 below the current value, 1 above or NaN, 0 equal, and -2 when the text
      // cannot be parsed.
      float v = Float.valueOf(s);
      if (v < value.floatValue()) return -1;
      else if (v != value.floatValue()) return 1;
      else return 0;
    }
    catch(Exception e)
    {
      return -2;
    }
  }

////////////////////////////////////////////////////////////////////////
///////////////////////////// Value Management /////////////////////////
////////////////////////////////////////////////////////////////////////

  public void _setValue(TuiEvent tuiEvent)
  {
    value = tuiEvent.n1;
  }
  
  public void _setValue(String s)
  {
    // Text is parsed as a Double, so "3" stores 3.0 and _getValue returns it as "3.0".
    value = Double.valueOf(s);
  }

  public String _getValue()
  {
    return Double.valueOf(value.doubleValue()).toString();
  }

  public void addToParameterLine(ParametersLine parameterLine)
  {
    parameterLine.addDouble(name, value.doubleValue());
  }
}

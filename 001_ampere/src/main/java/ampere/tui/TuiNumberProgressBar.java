/*
 * Abstract progress bar model shared by the integer and float bars. It stores the label, the value
 * and optional bounds as Numbers, plus flags for string painting and indeterminate mode. Clamping
 * and comparison run in float precision, while text and parameter output use doubles.
 */
package ampere.tui;

import ampere.util.string.ParametersLine;

public abstract class TuiNumberProgressBar extends TuiComponent
{

  public String label;
  public Number value, valMin, valMax;
  public boolean stringPainted;
  public String stringValue;
  public boolean indeterminate = false;

  public TuiNumberProgressBar( String path, String name, String label, Number value, Number valMin, Number valMax )
  {
    // Registers with the SLIDER type code.
    super(SLIDER, path, name);
    this.label = label;
    this.value = value;
    this.valMin = valMin;
    this.valMax = valMax;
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
    // Null bounds are skipped. A value outside a bound is replaced by that bound as a Float, so
    // with range 0..100 a value of 120 becomes 100.0f and the method returns true. Because the
    // checks use float, integers above 16777216 may be rounded when compared or clamped.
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
      // Same contract as in TuiNumber but parsed as float: -1 below, 1 above or NaN, 0 equal, and
      // -2 for unparsable or null text.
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
    value = Double.valueOf(s);
  }

  public String _getValue()
  {
    // Widening a Float to double exposes its binary form, so 0.1f is written out as
    // 0.10000000149011612.
    return Double.valueOf(value.doubleValue()).toString();
  }

  public void addToParameterLine(ParametersLine parameterLine)
  {
    // This emits a double parameter; both subclasses shown replace it with their own type.
    parameterLine.addDouble(name, value.doubleValue());
  }
}

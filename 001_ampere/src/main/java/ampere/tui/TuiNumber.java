/*
 * Base class that holds a numeric input's value, optional bounds, step, format and column count as
 * plain Numbers, so Integer and Float subclasses share clamping and comparison. The range setters
 * update a bound, ask the built WidgetNumber to recompute its step, and then re-run constraint
 * evaluation. evaluateLocalConstraints clamps the value into whichever bounds are set.
 */
package ampere.tui;

import ampere.tui.widget.WidgetNumber;

import java.text.NumberFormat;

public abstract class TuiNumber extends TuiComponent
{

  public String label;
  public Number value, valMin, valMax, step;
  public NumberFormat format;
  public int nbColumns;

  public TuiNumber( int type, String path, String name, String label, Number value, Number valMin, Number valMax, Number step, NumberFormat format, int nbColumns )
  {
    super(type, path, name);
    this.label = label;
    this.value = value;
    this.valMin = valMin;
    this.valMax = valMax;
    this.step = step;
    this.format = format;
    this.nbColumns = nbColumns;
  }

 
////////////////////////////////////////////////////////////////////////
///////////////////////////// Value Management /////////////////////////
////////////////////////////////////////////////////////////////////////

  public void _setValue(TuiEvent tuiEvent)
  {
    value = tuiEvent.n1;
  }
    
  public void setMinRange(Number vMin)
  {
    valMin = vMin;
    ((WidgetNumber)widgetComponent).evaluateStep();
    evaluateConstraints();
  }
  
  public void setMaxRange(Number vMax)
  {
    valMax = vMax;
    ((WidgetNumber)widgetComponent).evaluateStep();
    evaluateConstraints();
  }
  
  public boolean evaluateLocalConstraints()
  {
    boolean modified = false;
    // Bounds are compared as doubles, and a null bound means no limit on that side. The clamped
    // value is stored as a Double whatever the subclass type: with range 0..10, a value of 12
    // becomes 10.0 and the method returns true. The minimum is applied first, so with min 5 and
    // max 3 a value of 1 ends up as 3.0.
    if (valMin!=null && value.doubleValue() < valMin.doubleValue())
    {
      value = valMin.doubleValue();
      modified = true;
    }
    if (valMax!=null)
    {
      if (value.doubleValue() > valMax.doubleValue())
      {
        value = valMax.doubleValue();
        modified = true;
      }
    }
    return modified;
  }

  public int compare(String s)
  {
    // Returns -1 when the parsed number is below the current value, 1 when it is above or NaN
    // (since the equality check fails), 0 when equal, and -2 for unparsable or null text. For
    // example, with value 5, "3" gives -1, "7" gives 1 and "x" gives -2.
    try
    {
      double v = Double.valueOf(s);
      if (v < value.doubleValue()) return -1;
      else if (v != value.doubleValue()) return 1;
      else return 0;
    }
    catch(Exception e)
    {
      return -2;
    }
  }
}

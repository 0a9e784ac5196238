/*
 * Abstract slider model that holds a value, optional bounds, step and column count as Numbers,
 * plus a changeWhenAjusting flag that defaults to false. It clamps and compares in float precision
 * and registers with the SLIDER type code. Widget building and text conversion are not defined
 * here.
 */
package ampere.tui;

public abstract class TuiNumberSlider extends TuiComponent
{

  public String label;
  public Number value, valMin, valMax, step;
  public int nbColumns;
  public boolean changeWhenAjusting = false;

  public TuiNumberSlider( int type, String path, String name, String label, Number value, Number valMin, Number valMax, Number step, int nbColumns )
  {
    super(SLIDER, path, name);
    this.label = label;
    this.value = value;
    this.valMin = valMin;
    this.valMax = valMax;
    this.step = step;
    this.nbColumns = nbColumns;
  }

  public void _setValue(TuiEvent tuiEvent)
  {
    value = tuiEvent.n1;
  }
  
  public void changeWhenAjusting(boolean b)
  {
    changeWhenAjusting = b;
  }

  public boolean evaluateLocalConstraints()
  {
    boolean modified = false;
    // The value is clamped into the non-null bounds and the bound is stored as a Float. With range
    // 0..1, a value of -0.5 becomes 0.0f and the method returns true.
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
}

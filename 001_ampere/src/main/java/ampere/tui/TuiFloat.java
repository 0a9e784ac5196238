/*
 * Describes a float-valued numeric input. The constructors box the value, the range and an
 * optional step, then pass them with the FLOAT type code to TuiNumber, which stores them and
 * clamps the value into the range. buildWidget creates a WidgetFloat and keeps it in
 * widgetComponent. The accessors read and write the shared Number as floats, as text, or as a
 * named float parameter.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetFloat;
import ampere.util.string.ParametersLine;

import java.text.DecimalFormat;

public class TuiFloat extends TuiNumber
{

  /**
   * The primitive overloads box every argument. Step and format default to null and the column
   * count defaults to 10.
   */
  public TuiFloat( String path, String name, String label, float value, float valMin, float valMax )
  {
    this(path,name,label,new Float(value),new Float(valMin),new Float(valMax),null, null, 10);
  }

  public TuiFloat( String path, String name, String label, float value, float valMin, float valMax, float step )
  {
    this(path,name,label,new Float(value),new Float(valMin),new Float(valMax),new Float(step), null, 10);
  }

  public TuiFloat( String path, String name, String label, float value, float valMin, float valMax, int nbColumns )
  {
    this(path,name,label,new Float(value),new Float(valMin),new Float(valMax),null, null, nbColumns);
  }

  /**
   * Unlike the other overloads, this one passes a column count of 0 along with the given format.
   */
  public TuiFloat( String path, String name, String label, float value, float valMin, float valMax, float step, DecimalFormat format )
  {
    this(path,name,label,new Float(value),new Float(valMin),new Float(valMax),new Float(step),format, 0);
  }

  public TuiFloat( String path, String name, String label, Float value, Float valMin, Float valMax, Float step )
  {
    super(FLOAT,path,name,label,value,valMin,valMax,step, null, 10);
  }

  public TuiFloat( String path, String name, String label, Float value, Float valMin, Float valMax, Float step, int nbColumns )
  {
    super(FLOAT,path,name,label,value,valMin,valMax,step, null, nbColumns);
  }

  public TuiFloat( String path, String name, String label, Float value, Float valMin, Float valMax, Float step, DecimalFormat format )
  {
    super(FLOAT,path,name,label,value,valMin,valMax,step, format, 10);
  }

  public TuiFloat( String path, String name, String label, Float value, Float valMin, Float valMax, Float step, DecimalFormat format, int nbColumns )
  {
    super(FLOAT,path,name,label,value,valMin,valMax,step, format, nbColumns);
  }

  public WidgetComponent buildWidget()
  {
    widgetComponent = new WidgetFloat(this);
    return widgetComponent;
  }
  
  public void setFloat(Float v)
  {
    // The value is routed through setValue inside a TuiEvent built from -1 and v, not assigned to
    // the field directly.
    setValue(new TuiEvent(-1,v));
  }

  public Float getFloat()
  {
    // value may hold any Number, such as a Double after TuiNumber clamps it, so it is narrowed to
    // float first. A value clamped to 10.0 reads back as 10.0f.
    return new Float(value.floatValue());
  }

  public Float getMinRange()
  {
    return new Float(valMin.floatValue());
  }

  public Float getMaxRange()
  {
    return new Float(valMax.floatValue());
  }

  public void _setValue(String s)
  {
    // Float.valueOf turns "1.5" into 1.5f. Non-numeric or null text throws and leaves value
    // unchanged, and no range clamping happens here.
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

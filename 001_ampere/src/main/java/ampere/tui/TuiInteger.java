/*
 * Describes an integer numeric input. The constructors forward the value, range, optional step,
 * format and column count with the INTEGER type code to TuiNumber, which stores them and clamps
 * the value. buildWidget creates a WidgetInteger in widgetComponent, and the accessors expose the
 * shared Number as ints.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetInteger;
import ampere.util.string.ParametersLine;

import java.text.DecimalFormat;

public class TuiInteger extends TuiNumber
{

  public TuiInteger( String path, String name, String label, Integer value, Integer valMin, Integer valMax, Integer step )
  {
    // Defaults here are no format and 10 columns; the format-only overload below passes 0 columns
    // instead.
    this(path,name,label,value,valMin,valMax,step,null,10);
  }

  public TuiInteger( String path, String name, String label, Integer value, Integer valMin, Integer valMax, Integer step, DecimalFormat format )
  {
    this(path,name,label,value,valMin,valMax,step,format,0);
  }

  public TuiInteger( String path, String name, String label, Integer value, Integer valMin, Integer valMax, Integer step, int nbColumns )
  {
    this(path,name,label,value,valMin,valMax,step,null,nbColumns);
  }

  public TuiInteger( String path, String name, String label, Integer value, Integer valMin, Integer valMax, Integer step, DecimalFormat format, int nbColumns )
  {
    super(INTEGER,path,name,label,value,valMin,valMax,step,format,nbColumns);
  }

  public WidgetComponent buildWidget()
  {
    widgetComponent = new WidgetInteger(this);
    return widgetComponent;
  }
  
  public void setInt(Integer v)
  {
    // The value is wrapped in a TuiEvent and handed to setValue rather than written to value.
    setValue(new TuiEvent(-1,v));
  }
  
  public Integer getInt()
  {
    // Clamping in TuiNumber can leave a Double in value, so intValue truncates it; for example,
    // 7.0 reads back as 7.
    return new Integer(value.intValue());
  }
  
  public Integer getMinRange()
  {
    return new Integer(valMin.intValue());
  }
  
  public int getMaxRange()
  {
    return new Integer(valMax.intValue());
  }

  public void _setValue(String s)
  {
    // Integer.valueOf rejects decimal text such as "2.5" with a NumberFormatException, which
    // leaves value unchanged.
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

/*
 * Represents a number field holding a Double: it builds a WidgetDouble and converts its value to
 * and from decimal text, the form that constraints and the parameter line use. Range, step, format
 * and column count are passed on to TuiNumber. The shorter constructors fill in a null format and
 * 10 columns, or 0 columns when a format is given.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetDouble;
import ampere.util.string.ParametersLine;

import java.text.NumberFormat;

public class TuiDouble extends TuiNumber
{
    public TuiDouble(
        String path,String name,String label,
        Double value,
        Double valMin,Double valMax,
        Double step)
    {
        this(path,name,label,value,valMin,valMax,step,null,10);
    }
    public TuiDouble(
        String path,String name,String label,
        Double value,
        Double valMin,Double valMax,
        Double step,
        NumberFormat numberFormat)
    {
        this(path,name,label,value,valMin,valMax,step,numberFormat,0);
    }
    public TuiDouble(
        String path,String name,String label,
        Double value,
        Double valMin,Double valMax,
        Double step,
        int nbColumns)
    {
        this(path,name,label,value,valMin,valMax,step,null,nbColumns);
    }
    public TuiDouble(
        String path,String name,String label,
        Double value,
        Double valMin,Double valMax,
        Double step,
        NumberFormat numberFormat,
        int nbColumns)
    {
        super(TuiComponent.DOUBLE,path,name,label,value,valMin,valMax,step,numberFormat,nbColumns);
    }

    public WidgetComponent buildWidget()
    {
        widgetComponent = new WidgetDouble(this);
        return widgetComponent;
    }

    public void setDouble(Double value)
    {
        // Goes through setValue, so constraints run and widgets refresh, but change listeners are
        // not notified.
        setValue(new TuiEvent(-1,value));
    }

    public Double getDouble()
    {
        // Returns a new Double built from the stored number, not the stored object itself.
        return new Double(value.doubleValue());
    }

    public Double getMinRange()
    {
        return new Double(valMin.doubleValue());
    }

    public Double getMaxRange()
    {
        return new Double(valMax.doubleValue());
    }

    public void _setValue(String value)
    {
        // Text that Double.valueOf cannot parse throws NumberFormatException and leaves the value
        // unchanged.
        this.value = Double.valueOf(value);
    }

    public String _getValue()
    {
        // Example: a stored 2 gives "2.0", which _setValue reads back to the same number.
        return Double.valueOf(value.doubleValue()).toString();
    }

    public void addToParameterLine(ParametersLine pLine)
    {
        pLine.addDouble(name,value.doubleValue());
    }

}

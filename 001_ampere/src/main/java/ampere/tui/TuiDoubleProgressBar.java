/*
 * Shows progress for a Double between a minimum and a maximum: it builds a WidgetDoubleProgressBar
 * and exchanges its value as decimal text.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetDoubleProgressBar;
import ampere.util.string.ParametersLine;

public class TuiDoubleProgressBar extends TuiNumberProgressBar
{
    public TuiDoubleProgressBar(
        String path,String name,String label,
        Double value,
        Double valMin,Double valMax)
    {
        super(path,name,label,value,valMin,valMax);
    }

    public WidgetComponent buildWidget()
    {
        widgetComponent = new WidgetDoubleProgressBar(this);
        return widgetComponent;
    }

    public void setDouble(Double value)
    {
        // Runs through setValue, so constraints run and widgets refresh.
        setValue(new TuiEvent(-1,value));
    }

    public void setMinValue(Double value)
    {
        // Stores the bound only; no widget refresh happens here.
        this.valMin = value;
    }

    public void setMaxValue(Double value)
    {
        this.valMax = value;
    }

    public Integer getInt()
    {
        // Truncates toward zero: a stored 2.7 gives 2.
        return new Integer(value.intValue());
    }

    public Double getMinValue()
    {
        return new Double(valMin.doubleValue());
    }

    public Double getMaxValue()
    {
        return new Double(valMax.doubleValue());
    }

    public void _setValue(String value)
    {
        // Accepts decimal text such as "2.5", as produced by _getValue.
        this.value = Double.valueOf(value);
    }

    public String _getValue()
    {
        return Double.valueOf(value.doubleValue()).toString();
    }

    public void addToParameterLine(ParametersLine pLine)
    {
        pLine.addDouble(name,value.doubleValue());
    }

}

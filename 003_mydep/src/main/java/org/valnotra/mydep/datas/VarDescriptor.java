/*
 * Contract for a variable shown in the interface: a name and tooltip, a list of units, a settable
 * minimum, maximum and current value in both plain and log form, and conversion between interface
 * values and real values in a chosen unit.
 */
package org.valnotra.mydep.datas;

public interface VarDescriptor {
    public String  getName();
    public String  getTooltip();
    public int getNumberOfUnits();
    public String  []getUnits();
    public void setValueMin(double v);
    public double  getValueMin();
    public void setValueMax(double v);
    public double  getValueMax();
    public void setCurrentValue(double v);
    public void setCurrentLogValue(double v);
    public double  getCurrentValue();
    public double  getCurrentLogValue();
    public double  getRealValue(double ihmValue, int unit);
    public double  getIhmValue();
    public int getIhmRange();
    public double  getMiddleValue();
    public double  getMiddleLogValue();
}

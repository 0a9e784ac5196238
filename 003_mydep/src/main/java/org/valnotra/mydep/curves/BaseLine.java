/*
 * Holds a single baseline value with a fixed HTML name and tooltip, a range given at construction,
 * and linear and base-10 log views of both the value and the bounds, all through VarDescriptor.
 * Nothing here reaches other objects: setValue and setCurrentValue only store the number.
 */
package org.valnotra.mydep.curves;

import org.valnotra.mydep.datas.VarDescriptor;

public class BaseLine implements VarDescriptor {
    String name="<html>Baseline</html>";
    String tooltip="<html> Visible sets the visibility of the baseline (on/off) </html>";
    double value;
    double valMin;
    double valMax;
    /**
     * Bounds are taken in linear units; the log getters derive from them on each call.
     */
    public BaseLine(double valueMin, double valueMax){
        valMin = valueMin;
        valMax = valueMax;
    }

    public double getCurrentValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setValueMin(double valueMin) {
        valMin = valueMin;
    }

    public void setValueMax(double valueMax) {
        valMax = valueMax;
    }

    public double getCurrentLogValue() {
        return Math.log10(value);
    }

    public void setCurrentValue(double value) {
        this.value = value;
    }
    /**
     * Takes a base-10 exponent: 2 stores 100, mirroring getCurrentLogValue.
     */
    public void setCurrentLogValue(double value) {
        this.value = Math.pow(10.,value);
    }
    public String[] getUnits() {
        return null;
    }

    public int getNumberOfUnits() {
        return 0;
    }

    public double getIhmValue() {
        return value;
    }
    public int getIhmRange() {
       return 0;
    }
    /**
     * Ignores freqUnit and returns freq as given.
     */
    public double getRealValue(double freq, int freqUnit){
        return freq;
    }

    public double getValueMin() {
         return valMin;
    }
    public double getValueMinLog() {
         return Math.log10(valMin);
    }
    public double getValueMax() {
         return valMax;
    }
    public double getValueMaxLog() {
         return Math.log10(valMax);
    }
    public void setValue(double value){
             this.value = value;
    }

    public double getMiddleValue() {
        return (valMin+valMax)/2.;
    }

    /**
     * Midpoint on a log scale: bounds 1 and 10000 give 100, and both need to be positive.
     */
    public double getMiddleLogValue() {
        return Math.pow(10., (Math.log10(valMin)+Math.log10(valMax))/2.);
    }

 }

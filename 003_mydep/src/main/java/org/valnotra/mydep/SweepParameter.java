/*
 * Describes one adjustable numeric parameter of either the current medium or the current model,
 * and writes or reads it through reflection. parentName picks the target object ("medium" or
 * "model"), and fieldName is appended to "set" or "get" to find a double accessor on it. coef
 * scales between the value held here and the value stored in the target. The range fields and log
 * helpers serve the VarDescriptor contract. setValue and enableLegend act on the objects that
 * MyDEP.mydep currently returns, while getValueInData reads from a given Datas.
 */
package org.valnotra.mydep;

import ampere.util.string.Html;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.valnotra.mydep.datas.Datas;
import org.valnotra.mydep.datas.VarDescriptor;

public class SweepParameter implements VarDescriptor {
    public String name;
    String shortName;
    String tooltip;
    double value;
    double valMin;
    double valMax;
    public String parentName;
    public String fieldName;
    /**
     * Scratch arrays rebuilt on each reflective call by setValue and enableLegend, so they hold
     * the most recent call's types and arguments.
     */
    Object[] args;
    Class[] paramTypes;
    /**
     * Multiplier applied on the way to the target's setter and divided out on the way back; 1
     * leaves values unchanged.
     */
    double coef = 1.;

    public SweepParameter(String name, String shortName, double valMin, double valMax, String parentName, String fieldName) {
        this.name = name;
        this.shortName = shortName;
        this.valMin = valMin;
        this.valMax = valMax;
        this.parentName = parentName;
        this.fieldName = fieldName;
        tooltip = Html.concatHtml("<html> Visible sets the visibility of the </html>", name, "<html> cursor (on/off) </html>");
    }
    public SweepParameter(String name, String shortName, double valMin, double valMax, String parentName, String fieldName, double coef) {
        this.name = name;
        this.shortName = shortName;
        this.valMin = valMin;
        this.valMax = valMax;
        this.parentName = parentName;
        this.fieldName = fieldName;
        this.coef = coef;
        tooltip = Html.concatHtml("<html> Visible sets the visibility of the </html>", name, "<html> cursor (on/off) </html>");
    }
    /**
     * Copies the configuration including coef, but the current value is not passed on, so the copy
     * starts at 0.
     */
    public SweepParameter clone(){
        return new SweepParameter( name,  shortName,  valMin,  valMax,  parentName,  fieldName, coef);
    }
    public String getName() {
        return name;
    }
    public String getShortName() {
        return shortName;
    }
    public String getTooltip(){
        return tooltip;
    }
    public double getCurrentValue() {
        return value;
    }
    /**
     * Base-10 logarithm of the current value and the inverse of setCurrentLogValue: a value of
     * 1000 gives 3, and zero gives -Infinity.
     */
    public double getCurrentLogValue() {
        return Math.log10(value);
    }
    public void setCurrentValue(double value) {
        this.value = value;
    }
    public void setCurrentLogValue(double value) {
        this.value = Math.pow(10., value);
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
     * Returns freq unchanged; freqUnit plays no part in the result.
     */
    public double getRealValue(double freq, int freqUnit) {
        return freq;
    }
    public double getMiddleValue() {
        return (valMin + valMax) / 2.;
    }
    /**
     * Geometric mean of the bounds, which is the midpoint on a log axis: bounds 1 and 10000 have
     * logs 0 and 4, their mean is 2, and the result is 100. Both bounds need to be positive.
     */
    public double getMiddleLogValue() {
        return Math.pow(10., (Math.log10(valMin) + Math.log10(valMax)) / 2.);
    }
    public void setValueMin(double valueMin) {
        valMin = valueMin;
    }
    public void setValueMax(double valueMax) {
        valMax = valueMax;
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
    /**
     * Both tests compare parentName exactly, so a parentName matching neither word makes both
     * false.
     */
    public boolean isMedium() {
        return parentName.equals("medium");
    }
    public boolean isModel() {
        return parentName.equals("model");
    }

    /**
     * Stores the value locally first, then calls set<fieldName>(double) on the current medium or
     * model with value*coef; with coef 0.001, a value of 5 reaches the setter as 0.005. When one
     * of the caught reflection exceptions occurs, the target keeps its old value while this object
     * keeps the new one.
     */
    public void setValue(double value) {
        this.value = value;
        try {
            Object parent = null;
            if(parentName.equals("medium")){
                parent = MyDEP.mydep.getCurrentMedium();
            }else if(parentName.equals("model")){
                parent = MyDEP.mydep.getCurrentModel();
            }
            Class inClass = parent.getClass();
            paramTypes = new Class[1];
            paramTypes[0] = Double.TYPE;
            Method m = inClass.getMethod("set" + fieldName, paramTypes);
            args = new Object[1];
            args[0] = new Double(value * coef);
            m.invoke(parent, args);
        } catch (IllegalAccessException ex) {
            int i = 2;
        } catch (IllegalArgumentException ex) {
            int i = 2;
        } catch (InvocationTargetException ex) {
            int i = 2;
        } catch (NoSuchMethodException ex) {
            int i = 2;
        } catch (SecurityException ex) {
            int i = 2;
        }

    }

    /**
     * Reads get<fieldName>() from the medium or model held by the given Datas, casts the result to
     * Double and divides by coef, undoing setValue's scaling: a stored 0.005 with coef 0.001
     * returns 5. Any caught reflection exception leaves the result at 0.
     */
    public double getValueInData(Datas datas) {
        double value = 0;
        try {
            Object parent = null;
            if(parentName.equals("medium")){
                parent = datas.medium;
            }else if(parentName.equals("model")){
                parent = datas.model;
            }
            Class inClass = parent.getClass();
            Method m = inClass.getMethod("get" + fieldName, (Class[])  null);
           value = ((Double) m.invoke(parent, (Object[])  null)).doubleValue()/coef;
        } catch (IllegalAccessException ex) {
            int i = 2;
        } catch (IllegalArgumentException ex) {
            int i = 2;
} catch (InvocationTargetException ex) {
            int i = 2;
        } catch (NoSuchMethodException ex) {
            int i = 2;
        } catch (SecurityException ex) {
            int i = 2;
        }
       return value;
    }

    /**
     * Calls setLegendFields(String, boolean) on the current medium or model, passing fieldName and
     * the flag; a target without that method is left untouched because NoSuchMethodException is
     * caught.
     */
    public void enableLegend(boolean enabled) {
          try {
            Object parent = null;
            if (parentName.equals("medium")) {
                parent = MyDEP.mydep.getCurrentMedium();
            } else if (parentName.equals("model")) {
                parent = MyDEP.mydep.getCurrentModel();
            }
            Class inClass = parent.getClass();
            paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = Boolean.TYPE;
            Method m = inClass.getMethod("setLegendFields", paramTypes);
            args = new Object[2];
            args[0] = fieldName;
            args[1] = new Boolean(enabled);
            m.invoke(parent, args);
        } catch (IllegalAccessException ex) {
            int i = 2;
        } catch (IllegalArgumentException ex) {
            int i = 2;
        } catch (InvocationTargetException ex) {
            int i = 2;
        } catch (NoSuchMethodException ex) {
            int i = 2;
        } catch (SecurityException ex) {
            int i = 2;
        }

    }
}

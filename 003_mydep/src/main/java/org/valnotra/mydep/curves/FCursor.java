package org.valnotra.mydep.curves;

import org.valnotra.mydep.datas.VarDescriptor;

/**
 * This class is a "place-holder" for the frequency cursor information and
 * methods.
 */
public class FCursor implements VarDescriptor {    
    String name = "<html>f<sub>cursor</sub></html>";
    String tooltip = "<html> Visible sets the visibility of the frequency cursor (on/off) </html>";

    // Frequency value
    double value;
    // Minimum frequency value
    double valMin;
    // Maximum frequency value
    double valMax;
    // Table of string with frequency unit
    String[] frequencyUnits = {"  Hz ", "kHz ", "MHz ", "GHz "};
    // Number of units of the previous table needed to display the maximum frequency
    int freqUnitMax = 0;
    
    /**
     * Creates a new frequency cursor
     *
     * @param value Initial frequency value
     * @param valMin Minimum frequency value
     * @param valMax Maximum frequency value
     */
    public FCursor(double value, double valMin, double valMax) {
        // There is no check that valMin <= value <= valMax, so the cursor may start outside its
        // range.
        this.value = value;
        this.valMin = valMin;
        this.valMax = valMax;
    }

    /**
     * Sets the minimum possible value of the frequency cursor
     * @param valueMin The minimum 
     */
    @Override
    public void setValueMin(double valueMin) {
        // The current value is not clamped to the new bound.
        valMin = valueMin;
    }

    /**
     * Sets the maximum possible value of the frequency cursor
     * @param valueMax The maximum
     */    
    @Override
    public void setValueMax(double valueMax) {
        valMax = valueMax;
    }
    
    /**
     * @return The value of the frequency
     */
    @Override
    public double getCurrentValue() {
        return value;
    }
    
    /**
     * @return The name of the frequency cursor (name HTML formated)
     */
    @Override
    public String getName()  {
        return name;
    }
    
    /**
     * @return The tooltip of the frequency cursor (HTML formated)
     */
    @Override
    public String getTooltip()  {
        return tooltip;
    }
    
    /**
     * @return The log value of the frequency cursor (i.e. this value corresponds to the frequency's logarithm)
     */
    @Override
    public double getCurrentLogValue() {
        // Math.log10 gives -Infinity for 0 and NaN for a negative frequency.
        return Math.log10(value);
    }  
    
    /**
     * Sets the value of the frequency cursor
     * @param value The frequency value to correspond to.
     */
    @Override
    public void setCurrentValue(double value) {
        this.value = value;
    }
    
    /**
     * Sets the log value of the frequency cursor
     * @param value The parameter so that the frequency will be 10^value
     */
    @Override
    public void setCurrentLogValue(double value) {
        // Sets the frequency to 10^value, e.g. 3 -> 1000 Hz.
        this.value = Math.pow(10, value);
    } 
    
    /**
     * Returns the units in which is displayed the frequency.
     * The units depend on the maximum value.
     * @return A string table which values are in { "Hz" , "kHz" , "MHz" , "GHz" }
     */    
    @Override
    public String[] getUnits() {
        double freqMax = valMax;
        // Also stores the count in freqUnitMax, which getNumberOfUnits, getIhmValue and
        // getIhmRange read; before the first call it is 0. The count is capped at four units. E.g.
        // valMax 2.5e6 steps through 2500 and 2.5, giving {Hz, kHz, MHz}; valMax below 1000 gives
        // only Hz.
        freqUnitMax = 1;
        while(freqMax >= 1e3 && freqUnitMax < frequencyUnits.length)
        {
            freqUnitMax++;
            freqMax /= 1e3;
        }
        String[] units = new String[freqUnitMax];
        for(int i = 0;i < freqUnitMax;i++) units[i] = frequencyUnits[i]; 
        return units;
    }
    
    /**
     * @return The number of units computed by the last call of getUnits()
     */
    @Override
    public int getNumberOfUnits()
    {
        return freqUnitMax;
    }    
    
    /**
     * @return The frequency value in the corresponding frequency range (kHz, MHz...)
     */
    @Override
    public double getIhmValue()
    {
        double freq = value;
        int numberOfUnits = freqUnitMax;
        int freqUnit = 0;

        // freqUnit starts at 0, so this loop never runs and values below 1 come back unchanged.
        if(freq < 1)
        {
            while(freq < 1 && freqUnit > 0)
            {
                freqUnit--;
                freq *= 1e3;
            }
        }
        else if(freq >= 1e3)
        {
            // Divides by 1000 while the last getUnits() left a larger unit. E.g. 2.5e6 with four
            // units gives 2.5 (range 2); with two units it gives 2500.
            while(freq >= 1e3 && freqUnit < (numberOfUnits - 1))
            {
                freqUnit++;
                freq /= 1e3;
            }
        }       

        return freq;
    }

    /**
     * @return The number of the units' table so that the current frequency (with this unit) is displayed
     */
    @Override
    public int getIhmRange()
    {
        // Same steps as getIhmValue. The two must stay in step so the value matches its unit.
        double freq = value;
        int numberOfUnits = freqUnitMax;
        int freqUnit = 0;

        if(freq < 1)
        {
            while(freq < 1 && freqUnit > 0)
            {
                freqUnit--;
                freq *= 1e3;
            }
        }
        else if(freq >= 1e3)
        {
            while(freq >= 1e3 && freqUnit < (numberOfUnits - 1))
            {
                freqUnit++;
                freq /= 1e3;
            }
        }       
        return freqUnit;
    }    
    
    /**
     * 
     * @param freq The given frequency value
     * @param freqUnit The given frequency unit
     * @return The frequency so that : freq * freqUnit(as 1, 1e3, 1e6, 1e9)
     */
    @Override
    public double getRealValue(double freq, int freqUnit)
    {
        // Inverse of getIhmValue and getIhmRange: (2.5, 2) -> 2.5e6. A zero or negative unit
        // leaves freq unchanged.
        while(freqUnit > 0)
        {
            freq *= 1e3;
            freqUnit--;
        }
        return freq;
    } 

    /**
     * @return The minimum possible frequency value for this curve
     */
    @Override
    public double getValueMin() {
        return valMin;
    }
    
    /**
     * @return The logarithm of the minimum possible frequency value for this curve
     */
    public double getValueMinLog() {
        return Math.log10(valMin);
    }
    
    /**
     * @return The maximum possible frequency value for this curve
     */
    @Override
    public double getValueMax() {
        return valMax;
    }    
    
    /**
     * @return The logarithm of the maximum possible frequency value for this curve
     */
    public double getValueMaxLog() {
        return Math.log10(valMax);
    }   
    
    /**
     * Sets the value of the frequency cursor
     * @param value The frequency value to correspond to.
     */    
    public void setValue(double value)
    {
        // Same as setCurrentValue; there is no clamping.
        this.value = value;
    }    
    
    /**
     * @return The (valMin + valMax) / 2 value
     */
    @Override
    public double getMiddleValue() {
        return (valMin + valMax) / 2.0;
    }    
    
    /**
     * @return The 10^( log(valMin) + log(valMax)) / 2  value
     */    
    @Override
    public double getMiddleLogValue() {
        // Geometric mean sqrt(valMin*valMax). With 10 Hz and 1e6 Hz this gives 10^3.5, about 3162
        // Hz, where getMiddleValue gives 500005.
        return Math.pow(10 , (Math.log10(valMin) + Math.log10(valMax)) / 2);
    }      
}

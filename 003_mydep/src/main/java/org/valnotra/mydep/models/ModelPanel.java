/*
 * Contract a geometry panel uses to reach the edited model and to report edits:
 * dimensionHasChanged after size edits, and modelHasChanged after shape or orientation changes.
 */
package org.valnotra.mydep.models;

public interface ModelPanel {


    public Model getCurrentModel();

    public void modelHasChanged();

    public void dimensionHasChanged();


    public boolean isReadyToCalculate();


    public void setRext(double value);
	
    public void setAext(double value);
	
    public void setBext(double value);
	
    public void setCext(double value);
	
}

package org.valnotra.mydep.curves;

import org.valnotra.mydep.datas.Datas;

//    This interface displays methods used in panels that encapsulates
//    display elements

public interface ResultsPanel
{	
    public void setSelectedDatas(Datas datas, boolean selected);
    
    public void setCurrentCurve(Datas datas, int noCurve);
    
    /**
     * In EpsiResultsPanel, noCurve 0, 1 and 2 stand for particle, medium and suspension.
     */
    public void setCurveEnabled(int noCurve, boolean visible);
    
    public void updateCurveColor();
    
    public void updateIhm();
    
    public void clearAll();
    
    public void clearDatas();
}

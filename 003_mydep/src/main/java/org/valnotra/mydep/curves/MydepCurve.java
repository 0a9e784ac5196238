/*
 * Extends a drawing-library curve with links to the data set and optional calculated group it
 * plots, so a drawn curve can be traced to its source.
 */
package org.valnotra.mydep.curves;

import ampere.graphic2d.objects.GCurve;

import org.valnotra.mydep.datas.CalculatedDatasGroup;
import org.valnotra.mydep.datas.Datas;

public class MydepCurve extends GCurve {
	
	public Datas datas;
	public CalculatedDatasGroup datasGroup;
	public int id = -1;
	public String name;
        
        boolean deletable = true;

	public MydepCurve(Datas datas, CalculatedDatasGroup datasGroup,
			int id, double[] xCoords, double[] yCoords, boolean visible,
			boolean selected, boolean rollover) {
		super(xCoords, yCoords, visible, selected, rollover);
		this.datas = datas;
		this.datasGroup = datasGroup;
		this.id = id;
		// Without a group, datas must be non-null because its curveMode, spotMode and spot are
		// copied; with a group, lines are drawn and spots are off.
		if (datasGroup == null) {
			setCurveMode(datas.curveMode);
			setSpotMode(datas.spotMode);
			setSpot(datas.spot);
		} else {
			setCurveMode(true);
			setSpotMode(false);
		}
	        
	}
	
	public MydepCurve() {
	}
        
        public void setDeletable(boolean deletable)
        {
            this.deletable = deletable;
        }
}

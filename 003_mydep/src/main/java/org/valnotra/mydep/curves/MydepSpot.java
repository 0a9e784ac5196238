/*
 * A spot drawn for a curve that keeps its data set, its owning MydepCurve and an id, which stays
 * -1 unless the full constructor sets it.
 */
package org.valnotra.mydep.curves;

import ampere.graphic2d.objects.GSpotUser;

import org.valnotra.mydep.datas.CalculatedDatasGroup;
import org.valnotra.mydep.datas.Datas;

public class MydepSpot extends GSpotUser {
	
	public Datas datas;
	public MydepCurve curve;
	public CalculatedDatasGroup datasGroup;
	public int id = -1;
	public String name;
        
        boolean deletable = true;

	/**
	 * Matches the other constructor's argument order: visible, not selected, no rollover.
	 */
	public MydepSpot() {
		super(true, false, false);
	}

	public MydepSpot(Datas datas, MydepCurve mydepCurve,
			int id, boolean visible, boolean selected, boolean rollover) {
		super(visible, selected, rollover);
		this.datas = datas;
		this.curve = mydepCurve;
		this.id = id;
	}
        
        public void setDeletable(boolean deletable)
        {
            this.deletable = deletable;
        }
}

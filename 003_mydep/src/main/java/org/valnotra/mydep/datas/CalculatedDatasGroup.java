/*
 * Groups calculated Datas that differ only in one swept parameter, keeps them ordered by that
 * parameter's value and derives two cross-over curves from them. The constructor fixes the sweep
 * parameter, medium, model and drawing styles. add inserts each Datas at its sorted position,
 * links it back to the group and makes it the only member with a visible legend. computeCurves
 * reads the first cross-overs of every member, splits them by direction into two point sets and
 * fits a cubic spline to each. It has to be called again after members are added or removed.
 */
package org.valnotra.mydep.datas;

import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GContainer;
import ampere.util.graphic.Tools;
import ampere.util.sorting.Sort;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.util.Vector;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.SweepParameter;
import org.valnotra.mydep.curves.CrossOver;
import org.valnotra.mydep.curves.MydepCurve;
import org.valnotra.mydep.curves.MydepSpot;
import org.valnotra.mydep.mediums.Medium;
import org.valnotra.mydep.models.Model;
import org.apache.commons.math3.analysis.interpolation.SplineInterpolator;
import org.apache.commons.math3.analysis.polynomials.PolynomialSplineFunction;

public class CalculatedDatasGroup {

	public String	name;						// optional group name
	public Vector<Datas>	vDatas;				// Vector of calculated datas
	public SweepParameter	sweepParameter;		// where datas are swepted (Frequency for example)
	public Medium	medium							= null;
	public Model	model							= null;
	public String	varName							= null;
	/**
	 * The first constructor styles gContainer1 with color1A and gContainer2 with color2A.
	 */
	public GContainer gContainer1;
	public GContainer gContainer2;
	

	public Color	color1A;					// negative cross-overs
	public Color	color2A;					// positive cross-overs
	public Color	color3A;
	public Color	color1B;
	public Color	color2B;
	public Color	color3B;

	public Stroke	stroke1;
	public Stroke	stroke2;

	public double[]	x1;							// negative cross-overs
	public double[]	y1;							// negative cross-overs
	public Datas[]	datas1;						// used for ID
	
	public double[]	x2;							// positive cross-overs
	public double[]	y2;							// positive cross-overs
	public Datas[]	datas2;						// used for ID

	public SplineInterpolator interpolator;		// used for curve interpolation
	public PolynomialSplineFunction	psf1;		// negative curve
	public PolynomialSplineFunction	psf2;		// positive curve
	
	/**
	 * Set by computeCurves only when the matching point set has at least three points, otherwise
	 * they keep earlier values. The y bounds are the y values at the two ends of the x-sorted set,
	 * not the extreme y values.
	 */
	public double x1Min, x1Max;
	public double x2Min, x2Max;
	public double y1Min, y1Max;
	public double y2Min, y2Max;
	
	public MydepCurve	curve1;
	public MydepCurve	curve2;

	/**
	 * Takes clones of the sweep parameter, model and medium, so later changes to the caller's
	 * objects do not reach the group. A null colour is replaced by a fresh one from MyDEP.mydep,
	 * and each B colour is the opposite of its A colour.
	 */
	public CalculatedDatasGroup(SweepParameter sweepParameter, Medium medium, Model model, Color color1, Color color2, Color color3) {
		super();
		this.sweepParameter = sweepParameter.clone();
		this.model = model.clone();
		this.medium = medium.clone();
		this.varName = sweepParameter.name;

		vDatas = new Vector<>();
		interpolator = new SplineInterpolator();
		gContainer1 = new GContainer();
		gContainer2 = new GContainer();

		// The three strokes share the dash pattern and a miter limit of 2 and differ only in
		// width, taken from the normal, selected and rollover curve widths.
		BasicStroke stroke1_ = new BasicStroke(MyDEP.mydep.curveWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2, MyDEP.mydep.curveDash, 0);
		BasicStroke stroke2_ = new BasicStroke(MyDEP.mydep.curveWidthSelected, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2, MyDEP.mydep.curveDash, 0);
		BasicStroke stroke3_ = new BasicStroke(MyDEP.mydep.curveWidthRollover, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2, MyDEP.mydep.curveDash, 0);
		
		if (color1 == null) {
			color1A = MyDEP.mydep.getNewColor();
		} else {
			color1A = color1;
		}
		color1B = Tools.getOppositeColor(color1A);
		GStyle style1 = new GStyle(color1A, color1A, color1A, color1A, color1B, color1A, stroke1_, stroke2_, stroke3_);
		gContainer1.setStyle(style1);

		if (color2 == null) {
			color2A = MyDEP.mydep.getNewColor();
		} else {
			color2A = color2;
		}
		color2B = Tools.getOppositeColor(color2A);
		GStyle style2 = new GStyle(color2A, color2A, color2A, color2A, color2B, color2A, stroke1_, stroke2_, stroke3_);
		gContainer2.setStyle(style2);

		if (color3 == null) {
			color3A = MyDEP.mydep.getNewColor();
		} else {
			color3A = color3;
		}
		color3B = Tools.getOppositeColor(color3A);
		GStyle style3 = new GStyle(color3A, color3A, color3A, color3A, color3B, color3A, stroke1_, stroke2_, stroke3_);
	}

	/**
	 * Unlike the first constructor, this one shares the source group's sweep parameter, medium and
	 * model objects, so addMinMax on either group widens the range seen by both.
	 */
	public CalculatedDatasGroup(CalculatedDatasGroup datasGroup, Color color1, Color color2) {
		this.sweepParameter = datasGroup.sweepParameter;
		this.medium = datasGroup.medium;
		this.model = datasGroup.model;
		this.varName = datasGroup.sweepParameter.name;

		vDatas = new Vector<>();
		interpolator = new SplineInterpolator();
		gContainer1= new GContainer();
		gContainer2= new GContainer();

		if (color1 == null) {
			color1 = MyDEP.mydep.getNewColor();
		}
		this.color1A = color1;

		if (color2 == null) {
			color2 = MyDEP.mydep.getNewColor();
		}
		this.color2A = color2;
	}

	/**
	 * Matches when both sweep the same field of the same parent and everything else is equal. For
	 * a medium field the models must match fully and the media may differ only in the swept field;
	 * for a model field it is the reverse. When the parameter is neither kind, only the two names
	 * are compared.
	 */
	public boolean sameAs(SweepParameter sweepParameter1, Medium medium1, Model model1) {
		if (!sweepParameter.parentName.equals(sweepParameter1.parentName)) {
			return false;
		}
		if (!sweepParameter.fieldName.equals(sweepParameter1.fieldName)) {
			return false;
		}
		if ((sweepParameter1.isMedium())) {
			if (!model.sameAs(model1)) {
				return false;
			}
			if (!medium.sameAsExcept(medium1, sweepParameter1.fieldName)) {
				return false;
			}
		}
		if (sweepParameter1.isModel()) {
			if (!medium.sameAs(medium1)) {
				return false;
			}
			if (!model.sameAsExcept(model1, sweepParameter1.fieldName)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Stricter than the other sameAs: medium and model must match fully, including the swept
	 * field.
	 */
	public boolean sameAs(CalculatedDatasGroup datasGroup) {
		if (!medium.sameAs(datasGroup.medium)) {
			return false;
		}
		if (!model.sameAs(datasGroup.model)) {
			return false;
		}
		if (!sweepParameter.parentName.equals(datasGroup.sweepParameter.parentName)) {
			return false;
		}
		if (!sweepParameter.fieldName.equals(datasGroup.sweepParameter.fieldName)) {
			return false;
		}
		return true;
	}

	public int size() {
		return vDatas.size();
	}

	/**
	 * Keeps vDatas ordered by swept value; the added Datas becomes the one getSelectedDatas
	 * reports, since all others get their legend hidden.
	 */
	public void add(Datas datas) {
		int index = lookForIndex(datas);
		vDatas.add(index, datas);
		datas.datasGroup = this;
		setSelectedLegend(datas);
	}

	public Datas getSelectedDatas() {
		Datas datas;
		for (int i = 0; i < vDatas.size(); i++) {
			datas = (Datas) vDatas.elementAt(i);
			if (datas.legendVisible)
				return datas;
		}
		return null;
	}

	/**
	 * Linear scan that assumes vDatas is already sorted. It returns the position after every
	 * member whose value is less than or equal to the new one, so ties go after existing entries.
	 * Example: values 1, 2, 2, 5 and a new 2 give index 3.
	 */
	int lookForIndex(Datas datas) {
		int		index = 0;
		Datas	datas_;

		double value = sweepParameter.getValueInData(datas);
		for (int i = 0; i < vDatas.size(); i++) {
			datas_ = (Datas) vDatas.elementAt(i);
			double value_ = sweepParameter.getValueInData(datas_);
			if (value_ > value) {
				break;
			}
			index++;
		}
		return index;
	}

	public void setSelectedLegend(Datas datas_) {
		Datas datas;
		for (int i = 0; i < vDatas.size(); i++) {
			datas = (Datas) vDatas.elementAt(i);
			if (datas == datas_) {
				datas.setLegendVisible(true);
			} else {
				datas.setLegendVisible(false);
			}
		}
	}

	/**
	 * Only widens the group's range; a narrower sweep leaves min and max unchanged.
	 */
	public void addMinMax(SweepParameter sweepParameter_) {
		if (sweepParameter_.getValueMin() < sweepParameter.getValueMin()) {
			sweepParameter.setValueMin(sweepParameter_.getValueMin());
		}
		if (sweepParameter_.getValueMax() > sweepParameter.getValueMax()) {
			sweepParameter.setValueMax(sweepParameter_.getValueMax());
		}
	}

	/**
	 * The legend comes from the first member only, and an empty group makes elementAt(0) throw.
	 */
	public String getLegend(MydepCurve currentcurve, String preffix, String suffix) {
		
		String legend = "";
		if (vDatas.elementAt(0)!=null)
			legend = vDatas.elementAt(0).getLegend(preffix, suffix);
		return legend;
	}

	public Datas getDatas(int index) {
		return (Datas) vDatas.elementAt(index);
	}

	public MydepCurve getCurve(int noDatas, int noCurve) {
		Datas datas = getDatas(noDatas);
		return datas.getCurve(noCurve);
	}

	public MydepSpot getSpot(int noDatas, int noSpot) {
		Datas datas = getDatas(noDatas);
		return datas.getSpot(noSpot);
	}

	/**
	 * The back-reference is cleared even if the Datas was not a member.
	 */
	public void remove(Datas datas) {
		vDatas.remove(datas);
		datas.datasGroup = null;
	}

	/**
	 * Two passes: the first counts points so the arrays are sized exactly, the second fills them.
	 * At most the first two cross-overs of each Datas are used, sent by sens to set 1 (true) or
	 * set 2 (false). Example: three members, each with one true and one false cross-over, give
	 * three points per set.
	 */
	public void computeCurves() {
		CrossOver[] crossOvers;
		Datas datas;
		int nbpt1 = 0;
		int nbpt2 = 0;
		// compute points no for each curve
		for (int i = 0; i < vDatas.size(); i++) {
			datas = (Datas) vDatas.elementAt(i);
			crossOvers = datas.r_cm_crossOvers;
			for (int j = 0; j < crossOvers.length && j < 2; j++) {
				CrossOver crossOver = crossOvers[j];
				if (crossOver.sens)
					nbpt1++;
				else
					nbpt2++;
			}
		}
		x1 = new double[nbpt1];
		y1 = new double[nbpt1];
		datas1 = new Datas[nbpt1];
		x2 = new double[nbpt2];
		y2 = new double[nbpt2];
		datas2 = new Datas[nbpt2];
		
		int index1 = 0;
		int index2 = 0;
		// affect (x,y) for these points
		for (int i = 0; i < vDatas.size(); i++) {
			datas = (Datas) vDatas.elementAt(i);
			double value = sweepParameter.getValueInData(datas);
			crossOvers = datas.r_cm_crossOvers;
			for (int j = 0; j < crossOvers.length && j < 2; j++) {
				CrossOver crossOver = crossOvers[j];
				if (crossOver.sens) {
					// negative slope
					x1[index1] = value;
					y1[index1] = crossOver.x;
					datas1[index1] = datas;
					index1++;
				} else {
					// positive slope
					x2[index2] = value;
					y2[index2] = crossOver.x;
					datas2[index2] = datas;
					index2++;
				}
			}
		}
		
		// The index permutation returned by Sort.quickSort reorders y1 so each y value stays with
		// its x value.
		int[] indexes = Sort.quickSort(x1);
		y1 = Sort.getSortedArray(y1, indexes);

		indexes = Sort.quickSort(x2);
		y2 = Sort.getSortedArray(y2, indexes);

		// SplineInterpolator needs at least three points with strictly increasing x, so two
		// members with the same swept value make interpolate throw. With fewer than three points
		// the block is skipped and psf1 keeps whatever it held before.
		if (x1.length >= 3) {
			try {
				x1Min = x1[0];
				x1Max = x1[x1.length-1];
				y1Min = y1[0];
				y1Max = y1[y1.length-1];
				
				// If this throws, the bounds above are already updated and psf1 is set to null.
				psf1 = interpolator.interpolate(x1, y1);
			} catch (Exception e) {
				e.getMessage();
				psf1 = null;
			}
		}
		
		// Same fit for set 2; with fewer than three points the bounds and psf2 are left untouched.
		if (x2.length >= 3) {
			try {
				x2Min = x2[0];
				x2Max = x2[x2.length-1];
				y2Min = y2[0];
				y2Max = y2[y2.length-1];
				psf2 = interpolator.interpolate(x2, y2);
			} catch (Exception e) {
				e.getMessage();
				psf2 = null;
			}
		}
		
	}

}

package org.valnotra.mydep.curves;

import ampere.graphic2d.GMouseListener;
import ampere.graphic2d.GMouseMotionListener;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.Datas;
import org.valnotra.mydep.sweep.Sweep;

public class SigmaCurvePanel extends CurvePanel implements GMouseListener, GMouseMotionListener, ActionListener{


	JPanel jPanel;
	String leftLabel = "<html>&sigma;<sub>eq</sub> (Equivalent electrical conductivity) (S/m)</html>";
	String downLabel = "Frequency (Hz)";
	SigmaResultsPanel sigmaResultsPanel;
	
	BaseLine baseLine;
	
	public SigmaCurvePanel( MyDEP mydep, Sweep sweep) {
		super(mydep, sweep);

		baseLine = new BaseLine(0.,1.);
		this.horizontalVarDescriptor = sweep;
		this.verticalVarDescriptor = baseLine;
		yMin=0;
		yMax=1.;

		// Index 0 is the particle curve, 1 the medium curve, 2 the mixture curve. This order is
		// shared by computeMinMax, getComponent, getCurve and setSelectedObject.
		curveVisible = new boolean[3];
		curveVisible[0] = true;
		curveVisible[1] = true;
		curveVisible[2] = true;
		
		setLegendLeft(leftLabel);
		setLegendDown(downLabel);
		
		setFormatHUnits(scientificFormat);	
		setFormatVUnits(MyDEP.mydep.mydepFormat);	

		jPanel = new JPanel();
		jPanel.setLayout (new BorderLayout());
		jPanel.add(getPanel(), BorderLayout.CENTER);

		JPanel jPanel2 = new JPanel();
		jPanel2.setBorder(BorderFactory.createTitledBorder("Results"));
		jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.PAGE_AXIS));
		jPanel.add(jPanel2, BorderLayout.SOUTH);

		curveOptions = new CurveOptions( this, horizontalVarDescriptor, verticalVarDescriptor, CurveOptions.MIN_MAX_VERTICAL);
		sigmaResultsPanel = new SigmaResultsPanel(); 
		resultsPanel = sigmaResultsPanel;

}
	
	
	public SigmaResultsPanel getResultsPanel() {
		return sigmaResultsPanel;
	}
	
	public String getMinMaxName() {
		return "&sigma;";
	}
	
	/**
	 * One button per curve, matching the three entries of curveVisible.
	 */
	public int getNumberOfButtons() {
		return 3;
	}
	
	public String getButton1Text() {
		return "<html>Particle</html>";
	}
	
	public String getButton2Text() {
		return "<html>Medium</html>";
	}
	
	public String getButton3Text() {
		return "<html>Mixture</html>";
	}
	
	public String getButton1Tooltip() {
		return "<html> Particle displays &sigma;<sub>eq</sub> the equivalent electrical conductivity of the particles</html>";
	}
	
	public String getButton2Tooltip() {
		return "<html> Medium displays &sigma;<sub>m</sub> the electrical conductivity of the medium</html>";
	}
	
	public String getButton3Tooltip() {
		return "<html> Mixture displays &sigma;<sub>mix</sub> the equivalent electrical conductivity of the particles in suspension in the medium at the given volume fraction</html>";
	}
	
	
	public void fireHorizontalValueHasChanged() {
		mydep.currentFrequencyHasChanged(horizontalVarDescriptor.getCurrentValue());
		}
	
	public void fireVerticalValueHasChanged() {
		// no vertical value for a sigma curve
	}
	
	
	public void initLinesValues() {
		verticalVarDescriptor.setCurrentValue(0.);
	}

	
	/**
	 * We want all 3 curves to be concurrently selected or not (all or nothing)
	 */
	public void setSelectedDatas(Datas datas, boolean selected) {
		// Each curve may be absent when its values were missing, so each one is checked
		// separately.
		if (datas.sigma_curve		 != null) datas.sigma_curve.setSelected(selected);
		if (datas.sigma_medium_curve != null) datas.sigma_medium_curve.setSelected(selected);
		if (datas.sigma_susp_curve   != null) datas.sigma_susp_curve.setSelected(selected);
		resultsPanel.setSelectedDatas(datas, selected);
	}
	
	
	/**
	 * Creates the curves of the given datas ... the datas keep a reference to their curves
	 */
	public void addDatas(Datas datas) {
		// 1 - get the curve values from datas
		double xValues[] = datas.xValues;
		double y1Values[] = datas.sigmaValues;
		double y2Values[] = datas.sigmaMediumValues;
		double y3Values[] = datas.sigmaSuspValues;

		// The vertical line is put back to 0 before the new curves are drawn.
		initLinesValues();		// reset the vertical line

		curveOptions.updateIhm();
		
		// A curve is built only when its value array is present. Its field in datas stays unset
		// otherwise, which is why the other methods null-check each curve.
		if (y1Values!=null) {
			// 2 - create a Graphics curve for each set of values
			MydepCurve g1Curve = new MydepCurve(datas, null, Datas.SIGMA_CURVE, xValues, y1Values, true, false, false);
			g1Curve.setVisible(curveVisible[0]);
			g1Curve.setSelectable(true);
			GStyle curve1Style = new GStyle(datas.color1A, datas.color1A, datas.color1B, curve1Stroke, curve2Stroke, curve3Stroke);
			g1Curve.fillStyle(curve1Style);
			g1Curve.name = "Equivalent electrical conductivity of the particle";
	
			// datas keeps the curve so that deleteCurves, getCurve and selection can reach it
			// later.
			datas.sigma_curve = g1Curve;
			this.add(g1Curve);
		}

		if (y2Values!=null) {
			MydepCurve g2Curve = new MydepCurve(datas, null,  Datas.SIGMA_SUSP_CURVE, xValues, y2Values, true, false, false);
			g2Curve.setVisible(curveVisible[1]);
			g2Curve.setSelectable(true);
			GStyle curve2Style = new GStyle(datas.color2A, datas.color2A, datas.color2B, curve1Stroke, curve2Stroke, curve3Stroke);
			g2Curve.fillStyle(curve2Style);
			g2Curve.name = "Electrical conductivity of the medium";
	
			datas.sigma_medium_curve = g2Curve;
			this.add(g2Curve);
		}
			
		if (y3Values!=null) {
			MydepCurve g3Curve = new MydepCurve(datas, null,  Datas.SIGMA_SUSP_CURVE, xValues, y3Values, true, false, false);
			g3Curve.setVisible(curveVisible[2]);
			g3Curve.setSelectable(true);
			GStyle curve3Style = new GStyle(datas.color3A, datas.color3A, datas.color3B, curve1Stroke, curve2Stroke, curve3Stroke);
			g3Curve.fillStyle(curve3Style);
			g3Curve.name = "Equivalent electrical conductivity of the mixture";
	
			datas.sigma_susp_curve = g3Curve;
			this.add(g3Curve);
		}
		
		// Set after the curves are added, so the legend appears once the first curve exists.
		gPanelLegend.setVisible(mydep.isLegendVisible());  // if this is the first curve added
		gPanelLegend.hasChanged();					// force the pre-displayed legend must update its content
		
		// Called after the curves are attached to datas, because computeMinMax only counts curves
		// whose fields are set.
		computeMinMax();

		resultsPanel.setCurrentCurve(datas, 4);
	}
	
	// index indicates what curve is concerned
	// index=0 for sigma_curve, 1=sigma_medium_curve, 2=sigma_susp_curve
	void setSelectedObject(Datas datas, int index) {
		// An index outside 0..2 selects nothing.
		if (index==0) {
			if (datas.sigma_curve != null) datas.sigma_curve.setSelected(true);
		} else 
			if (index==1) {
				if (datas.sigma_medium_curve!= null) datas.sigma_medium_curve.setSelected(true);
			} else
				if (index==2) {
					if (datas.sigma_susp_curve!= null) datas.sigma_susp_curve.setSelected(true);
				}
		
	}

	
	/*
	 * Users want to destroy some datas (their results)
	 * => we need to destroy the 3 curves that represent these results
	 */
	public void deleteCurves(Datas datas) {
		// Only the curves that were built are removed; the legend and bounds are then recomputed
		// without them.
		if (datas.sigma_curve!=null) this.remove(datas.sigma_curve);
		if (datas.sigma_medium_curve!=null) this.remove(datas.sigma_medium_curve);
		if (datas.sigma_susp_curve!=null) this.remove(datas.sigma_susp_curve);

		gPanelLegend.hasChanged();	
		computeMinMax();
	}

	
	/**
	 * compute curve minimum and maximum for horizontal and vertical axis
	 */
	public void computeMinMax() {
		xMin = sweep.getValueMin();
		xMax = sweep.getValueMax();
		yMin = verticalVarDescriptor.getValueMin();
		yMax = verticalVarDescriptor.getValueMax();
		
		boolean first = true;
		
		Vector<Datas> vDatas = mydep.getDatas();
		for (int i=0; i<vDatas.size(); i++) {
			Datas localDatas = vDatas.elementAt(i);
			if ((curveVisible[0])&&(localDatas.sigma_curve!=null)) {
				// The first visible curve overwrites the bounds taken from the vertical
				// descriptor, so those bounds only survive when no visible curve exists. Example:
				// descriptor 0..1 and one curve spanning 0.2..0.8 gives a y range of 0.2..0.8, not
				// 0..1.
				if ((first)||(localDatas.sigma_min<yMin)) yMin=localDatas.sigma_min;
				if ((first)||(localDatas.sigma_max>yMax)) yMax=localDatas.sigma_max;
				first=false;
			}
			if ((curveVisible[1])&&(localDatas.sigma_medium_curve!=null)) {
				if ((first)||(localDatas.sigma_medium_min<yMin)) yMin=localDatas.sigma_medium_min;
				if ((first)||(localDatas.sigma_medium_max>yMax)) yMax=localDatas.sigma_medium_max;
				first=false;
			}
			if ((curveVisible[2])&&(localDatas.sigma_susp_curve!=null)) {
				if ((first)||(localDatas.sigma_susp_min<yMin)) yMin=localDatas.sigma_susp_min;
				if ((first)||(localDatas.sigma_susp_max>yMax)) yMax=localDatas.sigma_susp_max;
				first=false;
			}
		}

		// In manual mode the vertical bounds come from the options; the horizontal bounds always
		// follow the sweep.
		if (minMaxAuto) {
			setMinMax(xMin, xMax, yMin, yMax);
		} else {
			setMinMax(xMin, xMax, curveOptions.getYMin(), curveOptions.getYMax());
		}
		// The range offered in the options is 0 up to 1000 times the largest data value. For
		// example, a yMax of 0.8 gives a range of 0..800.
		curveOptions.setMinMaxRange(0., 1000.*yMax);

		// In auto mode the options are refreshed with the data bounds, so switching to manual mode
		// starts from the values currently shown.
		if (minMaxAuto) {
			curveOptions.setMinMax(getYDataMin(), getYDataMax());
		}
		// Runs last, after this class has set the axis bounds.
		super.computeMinMax();
	}
	
	
	public MydepCurve getCurve(Datas datas, int noCurve) {
		if (noCurve==0) return datas.sigma_curve;
		if (noCurve==1) return datas.sigma_medium_curve;
		if (noCurve==2) return datas.sigma_susp_curve;
		// Also returned for an index outside 0..2. A slot may also hold null when that curve was
		// never built.
		return null;
	}

	
	// The legend has an analog array "colorLabels" to each legend Artifact 
	JComponent[] colorLabels = null;	// labels + empty space
	
	int[] datasIndex = null;		// keep the index of each displayed label, for mouse callbacks
	
	// This method is used when one click occurs on the color part of the legend
	public void setSelectedIndexInGPanel() {
		
		// datasIndex refers to positions in this list as it was when the legend was last built.
		Vector<Datas> vDatas = mydep.getDatas();
		for (int i=0; i<colorLabels.length; i++) {
			// Swing returns a point only while the pointer is over the component. The first row
			// under the pointer wins.
			Point point = colorLabels[i].getMousePosition();
			if (point!=null) {
				mydep.setSelectedDatas(vDatas.elementAt(datasIndex[i]));
				break;
			}
		}

	}
	
	public JComponent getComponent(Graphics2D g2, GPanel gPanel) {
		JPanel jPanel = null;
		Vector<Datas> vDatas = mydep.getDatas();
		// count the legend lines to display
		int nbCurves = 0;
		// This counting pass must use the same three conditions as the filling pass below, because
		// both arrays are sized from it. A mismatch would leave empty slots or overflow the
		// arrays.
		for (int i=0; i<vDatas.size(); i++) {
			Datas datas = vDatas.elementAt(i);
			if ((datas.legendVisible)&&(datas.sigma_curve!=null)&&(curveVisible[0])) nbCurves++;
			if ((datas.legendVisible)&&(datas.sigma_medium_curve!=null)&&(curveVisible[1])) nbCurves++;
			if ((datas.legendVisible)&&(datas.sigma_susp_curve!=null)&&(curveVisible[2])) nbCurves++;
		}

		// The arrays are replaced even when nothing is shown. With no lines they are empty, so a
		// legend click selects nothing.
		colorLabels = new JComponent[nbCurves];
		datasIndex = new int[nbCurves];
		
		if (nbCurves > 0) {
			GStyle style = gPanel.getStyle();		

			jPanel = new JPanel();
			jPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(0,0,0)), BorderFactory.createEmptyBorder(5,0,5,0))); 
			jPanel.setLayout(new GridBagLayout());
			jPanel.setOpaque(style.isFillMode());
			jPanel.setForeground(style.normalLineColor);
			jPanel.setBackground(style.normalFillColor);

			int noCurve = 0;		// indexes the lines of components in the display legend
			for (int i=0; i<vDatas.size(); i++) {
				Datas datas = vDatas.elementAt(i);
				Color color = Color.black;
				if ((datas.legendVisible)&&(curveVisible[0])&&(datas.sigma_curve!=null)) {
					String legend = datas.getLegend("<html> &sigma;<sub>eq</sub></html>", null);	// <html> is necessary
					datas.sigma_curve.setLegend(legend);
					// draw the knobs for this datas ?
					int mode = 0;
					if (datas.sigma_curve.isSelected()) mode = 1;
					JPanel jPanelA = datas.sigma_curve.getImage(30,5,mode);
					GridBagConstraints constraint = new GridBagConstraints();
					constraint.gridx = 0;
					// The curve image and its label share this row. noCurve only advances once the
					// label has been placed.
					constraint.gridy = noCurve;
					constraint.anchor = GridBagConstraints.CENTER;	// place the curve prototype at the center of its cell
					constraint.insets = new Insets(0,5,0,5);		// top, left, bottom, right
					jPanel.add(jPanelA, constraint);
					colorLabels[noCurve]=jPanelA;
					// Maps this legend row to its position in mydep.getDatas(). It stays valid
					// only while that list is unchanged since this legend was built.
					datasIndex[noCurve]=i;
						
					JLabel labelB = new JLabel();
					labelB.setText(legend);
					labelB.setFont(style.font);
					labelB.setForeground(style.normalLineColor);
					constraint.gridx = 1;
					constraint.gridy = noCurve++;
					constraint.anchor = GridBagConstraints.WEST;		// place the component label at the left of its cell
					constraint.insets = new Insets(0,5,0,5);		// top, left, bottom, right
					jPanel.add(labelB, constraint);
				}
				if ((datas.legendVisible)&&(curveVisible[1])&&(datas.sigma_medium_curve!=null)) {
					String legend = datas.getLegend("<html> &sigma;<sub>m</sub></html>", null, 1);	// <html> is necessary
					datas.sigma_medium_curve.setLegend(legend);
					// draw the knobs for this datas ?
					int mode = 0;
					if (datas.sigma_medium_curve.isSelected()) mode = 1;
					JPanel jPanelA = datas.sigma_medium_curve.getImage(30,5,mode);
					GridBagConstraints constraint = new GridBagConstraints();
					constraint.gridx = 0;
					constraint.gridy = noCurve;
					constraint.anchor = GridBagConstraints.CENTER;	// place the curve prototype at the center of its cell
					constraint.insets = new Insets(0,5,0,5);		// top, left, bottom, right
					jPanel.add(jPanelA, constraint);
					colorLabels[noCurve]=jPanelA;
					datasIndex[noCurve]=i;
						
					JLabel labelB = new JLabel();
					labelB.setText(legend);
					labelB.setFont(style.font);
					labelB.setForeground(style.normalLineColor);
					constraint.gridx = 1;
					constraint.gridy = noCurve++;
					constraint.anchor = GridBagConstraints.WEST;		// place the component label at the left of its cell
					constraint.insets = new Insets(0,5,0,5);		// top, left, bottom, right
					jPanel.add(labelB, constraint);
				}
				if ((datas.legendVisible)&&(curveVisible[2])&&(datas.sigma_susp_curve!=null)) {
					String legend = datas.getLegend("<html> &sigma;<sub>mix</sub></html>", null);	// <html> is necessary
					datas.sigma_susp_curve.setLegend(legend);
					// draw the knobs for this datas ?
					int mode = 0;
					if (datas.sigma_susp_curve.isSelected()) mode = 1;
					JPanel jPanelA = datas.sigma_susp_curve.getImage(30,5,mode);
					GridBagConstraints constraint = new GridBagConstraints();
					constraint.gridx = 0;
					constraint.gridy = noCurve;
					constraint.anchor = GridBagConstraints.CENTER;	// place the curve prototype at the center of its cell
					constraint.insets = new Insets(0,5,0,5);		// top, left, bottom, right
					jPanel.add(jPanelA, constraint);
					colorLabels[noCurve]=jPanelA;
					datasIndex[noCurve]=i;
						
					JLabel labelB = new JLabel();
					labelB.setText(legend);
					labelB.setFont(style.font);
					labelB.setForeground(style.normalLineColor);
					constraint.gridx = 1;
					constraint.gridy = noCurve++;
					constraint.anchor = GridBagConstraints.WEST;		// place the component label at the left of its cell
					constraint.insets = new Insets(0,5,0,5);		// top, left, bottom, right
					jPanel.add(labelB, constraint);
				}

			}	
		}
		// Null when no legend line is visible.
		return jPanel;
	}
}

/*
 * Plots two impedance curves per data set against the sweep frequency, and builds the legend panel
 * that names them. addDatas turns each Datas's zValues and z2Values into selectable curves, stores
 * them back on the Datas, and then recomputes the axis range over every data set the application
 * holds. Visibility of the two curve kinds comes from the shared curveVisible flags, which
 * computeMinMax and getComponent both check. getComponent fills colorLabels and datasIndex, and
 * setSelectedIndexInGPanel reads them later, so it must run after getComponent to map a mouse
 * position over a legend swatch back to its data set. Result values go through a ZResultsPanel.
 */
package org.valnotra.mydep.curves;

import ampere.graphic2d.GMouseListener;
import ampere.graphic2d.GMouseMotionListener;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GCurve;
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

public class ZCurvePanel extends CurvePanel implements GMouseListener, GMouseMotionListener, ActionListener {

	JPanel jPanel;
	String leftLabel = "Impedance";
	String downLabel = "Frequency (Hz)";
	ZResultsPanel zResultsPanel;
	/**
	 * Vertical descriptor built with -1.0 and 1.0; computeMinMax falls back to its bounds when no
	 * curve is visible.
	 */
	BaseLine baseLine;
	
    /**
     * Parallel arrays, one entry per legend row: the swatch component and the index in
     * mydep.getDatas() of the data set it belongs to.
     */
    JComponent[] colorLabels = null;
    int [] datasIndex = null;
	
	
	public ZCurvePanel (MyDEP mydep, Sweep sweep) {
		super (mydep, sweep);
		baseLine = new BaseLine (-1.0, 1.0);
		
		horizontalVarDescriptor = sweep;
		verticalVarDescriptor = baseLine;
		// Index 0 is the z curve and index 1 the z2 curve, for every data set; both start visible.
		curveVisible = new boolean [2];
		curveVisible [0] = true;
		curveVisible [1] = true;
		
		setLegendLeft (leftLabel);
		setLegendDown (downLabel);
		setFormatHUnits (scientificFormat);
		setFormatVUnits (MyDEP.mydep.mydepFormat);
		
		jPanel = new JPanel();
		jPanel.setLayout (new BorderLayout());
		jPanel.add (super.getPanel(), BorderLayout.CENTER);
		
		JPanel jPanel1 = new JPanel();
		jPanel1.setBorder (BorderFactory.createTitledBorder ("Results"));
		jPanel1.setLayout (new BoxLayout(jPanel1, BoxLayout.PAGE_AXIS));
		jPanel.add (jPanel1, BorderLayout.SOUTH);
		
		// Built after both descriptors are set, since it receives them.
		curveOptions = new CurveOptions (this, horizontalVarDescriptor, verticalVarDescriptor, CurveOptions.MIN_MAX_VERTICAL);

		zResultsPanel = new ZResultsPanel();
		resultsPanel = zResultsPanel;
	}

	public JPanel getPanel() { return jPanel; }
	public String getMinMaxName() { return "2"; }
	
	public int getNumberOfButtons() { return 2; }
	public String getButton1Text() { return "<html>Medium</html>"; }
	public String getButton2Text() { return "<html>Suspension</html>"; }
	public String getButton3Text() { return ""; }
	public String getButton1Tooltip() { return ""; }
	public String getButton2Tooltip() { return "<html> "
		+"Mixture displays &sigma;<sub>mix</sub> the equivalent electrical conductivity "
		+"of the particles in suspension in the medium at the given volume fraction"
		+"</html>"; }
	public String getButton3Tooltip() { return ""; }
	
	/**
	 * Any horizontal cursor move resets the vertical cursor value to 0.
	 */
	public void fireHorizontalValueHasChanged () {
		verticalVarDescriptor.setCurrentValue (0.0);
	}
	
	public void fireVerticalValueHasChanged () {}
	
	public void initLinesValues () {
		verticalVarDescriptor.setCurrentValue (0.0);
	}

	/**
	 * Marks both curves of the data set, when present, and passes the same choice on to the
	 * results panel.
	 */
	public void setSelectedDatas (Datas datas, boolean selected) {
		if (datas.z_curve != null) datas.z_curve.setSelected (selected);
		if (datas.z2_curve != null) datas.z2_curve.setSelected (selected);
		resultsPanel.setSelectedDatas (datas, selected);
	}
	
	public void addDatas (Datas datas) {
		double [] xValues = datas.xValues;
		double [] y1Values = datas.zValues;
		double [] y2Values = datas.z2Values;
		// The vertical cursor is reset to 0 and the options display refreshed before any curve is
		// added.
		initLinesValues();
		curveOptions.updateIhm();
		if (y1Values != null) {
			MydepCurve g1Curve = new MydepCurve (datas, null, Datas.Z_CURVE, xValues, y1Values, true, false, false);
			// New curves follow the current visibility flags, so a hidden curve kind stays hidden
			// for new data.
			g1Curve.setVisible (curveVisible[0]);
			g1Curve.setSelectable (true);
			GStyle curve1Style = new GStyle (datas.color1A, datas.color1A, datas.color1B, 
				curve1Stroke, curve2Stroke, curve3Stroke);
			g1Curve.fillStyle (curve1Style);
			g1Curve.name = "Impedance of the medium";
			datas.z_curve = g1Curve;
			add (g1Curve);
		}
		if (y2Values != null) {
			MydepCurve g2Curve = new MydepCurve (datas, null, Datas.Z2_CURVE, xValues, y2Values, true, false, false);
			g2Curve.setVisible (curveVisible[1]);
			g2Curve.setSelectable (true);
			GStyle curve2Style = new GStyle (datas.color2A, datas.color2A, datas.color2B, 
				curve1Stroke, curve2Stroke, curve3Stroke);
			g2Curve.fillStyle (curve2Style);
			g2Curve.name = "Impedance of the cell";
			datas.z2_curve = g2Curve;
			add (g2Curve);
		}
		// The legend is rebuilt and the axis range recomputed only after both curves have been
		// added.
		gPanelLegend.setVisible (true);
		gPanelLegend.hasChanged();
		computeMinMax ();
		resultsPanel.setCurrentCurve (datas, 6);
	}

	/**
	 * Index 0 selects the z curve; any other index selects the z2 curve.
	 */
	void setSelectedObject (Datas datas, int index) {
		if (index == 0) {
			if (datas.z_curve != null) datas.z_curve.setSelected (true);
		}
		else {
			if (datas.z2_curve != null) datas.z2_curve.setSelected (true);
		}
	}
	
	/**
	 * After removal the legend is rebuilt and the range recomputed without the removed curves.
	 */
	void deleteCurves (Datas datas) {
		if (datas.z_curve != null) remove (datas.z_curve);
		if (datas.z2_curve != null) remove (datas.z2_curve);
		gPanelLegend.hasChanged();
		computeMinMax ();
	}
	
	/**
	 * Example: data set A has z in [2, 5] and z2 in [1, 8]; with both kinds visible the y range is
	 * [1, 8], and with only z visible it is [2, 5].
	 */
	public void computeMinMax () {
		xMin = sweep.getValueMin ();
		xMax = sweep.getValueMax ();
		this.yMin = verticalVarDescriptor.getValueMin ();
		this.yMax = verticalVarDescriptor.getValueMax ();
	
		// The first visible curve overwrites the descriptor bounds instead of being compared with
		// them, so those bounds are used only when no curve is visible.
		boolean first = true;
		Vector <Datas> vDatas = mydep.getDatas();
		for (int i=0; i<vDatas.size(); i++) {
			Datas datas = (Datas) vDatas.elementAt (i);
			if (curveVisible[0] && datas.z_curve != null) {
				if (first || datas.z_min < yMin) yMin = datas.z_min;
				if (first || datas.z_max > yMax) yMax = datas.z_max;
				first = false;
			}
			if (curveVisible[1] && datas.z2_curve != null) {
				if (first || datas.z2_min < yMin) yMin = datas.z2_min;
				if (first || datas.z2_max > yMax) yMax = datas.z2_max;
				first = false;
			}
		}
		// In manual mode the axes take the user's bounds from curveOptions, while the data range
		// found above is still passed on below.
		if (minMaxAuto) setMinMax (xMin, xMax, yMin, yMax);
		else setMinMax (xMin, xMax, curveOptions.getYMin(), curveOptions.getYMax());
		
		curveOptions.setMinMaxRange (yMin, yMax);
		if (minMaxAuto) curveOptions.setMinMax (getYDataMin(), getYDataMax());
		super.computeMinMax ();
	}
	
	/**
	 * Maps curve index 0 and 1 to the two curves; any other index gives null.
	 */
	GCurve getCurve (Datas datas, int noCurve) {
		if (noCurve == 0) return datas.z_curve;
		if (noCurve == 1) return datas.z2_curve;
		return null;
	}
	
	void setSelectedIndexInGPanel() {
		Vector <Datas> vDatas = mydep.getDatas();
		// Stops at the first legend swatch that currently has the mouse over it; if none does, the
		// selection is left as it was.
		for (int i=0; i<colorLabels.length; i++) {
			Point point = colorLabels[i].getMousePosition();
			if (point != null) { // mouse is over i-th colorLabel
				mydep.setSelectedDatas (vDatas.elementAt(datasIndex[i]));
				return;
			}
		}
	}


	/**
	 * Returns null when no legend row is visible, and the arrays are then empty.
	 */
	public JComponent getComponent (Graphics2D g, GPanel gPanel) {
		JPanel jPanel = null;
		Vector <Datas> vDatas = mydep.getDatas();
		int nbCurves = 0;
		// Counts rows first, with the same conditions as the filling loop below, so the arrays are
		// exactly as long as the rows added.
		for (int i=0; i<vDatas.size(); i++) {
			Datas datas = (Datas) vDatas.elementAt (i);
			if (datas.legendVisible && datas.z_curve != null && curveVisible[0]) nbCurves++;
			if (datas.legendVisible && datas.z2_curve != null && curveVisible[1]) nbCurves++;
		}
		colorLabels = new JComponent [nbCurves];
		datasIndex = new int [nbCurves];
		if (nbCurves > 0) {
			GStyle style = gPanel.getStyle();
			jPanel = new JPanel();
			jPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder (new Color (0, 0, 0)), BorderFactory.createEmptyBorder (5, 0, 5, 0)));
			jPanel.setLayout(new GridBagLayout());
			jPanel.setOpaque (style.isFillMode());
			jPanel.setBackground (style.normalFillColor);
			int noCurve = 0;
			for (int i=0; i<vDatas.size(); i++) {
				Datas datas = vDatas.elementAt (i);
				Color color = Color.black;
				// Example: A shows both curves and B only its z curve; this gives rows 0 and 1
				// with datasIndex 0, and row 2 with datasIndex 1.
				if (datas.legendVisible && curveVisible[0] && datas.z_curve != null) {
					String legend = datas.getLegend("Impedance", null);
					datas.z_curve.setLegend (legend);
					int mode = 0;
					// Mode 1 draws the swatch of a selected curve in its selected style.
					if (datas.z_curve.isSelected()) mode = 1;
					JPanel jPanelA = datas.z_curve.getImage(30, 5, mode);
					GridBagConstraints gridBagConstraints;
					gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = noCurve;
					gridBagConstraints.anchor = GridBagConstraints.CENTER;
					gridBagConstraints.insets = new Insets(0, 5, 0, 5);
					jPanel.add(jPanelA, gridBagConstraints);
					colorLabels [noCurve] = jPanelA;
					datasIndex [noCurve] = i;

					JLabel labelB = new JLabel();
					labelB.setText(legend);
					labelB.setFont (style.font);
					labelB.setForeground (style.normalLineColor);
					gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 1;
					// Post-increment: the label shares the swatch's row, and the next row starts
					// one lower.
					gridBagConstraints.gridy = noCurve++;
					gridBagConstraints.anchor = GridBagConstraints.WEST;
					gridBagConstraints.insets = new Insets(0, 5, 0, 5);
					jPanel.add(labelB, gridBagConstraints);
				}
				if (datas.legendVisible && curveVisible[1] && datas.z2_curve != null) {
					String legend = datas.getLegend("Impedance", null);
					datas.z2_curve.setLegend (legend);
					int mode = 0;
					if (datas.z2_curve.isSelected()) mode = 1;
					JPanel jPanelA = datas.z2_curve.getImage(30, 5, mode);
					GridBagConstraints gridBagConstraints;
					gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = noCurve;
					gridBagConstraints.anchor = GridBagConstraints.CENTER;
					gridBagConstraints.insets = new Insets(0, 5, 0, 5);
					jPanel.add(jPanelA, gridBagConstraints);
					colorLabels [noCurve] = jPanelA;
					datasIndex [noCurve] = i;

					JLabel labelB = new JLabel();
					labelB.setText(legend);
					labelB.setFont (style.font);
					labelB.setForeground (style.normalLineColor);
					gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 1;
					gridBagConstraints.gridy = noCurve++;
					gridBagConstraints.anchor = GridBagConstraints.WEST;
					gridBagConstraints.insets = new Insets(0, 5, 0, 5);
					jPanel.add(labelB, gridBagConstraints);
				}
			}
		}
		return jPanel;
	}

} /** End ZCurvePanel */

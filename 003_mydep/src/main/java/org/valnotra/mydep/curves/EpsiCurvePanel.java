/*
 * Plots three permittivity curves for each data set against the swept frequency: the particle, the
 * medium and the mixture. addDatas builds a styled curve for each value array that is present and
 * stores it back on the Datas object, where selection, deletion, getCurve and the legend look it
 * up later. computeMinMax scans every data set held by mydep for visible curves to set the
 * vertical range, unless the user has fixed limits in curveOptions. getComponent rebuilds the
 * legend and fills colorLabels and datasIndex, which setSelectedIndexInGPanel reads, so the legend
 * must be built before a legend click is handled.
 */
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

/**
 * Displays the relative permittivity curves of the particle, the medium and the mixture
 * against frequency.
 */
public class EpsiCurvePanel extends CurvePanel implements GMouseListener, GMouseMotionListener, ActionListener {

	
	/**
	 * Holds the plot in its centre and an empty titled "Results" box below it.
	 */
	JPanel jPanel;
	String leftLabel = "<html>&epsilon;<sub>eq</sub> (Equivalent relative permittivity)</html>";
	String downLabel = "Frequency (Hz)";
	/**
	 * Same instance as the inherited resultsPanel, kept with its concrete type for
	 * getResultsPanel.
	 */
	EpsiResultsPanel epsiResultsPanel;
	/**
	 * Vertical descriptor whose min and max seed the y range in computeMinMax before any curve
	 * values replace them.
	 */
	BaseLine baseLine;

	/**
	 * colorLabels and datasIndex are parallel arrays filled by getComponent: entry i is a legend
	 * swatch, and datasIndex[i] is the position in mydep.getDatas() of the data set that swatch
	 * belongs to. Both stay null until the legend is first built.
	 */
	JComponent [] colorLabels = null; // pour selection dans legende
	int[] datasIndex = null;
	
	public EpsiCurvePanel(MyDEP mydep, Sweep sweep) {
		super(mydep, sweep);
		baseLine = new BaseLine(1.0, 10000.0);
		horizontalVarDescriptor = sweep;
		verticalVarDescriptor = baseLine;
		yMin = 0.0;
		yMax = 1.0;
		
		// One visibility flag per curve kind, with index 0 for particle, 1 for medium and 2 for
		// mixture, matching the button order and the numbers used by getCurve.
		curveVisible = new boolean[3];
		curveVisible[0] = true;	
		curveVisible[1] = true;
		curveVisible[2] = true;
		
		setFormatHUnits(scientificFormat);
		setFormatVUnits(MyDEP.mydep.mydepFormat);
		setLegendLeft(leftLabel);
		setLegendDown(downLabel);

		//----------------------------------------------------- panel creation			
		jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		jPanel.add(getPanel(), BorderLayout.CENTER);
		
		JPanel jPanel1 = new JPanel();
		jPanel1.setBorder(BorderFactory.createTitledBorder("Results"));
		jPanel1.setLayout(new BoxLayout(jPanel1,BoxLayout.PAGE_AXIS));	
		jPanel.add(jPanel1, BorderLayout.SOUTH);

		// Built only after both descriptors are assigned, because it receives them.
		curveOptions = new CurveOptions(this, horizontalVarDescriptor, verticalVarDescriptor, CurveOptions.MIN_MAX_VERTICAL);
		epsiResultsPanel = new EpsiResultsPanel();
		// Points the base class's results panel at the same object, so inherited calls reach the
		// permittivity results.
		resultsPanel = epsiResultsPanel;
	} // EpsiCurvePanel
	
	public EpsiResultsPanel getResultsPanel() {
		return epsiResultsPanel;
	}

	public String getMinMaxName() {
		return "&epsilon;";
	}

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
		return "<html> Particle displays &epsilon;<sub>eq</sub> the equivalent relative permittivity of the particle</html>";
	}
	
	public String getButton2Tooltip() {
		return "<html> Medium displays &epsilon;<sub>m</sub> the relative permittivity of the medium</html>";
	}
	
	public String getButton3Tooltip() {
		return "<html> Mixture displays &epsilon;<sub>mix</sub> the equivalent relative permittivity of the particles in suspension in the medium at the given volume fraction</html>";
	}
	
	@Override
	public void fireHorizontalValueHasChanged() {
		// Moving the horizontal cursor passes the sweep's current frequency on to mydep.
		mydep.currentFrequencyHasChanged(horizontalVarDescriptor.getCurrentValue());
	}
	
	/**
	 * Moving the vertical cursor has no effect on this panel.
	 */
	public void fireVerticalValueHasChanged() {
		
	}
	
	@Override
	public void initLinesValues() {
		// Puts the vertical cursor back to 0 each time a data set is added.
		verticalVarDescriptor.setCurrentValue(0.0);
	} // initLinesValues
	
	/**
	 * Absent curves are skipped, so a data set with only some curves can still be selected; the
	 * results panel is updated in every case.
	 */
	public void setSelectedDatas(Datas datas, boolean selected) {
		if(datas.epsi_curve != null)
			datas.epsi_curve.setSelected(selected);
		if(datas.epsi_medium_curve != null)
			datas.epsi_medium_curve.setSelected(selected);
		if(datas.epsi_susp_curve != null)
			datas.epsi_susp_curve.setSelected(selected);
		resultsPanel.setSelectedDatas(datas, selected);
	}
	
	/**
	 * All three curves share xValues. When a y array is null, no curve of that kind is created and
	 * the matching field on datas is left as it was.
	 */
	public void addDatas(Datas datas) {
		double[] xValues = datas.xValues;
		double[] y1Values = datas.epsiValues;
		double[] y2Values = datas.epsiMediumValues;
		double[] y3Values = datas.epsiSuspValues;

		initLinesValues();
		curveOptions.updateIhm();

		if(y1Values != null) {
			MydepCurve g1Curve = new MydepCurve(datas,null,Datas.EPSI_CURVE,xValues,y1Values, true, false, false);
			// New curves take the current visibility flag, so a hidden kind stays hidden for newly
			// added data.
			g1Curve.setVisible(curveVisible[0]);
			g1Curve.setSelectable(true);
			GStyle curve1Style = new GStyle(datas.color1A, datas.color1A, datas.color1B,curve1Stroke,curve2Stroke,curve3Stroke);
			g1Curve.fillStyle(curve1Style);
			g1Curve.name = "Equivalent relative permitivity of the particle";

			// Storing the curve on datas is what lets deleteCurves, getCurve, computeMinMax and
			// the legend find it later.
			datas.epsi_curve = g1Curve;
			add(g1Curve);
		}
		
		if(y2Values != null) {
			MydepCurve g2Curve = new MydepCurve(datas,null,Datas.EPSI_MEDIUM_CURVE,xValues,y2Values, true, false, false);
			g2Curve.setVisible(curveVisible[1]);
			g2Curve.setSelectable(true);
			GStyle curve2Style = new GStyle(datas.color2A, datas.color2A, datas.color2B,curve1Stroke,curve2Stroke,curve3Stroke);
			g2Curve.fillStyle(curve2Style);	
			g2Curve.name = "Relative permitivity of the medium";

			datas.epsi_medium_curve = g2Curve;
			add(g2Curve);		
		}
		if(y3Values != null) {
			MydepCurve g3Curve = new MydepCurve(datas,null,Datas.EPSI_SUSP_CURVE,xValues,y3Values, true, false, false);
			g3Curve.setVisible(curveVisible[2]);
			g3Curve.setSelectable(true);
			GStyle curve3Style = new GStyle(datas.color3A,datas.color3A,datas.color3B,curve1Stroke,curve2Stroke,curve3Stroke);
			g3Curve.fillStyle(curve3Style);
			g3Curve.name = "Equivalent relative permitivity of the mixture";
			
			datas.epsi_susp_curve = g3Curve;
			add(g3Curve);
		}
		gPanelLegend.setVisible(mydep.isLegendVisible());	
		gPanelLegend.hasChanged();
		
		// The bounds are recomputed so the new data enters the axes; the results panel then shows
		// curve 2, the mixture, of this data set.
		computeMinMax();
		resultsPanel.setCurrentCurve(datas, 2);
	} // addDatas
	
	
	/**
	 * index follows the curveVisible numbering. This only sets selection to true and never clears
	 * it on other curves.
	 */
	void setSelectedObject(Datas datas, int index) {
		if(index == 0) {
			if(datas.epsi_curve != null)
				datas.epsi_curve.setSelected(true);
		}
		else if(index == 1) {
			if(datas.epsi_medium_curve != null)
				datas.epsi_medium_curve.setSelected(true);
		}
		else if(index == 2) {
			if(datas.epsi_susp_curve != null)
				datas.epsi_susp_curve.setSelected(true);
		}
	} // setSelectedObject
	
	/**
	 * The curves are taken off the plot, but the references on datas stay set.
	 */
	public void deleteCurves(Datas datas) {
		if(datas.epsi_curve != null)
			remove(datas.epsi_curve);
		if(datas.epsi_medium_curve != null)
			remove(datas.epsi_medium_curve);
		if(datas.epsi_susp_curve != null)
			remove(datas.epsi_susp_curve);
		gPanelLegend.hasChanged();

		computeMinMax();
	} // deleteCurves
	
	
	/**
	 * x bounds come from the sweep. The y bounds start from baseLine, but the first visible curve
	 * overwrites both ends, so baseLine's range only remains when no curve is visible. For
	 * example, particle 2..80 and mixture 5..60 on two data sets give a y range of 2..80.
	 */
	public void computeMinMax() {
		xMin = horizontalVarDescriptor.getValueMin();
		xMax = horizontalVarDescriptor.getValueMax();
		
		yMin = verticalVarDescriptor.getValueMin();
		yMax = verticalVarDescriptor.getValueMax();

		boolean first = true;
		Vector<Datas> vDatas = mydep.getDatas();
		for(int i=0; i<vDatas.size(); ++i) {
			Datas localDatas = vDatas.elementAt(i);			
			if(curveVisible[0] && localDatas.epsi_curve != null) {
				if(first || localDatas.epsi_min < yMin)
					yMin = localDatas.epsi_min;
				if(first || localDatas.epsi_max > yMax)
					yMax = localDatas.epsi_max;
				first = false;
			}
			if(curveVisible[1] && localDatas.epsi_medium_curve != null) {
				if(first || localDatas.epsi_medium_min < yMin)
					yMin = localDatas.epsi_medium_min;
				if(first || localDatas.epsi_medium_max > yMax)
					yMax = localDatas.epsi_medium_max;
				first = false;
			}
			if(curveVisible[2] && localDatas.epsi_susp_curve != null) {
				if(first || localDatas.epsi_susp_min < yMin)
					yMin = localDatas.epsi_susp_min;
				if(first || localDatas.epsi_susp_max > yMax)
					yMax = localDatas.epsi_susp_max;
				first = false;
			}
		}
		
		// In automatic mode the computed y range is used; otherwise the limits typed into
		// curveOptions are used, while x still follows the sweep.
		if(minMaxAuto) {
			setMinMax(xMin,xMax,yMin,yMax);
		} else {
			setMinMax(xMin,xMax,curveOptions.getYMin(),curveOptions.getYMax());		  
		}
		
		// The range allowed in the options runs from 0 to 1000 times the data maximum, so a yMax
		// of 80 allows 0..80000.
		curveOptions.setMinMaxRange(0.0, 1000*yMax);
		// In automatic mode the options fields are refreshed with the panel's current data limits.
		if(minMaxAuto)
			curveOptions.setMinMax(getYDataMin(), getYDataMax());
		
		// The superclass step runs last, after setMinMax has set the new bounds.
		super.computeMinMax();
		
	} // computeMinMax
	
	
	/**
	 * Returns null for a number other than 0, 1 or 2, or when that curve was never created for
	 * datas.
	 */
	public MydepCurve getCurve(Datas datas, int noCurve) {
		if(noCurve == 0)
			return datas.epsi_curve;
		else if(noCurve == 1)
			return datas.epsi_medium_curve;
		else if(noCurve == 2)
			return datas.epsi_susp_curve;
		return null;
	} // getCurve
	
	/**
	 * Selects the datas whose legend entry is under the mouse.
	 */
	public void setSelectedIndexInGPanel() {
		// Walks the swatches in legend order and picks the data set of the first swatch that
		// reports a mouse position, meaning the pointer is over it. colorLabels must already be
		// built by getComponent.
		Vector<Datas> vDatas = mydep.getDatas();
		
		for(int i=0; i<colorLabels.length; ++i) {
			Point p = colorLabels[i].getMousePosition();
			if(p != null) {
				mydep.setSelectedDatas(vDatas.elementAt(datasIndex[i]));				
				break;
			}
		}	
	} // setSelectedIndexInGPanel
 
	/**
	 * Works in two passes over the data sets. The first pass counts legend entries so colorLabels
	 * and datasIndex get exactly that size; its three conditions must match the ones that add
	 * rows, or the arrays and rows fall out of step. Returns null when there are no entries.
	 */
	public JComponent getComponent(Graphics2D g2, GPanel gPanel) {	
		JPanel jPanel = null;
		Vector<Datas> vDatas = mydep.getDatas();
		
		int nbCurves = 0;
		for(int i=0; i<vDatas.size(); ++i) {
			Datas datas = vDatas.elementAt(i);
			if(datas.legendVisible && datas.epsi_curve != null && curveVisible[0])
				++nbCurves;
			if(datas.legendVisible && datas.epsi_medium_curve != null && curveVisible[1])
				++nbCurves;
			if(datas.legendVisible && datas.epsi_susp_curve != null && curveVisible[2])
				++nbCurves;
		}
		colorLabels = new JComponent[nbCurves];
		datasIndex = new int[nbCurves];
		if(nbCurves>0) {
			GStyle style = gPanel.getStyle();
			jPanel = new JPanel();
			jPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(0,0,0)),BorderFactory.createEmptyBorder(5, 0, 5, 0)));
			jPanel.setLayout(new GridBagLayout());
			jPanel.setOpaque(style.isFillMode());
			jPanel.setForeground(style.normalLineColor);
			jPanel.setBackground(style.normalFillColor);
			// noCurve is the next grid row, and it is advanced after each row's label. For
			// example, if data 0 has particle and mixture and data 1 has only a medium curve, the
			// rows are 0 and 1 with datasIndex 0, then row 2 with datasIndex 1.
			int noCurve = 0;
			for(int i=0; i<vDatas.size(); ++i) {
				Datas datas = vDatas.elementAt(i);
				Color color = Color.black;
				if(datas.legendVisible && curveVisible[0] && datas.epsi_curve != null) {
					String legend = datas.getLegend("<html> &epsilon;<sub>eq</sub></html>",null);
					datas.epsi_curve.setLegend(legend);
					int mode = 0;
					// A selected curve's swatch is drawn in mode 1 so the legend shows the
					// selection.
					if(datas.epsi_curve.isSelected())
						mode = 1;
					JPanel jPanelA = datas.epsi_curve.getImage(30, 5, mode);
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = noCurve;
					gridBagConstraints.anchor = GridBagConstraints.CENTER;
					gridBagConstraints.insets = new Insets(0, 5, 0, 5);
					jPanel.add(jPanelA, gridBagConstraints);
					// The swatch, not the text label, is recorded for mouse hit testing.
					colorLabels[noCurve] = jPanelA;
					datasIndex[noCurve] = i;
					
					JLabel labelB = new JLabel();
					labelB.setText(legend);
					labelB.setFont(style.font);
					labelB.setForeground(style.normalLineColor);
					gridBagConstraints.gridx = 1;
					gridBagConstraints.gridy = noCurve++;
					gridBagConstraints.anchor = GridBagConstraints.WEST;
					gridBagConstraints.insets = new Insets(0, 5, 0, 5);
					jPanel.add(labelB, gridBagConstraints);				

				}
				if(datas.legendVisible && curveVisible[1] && datas.epsi_medium_curve != null) {
					String legend = datas.getLegend("<html> &epsilon;<sub>m</sub></html>",null,1);
					datas.epsi_medium_curve.setLegend(legend);
					int mode = 0;
					if(datas.epsi_medium_curve.isSelected())
						mode = 1;
					JPanel jPanelA = datas.epsi_medium_curve.getImage(30, 5, mode);
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = noCurve;
					gridBagConstraints.anchor = GridBagConstraints.CENTER;
					gridBagConstraints.insets = new Insets(0, 5, 0, 5);
					jPanel.add(jPanelA, gridBagConstraints);
					colorLabels[noCurve] = jPanelA;
					datasIndex[noCurve] = i;
					
					JLabel labelB = new JLabel();
					labelB.setText(legend);
					labelB.setFont(style.font);
					labelB.setForeground(style.normalLineColor);
					gridBagConstraints.gridx = 1;
					gridBagConstraints.gridy = noCurve++;
					gridBagConstraints.anchor = GridBagConstraints.WEST;
					gridBagConstraints.insets = new Insets(0, 5, 0, 5);
					jPanel.add(labelB, gridBagConstraints);				

				}
				if(datas.legendVisible && curveVisible[2] && datas.epsi_susp_curve != null) {
					String legend = datas.getLegend("<html> &epsilon;<sub>mix</sub></html>",null);
					datas.epsi_susp_curve.setLegend(legend);
					int mode = 0;
					if(datas.epsi_susp_curve.isSelected())
						mode = 1;
					JPanel jPanelA = datas.epsi_susp_curve.getImage(30, 5, mode);
					GridBagConstraints gridBagConstraints = new GridBagConstraints();
					gridBagConstraints.gridx = 0;
					gridBagConstraints.gridy = noCurve;
					gridBagConstraints.anchor = GridBagConstraints.CENTER;
					gridBagConstraints.insets = new Insets(0, 5, 0, 5);
					jPanel.add(jPanelA, gridBagConstraints);
					colorLabels[noCurve] = jPanelA;
					datasIndex[noCurve] = i;
					
					JLabel labelB = new JLabel();
					labelB.setText(legend);
					labelB.setFont(style.font);
					labelB.setForeground(style.normalLineColor);
					gridBagConstraints.gridx = 1;
					gridBagConstraints.gridy = noCurve++;
					gridBagConstraints.anchor = GridBagConstraints.WEST;
					gridBagConstraints.insets = new Insets(0, 5, 0, 5);
					jPanel.add(labelB, gridBagConstraints);				

				}

			}
		}
		// May be null when no data set has a visible curve with its legend shown.
		return jPanel;
		
	} // getComponent
	

} // EpsiCurvePanel

/*
 * Plots, for each calculated data group, a lower and an upper crossover-frequency curve against
 * the current sweep parameter, with a cursor that follows the selected curve. addDatasGroup builds
 * each group's curves and spots into two graphic containers and makes that group the selection.
 * Selecting a spot, a curve or a legend row sets selectedDatasGroup and curveIndex, which
 * fireHorizontalValueHasChanged uses to evaluate psf1 or psf2 at the horizontal cursor and move
 * the horizontal line. getComponent builds the legend and fills three parallel arrays that
 * setSelectedIndexInGPanel reads to map a mouse position back to a group and curve.
 */
package org.valnotra.mydep.curves;

import ampere.graphic2d.GMouseListener;
import ampere.graphic2d.GMouseMotionListener;
import ampere.graphic2d.GObject;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GContainer;
import ampere.graphic2d.objects.GPanel;
import ampere.graphic2d.objects.GPanelBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.SweepParameter;
import org.valnotra.mydep.datas.CalculatedDatasGroup;
import org.valnotra.mydep.datas.Datas;
import org.valnotra.mydep.sweep.Sweep;

public class CrossoverCurvePanel extends CurvePanel
							implements	GMouseListener,
										GMouseMotionListener,
										GPanelBuilder,
										ActionListener {
	JPanel	jPanel;
	String	leftLabel = "Crossover frequency (Hz)";
	String	downLabel = "<html>&sigma;<sub>m</sub> (S/m)</html>";
	String	shortLabel = "<html>&sigma;<sub>m</sub></html>";
	CrossoverResultsPanel crossoverResultsPanel;

	/**
	 * Stays null until a group is added or selected; while null, horizontal changes only refresh
	 * the display.
	 */
	CalculatedDatasGroup selectedDatasGroup = null;
	/**
	 * 0 for the lower curve and 1 for the upper; it picks which curve the cursor reads first,
	 * falling back to the other when the preferred one is hidden or absent.
	 */
	int curveIndex = 0;

	/**
	 * Parallel arrays with one slot per legend row, replaced on each getComponent call;
	 * getComponent must have run before setSelectedIndexInGPanel reads them.
	 */
	JComponent	[] colorLabels = null;
	int [] datasGroupIndex = null;
	int [] datasGroupCurveIndex = null;

	/**
	 * The vertical descriptor is an FCursor seeded with the sweep's current, minimum and maximum
	 * values, and the horizontal one is the sweep parameter; both curves start visible, and the y
	 * grid starts logarithmic.
	 */
	public CrossoverCurvePanel(MyDEP mydep,Sweep sweep) {
		super(mydep,sweep);
		FCursor fCursor = new FCursor(sweep.getCurrentValue(),
							sweep.getValueMin(),sweep.getValueMax());
		horizontalVarDescriptor = mydep.sweepParameter;
		verticalVarDescriptor = fCursor;
		setYGridLog(true);
		curveVisible = new boolean [2];
		curveVisible[0] = true;
		curveVisible[1] = true;

		// The three-decimal pattern is applied only when the shared format is a DecimalFormat;
		// otherwise it is left as it is.
		if (realFormat instanceof DecimalFormat)
			((DecimalFormat)realFormat).applyPattern("0.000");
		setFormatHUnits(mydepFormat);
		setFormatVUnits(scientificFormat);

		setLegendLeft(leftLabel);
		setLegendDown(downLabel);

		jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		// The plotting panel fills the centre, and an empty titled box-layout panel sits below it.
		jPanel.add(getPanel(),BorderLayout.CENTER);

		JPanel jPanel1 = new JPanel();
		jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Results",
			       			TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.PAGE_AXIS));
		jPanel.add(jPanel1,BorderLayout.SOUTH);


		curveOptions = new CurveOptions(this,
							horizontalVarDescriptor,
							verticalVarDescriptor,
							CurveOptions.MIN_MAX_HORIZONTAL);
		crossoverResultsPanel = new CrossoverResultsPanel(this);
		// The inherited resultsPanel field is aliased to the crossover panel, so calls made
		// through the base class reach it.
		resultsPanel = crossoverResultsPanel;
	}

	/**
	 * Only labels change here; the horizontal descriptor itself is replaced in addDatasGroup.
	 */
	public void setSweepParameter(SweepParameter sweepParameter) {
		setLegendDown(sweepParameter.getName());
		crossoverResultsPanel.setVerticalLabel(sweepParameter.getShortName());
	}

	public String getShortLabel() {
		return shortLabel;
	}

	public CrossoverResultsPanel getResultsPanel() {
		return crossoverResultsPanel;
	}

	public String getMinMaxName() {
		return "Crossover frequency (Hz)";
	}

	/**
	 * Two buttons map to the lower and upper curves; the third button's text and tooltip are
	 * empty.
	 */
	public int getNumberOfButtons() {
		return 2;
	}

	public String getButton1Text() {
		return "<html>Lower</html>";
	}

	public String getButton2Text() {
		return "<html>Upper</html>";
	}

	public String getButton3Text() {
		return "";
	}

	public String getButton1Tooltip() {
		return "<html>Displays the first crossover frequency fc<sub>1</sub></html>";
	}

	public String getButton2Tooltip() {
		return "<html>Displays the second crossover frequency fc<sub>2</sub></html>";
	}

	public String getButton3Tooltip() {
		return "";
	}

	/**
	 * The cursor value is clamped to the chosen curve's own x range before evaluation, but the
	 * descriptor keeps the unclamped value. For example, with x1Min 0.001, x1Max 1 and a cursor at
	 * 5, psf1 is evaluated at 1. If neither curve is usable, the vertical value stays unchanged.
	 */
	public void fireHorizontalValueHasChanged() {
		if (selectedDatasGroup != null) {
			double xValue = horizontalVarDescriptor.getCurrentValue();

			if (curveIndex == 0) {
				if (curveVisible[0] && selectedDatasGroup.psf1 != null) {
					if (xValue < selectedDatasGroup.x1Min)
						xValue = selectedDatasGroup.x1Min;
					if (xValue > selectedDatasGroup.x1Max)
						xValue = selectedDatasGroup.x1Max;
					double yValue = selectedDatasGroup.psf1.value(xValue);
					verticalVarDescriptor.setCurrentValue(yValue);
					updateHorizontalLine();
				} else if (curveVisible[1] && selectedDatasGroup.psf2 != null) {
					if (xValue < selectedDatasGroup.x2Min)
						xValue = selectedDatasGroup.x2Min;
					if (xValue > selectedDatasGroup.x2Max)
						xValue = selectedDatasGroup.x2Max;
					double yValue = selectedDatasGroup.psf2.value(xValue);
					verticalVarDescriptor.setCurrentValue(yValue);
					updateHorizontalLine();
				}
			} else if (curveIndex == 1) {
				if (curveVisible[1] && selectedDatasGroup.psf2 != null) {
					if (xValue < selectedDatasGroup.x2Min)
						xValue = selectedDatasGroup.x2Min;
					if (xValue > selectedDatasGroup.x2Max)
						xValue = selectedDatasGroup.x2Max;
					double yValue = selectedDatasGroup.psf2.value(xValue);
					verticalVarDescriptor.setCurrentValue(yValue);
					updateHorizontalLine();
				} else if (curveVisible[0] && selectedDatasGroup.psf1 != null) {
					if (xValue < selectedDatasGroup.x1Min)
						xValue = selectedDatasGroup.x1Min;
					if (xValue > selectedDatasGroup.x1Max)
						xValue = selectedDatasGroup.x1Max;
					double yValue = selectedDatasGroup.psf1.value(xValue);
					verticalVarDescriptor.setCurrentValue(yValue);
					updateHorizontalLine();
				}
			}
		}
		updateIhm();
	}
	/**
	 * Vertical cursor moves drive nothing on this panel.
	 */
	public void fireVerticalValueHasChanged() {
	}

	/**
	 * noCurve must be 0 or 1, because curveVisible has two slots and any other index throws. The
	 * chosen curve's container is shown or hidden in every group, not only the selected one.
	 */
	public void setCurveVisible(int noCurve, boolean visible) {
		Vector<CalculatedDatasGroup>	vDatasGroup = mydep.getVDatasGroup();
		curveVisible[noCurve] = visible;
		for (int i=0;i<vDatasGroup.size();i++) {
			CalculatedDatasGroup datasGroup  = vDatasGroup.elementAt(i);
			if (noCurve == 0)
				datasGroup.gContainer1.setVisible(visible);
			else if (noCurve == 1)
				datasGroup.gContainer2.setVisible(visible);
		}
		resultsPanel.setCurveEnabled(noCurve,visible);

		// Bounds are recomputed and log modes corrected before the options panel, objects and
		// legend are refreshed, so those steps see the final ranges.
		computeMinMax();
		// A log grid cannot show zero or negative bounds, so log mode is turned off whenever a
		// bound is zero or negative.
		if (xMin <= 0 || xMax <= 0)
			super.setXGridLog(false);
		if (yMin <= 0 || yMax <= 0)
			super.setYGridLog(false);
		mydep.updateOptionsPanel();
		fireAllObjects();
		gPanelLegend.hasChanged();
		repaint();
	}

	/**
	 * Only bounds are recomputed here; the plotted points come from addDatasGroup.
	 */
	public void addDatas(Datas datas) {
		computeMinMax();
	}

	/**
	 * The vertical cursor is reset to the sweep's range. The horizontal cursor moves to the middle
	 * of its range, using getMiddleLogValue when the x grid is logarithmic.
	 */
	public void initLinesValues() {
		verticalVarDescriptor.setCurrentValue(mydep.getSweep().getCurrentValue());
		verticalVarDescriptor.setValueMin(mydep.getSweep().getValueMin());
		verticalVarDescriptor.setValueMax(mydep.getSweep().getValueMax());
		if (isXGridLog())
			horizontalVarDescriptor.setCurrentValue(horizontalVarDescriptor.getMiddleLogValue());
		else
			horizontalVarDescriptor.setCurrentValue(horizontalVarDescriptor.getMiddleValue());
	}

	/**
	 * The horizontal descriptor is switched to the group's sweep parameter before initLinesValues,
	 * so the cursor centres on that parameter's range.
	 */
	public void addDatasGroup(CalculatedDatasGroup datasGroup) {
		horizontalVarDescriptor = datasGroup.sweepParameter;
		curveOptions.setHorizontalVarDescriptor(datasGroup.sweepParameter);
		horizontalVarDescriptor.setCurrentValue(datasGroup.sweepParameter.getCurrentValue());
		initLinesValues();
		curveOptions.updateIhm();

		int size=8;
		boolean selectable = true;

		// Emptying the containers, then removing and re-adding them, lets a group be rebuilt
		// without duplicate curves or containers in the panel.
		datasGroup.gContainer1.removeAll();
		datasGroup.gContainer2.removeAll();

		remove(datasGroup.gContainer1);
		remove(datasGroup.gContainer2);

		add(datasGroup.gContainer1);
		add(datasGroup.gContainer2);

		// A null y1 means no lower curve is built. The loop follows x1.length, so y1 and datas1
		// must be at least that long.
		if (datasGroup.y1 != null) {
			MydepCurve g1Curve = new MydepCurve(null, datasGroup, 0,
												datasGroup.x1,datasGroup.y1,true,false,false);
			g1Curve.setDeletable(false);
			g1Curve.setVisible(curveVisible[0]);
			g1Curve.setSelectable(true);
			GStyle curve1Style = new GStyle(	datasGroup.color1A,
											datasGroup.color1A,
											datasGroup.color1B,
											curve1Stroke,curve2Stroke,curve3Stroke);
			g1Curve.fillStyle(curve1Style);
			g1Curve.name = "Lower crossover";

			datasGroup.curve1 = g1Curve;
			datasGroup.gContainer1.add(g1Curve);

			for (int i=0;i<datasGroup.x1.length;i++) {
				Datas datas = datasGroup.datas1[i]; 
				// Each spot is 8 by 8, is centred on its data point, and carries curve id 0 so
				// that a click can select the lower curve.
				MydepSpot gSpot = new MydepSpot(datas, g1Curve, 0, true,false,false);

				gSpot.setDimensions(datasGroup.x1[i],datasGroup.y1[i],size,size);
				gSpot.setTextAlignment(GObject.CENTER,GObject.CENTER);
				gSpot.setSelectable(selectable);
				GStyle spotStyle = new GStyle(	datasGroup.color1A,
											datasGroup.color1A,
											datasGroup.color1A,
											datasGroup.color1A,
											datasGroup.color1B,
											datasGroup.color1A,
											curve1Stroke,curve2Stroke,curve3Stroke);
				gSpot.setStyle(spotStyle);

				// This back-reference lets setSelectedDatas highlight the point on both curves.
				datas.spot1 = gSpot;

				datasGroup.gContainer1.add(gSpot);
			}
		}
		// This mirrors the lower-curve block with id 1, the second colour pair, y2 and datas2.
		if (datasGroup.y2 != null) {
			MydepCurve g2Curve = new MydepCurve(null, datasGroup, 1,
												datasGroup.x2,datasGroup.y2,true,false,false);
			g2Curve.setDeletable(false);
			g2Curve.setVisible(curveVisible[1]);
			g2Curve.setSelectable(true);
			GStyle curveStyle = new GStyle(	datasGroup.color2A,
											datasGroup.color2A,
											datasGroup.color2B,
											curve1Stroke,curve2Stroke,curve3Stroke);
			g2Curve.fillStyle(curveStyle);
			g2Curve.name = "Upper crossover";

			datasGroup.curve2 = g2Curve;
			datasGroup.gContainer2.add(g2Curve);

			for (int i=0;i<datasGroup.x2.length;i++) {
				Datas datas = datasGroup.datas2[i]; 
				MydepSpot gSpot = new MydepSpot(datas, g2Curve, 1, true,false,false);

				gSpot.setDimensions(datasGroup.x2[i],datasGroup.y2[i],size,size);
				gSpot.setTextAlignment(GObject.CENTER,GObject.CENTER);
				gSpot.setSelectable(selectable);
				GStyle spotStyle = new GStyle(	datasGroup.color2A,
											datasGroup.color2A,
											datasGroup.color2A,
											datasGroup.color2A,
											datasGroup.color2B,
											datasGroup.color2A,
											curve1Stroke,curve2Stroke,curve3Stroke);
				gSpot.setStyle(spotStyle);

				datas.spot2 = gSpot;

				datasGroup.gContainer2.add(gSpot);
			}
		}

		// The legend and objects are refreshed and bounds recomputed before the new group becomes
		// the selection shown in the results panel.
		gPanelLegend.setVisible(mydep.isLegendVisible());
		gPanelLegend.hasChanged();

		fireAllObjects();
		computeMinMax();

		selectedDatasGroup = datasGroup;
		crossoverResultsPanel.setSelectedDatasGroup(datasGroup);
	}

	/**
	 * The selected group is replaced only when the data belongs to a group; the results panel is
	 * always told curve 0.
	 */
	void setSelectedObject(MydepSpot gSpot,Datas datas,int index) {
		if (datas.datasGroup != null)
			selectedDatasGroup = datas.datasGroup;
		gSpot.setSelected(true);
		resultsPanel.setCurrentCurve(datas,0);
	}

	/**
	 * Nothing is deleted here; a group's curves are cleared when addDatasGroup rebuilds them.
	 */
	void deleteCurves(Datas datas) {}

	/**
	 * Bounds come from the descriptors' ranges, not from the data points. The options range spans
	 * three decades beyond each bound: for y bounds of 1000 and 1e6, it runs from 1 to 1e9. In
	 * manual mode, the plotted y bounds come from curveOptions instead.
	 */
	public void computeMinMax() {
		xMin = horizontalVarDescriptor.getValueMin();
		xMax = horizontalVarDescriptor.getValueMax();
		yMin = verticalVarDescriptor.getValueMin();
		yMax = verticalVarDescriptor.getValueMax();

		if (minMaxAuto)
			setMinMax(xMin,xMax,yMin,yMax);
		else
			setMinMax(xMin,xMax,curveOptions.getYMin(),curveOptions.getYMax());

		curveOptions.setMinMaxRange(yMin/1000,yMax*1000);
		if (minMaxAuto)
			curveOptions.setMinMax(getYDataMin(),getYDataMax());

		super.computeMinMax();
	}

	/**
	 * Curves are tracked per group, so lookup by single data always yields null.
	 */
	public MydepCurve getCurve(Datas datas,int noCurve) {
		return null;
	}
	/**
	 * Any noCurve other than 0 selects the upper container. The first MydepCurve child with
	 * non-empty x and y coordinates is returned, or null if none has any.
	 */
	public MydepCurve getCurve(CalculatedDatasGroup datasGroup,int noCurve) {
		GContainer gContainer = null;
		if (noCurve == 0)
			gContainer = datasGroup.gContainer1;
		else
			gContainer = datasGroup.gContainer2;

		if (gContainer != null && gContainer.getAllChildren().length > 0) {
			for (GObject gobj : gContainer.getAllChildren())
				if (gobj instanceof MydepCurve) {
					MydepCurve curve = (MydepCurve)gobj;
					if (curve.getXCoords().length > 0 && curve.getYCoords().length > 0)
						return curve;
				}
		}
		return null;
	}

	/**
	 * curve.id is the 0 or 1 given when addDatasGroup created the curve, so it doubles as the
	 * curve index.
	 */
	public void setSelectedCurve(MydepCurve curve) {
		mydep.setSelectedDatasGroup(curve.datasGroup,curve.id);
	}

	/**
	 * Either spot may be null when that curve was not built for the group.
	 */
	public void setSelectedDatas(Datas datas,boolean selected) {
		if (datas.spot1 != null)
			datas.spot1.setSelected(selected);
		if (datas.spot2 != null)
			datas.spot2.setSelected(selected);
	}

	/**
	 * The cursor is first moved to the spot's x, so the later horizontal update reads the y value
	 * at that point. The local curveIndex is copied to the field only when the data belongs to a
	 * group.
	 */
	public void setSelectedSpot(MydepSpot gSpot) {
		double x = gSpot.getXOrigin();
		horizontalVarDescriptor.setCurrentValue(x);
		updateVerticalLine();

		Datas datas = gSpot.datas;
		int curveIndex = gSpot.id;
		if (datas.datasGroup != null) {
			selectedDatasGroup = datas.datasGroup;
			crossoverResultsPanel.setSelectedDatasGroup(selectedDatasGroup);
			this.curveIndex = curveIndex;
		}
		fireHorizontalValueHasChanged();
		fireVerticalValueHasChanged();
	}

	/**
	 * Both containers take the selection state, whichever curve index is given.
	 */
	public void setSelectedDatasGroup(CalculatedDatasGroup datasGroup, int curveIndex, boolean selected) {
		selectedDatasGroup = datasGroup;
		crossoverResultsPanel.setSelectedDatasGroup(selectedDatasGroup);
		this.curveIndex = curveIndex;
		datasGroup.gContainer1.setSelected(selected);
		datasGroup.gContainer2.setSelected(selected);
		fireHorizontalValueHasChanged();
	}

	// selects the datas group whose legend entry is under the mouse
	void setSelectedIndexInGPanel() {
		// The first legend row under the mouse wins; getMousePosition returns null for components
		// the pointer is not over.
		Vector<CalculatedDatasGroup> vDatasGroup = mydep.getVDatasGroup();
		for (int i=0;i<colorLabels.length;i++) {
			Point point = colorLabels[i].getMousePosition();
			if (point != null) {
				CalculatedDatasGroup datasGroup = vDatasGroup.elementAt(datasGroupIndex[i]);
				mydep.setSelectedDatasGroup(datasGroup,datasGroupCurveIndex[i]);
				break;
			}
		}
	}

	/**
	 * Returns null when no group has selected data or no curve is visible; otherwise returns the
	 * legend panel, with one grid row per visible curve of each such group.
	 */
	public JComponent getComponent(Graphics2D g2,GPanel gPanel) {
		JPanel jPanel = null;
		Vector<CalculatedDatasGroup> vDatasGroup = mydep.getVDatasGroup();
		int nbDatasGroups = 0;
		// First pass only counts legend rows, so the arrays can be sized. Each group with selected
		// data adds one row per visible built curve: three such groups with both curves shown give 6
		// rows. The second pass must apply the same conditions, or the arrays will overrun or keep
		// empty slots.
		for (int i=0;i<vDatasGroup.size();i++) {
			CalculatedDatasGroup datasGroup  = vDatasGroup.elementAt(i);
			Datas selectedDatas = datasGroup.getSelectedDatas();
			if (selectedDatas != null) {
				if (curveVisible[0] && datasGroup.curve1 != null)
					nbDatasGroups ++;
				if (curveVisible[1] && datasGroup.curve2 != null)
					nbDatasGroups ++;
			}
		}
		// The arrays are sized by the first pass, so every slot is filled by the second.
		colorLabels = new JComponent[nbDatasGroups];
		datasGroupIndex = new int[nbDatasGroups];
		datasGroupCurveIndex = new int[nbDatasGroups];

		if (nbDatasGroups > 0) {
			GStyle style = gPanel.getStyle();
			jPanel = new JPanel();
			jPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(new Color(0, 0, 0)),
				BorderFactory.createEmptyBorder(5, 0,5,0)));
			jPanel.setLayout(new GridBagLayout());
			jPanel.setOpaque(style.isFillMode());
			jPanel.setForeground(style.normalLineColor);
			jPanel.setBackground(style.normalFillColor);

			int noDatasGroup = 0;
			for (int i=0;i<vDatasGroup.size();i++) {
				CalculatedDatasGroup datasGroup  = vDatasGroup.elementAt(i);
				Color color = Color.black;

				Datas selectedDatas = datasGroup.getSelectedDatas();
				if (selectedDatas != null) {
					if (curveVisible[0] && datasGroup.curve1 != null) {
						// The same legend text is stored on the curve, so the curve and the legend
						// row agree.
						String legend = selectedDatas.getLegend("Lower crossover",null);
						datasGroup.curve1.setLegend(legend);
						color = datasGroup.curve1.getLineNormalColor();

						JPanel labelA = new DashImage(30,5,color,datasGroup.curve1.getNormalStroke());
						GridBagConstraints gridBagConstraints = new GridBagConstraints();
						gridBagConstraints.gridx = 0;
						gridBagConstraints.gridy = noDatasGroup;
						gridBagConstraints.anchor = GridBagConstraints.CENTER;
						gridBagConstraints.insets = new Insets(0,5,0,5);
						jPanel.add(labelA,gridBagConstraints);
						colorLabels[noDatasGroup] = labelA;
						datasGroupIndex[noDatasGroup] = i;
						datasGroupCurveIndex[noDatasGroup] = 0;

						JLabel labelB = new JLabel();
						labelB.setText(legend);
						labelB.setFont(style.font);
						labelB.setForeground(style.normalLineColor);
						gridBagConstraints.gridx = 1;
						// The row counter advances only after the label's row is set, so the dash
						// and the label share a row and the next curve starts on a new one.
						gridBagConstraints.gridy = noDatasGroup++;
						gridBagConstraints.anchor = GridBagConstraints.WEST;
						gridBagConstraints.insets = new Insets(0,5,0,5);
						jPanel.add(labelB,gridBagConstraints);
					}
					if (curveVisible[1] && datasGroup.curve2 != null) {
						String legend = selectedDatas.getLegend("Upper crossover",null);
						datasGroup.curve2.setLegend(legend);
						color = datasGroup.curve2.getLineNormalColor();

						JPanel labelA = new DashImage(30,5,color,datasGroup.curve2.getNormalStroke());
						GridBagConstraints gridBagConstraints = new GridBagConstraints();
						gridBagConstraints.gridx = 0;
						gridBagConstraints.gridy = noDatasGroup;
						gridBagConstraints.anchor = GridBagConstraints.CENTER;
						gridBagConstraints.insets = new Insets(0,5,0,5);
						jPanel.add(labelA,gridBagConstraints);
						colorLabels[noDatasGroup] = labelA;
						datasGroupIndex[noDatasGroup] = i;
						datasGroupCurveIndex[noDatasGroup] = 1;

						JLabel labelB = new JLabel();
						labelB.setText(legend);
						labelB.setFont(style.font);
						labelB.setForeground(style.normalLineColor);
						gridBagConstraints.gridx = 1;
						gridBagConstraints.gridy = noDatasGroup++;
						gridBagConstraints.anchor = GridBagConstraints.WEST;
						gridBagConstraints.insets = new Insets(0,5,0,5);
						jPanel.add(labelB,gridBagConstraints);
					}
				}
			}
		}

		// A null return means there are no legend rows to show.
		return jPanel;
	}
}

/*
 * Draws curves on a graph scene with two draggable cursor lines, a draggable legend panel and user
 * annotations, and routes every mouse and menu interaction back into the application object. Left
 * clicks select curves, spots or the legend through mydep. Right clicks store the clicked object
 * in popupCurve, popupSpot or popupAnnotation and show a context menu; each menu item's action
 * command is dispatched by actionPerformed to a parameter dialog, which calls back through the
 * save, restore and redraw listener methods here. Moving a line clamps the value, writes it into a
 * VarDescriptor, notifies the subclass, repositions the line and refreshes the options and results
 * panels. The subclass supplies curve lookup, line initialisation and the change notifications.
 * horizontalVarDescriptor, verticalVarDescriptor, curveOptions, resultsPanel and curveVisible are
 * not set by the constructor and must be assigned before the methods that use them run.
 */
package org.valnotra.mydep.curves;

import ampere.graphic2d.GMouseListener;
import ampere.graphic2d.GMouseMotionListener;
import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.Scenes.Graphe;
import ampere.graphic2d.objects.GAnnotation;
import ampere.graphic2d.objects.GCurve;
import ampere.graphic2d.objects.GLabelUser;
import ampere.graphic2d.objects.GLine;
import ampere.graphic2d.objects.GPanel;
import ampere.graphic2d.objects.GPanelBuilder;
import ampere.graphic2d.objects.GSpotUser;
import ampere.graphic2d.tools.ChangeCurveParameters;
import ampere.graphic2d.tools.ChangeCurveParametersListener;
import ampere.graphic2d.tools.ChangeGAnnotationParameters;
import ampere.graphic2d.tools.ChangeGAnnotationParametersListener;
import ampere.graphic2d.tools.ChangeGPanelParameters;
import ampere.graphic2d.tools.ChangeGPanelParametersListener;
import ampere.graphic2d.tools.ChangeGridAndAxesParameters;
import ampere.graphic2d.tools.ChangeGridAndAxesParametersListener;
import ampere.graphic2d.tools.ChangeLineParameters;
import ampere.graphic2d.tools.ChangeLineParametersListener;
import ampere.graphic2d.tools.ChangeSpotParameters;
import ampere.graphic2d.tools.ChangeSpotParametersListener;
import ampere.util.desk.CompoundFormat;
import ampere.util.primitives.Point2d;
import ampere.util.string.Html;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import org.valnotra.mydep.ExportPanel;
import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.CalculatedDatasGroup;
import org.valnotra.mydep.datas.Datas;
import org.valnotra.mydep.datas.VarDescriptor;
import org.valnotra.mydep.sweep.Sweep;

/**
 * One object plays every role the graph library needs: mouse handler, legend builder, action
 * listener for all context menus, and callback target for the curve, spot, grid, legend, line and
 * annotation dialogs, each of which is created with this as its listener.
 */
public abstract class CurvePanel extends Graphe implements	GMouseListener,GMouseMotionListener,GPanelBuilder,
ActionListener,ChangeCurveParametersListener,ChangeSpotParametersListener,
ChangeGridAndAxesParametersListener,ChangeGPanelParametersListener,
ChangeLineParametersListener,ChangeGAnnotationParametersListener {

	// ********
	// * FIELDS
	// ********
	MyDEP mydep;
	/**
	 * Its current value is the x position of verticalLine, so this descriptor moves when the
	 * vertical cursor is dragged.
	 */
	public VarDescriptor horizontalVarDescriptor;
	/**
	 * Its current value is the y position of horizontalLine, so this descriptor moves when the
	 * horizontal cursor is dragged.
	 */
	public VarDescriptor verticalVarDescriptor;
	public org.valnotra.mydep.curves.CurveOptions curveOptions;
	public org.valnotra.mydep.curves.ResultsPanel resultsPanel;
	/**
	 * Indexed by the curve number passed to setCurveVisible, so it needs an entry for every curve
	 * number a caller uses.
	 */
	public boolean curveVisible[];
	public GLine verticalLine;
	public GLine horizontalLine;
	public GPanel gPanelLegend;
	/**
	 * Holds both free annotations from addAnnotation and curve-anchored GAnnotation objects from
	 * addCurveAnnotation, so removeAnnotation and the clear methods can drop either kind.
	 */
	public Vector<GLabelUser> vGAnnotations;
	/**
	 * Set by mouseClicked on a right click on a curve and read later by actionPerformed when a
	 * menu item of that popup fires.
	 */
	public MydepCurve popupCurve;
	public GLabelUser popupAnnotation;
	public MydepSpot popupSpot = null;
	public Sweep sweep;

	// min and max bounds of the curve
	double xMin=0;
	/**
	 * xMin and xMax also clamp the vertical cursor in verticalLineHasMoved. With the defaults 0
	 * and 100, isXLogEnabled returns false because xMin is not strictly positive.
	 */
	double xMax=100;
	/**
	 * With the defaults -1 and 1, isYLogEnabled returns false.
	 */
	double yMin=-1;
	double yMax=1;
	/**
	 * The three strokes share the dash pattern, butt caps, miter joins and a miter limit of 2.
	 * They differ only in width: the normal, selected and rollover widths taken from mydep.
	 */
	BasicStroke curve1Stroke;
	BasicStroke curve2Stroke;
	BasicStroke curve3Stroke;
	/**
	 * Written by setMinMaxAuto before it recomputes the bounds.
	 */
	boolean minMaxAuto=true;

	/**
	 * All three formatters use Locale.US, so the decimal separator is a dot whatever the default
	 * locale is.
	 */
	NumberFormat realFormat;
	NumberFormat shortFormat;
	NumberFormat scientificFormat;
	/**
	 * Built in the constructor from shortFormat and scientificFormat, with 0.01 and 10000 as its
	 * two bounds.
	 */
	CompoundFormat mydepFormat;

	/**
	 * These five menus are built once by the constructor and reused. The curve, spot and
	 * annotation menus are built anew on each click, because their entries depend on the clicked
	 * object.
	 */
	JPopupMenu gridContextMenu;
	JPopupMenu legendContextMenu;
	JPopupMenu baseLineContextMenu;
	JPopupMenu frequencyContextMenu;
	JPopupMenu unitsContextMenu;

	/**
	 * xMouse and yMouse are the screen position of the last click, which addCurveAnnotation uses
	 * to find the nearest curve point.
	 */
	int xMouse,yMouse;
	/**
	 * Scene coordinates of the last click; addAnnotation anchors new labels here, so a click must
	 * have happened first.
	 */
	Point2d mousePoint;

	// ********************
	// * ABSTRACT PROTOTYPES
	// ********************
	// get the GCurve of this Datas which may be null
	abstract GCurve getCurve(Datas datas,int noCurve);
	/**
	 * Called on a left click inside the legend panel.
	 */
	abstract void setSelectedIndexInGPanel();
	/**
	 * Called first by initValues and by each of the clear methods, before the scene is emptied.
	 */
	abstract void initLinesValues();
	abstract void setSelectedDatas(Datas datas,boolean selected);
	// number of custom buttons
	abstract int getNumberOfButtons();
	// texts of buttons and tooltips
	abstract String getButton1Text();
	abstract String getButton2Text();
	abstract String getButton3Text();
	abstract String getButton1Tooltip();
	abstract String getButton2Tooltip();
	abstract String getButton3Tooltip();

	abstract String getMinMaxName();
	/**
	 * Called right after the matching descriptor's current value has been set, so the subclass
	 * sees the new value.
	 */
	abstract void fireVerticalValueHasChanged();
	abstract void fireHorizontalValueHasChanged();

	// *************
	// * CONSTRUCTOR
	// ************* 
	public CurvePanel(MyDEP mydep,Sweep sweep) {
		// The order of steps matters: the formatters and styles come first, then the scene
		// options, then the lines and the legend, which read the scene bounds, and the menus come
		// last.
		super();
		// initialized mydep container
		this.mydep = mydep;
		this.sweep = sweep;
		vGAnnotations = new Vector<GLabelUser>();

		// initialize formatters
		// ---------------------
		// initialize numerical formatter
		scientificFormat = NumberFormat.getInstance(Locale.US);
		// getInstance may return a NumberFormat that is not a DecimalFormat; in that case the
		// default pattern stays. With "0.##E0", 12345 formats as 1.23E4.
		if (scientificFormat instanceof DecimalFormat) {
			((DecimalFormat)scientificFormat).applyPattern("0.##E0");
		}
		realFormat = NumberFormat.getInstance(Locale.US);
		// "0.00" always prints two decimals, so 3.5 becomes 3.50.
		if (realFormat instanceof DecimalFormat) {
			((DecimalFormat)realFormat).applyPattern("0.00");
		}
		shortFormat = NumberFormat.getInstance(Locale.US);
		// "0.##" prints at most two decimals and drops trailing zeros, so 3.5 stays 3.5 and 3.456
		// becomes 3.46.
		if (shortFormat instanceof DecimalFormat) {
			((DecimalFormat)shortFormat).applyPattern("0.##");
		}
		mydepFormat=new CompoundFormat(shortFormat,scientificFormat,0.01,10000.);


		// initialize graphical zone
		// -------------------------
		// initialize curves strokes
		setLineBorder(mydep.cadreStyle);
		// BasicStroke arguments: width, cap, join, miter limit 2, dash array, dash phase 0.
		curve1Stroke = new BasicStroke(mydep.curveWidth,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,2,mydep.curveDash,0);
		curve2Stroke = new BasicStroke(mydep.curveWidthSelected,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,2,mydep.curveDash,0);
		curve3Stroke = new BasicStroke(mydep.curveWidthRollover,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,2,mydep.curveDash,0);
		setGrid1Style(mydep.grid1Style);
		setGrid2Style(mydep.grid2Style);
		setUnitsStyle(mydep.unitsStyle);
		setLegendStyle(mydep.labelStyle);

		addOptionsGetter(mydep);
		addGMouseListener(this);
		addGMouseMotionListener(this);
		// the x axis graduations are logarithmic by default
		setXGridLog(true);

		// A white background is used both when printing and on the useful area of the scene, so
		// exported images have a white background.
		setPrintBackground(Color.WHITE);
		setUsefulSceneBackground(Color.WHITE);

		// units and graduations
		setUnitsSelectable(true);
		setLegendsSelectable(true);
		// we always want to find the first object
		// instead of the smallest one
		setFinder(GScene.FIND_FIRST_OBJECT);
		// The finder is set to return the first object found rather than the smallest one, so
		// clicks on the lines, curves and annotations resolve to the first hit.
		setDrawingMode(GScene.SIMPLE_BUFFER);

		enableMouseMotion(true);

		enableVerticalZoom(true,5,5,5);
		enableWheelVerticalZoom(true);
		enableHorizontalZoom(true,5,5,5);
		enableWheelHorizontalZoom(true);
		// The mouse wheel and mouse dragging zoom and pan both axes.
		enableMouseMoveScene(true);

		// add graduations and units
		addAutoGridAndUnits();

		// set margins
		setMargins(10,1,1,15);
		setLegendMargins(0,5,0,0);
		setXMargeLabel(8);
		setYMargeLabel(8);
		setHUnitsAlignement(GObject.CENTER,GObject.UP);
		setVUnitsAlignement(GObject.RIGHT,GObject.CENTER);
		setRotationVUnits(0);

		// horizontal line
		horizontalLine = new GLine(getX1(),0,getX2(),0);
		horizontalLine.setVisible(false);
		horizontalLine.setStyle(mydep.baselineStyle);
		horizontalLine.setSelectable(true);
		addAlways(horizontalLine);

		// vertical line
		verticalLine = new GLine(0,getY1(),0,getY2());
		// Starts at x 0 across Y1 to Y2 and stays hidden. addAlways keeps it in the scene
		// alongside the horizontal line.
		verticalLine.setVisible(false);
		verticalLine.setStyle(mydep.frequencyStyle);
		verticalLine.setSelectable(true);
		addAlways(verticalLine);

		// legend panel
		gPanelLegend=new GPanel(this, getXRealMin(),getYRealMax(),mydep.legendHAnchor,mydep.legendVAnchor);
		// The legend is anchored at the top-left real corner of the scene (XRealMin, YRealMax),
		// with the anchor taken from mydep.
		gPanelLegend.setSelectable(true);
		gPanelLegend.setVisible(true);
		gPanelLegend.setStyle(mydep.legendStyle);
		gPanelLegend.setAnchor(mydep.legendHAnchor,mydep.legendVAnchor);
		addGPanel(gPanelLegend);

		// Each menu item's action command is matched in actionPerformed.
		buildGridContextMenu();
		buildLegendContextMenu();
		buildHorizontalLineContextMenu();
		buildVerticalLineContextMenu();
		buildUnitsContextMenu();
	}
	
	public String getXName() {
		return "Frequency";
	}
	

	/**
	 * Logarithmic graduation needs both x bounds strictly positive; xMin 0 or any negative bound
	 * gives false.
	 */
	public boolean isXLogEnabled() {
		if ((xMin>0)&&(xMax>0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same rule for y: yMin -1 gives false, while 0.1 to 10 gives true.
	 */
	public boolean isYLogEnabled() {
		if ((yMin>0)&&(yMax>0)) {
			return true;
		} else {
			return false;
		}
	}
	// changing the grid also repositions the lines
	public void setXGridLog(boolean log) {
		// The horizontal line runs from getXMin to getXMax, so it is laid out again after the x
		// grid mode changes.
		super.setXGridLog(log);
		updateHorizontalLine();
	}
	public void setYGridLog(boolean log) {
		// The vertical line runs from getYMin to getYMax, so it is laid out again after the y grid
		// mode changes.
		super.setYGridLog(log);
		updateVerticalLine();
	}

	/**
	 * Clamps each cursor value into the data bounds. For example, with y data in [-2,3] and a
	 * current value of 5, the value becomes 3 and horizontalLineHasMoved(3) fires the vertical
	 * notification, updates the line and refreshes the panels. Both descriptors must be non-null.
	 */
	public void computeMinMax() {
		// clamps the line values to the data bounds
		// and repositions the lines accordingly

		if (verticalVarDescriptor.getCurrentValue()>getYDataMax()) {
			verticalVarDescriptor.setCurrentValue(getYDataMax());
			horizontalLineHasMoved(verticalVarDescriptor.getCurrentValue());
		} else if (verticalVarDescriptor.getCurrentValue()<getYDataMin()) {
			verticalVarDescriptor.setCurrentValue(getYDataMin());
			horizontalLineHasMoved(verticalVarDescriptor.getCurrentValue());
		}
		if (horizontalVarDescriptor.getCurrentValue()>getXDataMax()) {
			horizontalVarDescriptor.setCurrentValue(getXDataMax());
			verticalLineHasMoved(horizontalVarDescriptor.getCurrentValue());
		} else if (horizontalVarDescriptor.getCurrentValue()<getXDataMin()) {
			horizontalVarDescriptor.setCurrentValue(getXDataMin());
			verticalLineHasMoved(horizontalVarDescriptor.getCurrentValue());
		}
		// recalculate values for frequency line
		verticalLine.setGCoords(horizontalVarDescriptor.getCurrentValue(),getY1(),horizontalVarDescriptor.getCurrentValue(),getY2());
		verticalLine.computeScale();

		// recalculate values for baseline
		horizontalLine.setGCoords(getX1(),verticalVarDescriptor.getCurrentValue(),getX2(),verticalVarDescriptor.getCurrentValue());
		horizontalLine.computeScale();

	}

	/**
	 * Changes visibility for one curve number across every Datas in mydep: getCurve may return
	 * null for a Datas that has no such curve. Then it mirrors the change in resultsPanel,
	 * reclamps the cursors, turns off log axes when they are no longer valid and refreshes the
	 * scene and legend.
	 */
	public void setCurveVisible(int noCurve,boolean visible) {
		// we first set the visibility of the corresponding curve which may be null
		this.curveVisible[noCurve]=visible;
		Datas datas;
		GCurve gCurve;
		Vector<Datas> vDatas= mydep.getDatas();
		for (int i=0; i<vDatas.size(); i++) {
			datas=vDatas.elementAt(i);
			gCurve=getCurve(datas,noCurve);
			if (gCurve!=null) {
				gCurve.setVisible(visible);
			}
		}
		// resultsPanel must be set before this runs.
		resultsPanel.setCurveEnabled(noCurve,visible);
		computeMinMax();
		// no logarithmic grid with bounds that are not strictly positive
		if ((xMin<=0) || (xMax<=0)) {
			// Goes to the superclass directly, so the override's updateHorizontalLine is not
			// triggered here; fireAllObjects below rescales everything anyway.
			super.setXGridLog(false);
		}
		if ((yMin<=0) || (yMax<=0)) {
			super.setYGridLog(false);
		}
		// update the options panel
		mydep.updateOptionsPanel();
		// The legend is marked changed because its entries follow curve visibility.
		fireAllObjects();
		gPanelLegend.hasChanged();
		repaint();
	}
	// user has clicked on the curve
	public void setSelectedCurve(Datas datas,int index,boolean selected) {
		// Only forwards the Datas and curve number to resultsPanel; the selected flag is not used
		// here.
		resultsPanel.setCurrentCurve(datas,index);
	}


	// show/hide value lines
	public void setHorizontalLineVisible(boolean visible) {
		// Mirrors the state into curveOptions, which must be non-null.
		horizontalLine.setVisible(visible);
		curveOptions.setBaselineVisible(visible);
		fireAllObjects();
	}
	// (Y) cursor is moved by the mouse, screen coordinate
	public void horizontalLineHasMoved(int iValue) {
		// Converts a screen y pixel to a real y value through the scene's inverse mapping, then
		// clamps and applies it.
		horizontalLineHasMoved(getYReal(iValue));
	}
	// the value is clamped to the Y data bounds
	public void horizontalLineHasMoved(double value) {
		// Clamps to the data bounds: with y data in [-2,3], a drag to 4.2 stores 3.
		if (value>getYDataMax()) {
			value =getYDataMax();
		} else if (value<getYDataMin()) {
			value =getYDataMin();
		}
		// The descriptor is written before fireVerticalValueHasChanged so the subclass reads the
		// clamped value.
		verticalVarDescriptor.setCurrentValue(value);
		fireVerticalValueHasChanged();
		updateHorizontalLine();
		updateIhm();
	}
	// (X) cursor is moved by the mouse, screen coordinate
	public void verticalLineHasMoved(int iValue) {
		// Converts a screen x pixel to a real x value through the scene mapping.
		verticalLineHasMoved(getXReal(iValue));
	}
	public void verticalLineHasMoved(double value) {
		// Clamps to the xMin/xMax fields rather than to getXDataMin/getXDataMax as the y side
		// does: with the defaults 0 and 100, a drag to 130 stores 100.
		if (value>xMax) {
			value =xMax;
		} else if (value<xMin) {
			value =xMin;
		}
		horizontalVarDescriptor.setCurrentValue(value);
		fireHorizontalValueHasChanged();
		updateVerticalLine();
		updateIhm();
	}

	public void updateVerticalLine() {
		// The null check is needed because the grid-mode setters can call this before the lines
		// exist.
		if (verticalLine!=null) {
		// recalculate values for frequency line
		verticalLine.setGCoords(horizontalVarDescriptor.getCurrentValue(),getYMin(),horizontalVarDescriptor.getCurrentValue(),getYMax());
		verticalLine.computeScale();
		fireAllObjects();
		}
	}


	/**
	 * The screen position comes from mouseDragged as the mouse position minus the drag offset;
	 * scale converts it into scene terms before the redraw.
	 */
	public void legendPanelHasMoved(int x,int y) {
		gPanelLegend.setCoords(x,y);
		gPanelLegend.scale(getScene());
		fireAllObjects();
	}

	public void gAnnotationHasMoved(GLabelUser gAnnotation,int x,int y) {
		// Same drag pattern as the legend, but it also repaints right away.
		gAnnotation.setAnchorScreen(x,y);
		gAnnotation.computeScale();
		fireAllObjects();
		repaint();
	}

	public void updateIhm() {
		// Both panels may still be null, for example during the clear sequence or before the
		// subclass sets them.
		if (curveOptions!=null) {
			curveOptions.updateIhm();
		}
		if (resultsPanel!=null) {
			resultsPanel.updateIhm();
		}
		repaint();
	}

	public void updateCurve() {
		// update all components 
		mydep.updateIhm();
	}

	public void updateHorizontalLine() {
		// The horizontal line is drawn at the current y value across the visible x range, getXMin
		// to getXMax.
		if (horizontalLine!=null) {
		// recalculate values for baseline line
		horizontalLine.setGCoords(getXMin(),verticalVarDescriptor.getCurrentValue(),getXMax(),verticalVarDescriptor.getCurrentValue());
		horizontalLine.computeScale();
		fireAllObjects();
		}
	}


	// show/hide value lines
	public void setVerticalLineVisible(boolean visible) {
		// Mirrors the state into curveOptions, which must be non-null.
		verticalLine.setVisible(visible);
		curveOptions.setFrequencyVisible(visible);
		fireAllObjects();
	}
	public void setLegendVisible(boolean visible) {
		gPanelLegend.setVisible(visible);
		fireAllObjects();
	}


	// change grid style
	public void setGridStyle(GStyle grid1Style,GStyle grid2Style,GStyle labelStyle,GStyle unitsStyle) {
		// Applies the four styles through the same setters the constructor uses with mydep's
		// defaults.
		setGrid1Style(grid1Style);
		setGrid2Style(grid2Style);
		setLegendStyle(labelStyle);
		setUnitsStyle(unitsStyle);	
	}

	public void setBaselineStyle(GStyle style) {
		horizontalLine.fillStyle(style);
	}


	public void setFrequencyStyle(GStyle style) {
		verticalLine.fillStyle(style);
	}

	public GStyle getBaseLineStyle() {
		return horizontalLine.getStyle();
	}

	public GStyle getFrequencyStyle() {
		return verticalLine.getStyle();
	}
	/**
	 * The grid font is the units font.
	 */
	public Font getGridFont() {
		return this.getUnitsFont();
	}

	public void clearOnlyDatas() {
		// Keeps the legend visibility and does not reclamp the cursors. clearDatas also hides the
		// legend and calls computeMinMax. clearAll additionally hides both lines and tolerates
		// null panels.
		initLinesValues();
		// update fields of frame
		curveOptions.updateIhm();

		// we remove all the elements of the scene
		removeAllInClip();
		vGAnnotations.clear();
		curveOptions.clearDatas();
		resultsPanel.clearDatas();
	}

	public void clearDatas() {
		initLinesValues();
		// update fields of frame
		curveOptions.updateIhm();

		// we remove all the elements of the scene
		removeAllInClip();
		curveOptions.clearDatas();
		resultsPanel.clearDatas();
		gPanelLegend.hasChanged();
		setLegendVisible(false);
		vGAnnotations.clear();
		computeMinMax();
	}

	public void clearAll() {
		// The only clear variant that checks curveOptions and resultsPanel for null, so it can run
		// before they are assigned.
		initLinesValues();

		// we remove all the elements of the scene
		removeAllInClip();
		if (curveOptions!=null) {
		curveOptions.clearAll();
		}
		if (resultsPanel!=null) {
		resultsPanel.clearAll();
		}
		gPanelLegend.hasChanged();
		setLegendVisible(false);
		// Both cursor lines are hidden, matching their state right after construction.
		verticalLine.setVisible(false);
		horizontalLine.setVisible(false);
		computeMinMax();
	}


	public void deleteCurve(GCurve curve) {
		// A null curve is skipped, but the legend is still refreshed and the cursors reclamped.
		if (curve!=null) {
			remove(curve);
		}
		gPanelLegend.hasChanged();
		computeMinMax();
	}

	// set minmax auto
	public void setMinMaxAuto(boolean minMaxAuto) {
		// The flag is stored, then the same refresh sequence as minMaxHasChanged follows.
		this.minMaxAuto=minMaxAuto;
		computeMinMax();
		fireAllObjects();
		gPanelLegend.hasChanged();
		repaint();
	}


	public void minMaxHasChanged() {
		computeMinMax();
		fireAllObjects();
		gPanelLegend.hasChanged();
		repaint();
	}


	// reset zoom
	public void resetZoom() {
		// begining with real coords (cf function initZoom)
		initZoom();
		// initZoom returns to the real bounds, and fireAllObjects rescales every object for them.
		fireAllObjects();
		repaint();
	}



	/**
	 * Renders the scene into a bitmap sized from the page settings. For example, 21×29.7 cm
	 * portrait at 300 dpi gives 8.27×11.69 in, or 2480×3508 px. For an 800×600 panel the ratios
	 * are 3.1 and 5.85, so keeping proportions sets the height to 600×3.1 = 1860 px (6.2 in). The
	 * settings are written back to mydep only when OK is pressed.
	 */
	public void exportCurves() {
		double inchTargetWidth,pageWidth;
		double inchTargetHeight,pageHeight;
		double xRatio,yRatio;
		
		// afficher le panel d'exportation
		// -------------------------------
		ExportPanel exportPanel=
			new ExportPanel(
					mydep,
					true,
					mydep.exportGraphFile,
					"Graph export parameters");
		exportPanel.setVisible(true);

		if (exportPanel.isOkPressed()) {
			mydep.exportResolution=exportPanel.getResolution();
			mydep.exportWidth=exportPanel.getPageWidth();
			mydep.exportHeight=exportPanel.getPageHeight();
			mydep.exportOrientation=exportPanel.getOrientation();
			mydep.exportGraphFile=exportPanel.getImageFile();
			mydep.exportFileFormat=exportPanel.getFileSuffix();
			mydep.exportScaleSaved=exportPanel.isScaleSaved();

			// Page sizes are stored in centimetres; dividing by 2.54 gives inches.
			inchTargetWidth=mydep.exportWidth/2.54;
			inchTargetHeight=mydep.exportHeight/2.54;
			// In landscape the stored width and height are swapped, so the target width is the
			// page height.
			if (mydep.exportOrientation==PageFormat.LANDSCAPE) {
				inchTargetWidth=mydep.exportHeight/2.54;
				inchTargetHeight=mydep.exportWidth/2.54;
			}

			// on formate le buffer image
			// --------------------------
			pageWidth=inchTargetWidth*mydep.exportResolution;
			pageHeight=inchTargetHeight*mydep.exportResolution;

			int width=getWidth();
			int height=getHeight();
			// Pixels of output per pixel of the panel on each axis.
			xRatio=pageWidth/width;
			yRatio=pageHeight/height;

			// xRatio : multiplier for x
			// yRatio : multiplier for y
			// we keep the proportions
			if (mydep.exportScaleSaved) {
				// The smaller ratio wins, so the panel image fits inside the page without
				// stretching, and the other page dimension shrinks to match.
				if (xRatio<yRatio) {
					yRatio=xRatio;
					pageHeight=height*xRatio;
					inchTargetHeight=pageHeight/mydep.exportResolution;
				} else {
					xRatio=yRatio;
					pageWidth=width*yRatio;
					inchTargetWidth=pageWidth/mydep.exportResolution;
				}
			}

			// declaration of the buffering image
			// ----------------------------------
			BufferedImage myImage = new BufferedImage((int)pageWidth, (int)pageHeight , BufferedImage.TYPE_INT_RGB);

			// the drawn buffer image is reset
			// -------------------------------
			Graphics2D graph=myImage.createGraphics();

			// we make a resizing by converting the graphics2D
			// -----------------------------------------------
			// scale from 72 dpi to the export resolution
			double factor=mydep.exportResolution/72.0;
			// The page is laid out in points (72 per inch). At 300 dpi the factor is 4.17, so 595
			// points of paper width map to 2480 image pixels.
			graph.scale(factor,factor);

			// the drawing of the page 
			// -----------------------
			// declaration of the print page format
			PageFormat pageFormat = new PageFormat();
			// A landscape PageFormat reports the paper height as the page width, so the paper gets
			// the swapped sizes and the resulting page is inchTargetWidth wide.
			pageFormat.setOrientation(mydep.exportOrientation);
			Paper paper = pageFormat.getPaper();
			if (mydep.exportOrientation==PageFormat.LANDSCAPE) {
				paper.setSize(inchTargetHeight*72,inchTargetWidth*72);
			} else {
				paper.setSize(inchTargetWidth*72,inchTargetHeight*72);
			}
			// The imageable area covers the whole paper, so the export has no margins.
			paper.setImageableArea(0,0,paper.getWidth(),paper.getHeight());
			pageFormat.setPaper(paper);
			// we call the drawing function of the panel
			try {
				// we display the legend to make a more or less adapted print by default
				gPanelLegendHasChanged();
				
				//on neutralise les objets des souris
				GObject[] selectedObjects=getSelectedObjects();
				// Selection and rollover highlighting is switched off so it does not appear in the
				// image. The arrays are kept so that the finally block restores exactly these
				// objects even if print throws.
				for (int i=0;i<selectedObjects.length;i++) {
					selectedObjects[i].setSelected(false);
				}
				GObject[] rolloverObjects=this.getRolloverObjects();
				for (int i=0;i<rolloverObjects.length;i++) {
					rolloverObjects[i].setRollover(false);
				}
				
				try {
					// Page index 0; the scene draws itself onto the scaled image graphics.
					print(graph,pageFormat,0);
				} finally {

					// The legend is refreshed again after drawing, whether or not print succeeded.
					gPanelLegendHasChanged();
				
					for (int i=0;i<selectedObjects.length;i++) {
						selectedObjects[i].setSelected(true);
					}
					for (int i=0;i<rolloverObjects.length;i++) {
						rolloverObjects[i].setRollover(true);
					}
				
				}
				// Runs only if print did not throw. The format name comes from the export panel's
				// file suffix, and any failure here is logged and shown in the same dialog.
				ImageIO.write(myImage,mydep.exportFileFormat,mydep.exportGraphFile);
				System.out.println("la courbe a ete exportée dans le fichier "+mydep.exportGraphFile.getName());
			} catch (Exception e) {
				System.out.println("Impossible d'exporter la courbe : "+e);
				JOptionPane.showMessageDialog(getCanvas(),"Unable to export the curve: "+e.getMessage(),"Export",JOptionPane.ERROR_MESSAGE);
			}
		} 
	}



	/**
	 * Starts from the printer's default page in landscape. A margin of 28.34 points is 1 cm
	 * (72/2.54), and 56.69 is the 2 cm taken off each dimension for the two sides.
	 */
	public void printCurve() {
		PrinterJob job;
		PageFormat pageFormat;

		// we submit the request
		job=PrinterJob.getPrinterJob();
		pageFormat = job.defaultPage();
		pageFormat.setOrientation(PageFormat.LANDSCAPE);
		Paper paper = pageFormat.getPaper();

		// 1 cm margins
		paper.setImageableArea(28.34,28.34,paper.getWidth()-56.69,paper.getHeight()-56.69);

		pageFormat.setPaper(paper);

		// The user's page settings replace the default ones; cancelling the page dialog returns
		// the page unchanged.
		pageFormat = job.pageDialog(pageFormat);
		job.setPrintable(this, pageFormat);
		// Nothing is printed when the print dialog is cancelled, and a PrinterException is
		// reported to the user.
		boolean ok = job.printDialog();
		// Nothing is printed when the print dialog is cancelled.
		if (ok) {
			try {
				// neutralisation des objets des souris
				// ------------------------------------
				GObject[] selectedObjects=getSelectedObjects();
				for (int i=0;i<selectedObjects.length;i++) {
					selectedObjects[i].setSelected(false);
				}
				GObject[] rolloverObjects=this.getRolloverObjects();
				for (int i=0;i<rolloverObjects.length;i++) {
					rolloverObjects[i].setRollover(false);
				}

				// impression
				// ----------
				try {
					// The same selection and rollover suppression as in exportCurves applies
					// around the job, with the restore in a finally block so a PrinterException
					// still restores the highlights.
					job.print();
				} finally {

					// reinitialisation des objets des souris
					// --------------------------------------
					for (int i=0;i<selectedObjects.length;i++) {
						selectedObjects[i].setSelected(true);
					}
					for (int i=0;i<rolloverObjects.length;i++) {
						rolloverObjects[i].setRollover(true);
					}
				}
			} catch (PrinterException exception) {
				JOptionPane.showMessageDialog(getCanvas(),"Unable to print the curve: "+exception.getMessage(),"Print",JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public void initValues() {
		// Resets the line values, refreshes the options panel, then reclamps the cursors into the
		// data bounds and rescales.
		initLinesValues();
		// update fields of frame
		// ---------------------- 
		curveOptions.updateIhm();
		computeMinMax();
		fireAllObjects();
	}
	public void changeSweep(Sweep sweep) {
		// Only stores the new sweep; computeMinMax reclamps the cursors to the current data
		// bounds.
		this.sweep=sweep;

		computeMinMax();
		// * scale and repaint 
		fireAllObjects();
		
	}

	public void gPanelLegendHasChanged() {
		// legend has changed
		gPanelLegend.hasChanged();
		fireAllObjects(); 
	}

	/**
	 * The second argument of each item is the action command matched in actionPerformed.
	 */
	public void buildGridContextMenu() {
		gridContextMenu = new JPopupMenu();
		gridContextMenu.add(new GuiMenuItem("Reset zoom","resetZoom",this));
		gridContextMenu.add(new GuiMenuItem("Grid and labels parameters","parametersGrid",this));
		gridContextMenu.add(new GuiMenuItem("Set annotation","addAnnotation",this));
	}

	public void buildLegendContextMenu() {
		legendContextMenu = new JPopupMenu();
		legendContextMenu.add(new GuiMenuItem("Legend parameters","parametersLegend",this));
	}

	public void buildUnitsContextMenu() {
		unitsContextMenu = new JPopupMenu();
		unitsContextMenu.add(new GuiMenuItem("Grid and labels parameters","parametersGrid",this));
	}

	public void buildHorizontalLineContextMenu() {
		baseLineContextMenu = new JPopupMenu();
		baseLineContextMenu.add(new GuiMenuItem("Horizontal line parameters","horizontalLineParameters",this));

	}
	public void buildVerticalLineContextMenu() {
		frequencyContextMenu = new JPopupMenu();
		frequencyContextMenu.add(new GuiMenuItem("Vertical line parameters","verticalLineParameters",this));
	}

	public void showUnitsContextMenu(MouseEvent e) {
		unitsContextMenu.show(this.getCanvas(),e.getX(),e.getY());
	}

	public void showGridContextMenu(MouseEvent e) {
		gridContextMenu.show(this.getCanvas(),e.getX(),e.getY());
	}
	/**
	 * popupCurve is set by mouseClicked just before this runs. The sweep entry appears only when
	 * the curve's Datas belongs to a group, and the delete entry only when the curve is deletable.
	 */
	public void showCurveContextMenu(MouseEvent e) {
		JPopupMenu curveContextMenu = new JPopupMenu();
		curveContextMenu.add(new GuiMenuItem("Curve parameters","curveParameters",this));
		if (popupCurve!=null) {
			Datas datas=popupCurve.datas;
			if (datas!=null) {
				if (datas.datasGroup!=null) {
					curveContextMenu.add(new GuiMenuItem("Sweep curve parameters","sweepCurveParameters",this));
				}
			}
		}
		curveContextMenu.add(new GuiMenuItem("Set curve annotation","addCurveAnnotation",this));
		if (popupCurve.deletable) {
			curveContextMenu.add(new GuiMenuItem("Delete curve","deleteCurve",this));
		}
		curveContextMenu.show(this.getCanvas(),e.getX(),e.getY());
	}

	/**
	 * Both entries are always offered; the sweep one reads popupSpot's datas group when chosen.
	 */
	public void showSpotContextMenu(MouseEvent e) {
		JPopupMenu curveContextMenu = new JPopupMenu();
		curveContextMenu.add(new GuiMenuItem("Point parameters","pointParameters",this));
		curveContextMenu.add(new GuiMenuItem("Sweep points parameters","sweepPointsParameters",this));
		curveContextMenu.show(this.getCanvas(),e.getX(),e.getY());
	}

	public void showLegendContextMenu(MouseEvent e) {
		legendContextMenu.show(this.getCanvas(),e.getX(),e.getY());
	}
	public void showBaselineContextMenu(MouseEvent e) {
		baseLineContextMenu.show(this.getCanvas(),e.getX(),e.getY());
	}
	public void showFrequencyContextMenu(MouseEvent e) {
		frequencyContextMenu.show(this.getCanvas(),e.getX(),e.getY());
	}

	/**
	 * Built for each click; popupAnnotation already holds the clicked label when an item fires.
	 */
	public void showAnnotationContextMenu(MouseEvent e) {
		JPopupMenu annotationContextMenu = new JPopupMenu();
		annotationContextMenu.add(
				new ampere.util.desk.GuiMenuItem(
						"Annotation parameters",
						"annotationParameters",
						this));
		annotationContextMenu.add(
				new GuiMenuItem(
						"Delete annotation",
						"deleteAnnotation",
						this));
		annotationContextMenu.show(this.getCanvas(),e.getX(),e.getY());
	}



	// *****************************
	// * ACTIONLISTENERS IMPLEMENTED
	// *****************************
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// Commands are matched exactly except resetZoom, which matches any command starting with
		// that text. Curve and spot commands do nothing when the popup target is null.
		String action=e.getActionCommand();
		if (action.equals("curveParameters")) {
			if (popupCurve!=null) {
				changeCurveParameters(popupCurve,false);	
			}
		} else if (action.equals("sweepCurveParameters")) {
			if (popupCurve!=null) {
				changeCurveParameters(popupCurve,true);	
			}
		} else if (action.equals("addAnnotation")) {
			addAnnotation();
		} else if (action.equals("addCurveAnnotation")) {
			if (popupCurve!=null) {
				addCurveAnnotation(popupCurve);
			}		
		} else if (action.equals("pointParameters")) {
			if (popupSpot!=null) {
				changeSpotParameters(popupSpot,false);	
			}
		} else if (action.equals("sweepPointsParameters")) {
			if (popupSpot!=null) {
				changeSpotParameters(popupSpot,true);	
			}
		}else if (action.equals("parametersLegend")) {
			changeLegendParameters();
		} else if (action.equals("deleteCurve")) {
			if (popupCurve!=null) {
				// Removal goes through mydep rather than deleteCurve.
				mydep.removeCurve(popupCurve);
			}
		} else if (action.equals("parametersGrid")) {
			changeGridParameters();
		} else if (action.equals("verticalLineParameters")) {
			changeVerticalLineParameters("Change parameters of vertical line",verticalLine);
		} else if (action.equals("horizontalLineParameters")) {
			changeHorizontalLineParameters("Change parameters of horizontal line",horizontalLine);
		} else if (action.equals("annotationParameters")) {
			changeAnnotationParameters("Change parameters of annotation",popupAnnotation);
		} else if (action.equals("deleteAnnotation")) {
			removeAnnotation(popupAnnotation);
		} else if (action.startsWith("resetZoom")) {
			resetZoom();
		}
	}

	/**
	 * The label is anchored in scene coordinates at the last click and takes its style, alignment,
	 * margins and rotation from mydep's annotation defaults. It is added both to vGAnnotations and
	 * to the scene.
	 */
	public void addAnnotation() {
		GLabelUser gLabelUser=new GLabelUser(getCanvas());
		gLabelUser.setAlwaysVisible(true);
		gLabelUser.setText("annotation");
		gLabelUser.setStyle(new GStyle(mydep.annotationStyle));
		gLabelUser.setAnchorUser(mousePoint.x,mousePoint.y);
		gLabelUser.setSelectable(true);
		gLabelUser.setTextAlignment(mydep.annotationHAnchor,mydep.annotationVAnchor);
		gLabelUser.setTextMargins(mydep.annotationMargins);
		gLabelUser.setRotation(mydep.annotationRotation);
		vGAnnotations.addElement(gLabelUser);
		add(gLabelUser);
		scaleAndRepaintAllObjectsAndGPanel();
	}

	/**
	 * nearest finds the curve point closest to the last click's screen position. The origin arrays
	 * hold that point twice, which gives a zero-length leader line at the point.
	 */
	public void addCurveAnnotation(MydepCurve mydepCurve) {

		// the annotation points to the curve point nearest to the last click
		Point2d point=mydepCurve.nearest(xMouse,yMouse);

		GAnnotation gAnnotation=new GAnnotation(getCanvas());
		gAnnotation.setText("annotation");
		gAnnotation.setAlwaysVisible(true);
		gAnnotation.setStyle(new GStyle(mydep.annotationStyle));
		double[] xLine={point.x,point.x};
		double[] yLine={point.y,point.y};
		gAnnotation.setOrigin(xLine,yLine);

		gAnnotation.setSelectable(true);
		gAnnotation.setTextAlignment(mydep.annotationHAnchor,mydep.annotationVAnchor);
		gAnnotation.setTextMargins(mydep.annotationMargins);
		gAnnotation.setRotation(mydep.annotationRotation);
		((Vector)vGAnnotations).addElement(gAnnotation);
		// Added to the scene after being recorded in vGAnnotations, the same as free annotations.
		add(gAnnotation);

		scaleAndRepaintAllObjectsAndGPanel();
	}

	public void removeAnnotation(GLabelUser gAnnotation) {
		// The label is removed from both the list and the scene before the redraw.
		vGAnnotations.remove(gAnnotation);
		remove(gAnnotation);
		scaleAndRepaintAllObjectsAndGPanel();
	}

	public void repaintAll() {
		// fireAllObjects runs before scaleAndRepaint, as in the other refresh paths.
		fireAllObjects();
		scaleAndRepaint();
	}

	public void scaleAndRepaintAllObjects() {
		// Lighter than scaleAndRepaintAllObjectsAndGPanel: the curve and spot dialogs use this
		// one.
		gPanelLegend.hasChanged();
		fireAllObjects();
		repaint();
	}

	public void updateCurveColor() {
		resultsPanel.updateCurveColor();
	}

	/**
	 * The line dialog calls this with its lines through the listener interface; each GLine keeps
	 * its own recorded state for restore.
	 */
	public void saveGLineParameters(GLine[] gLines) {
		for (int i=0;i<gLines.length;i++) {
			gLines[i].record();
		}
	}

	public void restoreGLineParameters(GLine[] gLines) {
		for (int i=0;i<gLines.length;i++) {
			gLines[i].restore();
		}
	}

	/**
	 * The array is not used; the whole scene and the legend are rescaled.
	 */
	public void redrawGLine(GLine[] gLines) {
		scaleAndRepaintAllObjectsAndGPanel();
	}


	/**
	 * Both line methods open the same modal dialog on a one-element array holding the given line.
	 */
	public void changeVerticalLineParameters(String title,GLine line) {
		GLine[] gLines=new GLine[]{line};
		ChangeLineParameters dialog=
			new ChangeLineParameters(
					mydep,
					true,
					title,
					this,
					mydep,
					gLines);
		dialog.setVisible(true);
	}
	public void changeHorizontalLineParameters(String title,GLine line) {
		GLine[] gLines=new GLine[]{line};
		ChangeLineParameters dialog=
			new ChangeLineParameters(
					mydep,
					true,
					title,
					this,
					mydep,
					gLines);
		dialog.setVisible(true);
	}

	/**
	 * Modal; its changes come back through redrawGridAndAxes.
	 */
	public void changeGridParameters() {
		ChangeGridAndAxesParameters dialog=
			new ChangeGridAndAxesParameters(
					mydep,
					true,
					"",
					this,
					mydep);
		dialog.setVisible(true);	
	}

	public void redrawGridAndAxes() { 
		// After the library redraw, mydep is told which panel changed.
		super.redrawGridAndAxes();
		mydep.gridParametersHasChanged(this);
	}


	public void saveGAnnotationsParameters(GLabelUser[] gAnnotations) {
		for (int i=0;i<gAnnotations.length;i++) {
			gAnnotations[i].record();
		}
	}

	public void restoreGAnnotationsParameters(GLabelUser[] gAnnotations) {
		for (int i=0;i<gAnnotations.length;i++) {
			gAnnotations[i].restore();
		}
	}

	/**
	 * Only the first annotation is passed to mydep, so the array must be non-empty.
	 */
	public void redrawGAnnotations(GLabelUser[] gAnnotations) {
		scaleAndRepaintAllObjectsAndGPanel();
		mydep.annotationParametersHasChanged(gAnnotations[0]);
	}



	public void changeAnnotationParameters(String title,GLabelUser gAnnotation) {
		// The annotation is highlighted while its modal dialog is open.
		setRollover(gAnnotation,true);
		repaint();

		GLabelUser[] gAnnotations=new GLabelUser[]{gAnnotation};
		ChangeGAnnotationParameters dialog=
			new ChangeGAnnotationParameters(
					mydep,
					true,
					title,
					this,
					mydep,
					gAnnotations);
		dialog.setVisible(true);
	}

	public void changeLegendParameters() {
		changeLegendParameters("",gPanelLegend);
	}

	public void saveGPanelParameters(GPanel gPanel) {
		gPanel.record();
	}

	public void restoreGPanelParameters(GPanel gPanel) {
		gPanel.restore();
	}
	
	public void redrawGPanel(GPanel gPanel) {
		// The legend is marked changed before the full rescale, then mydep is notified with the
		// edited panel.
		gPanelLegendHasChanged();
		scaleAndRepaintAllObjectsAndGPanel();
		mydep.legendParametersHasChanged(gPanel);
	}

	public void changeLegendParameters(String title,GPanel gPanel) {
		// The dialog always edits gPanelLegend with an empty title.
		ChangeGPanelParameters dialog=
			new ChangeGPanelParameters(
					mydep,
					true,
					"",
					this,
					mydep,
					gPanelLegend);
		dialog.setVisible(true);
	}

	public void restoreGCurvesParameters(GCurve[] gCurves) {
		// Restored curves are redrawn at once.
		for (int i=0;i<gCurves.length;i++) {
			gCurves[i].restore();
		}
		scaleAndRepaintAllObjects();
	}

	public void saveGCurvesParameters(GCurve[] gCurves) {
		for (int i=0;i<gCurves.length;i++) {
			gCurves[i].record();
		}
	}

	public void redrawGCurves(GCurve[] gCurves) {
		scaleAndRepaintAllObjects();
	}

	/**
	 * In sweep mode it collects, from every Datas of the curve's group, the curve with the same
	 * id, and titles the dialog "Sweep <var> on <name>". Otherwise it edits the single curve,
	 * titled "<name> curve" when the curve has a group and by its Datas legend when it does not.
	 */
	public void changeCurveParameters(MydepCurve popupCurve,boolean sweep) {
		GCurve[] gCurves;
		String curveName;
		if (sweep) {
			CalculatedDatasGroup datasGroup=popupCurve.datas.datasGroup;
			gCurves=new GCurve[datasGroup.vDatas.size()];
			for (int i=0;i<datasGroup.vDatas.size();i++) {
				gCurves[i]=datasGroup.getCurve(i,popupCurve.id);
			}
			curveName=Html.concatHtml(
					"Sweep ",
					datasGroup.varName,
					" on ",
					popupCurve.name);
		} else {
			gCurves=new GCurve[1];
			gCurves[0]=popupCurve;
			if (popupCurve.datasGroup!=null) {
				curveName=popupCurve.name+" curve";
			} else {
				curveName=popupCurve.datas.getLegend(popupCurve.name,null);
			}
		}

		ChangeCurveParameters dialog=
			new ChangeCurveParameters(
					mydep,
					true,
					"",
					curveName,
					this,
					mydep,
					gCurves);
		dialog.setVisible(true);
	}


	public void restoreGSpotsParameters(GSpotUser[] gSpots) {
		for (int i=0;i<gSpots.length;i++) {
			gSpots[i].restore();
		}
		scaleAndRepaintAllObjects();
	}

	public void saveGSpotsParameters(GSpotUser[] gSpots) {
		for (int i=0;i<gSpots.length;i++) {
			gSpots[i].record();
		}
	}

	public void redrawGSpots(GSpotUser[] gSpots) {
		scaleAndRepaintAllObjects();
	}

	/**
	 * Same pattern as changeCurveParameters, but in sweep mode spots that getSpot returns as null
	 * are skipped, so the array can be shorter than the group.
	 */
	public void changeSpotParameters(MydepSpot popupSpot,boolean sweep) {
		MydepCurve spotCurve=popupSpot.curve;
		GSpotUser[] gSpots;
		String spotName;
		if (sweep) {
			CalculatedDatasGroup datasGroup=popupSpot.datas.datasGroup;
			Vector<GSpotUser> vSpots=new Vector<GSpotUser>();
			for (int i=0;i<datasGroup.vDatas.size();i++) {
				GSpotUser gSpot = datasGroup.getSpot(i,popupSpot.id);
				if (gSpot!=null) {
					vSpots.add(gSpot);
				}
			}
			gSpots= new GSpotUser[vSpots.size()];
			vSpots.copyInto(gSpots);
			spotName=" all spots of curve";
			// The HTML title replaces the plain text assigned just above.
			spotName=Html.concatHtml(
					"All spots of ",
					spotCurve.name,
					" curve, sweep on ",
					datasGroup.varName);
		} else {
			gSpots=new GSpotUser[1];
			gSpots[0]=popupSpot;
			if (spotCurve.datasGroup!=null) {
				spotName=Html.concatHtml(
						"Spot of ",
						spotCurve.name+" curve");
			} else {
				spotName=spotCurve.datas.getLegend(spotCurve.name,null);
			}
		}
		ChangeSpotParameters dialog=
			new ChangeSpotParameters(
					mydep,
					true ,
					"",
					spotName ,
					this,
					mydep,
					gSpots);
		dialog.setVisible(true);
	}

	public void setHLegendAnchor(int hAnchor) {
		gPanelLegend.setHAnchor(hAnchor);
	}

	public void setVLegendAnchor(int vAnchor) {
		gPanelLegend.setVAnchor(vAnchor);
	}
	
	public void setSelectedCurve(MydepCurve curve){
		// Selection is handled by mydep so every view stays in step.
		mydep.setSelectedCurve(curve);
	}
	
	public void deselectAll(){
		mydep.deselectAll();
	}
	
	// *******************************
	// * MOUSE LISTENERS IMPLEMENTATION
	// *******************************
	public void mousePressed(java.awt.event.MouseEvent e, Point2d gFormalPoint, GObject gLastObject,GPanel gLastPanel) {
	}
	// left click selects, right click shows a context menu
	public void mouseClicked(
			java.awt.event.MouseEvent e,
			Point2d gFormalPoint,
			GObject selectedObject,
			GPanel selectedPanel) {
		// The click is stored first: addAnnotation and addCurveAnnotation read these fields later,
		// when a menu item fires.
		xMouse=e.getX();
		yMouse=e.getY();
		mousePoint=gFormalPoint;

		// *******************
		// SELECTION PROCESSUS
		// *******************
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
			// The legend panel is checked before objects, so a click on the legend never selects
			// what lies under it.
			if (selectedPanel != null) {
				if (selectedPanel == gPanelLegend) {
					// clic sur la legende
					// scruter le clic pour le checkbox
					this.setSelectedIndexInGPanel();
				}
			} else if (selectedObject != null) {
				// SELECTION DE LA COURBE ET DU POINT DE LA COURBE
				// -----------------------------------------------
				if (selectedObject == this) {
					// The scene itself is the hit object when the click is on empty graph area.
					deselectAll();
				} else if (selectedObject instanceof MydepCurve ) {
					MydepCurve curve;	
					curve=(MydepCurve)selectedObject;
					setSelectedCurve(curve);
				} else if (selectedObject instanceof MydepSpot ) {
					MydepSpot spot=(MydepSpot)selectedObject;
					mydep.setSelectedSpot(spot);
				}
			}
		}

		// ****************
		// CONTEXT MENU
		// ****************
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {
			// Any panel hit opens the legend menu. Curves and spots are tested before lines,
			// labels, the scene and units; anything unmatched falls back to the grid menu.
			if (selectedPanel != null) {
				showLegendContextMenu(e);
			} else if (selectedObject != null) {
				if (selectedObject instanceof MydepCurve) {
					MydepCurve curve= (MydepCurve)selectedObject;
					popupCurve=curve;
					showCurveContextMenu(e);
				} else if (selectedObject instanceof MydepSpot ) {
					MydepSpot spot=(MydepSpot)selectedObject;
					popupSpot=spot;
					showSpotContextMenu(e);

				} else if (selectedObject == horizontalLine) {
					showBaselineContextMenu(e);
				} else if (selectedObject == verticalLine) {
					showFrequencyContextMenu(e);
				} else if (selectedObject instanceof GLabelUser) {
					popupAnnotation=(GLabelUser)selectedObject;
					showAnnotationContextMenu(e);
				} else if (selectedObject == this) {
					showGridContextMenu(e);
				} else if (
						isHorizontalUnit(selectedObject)||
						isVerticalUnit(selectedObject)||
						isLeftLegend(selectedObject)||
						isDownLegend(selectedObject)
				) {
					showUnitsContextMenu(e);
				} else {
					showGridContextMenu(e);
				}
			}
		}
	}

	public void mouseReleased(
			java.awt.event.MouseEvent e,
			Point2d gFormalPoint,
			GObject gSelectedObject,
			GPanel gSelectedPanel) {
		// On a left release over a cursor line, the line is set to the release position, the same
		// as a drag step.
		if (gSelectedObject != null) {
			if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
				if (gSelectedObject == verticalLine) {
					verticalLineHasMoved(e.getX());
				} else if (gSelectedObject == horizontalLine) {
					horizontalLineHasMoved(e.getY());
				}
			} else if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
			}
		}
	}

	public void mouseEntered(
			java.awt.event.MouseEvent e,
			Point2d gFormalPoint,
			GObject gLastObject) {
	}

	public void mouseExited(
			java.awt.event.MouseEvent e,
			Point2d gFormalPoint,
			GObject gLastObject) {
	}

	// ********************************
	// * MOUSE MOTION IMPLEMENTATION
	// ********************************
	public void mouseMoved(
			MouseEvent e,
			Point2d gFormalPointatedPoint,
			GObject newgObject,
			GPanel newGObjectLegend) {
	}

	public void mouseDragged(
			MouseEvent e,
			int xAnchorScreen,
			int yAnchorScreen,
			int xOfset,
			int yOfset,
			Point2d gFormalPointatedPoint,
			GObject aGObject,
			GPanel aGObjectLegend) {
		// Only left-button drags move things. The legend and annotations keep the grab offset so
		// they do not jump under the pointer; the cursor lines follow the pointer directly.
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
			if (aGObjectLegend!=null) {
				if (aGObjectLegend==gPanelLegend) {
					// new position of the legend panel
					int x=e.getX()-xOfset;
					int y=e.getY()-yOfset;
					legendPanelHasMoved(x,y);
				} 
			} else if (aGObject!=null) {
				if ( aGObject == verticalLine) {
					verticalLineHasMoved(e.getX());
				} else if (aGObject == horizontalLine) {
					horizontalLineHasMoved(e.getY());
				} else if (aGObject instanceof GLabelUser) {
					int x=e.getX()-xOfset;
					int y=e.getY()-yOfset;
					gAnnotationHasMoved((GLabelUser)aGObject,x,y);
				}
			}
		}
	}


	// ************
	// * INNER CLASS
	// ************
	public class GuiMenuItem extends JMenuItem {
		// *************
		// * CONSTRUCTOR
		// *************
		public GuiMenuItem(String label,String action, ActionListener listener) {
			// The action command identifies the item in actionPerformed, so the label text can
			// change freely.
			super(label);
			addActionListener(listener);
			setActionCommand(action);
		}


	}

	public class GuiRadioButtonMenuItem extends JRadioButtonMenuItem {
		// *************
		// * CONSTRUCTOR
		// *************
		public GuiRadioButtonMenuItem(String label,String action, ActionListener listener,ButtonGroup group) {
			// group must be non-null; adding the item to it makes it one of a set of mutually
			// exclusive choices.
			super(label);
			addActionListener(listener);
			setActionCommand(action);
			group.add(this);
		}


	}	

	public class GuiCheckBoxMenuItem extends JCheckBoxMenuItem {
		// *************
		// * CONSTRUCTOR
		// *************
		public GuiCheckBoxMenuItem(String label,String action, ActionListener listener,ButtonGroup group) {
			// Putting check boxes in a ButtonGroup lets only one of them be selected at a time.
			super(label);
			addActionListener(listener);
			setActionCommand(action);
			group.add(this);
		}


	}	

}

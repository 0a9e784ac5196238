package ampere.graphic2d;

import ampere.graphic2d.objects.GContainer;
import ampere.graphic2d.objects.GGrid;
import ampere.graphic2d.objects.GLabelScreen;
import ampere.graphic2d.objects.GPanel;
import ampere.graphic2d.objects.GRectangleScreen;
import ampere.graphic2d.objects.GText;
import ampere.graphic2d.primitives.InsetsDouble;
import ampere.graphic2d.tools.ChangeGridAndAxesParametersListener;
import ampere.graphic2d.tools.NiceNumbers;
import ampere.graphic2d.zoom.GHorizontalZoom;
import ampere.graphic2d.zoom.GVerticalZoom;
import ampere.graphic2d.zoom.GZoom;
import ampere.graphic2d.zoom.GZoomXORMode;
import ampere.util.primitives.Point2d;
import ampere.util.primitives.Tuple2d;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 *
 * This class implements a scene where object are added. Objects contained in
 * the scene can be picked using the mouse. The styles used for drawing the
 * objects are also managed in the scene making their customization easy.
 * <p>
 * The labels, units, grid and zooms are defined in the scene object.
 * <p>
 *
 * A GScene can be used in the following way:
 * <pre>
 *    <u>Use of a GScene:</u>
 *    <p>
 *    GScene gScene = new GScene(); // build the scene
 *                                  //create and add the children objects
 *    gScene.add(gObject1);
 *    gScene.add(gObject2);
 *    gScene.setMinMax(xMin, xMax, yMin, yMax); // in order to give the correct
 *                                              // size of the scene
 *    gScene.addUnits(); // default units are added
 *    gScene.setLegendDown(legend);
 *    ...
 *    Then put the panel of the scene in a container using<br>
 *    container.add(gScene.getPanel()).<br>
 *
 *</pre>
 */
public class GScene extends GObject implements MouseListener, MouseMotionListener,
        MouseWheelListener, FocusListener, ChangeGridAndAxesParametersListener{

    public static int NO_DRAWING   =-1;
    /**
     * Use a simple back buffer memory for the change between two paintings.
     * The last painted scene is stored in a back buffer.
     */
    public static int SIMPLE_BUFFER=0;
    /**
     * Use a double back buffer memory for the change between two paintings.
     */
    public static int DOUBLE_BUFFER=1;
    /**
     * Print the scene.
     * The background color
     * must be specified using <code>setPrintBackground(Color background)</code> before
     * the printing.
     * The temporary parts of the screen such as the zoom widgets are not printed.
     */
    public static int PRINTING=2;
    /**
     * Finder types for setFinder. Any negative value disables picking in findObject, including a
     * custom finder.
     */
    public static int FIND_NO_OBJECT =-1;
    public static int FIND_FIRST_OBJECT =0;
    public static int FIND_LAST_OBJECT =1;

    /**
     *The font for all legends in the scene.
     *<p>
     *Default Font is "Dialog", PLAIN, 14
     */
    public static Font annotationFont=new Font("Dialog", Font.PLAIN, 14);

    /**
     *Basic default stroke
     */
    public static Stroke defaultStroke = new BasicStroke();

    public static BasicStroke intersectionStroke = new BasicStroke(4);
    /**
     * Dash patterns in pixels, as on length then off length. They are public and mutable, so
     * changing them alters strokes built from them afterwards.
     */
    public static float dash1[] = {5.0f, 5.0f};
    public static float dash2[] = {2.0f, 5.0f};

    public static int noDraw = 0;

    //--------------------------------------------------------------------------

    JPanel jPanel;

    //Material used for the scene--------------------------------------------------

    Font unitsFont = annotationFont; // default annotation font used
    GStyle sceneStyle; //Style of the scene

    //Styles and strokes for all elements in the scene-----------------------------

    GStyle legendStyle;        //GStyle for legends
    GStyle grid1Style;         //Style for grid
    GStyle grid2Style;         //Style for second (measure) grid
    GStyle textStyle;          //Style for annotations and text
    GStyle unitsStyle;         //Style for units
    GStyle spotStyle;          //Style of spots
    GStyle zoomStyle;          //Style for zooms and rectangle zooms

    Stroke grid1Stroke;        //Grid stroke
    Stroke grid2Stroke;        //Secondary grid (measure grid)
    //Angles used in the scene------------------------------------------------------
    double rotationXLegend;    //Angle (rad) of the legend for the x axis (down legend)
    double rotationYLegend;    //Angle (rad) of the legend for the y axis (Y legend)
    double rotationHUnits;     //Angle (rad) of the labels for the x axis (default is 0)
    double rotationVUnits;     //Angle (rad) of the labels for the y axis (default is 0)
    NumberFormat formatHUnits; //Format of the labels for the x axis
    NumberFormat formatVUnits; //Format of the labels for the y axis

    boolean hGrid = false;     //true if the Horizontal (y) Grid is added to the scene
    boolean vGrid = false;     //true if the Vertical   (x) Grid is added to the scene
    boolean hUnits= false;     //true if the Horizontal Units (y) are added to the scene
    boolean vUnits=false;      //true if the Vertical   Units (x) are added to the scene
    boolean hGridAuto = false; //true if the Horizontal (y) Grid is automatically computed
    boolean vGridAuto = false; //true if the Vertical   (x) Grid is automatically computed
    boolean hUnitsAuto=false;  //true if the Horizontal Units (y) are automatically computed
    boolean vUnitsAuto=false;  //true if the Vertical   Units (x) are automatically computed
    int hUnitXAlignment = CENTER;
    int hUnitYAlignment = UP;
    int vUnitXAlignment = RIGHT;
    int vUnitYAlignment = CENTER;

    //-----------------------------------------------------------------------------

    private GCanvas canvas; //private Canvas where object are drawn
    private boolean toDraw = false; //false if no new object must be draw
    private  Color usefulBackground; // Background color of the useful part of the scene

    private GMouseListener gMouseListener=null; //Listener for any mouse events
    private GMouseMotionListener gMouseMotionListener=null; //Listener for any mouse motion events
    private GMouseWheelListener gMouseWheelListener = null;
    private GSelectionListener selectionListener=null; //Listener for object selection
    private GMinMaxListener minMaxListener=null; //Listener for min max change
    private GObjectFinder finder=null; //External finder or picker for finding objects
    private int finderType = FIND_LAST_OBJECT; //by default find the top last drawn object

    //Scene structure----------------------------------------------------------------

    GContainer sceneContainer; //All objects are drawn in this container except XORObjects
    GContainer sceneContainer2; //Objects added with addAlways
    GContainer outOfClipContainer;//All objects in this container are drawn out the clip
    GContainer legendsContainer; // Contains legends and labels of the scene

    ArrayList<GPanel> panelsContainer; // Contains all GPanels (JComponents) of the Scene

    ArrayList<GLabelScreen> labelsContainer; // label containers

    CellRendererPane crp; //for drawing labels without JLabel

    //Margins--------------------------------------------------------------------------
    int vZoomOutMargin=0; //Margin left outside of the vertical zoom
    int vZoomWidth=0; //Width of the area of the vertical zoom
    int vZoomInMargin=0; //Margin left inside of the vertical zoom
    int vLabelWidth=0; //The maximum with of labels in the vertical direction
    int vLabelInMargin = 0; //Margin left inside of the labels

    int leftMargin = 0; //left outside margin of the scene
    int leftLegendWidth = 0; //Width of the left legend of the scene (Y legend)
    int leftLegendInMargin = 0; //inner margin of the left legend

    int rightMargin = 0; //right outside margin of the scene
    int rightLegendWidth = 0; //Width of the right legend of the scene (Y legend)
    int rightLegendInMargin = 0; //inner margin of the right legend

    int hZoomOutMargin=0; //Margin left outside of the horizontal zoom
    int hZoomHeight=0; //height of the horizontal zoom
    int hZoomInMargin=0; //Margin left inside of the horizontal zoom
    int hLabelHeight=0; //The maximum height of labels in the horizontal direction
    int hLabelInMargin = 0; //Margin left inside of the horizontal labels

    int topMargin = 0; //top outside margin of the scene
    int topLegendHeight = 0; //height of the top legend of the scene
    int topLegendInMargin = 0; //inner margin of the top legend

    int bottomMargin = 0; //bottom outside margin of the scene
    int bottomLegendHeight = 0; //height of the bottom legend of the scene
    int bottomLegendInMargin = 0; //inner bottom margin of the bottom legend

    //--------------------------------------------------------------------------------
    //GObject used for the scene-----------------------------------------------------------------------------

    GContainer gridContainer= null; //Every grid lines are in this container
    GContainer hStringsContainer=null; //All units in the horizontal direction are in this container
    GContainer vStringsContainer=null; //All units in the vertical direction are in this container
    GRectangleScreen xLegendUp = null; //Used for picking the top x legend
    GRectangleScreen xLegendDown = null; //Used for picking the bottom x legend
    GRectangleScreen yLegendLeft = null; //Used for picking the left y legend
    GRectangleScreen yLegendRight = null; //Used for picking the right y legend

    GLabelScreen xLegendUpLabel= null; //The top horizontal legend
    GLabelScreen xLegendDownLabel= null; //The bottom horizontal legend
    GLabelScreen yLegendLeftLabel= null; //The left vertical legend
    GLabelScreen yLegendRightLabel= null; //The right vertical legend

    private GHorizontalZoom hGZoom; //The horizontal zoom
    private GVerticalZoom vGZoom; //The vertical zoom

    private boolean xOrModeEnabled = false; //true if the rubberband is drawn in XOR mode
    private GZoomXORMode rubberbandXOR; //Rubberband used for selection or zoom area
    private GZoom rubberband; //Rubberband used for selection or zoom area

    boolean mouse=false;
    boolean mouseMotion=false;
    boolean hZoom=false;
    boolean vZoom=false;
    boolean hWheelZoom=false;
    boolean vWheelZoom=false;
    boolean moveScene=false;

    boolean rubberbandZoom=false;
    boolean rubberbandSelection=false;
    private int hZoomMode=-1;
    private int vZoomMode=-1;
    private int rubberbandMode =-1;
    private boolean moveSceneMode=false;

    private boolean unitsSelectable=false;
    private boolean legendsSelectable=false;

    //Objects to be drawn------------------------------------------------------------------------------------

    private ArrayList<GObject> vChildrenToDraw; //Vector of children to draw
    private ArrayList<GObject> vRolloverChildrenToDraw; //Vector of rollover children to draw
    private ArrayList<GObject> vSelectedChildrenToDraw; //Vector of selected children to draw

    //-------------------------------------------------------------------------------------------

    private GObject currentRollOverGObject=null; //pointer on the current GObject used for a mouseMotion event
    private GObject currentSelectedGObject=null; //pointer on the current GObject used for a mouseClick event
    private GPanel currentGPanel=null; //pointer on the current GPanel
    private GPanel currentRollOverGPanel; // Pointer on the GPanel on which the mouse is hovering
    private GPanel selectedGPanel=null; // Pointer on the GPanel when a mouse click is performed
    private int xSelectedOfset = 0; //offset from the selected point to the screen origin of the current gObject used for dragging
    private int ySelectedOfset = 0; //offset from the selected point to the screen origin of the current gObject used for dragging

    private double xAlpha=1;    //Alpha factor for x axis
    private double xOfset=0;    //Ofset for x axis
    private double xOfset2=0;   //Ofset for x axis
    private double yAlpha=1;    //Alpha factor for y axis
    private double yOfset=0;    //Ofset for y axis
    private double yOfset2=0;   //Ofset for y axis


    /**
     * Data range as given by the caller, after swapping and widening. It is never log-transformed.
     */
    private double xDataMin=0; //minX of coordinates
    private double xDataMax=1; //maxX of coordinates
    private double yDataMin=0; //minY of coordinates
    private double yDataMax=1; //maxY of coordinates
    
    /**
     * The same range on the drawn axis: equal to the data range on a linear axis, base-10
     * exponents on a log axis.
     */
    private double xRealMin = xDataMin;
    private double xRealMax = xDataMax;
    private double yRealMin = yDataMin;
    private double yRealMax = yDataMax;


    /**
     * Full displayed extent: the real range with 1% padding on y. Zoom windows are clamped to it.
     */
    public double xMin = xDataMin;     //minX of the displayed screen coordinates
    public double xMax = xDataMax;     //maxX of the displayed screen coordinates
    public double yMin = yDataMin;     //minY of the displayed screen coordinates
    public double yMax = yDataMax;     //maxY of the displayed screen coordinates
    public double xMiddle=(xMin+xMax)/2; //middle value in x of display
    public double yMiddle=(yMin+yMax)/2; //middle value in y of display
    public double xWidth=xMax+xMin; //width in x of display
    public double yHeight=xMax+xMin; //width in y of display

    /**
     * Current visible (zoomed) window in real coordinates. The screen transforms are built from
     * these, not from xMin/xMax.
     */
    private double x1=xMin; //minX of the displayed screen coordinates
    private double x2=xMax; //maxX of the displayed screen coordinates
    private double x0=xMiddle; //middle value in x of display
    private double dX =xWidth; //width in x of display
    private double y1=yMin; //minY of the displayed screen coordinates
    private double y2=yMax; //maxY of the displayed screen coordinates
    private double y0=yMiddle; //middle value in y of display
    private double dY =yHeight; //height in y of display

    public double xGridMin=xMin; //Min for automatic x grid
    public double xGridMax=xMax; //Max for automatic x grid
    public double yGridMin=yMin; //Min for automatic y grid
    public double yGridMax=yMax; //Max for automatic y grid

    /**
     * Division positions are real coordinates, so exponents on a log axis.
     */
    double x1Divs[] = new double[0]; //The coordinates in the X direction of the grid 1
    double y1Divs[] = new double[0]; //The coordinates in the Y direction of the grid 1
    String[] xStrings;               //Corresponding strings of the grid in the X direction
    String[] yStrings;               //Corresponding strings of the grid in the Y direction
    double x2Divs[] = new double[0]; //The coordinates in the X direction of the grid 2
    double y2Divs[] = new double[0]; //The coordinates in the Y direction of the grid 2

    // Constants of scene boundaries for painting-----------------------
    private double iXMin=0;    //left of the visible part in screen coordinates
    private double iXMax=1;    //right of the visible part in screen coordinates
    private double iYMin=0;   //bottom of the visible part in screen coordinates
    private double iYMax=1;   //top of the visible part in screen coordinates

    private double dWidth; //width of the canvas
    private double dHeight; //heigth of the canvas

    //Fast buffers and helping variables for zoom and dragging---------------
    private int xDrag0=0;
    private int yDrag0=0;
    private int xDrag=0;
    private int yDrag=0;

    /**
     * In pixels; _computeScale converts it into the data spans xMinZoom and yMinZoom.
     */
    private int minZoomSize=10;
    private double xMinZoom;
    private double yMinZoom;

    private double iX1Zoom;
    private double iX2Zoom;
    private double iY1Zoom;
    private double iY2Zoom;

    // Font render context shared by all objects of the scene
    public static FontRenderContext frc = new FontRenderContext(null, true, true);

    /**
     * Pixel margins around the plot area. They stay at 50 on each side until updateMargins first
     * runs.
     */
    private InsetsDouble margins = new InsetsDouble(50.0, 50.0, 50.0, 50.0);

    //Public variables
    public int xPickOfset=5;
    public int yPickOfset=5;
    public boolean xGridLog=false; // Logarithmic scale for x axis
    public boolean yGridLog=false; // Logarithmic scale for y axis

    /**
     * While true, updateMargins leaves out the zoom slider space.
     */
    boolean printing=false;
    /**
     * Raised around container changes; paint waits while it is true.
     */
    boolean busy = false;

    /**
     * Raised by repaint when a paint is requested and lowered at the end of paint.
     */
    boolean isPainting=false;
    
    OptionsGetter optionsGetter;

    //----------------------------------------------------------------------------------------------------

    // Saved values restored by restoreGridAndAxesParameters
    String oldUpLabel=null;
    String oldLeftLabel=null;
    String oldDownLabel=null;
    String oldRightLabel=null;
    GStyle oldGrid1Style=null;
    GStyle oldGrid2Style=null;
    Font oldUnitsFont=null;
    GStyle oldLabelStyle=null;
    GStyle oldUnitsStyle=null;

    //----------Constructors--------------------------------------------------------------------------------
    /**
     * Constructs a Scene as a GObject.
     * min and max values must be specified later.
     */
    public GScene() {
        build();
    }

    /**
     * Constructs a Scene as a GObject.
     *
     * @param children a GObject array containing the GObject constituting the Scene
     * @param xMin the x minimum coordinate to display
     * @param xMax the x maximum coordinate to display
     * @param yMin the y minimum coordinate to display
     * @param yMax the y maximum coordinate to display
     */
    public GScene(GObject[] children, double xMin, double xMax, double yMin, double yMax) {
        // The given bounds are merged with the default 0..1 range through combineMinMax.
        build();
        add(children, xMin, xMax, yMin, yMax);
    }

    private void build() {

        vChildrenToDraw=new ArrayList<GObject>();
        vRolloverChildrenToDraw =new ArrayList<GObject>();
        vSelectedChildrenToDraw =new ArrayList<GObject>();

        panelsContainer = new ArrayList<GPanel>();
        labelsContainer = new ArrayList<GLabelScreen>();
        crp = new CellRendererPane();

        // The scene is its own gScene; legend setters scale new legends only when it is non-null.
        gScene= this;
        canvas=new GCanvas(this);

        // No picking until a mouse feature is enabled. enableMouse, enableMouseMotion and
        // rubberband selection switch to FIND_LAST_OBJECT.
        setFinder(FIND_NO_OBJECT);

        //This is the default style for all object in the scene
        GStyle defaultStyle = new GStyle(Color.black, Color.white, Color.black,Color.red,Color.black, Color.blue);

        // Strokes for the grid-------------------------------------------
        Stroke gridStroke1 = new BasicStroke(1, BasicStroke.CAP_SQUARE,  BasicStroke.JOIN_MITER, 10, dash2, 0);
        Stroke gridStroke2 = new BasicStroke(1, BasicStroke.CAP_SQUARE,  BasicStroke.JOIN_MITER, 10, dash1, 0);

        //Normal grid
        grid1Style=new GStyle(Color.black, Color.black, Color.black,gridStroke1);
        //Secondary grid
        grid2Style= new GStyle(Color.black, Color.black, Color.black,gridStroke2);
        //text Style
        textStyle=new GStyle(annotationFont, Color.black);
        spotStyle=new GStyle(Color.black, Color.white, Color.black,Color.red,Color.black, Color.blue,annotationFont,Color.black);
        unitsStyle=new GStyle(annotationFont, Color.black);

        //Zoom rubberband style
        Stroke zoomStroke = new BasicStroke(1,
                                          BasicStroke.CAP_SQUARE,
                                          BasicStroke.JOIN_MITER,
                                          10, dash2, 0);
        zoomStyle=new GStyle(Color.black, zoomStroke);

        //Set the default style for the scene

        fillStyle(defaultStyle);

        rotationXLegend=0;
        rotationYLegend=-Math.PI/2.0 ;
        rotationHUnits=0;
        // NumberFormat.getInstance follows the default locale and may not be a DecimalFormat, so
        // the pattern is applied only when it is. "0.##" prints at most two decimals and no
        // trailing zeros: 2.50 gives "2.5" and 3.0 gives "3".
        formatHUnits=NumberFormat.getInstance();
        if (formatHUnits instanceof DecimalFormat)
            ((DecimalFormat) formatHUnits).applyPattern("0.##");

        formatVUnits=NumberFormat.getInstance();
        if (formatVUnits instanceof DecimalFormat)
            ((DecimalFormat) formatVUnits).applyPattern("0.##");


        sceneContainer = new GContainer();
        super.add(sceneContainer);
        sceneContainer2 = new GContainer();
        super.add(sceneContainer2);
        outOfClipContainer = new GContainer();
        super.add(outOfClipContainer);
        gridContainer = new GContainer();
        super.add(gridContainer);

        // Legends live inside the out-of-clip container, so they are drawn outside the plot clip
        // and found by findObjectOutOfClip.
        legendsContainer = new GContainer();
        legendStyle = new GStyle(annotationFont, Color.BLACK);
        legendsContainer.fillStyle(legendStyle);
        outOfClipContainer.add(legendsContainer);

        jPanel = new JPanel();
        jPanel.setLayout(new BorderLayout());
        jPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });
        jPanel.add(canvas, BorderLayout.CENTER);

    }
    
    public void addOptionsGetter(OptionsGetter optionsGetter){
        this.optionsGetter=optionsGetter;
    }

    private void formComponentResized(ComponentEvent evt) {

    }

    public Container getCanvas(){
        return canvas;
    }

    public int getWidth() {
        return canvas.getWidth();
    }

    public int getHeight() {
        return canvas.getHeight();
    }

    public JPanel getPanel(){
        return jPanel;
    }

    public void setMaximumSize(Dimension dim){
        canvas.setMaximumSize(dim);
    }
    public Dimension getMaximumSize(){
        return canvas.getMaximumSize();
    }
    public void setPreferredSize(Dimension dim){
        canvas.setPreferredSize(dim);
    }
    public Dimension getPreferredSize(){
        return canvas.getPreferredSize();
    }
    public void setMinimumSize(Dimension dim){
        canvas.setMinimumSize(dim);
    }
    public Dimension getMinimumSize(){
        return canvas.getMinimumSize();
    }

    /**
     * Sets the value of min and max coordinates to be the automatic min and max
     * of all object of the scene. This is the most general way to set the min and max.
     */
    public void setMinMax(){

        // Takes the children's bounds in screen pixels and converts them with the scale currently
        // in force, so the result depends on that scale.
        Rectangle2D rectangle = getAllBounds();
        double[] coords = getWorldCoordinates(rectangle);
        _setMinMax(coords[0], coords[1], coords[2], coords[3]);
    }

    /**
     * Only widens the stored data range, never shrinks it. On a new scene the stored range is
     * still 0..1, so combining with 5..8 yields 0..8.
     */
    public void combineMinMax(double x1, double x2, double y1, double y2) {

        if (x1<xDataMin) xDataMin=x1;
        if (x2>xDataMax) xDataMax=x2;
        if (y1<yDataMin) yDataMin=y1;
        if (y2>yDataMax) yDataMax=y2;

        _setMinMax(xDataMin, xDataMax, yDataMin, yDataMax);
    }

    public void setMinMax(double xDataMin, double xDataMax, double yDataMin, double yDataMax ) {

        _setMinMax(xDataMin, xDataMax, yDataMin, yDataMax);
    }

    /**
     * Stores the data range and resets the visible window to all of it. Reversed bounds are
     * swapped, and a zero-width axis is widened by one unit, so later divisions by the span never
     * see zero. In log mode the real bounds are base-10 exponents. Only y gets 1% padding on each
     * side; x gets none.
     */
    public void _setMinMax(double xDataMin, double xDataMax, double yDataMin, double yDataMax) {

        double y0, x0;

        if (xDataMax<xDataMin) {
            x0=xDataMax;
            xDataMax=xDataMin;
            xDataMin=x0;
        }

        if (yDataMax<yDataMin) {
            y0=yDataMax;
            yDataMax=yDataMin;
            yDataMin=y0;
        }

        // Example: 5..5 becomes 5..6.
        if (xDataMin==xDataMax) xDataMax=xDataMin+1;
        if (yDataMin==yDataMax) yDataMax=yDataMin+1;

        this.xDataMin = xDataMin;
        this.xDataMax = xDataMax;
        this.yDataMin = yDataMin;
        this.yDataMax = yDataMax;

        // On a log axis the bounds become exponents: data 1..1000 gives 0..3.
        if (xGridLog) {
            xRealMax = Math.log10(xDataMax);
            if (xDataMin   <= 0) {
                xRealMin = 1.e-6; //To check for more stable method
            } else {
                xRealMin = Math.log10(xDataMin);
            }
        } else {
            xRealMin = xDataMin;
            xRealMax = xDataMax;
        }
        
        if (yGridLog) {
            yRealMax = Math.log10(yDataMax);
            if (yDataMin   <= 0) {
                yRealMin = 1.e-6; //To check for more stable method
            } else {
                yRealMin = Math.log10(yDataMin);
            }
        } else {
            yRealMin = yDataMin;
            yRealMax = yDataMax;
        }


        // Example: a real y range of 0..10 gives a margin of 0.1, so the displayed range is
        // -0.1..10.1.
        double yMargin = 0.01*(yRealMax-yRealMin);

        xMin=xRealMin;
        xMax=xRealMax;
        yMin=yRealMin-yMargin;
        yMax=yRealMax+yMargin;

        xMiddle=(xMin+xMax)/2;
        xWidth=xMax-xMin;

        yMiddle=(yMin+yMax)/2;
        yHeight=yMax-yMin;
        
        // Sets the zoom window to the full padded extent, so any current zoom is lost.
        __setMinMax(xMin, xMax, yMin, yMax);

    }

    /**
     * Reapplies the stored data range so the real bounds follow a change of log mode. This also
     * resets the zoom.
     */
    private void resetMinMax() {

       _setMinMax(xDataMin, xDataMax, yDataMin, yDataMax);

    }

     /**
      * Sets only the visible window, in real coordinates (exponents on a log axis), and leaves the
      * full extent alone. x0 and y0 become the window centres, dX and dY its spans, and then the
      * canvas is asked to rescale.
      */
     private void __setMinMax(double x1, double x2, double y1, double y2) {

        this.x1=x1;
        this.x2=x2;
        this.x0=(x1+x2)/2;
        this.dX=x2-x1;

        this.y1=y1;
        this.y2=y2;
        this.y0=(y1+y2)/2;
        this.dY=y2-y1;

        setToScale();

        if (minMaxListener!=null) minMaxListener.changeXYMinXYmax(x1, x2, y1, y2);

        
     }

    /**
     *  Computes the scale parameters according to the size of the scene.
     *  Calls the computation of the scale for all children.
     */
    protected void _computeScale(Graphics g) {

        dWidth= canvas.width;
        dHeight=canvas.height;
        // Returns before anything is scaled while the canvas is at most one pixel in both
        // directions. A canvas that is small in only one direction still goes through.
        if ((dWidth <= 1) && (dHeight <= 1)) return;

        // Unify font render context for all objects
        frc = ((Graphics2D) g).getFontRenderContext();

        // Must run before the margins are read below. Building the unit labels measures them, and
        // updateMargins folds their width and height into margins.
        recomputeGridAndUnits();

        // Visible height
        iYMax   = margins.top;
        iYMin   = dHeight - margins.bottom;
        // yAlpha is negative because screen y grows downward while world y grows upward. Example:
        // canvas height 400, top and bottom margins 50, y1=0 and y2=10 give iYMax=50, iYMin=350
        // and yAlpha=(50-350)/10=-30, so y=0 lands on pixel 350 and y=10 on pixel 50.
        yAlpha  = (iYMax-iYMin)/(y2-y1);
        // Forward map is pixel = yAlpha*y + yOfset; with the numbers above yOfset = 350 - (-30*0)
        // = 350.
        yOfset  = iYMin-yAlpha*y1;
        // Inverse map is y = pixel/yAlpha + yOfset2, where yOfset2 equals -yOfset/yAlpha. With the
        // numbers above, 0 - 350/(-30) = 11.67, so pixel 350 maps back to 350/(-30) + 11.67 = 0.
        yOfset2 = y1-iYMin/yAlpha;

         // Visible width
        iXMax   = dWidth - margins.right;
        iXMin   = margins.left;
        // Pixels per world unit along x. Example: width 600 with left and right margins 50 gives
        // iXMin=50 and iXMax=550. For x1=0 and x2=100, xAlpha = 500/100 = 5 and xOfset = 50, so
        // x=20 lands on pixel 150.
        xAlpha  = (iXMax-iXMin)/(x2-x1);
        xOfset  = iXMin-xAlpha*x1;
        // Inverse offset: 0 - 50/5 = -10, so pixel 150 maps back to 150/5 - 10 = 20.
        xOfset2 = x1-iXMin/xAlpha;
        
        // Screen position of the visible x window inside the full extent, used by the zoom
        // sliders. Example: extent 0..100 on pixels 50..550 with the window 25..75 gives 175 and
        // 425.
        iX1Zoom=iXMin+(iXMax-iXMin)*(x1-xMin)/(xMax-xMin) ;
        iX2Zoom=iXMin+(iXMax-iXMin)*(x2-xMin)/(xMax-xMin) ;
        // Same mapping for y, measured upward from the bottom edge iYMin, so iY2Zoom ends above
        // iY1Zoom on screen.
        iY1Zoom=iYMin-(iYMin-iYMax)*(y1-yMin)/(yMax-yMin) ;
        iY2Zoom=iYMin-(iYMin-iYMax)*(y2-yMin)/(yMax-yMin) ;

        // Smallest window the sliders can shrink to: the data span of minZoomSize pixels across
        // the full extent. Example: extent 0..100 over 500 pixels with minZoomSize 10 gives 2.
        xMinZoom=(xMax-xMin)*minZoomSize/(iXMax-iXMin);
        yMinZoom=(yMax-yMin)*minZoomSize/(iYMin-iYMax);

        //compute the scale for each object in the scene
        sceneContainer.scale(this);
        sceneContainer2.scale(this);
        outOfClipContainer.scale(this);
        gridContainer.scale(this);
        for (int i=0;i<panelsContainer.size();i++) {
            GPanel gPanel=panelsContainer.get(i);
            if (gPanel!=null) gPanel.scale(this);
        }
        for (int i=0;i<labelsContainer.size();i++) {
            labelsContainer.get(i).scale(this);

        }

        //fire all children(draw them again)
        fireAllObjects();

    }
    
    //---------------------------------------------------------------------------------------------------
    /**
     *  Informs the scene that all objects must be drawn again when the next
     *  paintScreen will occur.
     */
    public void fireAllObjects() {
        toDraw=true;
    }

    /**
     *  Informs the scene that the gObject must be drawn again when the next
     *  paintScreen will occur.
     */
    public void fireObject(GObject gObject) {

        // An object fired several times is painted that many times in the next partial paint.
        vChildrenToDraw.add(gObject);
        toDraw=true;
    }

    // Selected
    /**
     *  Informs the scene that the gObject must be drawn in selected coloring.
     *  This coloring is seen when the next paintScreen will occur.
     */
    public void fireSelectedObject(GObject gObject, boolean selected ) {

        // The list accepts duplicates, and remove drops only one entry.
        if (selected) vSelectedChildrenToDraw.add(gObject);
        else vSelectedChildrenToDraw.remove(gObject);

        toDraw=true;
    }

    /**
     *  Informs the scene that the gObject must be drawn with rollover coloring.
     *  This coloring is seen when the next paintScreen will occur.
     */
    public void fireRolloverObject(GObject gObject, boolean rollover ) {

        if (!rollover) vRolloverChildrenToDraw.remove(gObject);
        else vRolloverChildrenToDraw.add(gObject);

        toDraw=true;
    }

    /**
     *  Informs the scene that the current  gObject used for xorMode  must be drawn again when the next
     *  paintScreen will occur.
     *
     *  @see #fireObject
     */
    public void fireXORObjects() {
        canvas.drawXORMode=true;
        toDraw=true;
    }

    /**
     *  Informs the scene that the the GPanel must be redrawn again when the next
     *  paintScreen will occur.
     */
    public void fireGPanel(GPanel gPanel) {

         gPanel.hasChanged();
    }

    /**
     *  Informs the scene that all GPanel must be redrawn again when the next
     *  paintScreen will occur.
     */
    public void fireAllGPanels() {
        for(int i=0;i<panelsContainer.size();i++) {
            GPanel gPanel=panelsContainer.get(i);
            if (gPanel!=null) gPanel.hasChanged();
        }
    }

    /**
     *  Informs the scene that all objects must be drawn again, performs the scale
     *  and launch the next paintScreen event. This call is equivalent to
     *  <p><code>
     *  fireAllObjects();
     *  <br>setToScale();  <br>  repaint();
     *  </code>
     *
     */
    public void scaleAndRepaintAllObjects() {
        fireAllObjects();
        setToScale();
        repaint();
    }

    /**
     *  Informs the scene that all objects and gPanels must be drawn again. performs the scale
     *  and launch the next paintScreen event. This call is equivalent to
     *  <p><code>
     *  fireAllObjects(); <br> fireAllGPanels(); <br>setToScale(); <br> repaint();
     *  </code>
     *
     */
    public void scaleAndRepaintAllObjectsAndGPanel() {
        fireAllObjects();
        fireAllGPanels();
        setToScale();
        repaint();
    }

    /**
     *  Informs the scene that all objects and gPanels must be drawn again. No scale performed.
     *  launch the next paintScreen event. This call is equivalent to
     *  <p><code>
     *  fireAllObjects(); <br> fireAllGPanels(); <br> repaint();
     *  </code>
     *
     */
    public void repaintAllObjectsAndGPanel() {
        fireAllObjects();
        fireAllGPanels();
        repaint();
    }

    /**
     *  Performs the scale and launch the next repaint event. This call is equivalent to
     *  <p><code>
     *  setToScale(); <br> repaint();
     *  </code>
     *
     */
    public void scaleAndRepaint() {

        setToScale();
        repaint();
    }

    /**
     *  Performs the scale of all objects and repaint the scene.
     */
    public void setToScale() {
        canvas.setToScale();
    }
    
    /**
     * Requests a paint only when something was fired since the last call. toDraw is cleared either
     * way, so a second call without a new fire does nothing. isPainting is raised before the
     * asynchronous paint so that waitEndOfPainting waits for it.
     */
    public void repaint() {
       if (toDraw) {
           isPainting = true;
           canvas.repaint();
       }
       toDraw = false;
   }

    /**
     * Adds a border line around the scene, drawn out of the clip.
     * @param gStyle The style of the border (maybe null)
     */
    public void setLineBorder(GStyle gStyle) {
        GRectangleScreen border=new GRectangleScreen(true, false, false);
        border.setFlags(GRectangleScreen.ALL_USABLE);
        if (gStyle!=null) border.fillStyle(gStyle);
        addOutOfClip(border);
    }

    //---------------------------------------------------------------------------------------------------
    /**
     * Sets the margins of the scene.
     * Default margins are empty. This method allows to add space around the scene.
     * The distance are given in pixels.
     * @param margeTop Margin at the top in pixel
     * @param margeLeft Margin on the left in pixel
     * @param margeBottom Margin at the bottom in pixel
     * @param margeRight Margin on the right in pixel
     */
    public void setMargins(int margeTop, int margeLeft, int margeBottom, int margeRight) {
       topMargin = margeTop;
       leftMargin = margeLeft;
       bottomMargin = margeBottom;
       rightMargin = margeRight;
       updateMargins();
    }
    /**
     * Sets the inner margins for the legend of the scene.
     * Default inner margins are 0. These margins add a space between legend for
     * a given edge of the scene and the nearest label or unit label.
     * The distance are given in pixels.
     * Use this method for instance to add more space between the Y vertical legend and
     * the label on the vertical axis.
     * @param topLegendInMargin Inner margins on the top axis
     * @param leftLegendInMargin Inner margins on the left axis
     * @param bottomLegendInMargin Inner margins on the bottom axis
     * @param rightLegendInMargin Inner margins on the right axis
     */
    public void setLegendMargins(int topLegendInMargin, int leftLegendInMargin, int bottomLegendInMargin, int rightLegendInMargin) {

       this.topLegendInMargin = topLegendInMargin;
       this.leftLegendInMargin = leftLegendInMargin;
       this.bottomLegendInMargin = bottomLegendInMargin;
       this.rightLegendInMargin = rightLegendInMargin;
       updateMargins();
    }

    public void setXMargeLabel(int xMargeLabels) {
       vLabelInMargin = xMargeLabels;
    }

    public void setYMargeLabel(int yMargeLabels) {
       hLabelInMargin = yMargeLabels;
    }

    public InsetsDouble getMargins() {
       return margins;
    }

    public void updateLegend() {
       updateLegendText();
    }

    public Font getLegendFont() {
       return legendsContainer.getStyle().font;
    }

    /**
     * Sets the font of the legend.
     * @param legendFont the font used by all the legend in the scene (including labels)
     */
    public void setLegendFont(Font legendFont) {
       // Changes the legend container's style in place, then remeasures every legend.
       legendsContainer.getStyle().setFont(legendFont);
       updateLegendText();
    }

    /**
     * Sets the style of the legend containers
     * @param gStyle The legend' styles
     */
    public void setLegendStyle(GStyle gStyle) {
       legendsContainer.setStyle(gStyle);
       updateLegendText();
    }

    /**
     *  Return the style of the legends
     */
    public GStyle getLegendStyle() {
        return legendsContainer.getStyle();
    }

    /**
     * Sets the rotation of the up and down legends.
     * @param rotationXLegend The rotation angle
     */
    public void setRotationXLegend(double rotationXLegend) {
        this.rotationXLegend=rotationXLegend;
        updateLegendText();
    }

    /**
     * Set the angle in the unit of radian of the right and left legends.
     * @param rotationYLegend Angle
     */
    public void setRotationYLegend(double rotationYLegend) {
        this.rotationYLegend=rotationYLegend;
        updateLegendText();
    }

    /**
     * gets the up Legend text of the scene.
     * @return The text
     */
    public String getLegendUp() {
        if (xLegendUp==null) return null;
        else return xLegendUp.getText();
     }

    /**
     *  Sets the upside legend of the scene.
     *  This legend is typically placed at the middle top of the scene.
     *  If the text is null, no legend is added. If the text is "" (empty string),
     *  This method keeps a empty space at the top position of the legend that can
     *  be modified later.
     *
     * @param text The legend (maybe null)
     */
    public void setLegendUp(String text) {

        // The previous legend is always removed first, so a null text leaves no legend.
        if (xLegendUp!=null) legendsContainer.remove(xLegendUp);
        if (text!=null) {
            xLegendUp=new GRectangleScreen(true, false, false);
            if (legendsSelectable) xLegendUp.setSelectable(true);
            xLegendUp.setFlags(GRectangleScreen.UP__USABLE_FLAGS);
            xLegendUp.setText(text);
            xLegendUp.setTextAnchor(CENTER, UP);
            xLegendUp.setTextAlignment(CENTER, UP);
            xLegendUp.setTextRotation(rotationXLegend);
            legendsContainer.add(xLegendUp);
            // The height must be known before setCoords, which places the box from the top margin
            // outward by that height.
            topLegendHeight=xLegendUp.getRotatedTextHeight();
            xLegendUp.setCoords(-topMargin, 0.0, -topLegendHeight-topMargin, 0.0);
            if (gScene!=null) xLegendUp.scale(gScene);

        }
        updateMargins();
    }

    /**
     * gets the bottom Legend text of the scene.
     * @return The text
     */
    public String getLegendDown() {
        if (xLegendDownLabel==null) return null;
        else return xLegendDownLabel.getText();
     }

    /**
     *  Sets the downside legend of the scene.
     *  This legend is typically placed at the middle bottom of the scene.
     *  If the text is null, no legend is added. If the text is "" (empty string),
     *  This method keeps a empty space at the top position of the legend that can
     *  be modified later.
     *  This method adds a normal GLabelScreen to the scene which is a much
     *  powerful object than the GRectangleScreen.
     * @param text The legend (maybe null)
     */
     public void setLegendDown(String text) {

         // The previous label is removed first, so repeated calls never stack two bottom legends.
         if (xLegendDownLabel!=null) legendsContainer.remove(xLegendDownLabel);
        if (text!=null) {
            xLegendDownLabel=new GLabelScreen(crp, canvas);
            if (legendsSelectable) xLegendDownLabel.setSelectable(true);
            xLegendDownLabel.setFlags(DOWN__USABLE_FLAGS);
            xLegendDownLabel.setTextAnchor(CENTER, DOWN);
            xLegendDownLabel.setTextAlignment(CENTER, DOWN);
            xLegendDownLabel.setText(text);
            xLegendDownLabel.setTextRotation(rotationXLegend);
            legendsContainer.add(xLegendDownLabel);
            xLegendDownLabel.build();

            // The label is built and its height measured before placement, since the coordinates
            // use that height.
            bottomLegendHeight=xLegendDownLabel.getRotatedTextHeight();
            xLegendDownLabel.setCoords(bottomLegendHeight + bottomMargin, 0, bottomMargin, 0);

      }
      updateMargins();
    }

    /**
     * gets the left Legend text of the scene.
     * @return The text
     */
    public String getLegendLeft() {
        if (yLegendLeftLabel==null) return null;
        else return yLegendLeftLabel.getText();
     }

    /**
     *  Sets the left legend of the scene.
     *  This legend is typically placed at the middle left of the scene.
     *  If the text is null, no legend is added. If the text is "" (empty string),
     *  This method keeps a empty space for the top position of the legend that can
     *  be modified later.
     *
     * @param text The legend (maybe null)
     */
    public void setLegendLeft(String text) {

        if (yLegendLeftLabel!=null) legendsContainer.remove(yLegendLeftLabel);
        if (text!=null) {
            yLegendLeftLabel=new GLabelScreen(crp, canvas);
            // The label is turned a quarter turn (-π/2) so it runs along the vertical axis.
            yLegendLeftLabel.setRotation(- Math.PI / 2);
            if (legendsSelectable) yLegendLeftLabel.setSelectable(true);
            yLegendLeftLabel.setFlags(GRectangleScreen.LEFT__USABLE_FLAGS);
            yLegendLeftLabel.setTextAnchor(CENTER, CENTER);
            yLegendLeftLabel.setTextAlignment(CENTER, CENTER);
            yLegendLeftLabel.setText(text);
            legendsContainer.add(yLegendLeftLabel);
            yLegendLeftLabel.build();

            // The rotated width sets how much room the left margin reserves for the legend.
            leftLegendWidth=yLegendLeftLabel.getRotatedTextWidth();

            yLegendLeftLabel.setCoords(0, leftMargin, 0, leftLegendWidth + leftMargin);

        }
        updateMargins();
    }

    /**
     * gets the right Legend text of the scene.
     * @return The text
     */
    public String getLegendRight() {
        if (yLegendRight==null) return null;
        else return yLegendRight.getText();
    }

    /**
     *  Sets the right legend of the scene.
     *  @param text The legend (maybe null)
     */
    public void setLegendRight(String text) {

        if (yLegendRight != null) {
            legendsContainer.remove(yLegendRight);
        }
        if (text != null) {
            yLegendRight = new GRectangleScreen(true, false, false);
            if (legendsSelectable) {
                yLegendRight.setSelectable(true);
            }
            yLegendRight.setFlags(GRectangleScreen.RIGHT__USABLE_FLAGS);
            yLegendRight.setText(text);
            yLegendRight.setTextAlignment(RIGHT, CENTER);
            yLegendRight.setTextRotation(rotationYLegend);
            yLegendRight.setTextAnchor(RIGHT, CENTER);
            legendsContainer.add(yLegendRight);
            // The rotated width is measured before setCoords, which places the box inward from the
            // right margin.
            rightLegendWidth = yLegendRight.getRotatedTextWidth();
            yLegendRight.setCoords(0.0, -rightLegendWidth - rightMargin, 0.0, -rightMargin);
            if (gScene != null) {
                yLegendRight.scale(gScene);
            }
        }
        updateMargins();
    }

    /**
     *  Sets the styles of the units
     * @param gStyle The unit' styles
     */
    public void setUnitsStyle(GStyle gStyle) {
        unitsStyle=gStyle;
        recomputeGridAndUnits();
    }

    /**
     *  Return the style of the units
     */
    public GStyle getUnitsStyle() {

        return unitsStyle;
    }

    /**
     *  Sets the font size of the units
     * @param size The unit font size
     */
    public void setUnitsFontSize(int size) {
        // Changes the shared unit style in place, so every label using it follows, then rebuilds
        // the labels.
        unitsStyle.setFontSize(size);
        recomputeGridAndUnits();
    }

    /**
     *  Return the font of the units
     */
    public Font getUnitsFont() {

        return unitsStyle.font;
    }

    /**
     *  Sets the Units font if any. The new Units are redrawn at the correct place
     * @param font The units' font
     */
    public void setUnitsFont(Font font) {
        unitsStyle.setFont(font);
        recomputeGridAndUnits();
    }

    /**
     * Sets the format used for all horizontal units
     * @param format The format used for formatting the labels of horizontal units
     */
    public void setFormatHUnits(NumberFormat format) {
        this.formatHUnits = format;
        recomputeGridAndUnits();
    }

     /**
     * Sets the format used for all vertical units
     * @param format The format used for formatting the labels of vertical units
     */
    public void setFormatVUnits(NumberFormat format) {
        this.formatVUnits = format;
        recomputeGridAndUnits();
    }

    /**
     * Set the angle in the unit of radian of horizontal units. Default is 0.
     * @param rotationHUnits The rotation of units
     */
    public void setRotationHUnits(double rotationHUnits) {
        this.rotationHUnits=rotationHUnits;
        recomputeGridAndUnits();
    }

    /**
     * Set the angle in the unit of radian of vertical units. Default is 0.
     * @param rotationVUnits The rotation of units
     */
    public void setRotationVUnits(double rotationVUnits) {
        this.rotationVUnits=rotationVUnits;
        recomputeGridAndUnits();
    }

    /**
     * Set the anchorage of horizontal labels relative to their associated units positions.
     * By default, the alignment is made to the center of the unit in the x direction and
     * on the top in the y direction
     * @param x Alignement/anchorage, use any XPOSITION. Default is CENTER
     * @param y Alignement/anchorage, use any YPOSITION. Default is UP
     */
    public void setHUnitsAlignement(int x, int y) {
        hUnitXAlignment = x;
        hUnitYAlignment = y;

    }
    /**
     * Set the anchorage of vertical labels relative to their associated units positions.
     * By default, the alignment is made to the center of the unit ine the y direction and
     * on the right in the x direction
     * @param x Alignement/anchorage, use any XPOSITION. Default is RIGHT
     * @param y Alignement/anchorage, use any YPOSITION. Default is CENTER
     */
    public void setVUnitsAlignement(int x, int y) {
        vUnitXAlignment = x;
        vUnitYAlignment = y;
    }

    /**
     * Adds units on the scene borders.
     * This method add the grid and units on the scene automatically.
     */
    public void addUnits() {
        // Sets flags only. Labels are built at the next scale or recomputeGridAndUnits, and grid
        // lines need addAutoGridAndUnits.
        hUnits=true;
        hGridAuto=true;
        hUnitsAuto=true;
        vUnits=true;
        vGridAuto=true;
        vUnitsAuto=true;
    }

    /**
     * Adds units on the horizontal direction of the scene borders.
     * This method add the grid and units on the scene automatically.
     */
    public void addHorizontalUnits() {
        hUnits=true;
        hGridAuto=true;
        hUnitsAuto=true;
    }

    /**
     * Adds units on the Vertical direction of the scene borders.
     * This method add the grid and units on the scene automatically.
     */
    public void addVerticalUnits(){
        vUnits=true;
        vGridAuto=true;
        vUnitsAuto=true;
    }

    /**
     * Adds units on the horizontal direction of the scene borders.
     * This method add the grid and units on the scene defined by two vectors of coordinates.
     * The unit positions can be infinite and outside the scene.
     * @param x1Divs Middle positions of the major units in World coordinates to be drawn
     * @param x2Divs Middle positions of the minor units in World coordinates to be drawn
     */
    public void addHorizontalUnits(double[] x1Divs, double[] x2Divs){
        hUnits=true;
        hGridAuto=false;
        hUnitsAuto=false;

        xStrings=getStrings(x1Divs, formatHUnits);
        if (xGridLog) {
            for (int i = 0; i < x1Divs.length; i++) {
                if (x1Divs[i] <= 0) {
                    return;
                } else {x1Divs[i] = Math.log10(x1Divs[i]);
                }
            }
            for (int i = 0; i < x2Divs.length; i++) {
                if (x2Divs[i] <= 0) {
                    return;
                } else {x2Divs[i] = Math.log10(x2Divs[i]);
                }
            }
        }
        this.x1Divs=x1Divs;
        this.x2Divs=x2Divs;
    }

    /**
     * Adds units on the horizontal direction of the scene borders.
     * This method add the grid and units on the scene defined by three vectors.
     * The unit positions can be infinite and outside the scene.
     * @param x1Divs Middle positions of the major units in World coordinates to be drawn
     * @param x2Divs Middle positions of the minor units in World coordinates to be drawn
     * @param xStrings The string of labels in the vector form
     */
    public void addHorizontalUnits(double[] x1Divs, double[] x2Divs, String[] xStrings){
        hUnits=true;
        hGridAuto=false;
        hUnitsAuto=false;
        if (xGridLog) {
            for (int i = 0; i < x1Divs.length; i++) {
                if (x1Divs[i] <= 0) {
                    return;
                } else {x1Divs[i] = Math.log10(x1Divs[i]);
                }
            }
            for (int i = 0; i < x2Divs.length; i++) {
                if (x2Divs[i] <= 0) {
                    return;
                } else {x2Divs[i] = Math.log10(x2Divs[i]);
                }
            }
        }
        this.x1Divs=x1Divs;
        this.x2Divs=x2Divs;
        this.xStrings=xStrings;
    }

    /**
     * Adds units on the vertical direction of the scene borders.
     * This method add the grid and units on the scene defined by two vectors.
     * The unit positions can be infinite and outside the scene.
     * @param y1Divs Middle positions of the major units in World coordinates to be drawn
     * @param y2Divs Middle positions of the minor units in World coordinates to be drawn
     */
    public void addVerticalUnits(double[] y1Divs, double[] y2Divs){
        vUnits=true;
        vGridAuto=false;
        vUnitsAuto=false;

        yStrings=getStrings(y1Divs, formatVUnits);
        if (yGridLog) {
            for (int i = 0; i < y1Divs.length; i++) {
                if (y1Divs[i] <= 0) {
                    return;
                } else {y1Divs[i] = Math.log10(y1Divs[i]);
                }
            }
            for (int i = 0; i < y2Divs.length; i++) {
                if (y2Divs[i] <= 0) {
                    return;
                } else {y2Divs[i] = Math.log10(y2Divs[i]);
                }
            }
        }
        this.y1Divs=y1Divs;
        this.y2Divs=y2Divs;
    }

    /**
     * Adds units on the vertical direction of the scene borders.
     * This method add the grid and units on the scene defined by three vectors.
     * The unit positions can be infinite and outside the scene.
     * @param y1Divs Middle positions of the major units in World coordinates to be drawn
     * @param y2Divs Middle positions of the minor units in World coordinates to be drawn
     * @param yStrings The string of labels in the vector form
     */
    public void addVerticalUnits(double[] y1Divs, double[] y2Divs, String[] yStrings){
        vUnits=true;
        vGridAuto=false;
        vUnitsAuto=false;

        if (yGridLog) {
            for (int i = 0; i < y1Divs.length; i++) {
                if (y1Divs[i] <= 0) {
                    return;
                } else {y1Divs[i] = Math.log10(y1Divs[i]);
                }
            }
            for (int i = 0; i < y2Divs.length; i++) {
                if (y2Divs[i] <= 0) {
                    return;
                } else {y2Divs[i] = Math.log10(y2Divs[i]);
                }
            }
        }
        this.y1Divs=y1Divs;
        this.y2Divs=y2Divs;
        this.yStrings=yStrings;
    }

    /**
     * Removes any type of  units from the scene.
     */
    public void removeUnits() {
        hUnits=false;
        hGridAuto=false;
        hUnitsAuto=false;
        vUnits=false;
        vGridAuto=false;
        vUnitsAuto=false;
    }

    /**
     * Removes the horizontal units from the scene.
     */
    public void removeHorizontalUnits() {
        hUnits=false;
        hGridAuto=false;
        hUnitsAuto=false;
    }

    /**
     * Removes the vertical units from the scene.
     */
    public void removeVerticalUnits(){
        vUnits=false;
        vGridAuto=false;
        vUnitsAuto=false;
    }

    //Grid

    /**
     *  Sets the styles of the Grid
     * @param gStyle The grid' styles
     */
    public void setGrid1Style(GStyle gStyle) {
        grid1Style=gStyle;
    }

    /**
     *  Return the style of the grid
     */
    public GStyle getGrid1Style() {

        return grid1Style;
    }

     /**
     *  Sets the styles of the Grid2 (measure Grid)
     * @param gStyle The grid' styles
     */
     public void setGrid2Style(GStyle gStyle) {
        grid2Style=gStyle;
    }

    /**
     *  Return the style of the grid
     */
    public GStyle getGrid2Style() {

        return grid2Style;
    }

    /**
     * Recomputes the real bounds from the stored data range, which also resets the zoom.
     */
    public void setXGridLog(boolean log) {
        xGridLog=log;
        resetMinMax();
    }

    /**
     * Same as for x: the real y bounds are recomputed and the zoom is reset.
     */
    public void setYGridLog(boolean log) {
        yGridLog=log;
        resetMinMax();
    }

    public boolean isXGridLog() {
        return xGridLog;
    }
    
    public boolean isYGridLog() {
        return yGridLog;
    }

    /**
     * Adds a default grid on both horizontal and vertical directions.
     * This method adds automatically units and grids for all major units.
     * The first grid is based on many selected parameters and then the second grid
     * (measure grid) is also drawn.
     */
    public void addAutoGridAndUnits() {
        hGrid = true;
        hUnits = true;
        hGridAuto = true;
        hUnitsAuto = true;
        vGrid = true;
        vUnits = true;
        vGridAuto = true;
        vUnitsAuto = true;
    }

    /**
     * Removes any type of  grids and units from the scene.
     */
     public void removeGridAndUnits() {

        hGrid = false;
        hUnits=false;
        hGridAuto = false;
        hUnitsAuto=false;
        vGrid = false;
        vUnits=false;
        vGridAuto = false;
        vUnitsAuto=false;

    }

    public  void recomputeGridAndUnits() {

        createGridAndUnits();
    }

    //---------------------------------------------------------------------------------------------------
    public void saveGridAndAxesParameters() {

        if (getLegendUp() != null) {
            oldUpLabel = new String(getLegendUp());
        }
        if (getLegendLeft() != null) {
            oldLeftLabel = new String(getLegendLeft());
        }
        if (getLegendDown() != null) {
            oldDownLabel = new String(getLegendDown());
        }
        if (getLegendRight() != null) {
            oldRightLabel = new String(getLegendRight());
        }
        oldGrid1Style = new GStyle(getGrid1Style());
        oldGrid2Style = new GStyle(getGrid2Style());
        oldUnitsStyle= new GStyle(getUnitsStyle());
        oldLabelStyle=new GStyle(getLegendStyle());
    }

    //---------------------------------------------------------------------------------------------------
    public void restoreGridAndAxesParameters() {

        // A label that was never saved is null, so the matching legend is removed.
        setLegendUp(oldUpLabel);
        setLegendLeft(oldLeftLabel);
        setLegendDown(oldDownLabel);
        setLegendRight(oldRightLabel);

        // loadFrom is called on the live styles instead of reassigning the fields, so objects
        // already holding those styles keep their references.
        grid1Style.loadFrom( oldGrid1Style);
        grid2Style.loadFrom(oldGrid2Style);
        getLegendStyle().loadFrom(oldLabelStyle);
        unitsStyle.loadFrom(oldUnitsStyle);

        updateLegendText();
        recomputeGridAndUnits();
    }

    //---------------------------------------------------------------------------------------------------
    public void redrawGridAndAxes() {
      updateLegendText();
      scaleAndRepaintAllObjectsAndGPanel();

    }

    //---------------------------------------------------------------------------------------------------
    private synchronized void createGridAndUnits() {
        int nbDivX,nbDivY;

        // Automatic divisions are built only when the window spans more than 1e-6; otherwise the
        // previous divisions are kept.
        if (hGridAuto && (x2-x1>1e-6)) {
            // One major division per 50 pixels, so a 600-pixel canvas asks for 12. A canvas under
            // 50 pixels would ask for 0, so 10 is used.
            nbDivX = (int)(canvas.width / 50.0);
            if (nbDivX == 0) nbDivX = 10;

            NiceNumbers niceNumbers = new  NiceNumbers(x1, x2, nbDivX, xGridLog, false);

            x1Divs = niceNumbers.getMajorValues();
            x2Divs = niceNumbers.getMinorValues();

            // Divisions on a log axis are exponents, so the labels print 10 to their power.
            if (x1Divs != null) {
                if (xGridLog) {
                        xStrings = getStringsLog(x1Divs, formatHUnits);
                } else
                    xStrings = getStrings(x1Divs, formatHUnits);
            }
        } else if (hUnitsAuto) {
                xStrings = getStrings(x1Divs, formatHUnits);
        }

        if (vGridAuto && (y2-y1>1e-6)) {

            nbDivY = (int)(canvas.height / 50.0);
            if (nbDivY == 0) nbDivY = 10;

            NiceNumbers niceNumbers = new  NiceNumbers(y1, y2, nbDivY, yGridLog, false);
            y1Divs = niceNumbers.getMajorValues();
            y2Divs = niceNumbers.getMinorValues();
            if (y1Divs != null) {
                if (yGridLog) {
                        yStrings = getStringsLog(y1Divs, formatVUnits);
            } else
                    yStrings = getStrings(y1Divs, formatVUnits);
            }
        } else if (vUnitsAuto) {
                yStrings = getStrings(y1Divs, formatVUnits);
        }

        // Grid lines are built only when hGrid or vGrid is set; addUnits alone gives labels
        // without grid lines.
        if (hGrid || vGrid)     createGrid();
        if (hUnits)             createHorizontalUnits();
        if (vUnits)             createVerticalUnits();

        // Must come last, because the label sizes measured above feed the margins.
        updateMargins();

    }

    /**
     * Replaces every grid line object. Both grids are built over the full extent xMin..xMax by
     * yMin..yMax, not over the zoom window.
     */
    private void createGrid() {
        GGrid gGrid1 = null;
        GGrid gGrid2 = null;

        gridContainer.removeAll();

        // The measure grid is added first, so the major grid follows it in the container.
        gGrid2=new GGrid(xMin, xMax, yMin, yMax, x2Divs, y2Divs);
        gGrid2.fillStyle( grid2Style);
        gridContainer.add(gGrid2);
        gGrid1=new GGrid(xMin, xMax, yMin, yMax, x1Divs, y1Divs);
        gGrid1.fillStyle(grid1Style);
        gridContainer.add(gGrid1);
        
        gGrid1.scale(this);
        gGrid2.scale(this);

    }

    /**
     * One label per major x division, anchored at the lower window bound y1 so it follows the
     * zoom. hLabelHeight ends as the tallest rotated label and feeds the bottom margin.
     */
    private void createHorizontalUnits() {
        double xPos[];
        double yPos[];

        // The previous label container is taken out first, so repeated rebuilds do not stack
        // labels.
        if (hStringsContainer!=null) removeOutOfClip(hStringsContainer);

        if (x1Divs==null) return;

        hStringsContainer=new GContainer();
        hStringsContainer.setNormalLineColor(Color.BLACK);
        hLabelHeight=0;
        xPos= new double[x1Divs.length];
        yPos= new double[x1Divs.length];
        GText gText;
        for(int i=0;i< x1Divs.length;i++) {
            xPos[i]= x1Divs[i];
            yPos[i]=y1;
            // xStrings must hold at least one entry per major division.
            gText=new GText(xStrings[i], xPos[i],yPos[i],true,false, false);

            gText.setStyle(unitsStyle);
            if (unitsSelectable) gText.setSelectable(true);
            gText.setTextAlignment(hUnitXAlignment, hUnitYAlignment);
            gText.setTextRotation(rotationHUnits);
            // Pushes each label hLabelInMargin pixels away from the axis.
            gText.setOfset(0.0, hLabelInMargin);
            gText.buildTextBounds();

            hStringsContainer.add(gText);
            int height=gText.getRotatedTextHeight();

            if (height>hLabelHeight) hLabelHeight=height;
        }

        addOutOfClip(hStringsContainer);
    }

    /**
     * Same for y: labels sit at the left window bound x1, and vLabelWidth ends as the widest
     * rotated label, feeding the left margin.
     */
    private void createVerticalUnits() {
        double xPos[];
        double yPos[];

        if (vStringsContainer!=null)  removeOutOfClip(vStringsContainer);

        if (y2Divs==null) return;

        vStringsContainer=new GContainer();
        vLabelWidth=0;
        xPos= new double[y1Divs.length];
        yPos= new double[y1Divs.length];
        GText gText;
        for(int i=0;i< y1Divs.length;i++) {
            xPos[i]=x1;
            yPos[i]=y1Divs[i];
            gText=new GText(yStrings[i],xPos[i],yPos[i],true,false, false);
            gText.fillStyle(unitsStyle);
            if (unitsSelectable) gText.setSelectable(true);
            gText.setTextAlignment(vUnitXAlignment, vUnitYAlignment);
            gText.setTextRotation(rotationVUnits);
            // A negative x shift moves each label vLabelInMargin pixels left of the axis.
            gText.setOfset(-vLabelInMargin,0.0);
            gText.buildTextBounds();
            vStringsContainer.add(gText);
            int width=gText.getRotatedTextWidth();

            if (width>vLabelWidth) vLabelWidth=width;
        }

        addOutOfClip(vStringsContainer);
    }

    private String[] getStrings(double[] values, NumberFormat format) {
        String[] strings;

        strings=new String[values.length];
        for (int i=0;i<values.length;i++) strings[i]=format.format(values[i]);

        return(strings);
    }

    /**
     * Values are base-10 exponents, so with "0.##" an exponent of 2 prints as 100 and -1 as 0.1.
     */
    private String[] getStringsLog(double[] values, NumberFormat format) {
        String[] strings;

        strings=new String[values.length];
        for (int i=0;i<values.length;i++) strings[i]=format.format(Math.pow(10, values[i]));

        return(strings);
    }

    /**
     * Reapplies the rotations and remeasures each legend, then updates the margins. Up and down
     * legends use rotationXLegend; left and right use rotationYLegend.
     */
    private void updateLegendText() {

        if (xLegendUpLabel!=null){
                xLegendUpLabel.setTextRotation( rotationXLegend);
                topLegendHeight=xLegendUpLabel.getRotatedTextHeight();
        }
        if (xLegendUp!=null){
                xLegendUp.setTextRotation( rotationXLegend);
                topLegendHeight=xLegendUp.getRotatedTextHeight();
        }
        if (yLegendLeftLabel!=null) {
                yLegendLeftLabel.setTextRotation(rotationYLegend);
                leftLegendWidth=yLegendLeftLabel.getRotatedTextWidth();
        }
        if (yLegendLeft!=null) {
                yLegendLeft.setTextRotation(rotationYLegend);
                leftLegendWidth=yLegendLeft.getRotatedTextWidth();

        }
        
        if (xLegendDownLabel!=null){
                xLegendDownLabel.setTextRotation( rotationXLegend);
                bottomLegendHeight=xLegendDownLabel.getRotatedTextHeight();
        }
        if (xLegendDown!=null){
                xLegendDown.setTextRotation( rotationXLegend);
                bottomLegendHeight=xLegendDown.getRotatedTextHeight();
        }
        if (yLegendRightLabel!=null) {
                yLegendRightLabel.setTextRotation(rotationYLegend);
                rightLegendWidth=yLegendRightLabel.getRotatedTextWidth();
        }
        if (yLegendRight!=null) {
                yLegendRight.setTextRotation(rotationYLegend);
                rightLegendWidth=yLegendRight.getRotatedTextWidth();
        }

        updateMargins();
     }

    /**
     * Example: leftMargin 5, legend 20, inner 4, zoom 2+10+3 and labels 30+5 give margins.left =
     * 79, or 64 when printing. Top and right hold only the outer margin, legend and inner margin.
     */
    private void updateMargins() {

        // Each margin stacks the outer margin, the legend and its inner margin;
        // left and bottom also hold the zoom (not when printing) and the unit labels.

        margins.top=topMargin+topLegendHeight+topLegendInMargin;

        margins.left=leftMargin+leftLegendWidth+leftLegendInMargin;
        if (!printing) margins.left+=vZoomOutMargin+vZoomWidth+vZoomInMargin;
        margins.left+=vLabelWidth                         +vLabelInMargin;

        margins.bottom=bottomMargin+bottomLegendHeight+bottomLegendInMargin;
        if (!printing) margins.bottom+=hZoomOutMargin+hZoomHeight+hZoomInMargin;
        margins.bottom+=hLabelHeight                           +hLabelInMargin;

        margins.right=rightMargin+rightLegendWidth+rightLegendInMargin;

        // Legend positions depend on the outer margins and legend sizes, so they are set again
        // whenever either changes.
        if (xLegendUp!=null) {
        xLegendUp.setCoords(- topMargin, 0.0, - topMargin-topLegendHeight, 0.0);
        }
        if (xLegendDownLabel!=null)
            xLegendDownLabel.setCoords(bottomMargin + bottomLegendHeight, 0, bottomMargin, 0);

        if (yLegendLeftLabel!=null)
            yLegendLeftLabel.setCoords(0, leftMargin, 0, leftMargin + leftLegendWidth);
        if (yLegendRight!=null)
                yLegendRight.setCoords(0.0, -rightLegendWidth - rightMargin, 0.0, -rightMargin);
        
        // The slider's offset from the edge is the outer margin, legend and inner margin plus the
        // slider's own outer margin. The unit label space lies between the slider and the plot.
        if (hGZoom!=null)
                hGZoom.setPosition(bottomMargin + bottomLegendHeight + bottomLegendInMargin + hZoomOutMargin);
        if (vGZoom!=null)
                vGZoom.setPosition(leftMargin+leftLegendWidth+leftLegendInMargin+ vZoomOutMargin);

    }

    //------------------Interactivity between objects as users actions--------------------------------------------------------
    //Methods allowing the scene to be interactive with users actions
    /**
     * Sets the style of the scene.
     * This is the default style when creating a new object in the scene.
     * @param gStyle The Scene's style
     * @see #setTextStyle
     * @see #setSpotStyle
     * @see #setLegendStyle
     * @see #setGrid1Style
     * @see #setGrid2Style
     */
    public void setDefaultStyle(GStyle gStyle) {
        fillStyle(gStyle);
    }

    /**
     * Sets the style of the scene.
     * This is the default style of all created text object in the scene. This include
     * labels, annotations and measures.
     * @param gStyle The Scene's style
     * @see #setDefaultStyle
     * @see #setSpotStyle
     * @see #setLegendStyle
     * @see #setGrid1Style
     * @see #setGrid2Style
     */
    public void setTextStyle(GStyle gStyle) {
        textStyle=gStyle;
    }

    /**
     * Sets the style of the scene.
     * This is the default style for spot object in the scene.
     * @param gStyle The Scene's style
     * @see #setDefaultStyle
     * @see #setTextStyle
     * @see #setLegendStyle
     * @see #setGrid1Style
     * @see #setGrid2Style
     */
    public void setSpotStyle(GStyle gStyle) {
        spotStyle=gStyle;
    }

    /**
     * Enables the mouse picking in the scene.
     * This method enables mouse click event in the scene
     * @param add true if mouse pickings must be enabled
     */
    public void enableMouse(boolean add) {

        if (add) {
            mouse=true;
            addGMouse();
            setFinder(FIND_LAST_OBJECT);
        } else {
            mouse=false;
            removeGMouse();
            setFinder(FIND_NO_OBJECT);
        }
    }

    /**
     * Sets the pick ofset around the Mouse point.
     * @param xPickOfset the maximum offset in pixel in any direction for the picking in the x direction
     * @param yPickOfset the maximum offset in pixel in any direction for the picking in the y direction
     */
    public void setPickOfset(int xPickOfset, int yPickOfset) {
        this.xPickOfset = xPickOfset;
        this.yPickOfset = yPickOfset;
    }

    /**
     * Enables the mouse motion in the scene.
     * This method enables  rolloever between objects in the scene
     * @param add true if mouse motion must be enabled
     */
    public void enableMouseMotion(boolean add) {

        if (add) {
            mouseMotion=true;
            addGMouseMotion();
            setFinder(FIND_LAST_OBJECT);
        } else {
            mouseMotion=false;
            removeGMouseMotion();
            if (!mouse) setFinder(FIND_NO_OBJECT);
        }
    }

    public void enableMouseMoveScene(boolean add) {

        if (add) {

            // Clears both rubberband modes so a press on empty plot space moves the scene.
            rubberbandSelection=false;
            rubberbandZoom=false;
            moveScene=true;
            addGMouse();
            addGMouseMotion();

        } else {
            rubberbandSelection=false;
            moveScene=false;
            removeGMouse();
            removeGMouseMotion();
            removeRubberband();
            setFinder(FIND_NO_OBJECT);
        }
    }

    /**
     * Enables the horizontal zoom in the scene.
     * This zoom add a double slider for optimum x display.
     * @param add true if mouse horizontal zoom
     * @param height The height of the slider
     * @param position The margin left outside of the zoom
     * @param space The margin left inside of the zoom
     */
    public void enableHorizontalZoom(boolean add, int height, int position, int space) {

        // Margins are recomputed afterwards, so the bottom margin gains or loses height plus
        // position plus space.
        if (add) {
            hZoom=true;
            addGMouse();
            addGMouseMotion();

            addHorizontalZoom(height, position, space);
        } else {
            hZoom=false;
            removeGMouse();
            removeGMouseMotion();
            removeHorizontalZoom();
        }
        updateMargins();
    }

    /**
     * Enables the vertical zoom in the scene.
     * This zoom add a double slider for optimum y display.
     * @param add true if mouse vertical zoom
     * @param width The width of the zoom
     * @param position The margin left outside of the zoom
     * @param space The margin left inside of the zoom
     */
    public void enableVerticalZoom(boolean add, int width, int position, int space) {

       // Like the horizontal zoom, but the left margin gains or loses width plus position plus
       // space.
       if (add) {
            vZoom=true;
            addGMouse();
            addGMouseMotion();

            addVerticalZoom(width, position, space);
        } else {
            vZoom=false;
            removeGMouse();
            removeGMouseMotion();
            removeVerticalZoom();
        }
        updateMargins();
    }

    /**
     * Enables a horizontal and a vertical zoom using the mouse wheel.
     * @param add true if mouse wheel is used for zooming the Scene
     */
    public void enableWheelZoom(boolean add) {
        if (add) {
            hWheelZoom=true;
            vWheelZoom=true;
            addGMouseWheel();
        } else {
            hWheelZoom=false;
            vWheelZoom=false;
            removeGMouseWheel();
        }
    }
    public void enableWheelHorizontalZoom(boolean add) {
        if (add) {
            hWheelZoom=true;
            addGMouseWheel();
        } else {
            hWheelZoom=false;
            removeGMouseWheel();
        }
    }
    public void enableWheelVerticalZoom(boolean add) {
        if (add) {
            vWheelZoom=true;
            addGMouseWheel();
        } else {
            vWheelZoom=false;
            removeGMouseWheel();
        }
    }

    /**
     * Enables a rubberband for  zooming the Scene
     * @param add true if mouse draging with a rubberband must be enabled
     */
    public void enableRubberbandZoom(boolean add) {
        // Rubberband zoom, rubberband selection and scene moving exclude each other here.
        // mousePressed checks them in that order.
        if (add) {
            rubberbandZoom=true;
            rubberbandSelection=false;
            moveScene=false;
            addGMouse();
            addGMouseMotion();
            addRubberband();

        } else {
            rubberbandZoom=false;
            removeGMouse();
            removeGMouseMotion();
            removeRubberband();
        }
    }
    
 /**
     * Enables a rubberband for selecting objects in the Scene
     * @param add true if mouse draging with a rubberband must be enabled
     */
    public void enableRubberbandSelection(boolean add) {
        if (add) {

            rubberbandSelection=true;

            rubberbandZoom=false;
            moveScene=false;
            addGMouse();
            addGMouseMotion();
            addRubberband();
            setFinder(FIND_LAST_OBJECT);

        } else {
            rubberbandSelection=false;
            removeGMouse();
            removeGMouseMotion();
            removeRubberband();
            setFinder(FIND_NO_OBJECT);
        }
    }    
    
    /**
     * Adds a GMouseListener to the GScene
     *
     * @param listener The GMouseListener
     */
    public void addGMouseListener(GMouseListener listener)  {

         gMouseListener=listener;
         addGMouse();
    }

     /**
     * Removes a GMouseListener
     *
     */
    public void removeGMouseListener()  {

        gMouseListener=null;
        removeGMouse();
    }

    /**
     * Adds a GMouseMotionListener to the GScene
     *
     * @param listener The GMouseMotionListener
     */
    public void addGMouseMotionListener(GMouseMotionListener listener)  {

         gMouseMotionListener=listener;
         addGMouseMotion();
    }

     /**
     * Removes a GMouseMotionListener
     *
     */
    public void removeGMouseMotionListener()  {

        gMouseMotionListener=null;
        removeGMouseMotion();
    }

    /**
     * Adds a GSelectionListener to the GScene
     * @param selectionListener the GSelectionListener
     */
    public void addGSelectionListener(GSelectionListener selectionListener) {
        this.selectionListener=selectionListener;
        addGMouse();
        addGMouseMotion();
        addRubberband();
    }

    /**
     * Removes a GSelectionListener
     *
     */
    public void removeGSelectionListener()  {

        selectionListener=null;
        removeGMouse();
        removeGMouseMotion();
        removeRubberband();
    }

    /**
     * Adds a GMinMaxListener to the GScene
     * @param minMaxListener the GMinMaxListener
     */
    public void addMinMaxListener(GMinMaxListener minMaxListener) {
        this.minMaxListener=minMaxListener;
    }

    /**
     * Removes a GMinMaxListener
     *
     */
    public void removeGMinMaxListener()  {

        minMaxListener=null;
    }

    public void addGMouseWheelListener(GMouseWheelListener listener){
        gMouseWheelListener=listener;
        addGMouseWheel();
    }

    public void removeGMouseWheelListener(){
        gMouseWheelListener=null;
        removeGMouseWheel();
    }

    public void addGMouseWheelVerticalListener(GMouseWheelListener listener){
        gMouseWheelListener=listener;
        addGMouseWheel();
    }

    public void removeGMouseWheelVerticalListener(){
        gMouseWheelListener=null;
        removeGMouseWheel();
    }

    public void addGMouseWheelHorizontalListener(GMouseWheelListener listener){
        gMouseWheelListener=listener;
        addGMouseWheel();
    }

    public void removeGMouseWheelHorizontalListener(){
        gMouseWheelListener=null;
        removeGMouseWheel();

    }

    /**
     * Enables the mouse events in the scene.
     * This method is used for MouseEvent enabling (including picking).
     * It is called when you use mouse facilities such as:
     * <ul>
     * <li> enableMouse()
     * <li> horizontal or vertical zoom
     * <li> dragging
     * </ul>
     * <p>Mouse events in this class can occur only if a mouse listener has been added to
     * the scene.
     * @see java.awt.event.MouseListener
     * @see java.awt.Component
     */
    private void addGMouse(){
        // Checks the canvas's whole listener list. The scene registers at most once, and it is not
        // added if any other mouse listener is already on the canvas.
        if (canvas.getMouseListeners().length<=0){
            canvas.addMouseListener(this);
        }
    }

    private void removeGMouse(){
        // Detaches only when no feature still needs clicks. Callers clear their own flag before
        // calling, as the enable methods do.
        if (gMouseListener==null && !mouse && !moveScene && selectionListener==null && !rubberbandSelection && !rubberbandZoom && !hZoom && !vZoom){
            canvas.removeMouseListener(this);
        }
    }

    /**
     * Enables the mouse motion events in the scene.
     * This method is used for MouseMotionEvent enabling (including rollover).
     * It is called when you use mouse facilities such as:
     * <ul>
     * <li> enableMouseMotion()
     * <li> dragging
     * </ul>
     * <p>Mouse motion events in this class can occur only if a mouse motion listener has
     * been added to the scene.
     * @see java.awt.event.MouseMotionListener
     * @see java.awt.Component
     */
    private void addGMouseMotion(){
        // The focus listener is registered together with motion, under the same check.
        if (canvas.getMouseMotionListeners().length<=0){
            canvas.addMouseMotionListener(this);
            canvas.addFocusListener(this);
        }
    }

    private void removeGMouseMotion(){
        if (gMouseMotionListener==null && !mouseMotion && !moveScene && selectionListener==null && !rubberbandSelection && !rubberbandZoom && !hZoom && !vZoom){
             canvas.removeMouseMotionListener(this);
             canvas.removeFocusListener(this);
        }
    }

    private void addGMouseWheel(){
        if (canvas.getMouseWheelListeners().length<=0){
            canvas.addMouseWheelListener(this);
        }
    }
    private void removeGMouseWheel(){
        // Detaches only when neither wheel axis nor a wheel listener still needs it.
        if (!hWheelZoom && !vWheelZoom && gMouseWheelListener==null){
             canvas.removeMouseWheelListener(this);
        }
    }
    
    /**
     * In XOR mode the canvas draws the band itself. Otherwise the band is a scene child kept in
     * the rollover list, so it is painted last, above selected objects.
     */
    private void addRubberband() {

        GStyle rubberStyle = new GStyle(Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE,Color.BLACK, Color.WHITE);
        if (xOrModeEnabled) {
            rubberbandXOR = new GZoomXORMode();
            rubberbandXOR.setParent(this);
            rubberbandXOR.fillStyle(rubberStyle);
             canvas.xORModeObject =rubberbandXOR;
        } else {
            rubberband = new GZoom();
            rubberband.setStyle(zoomStyle);
            super.add(rubberband);
            vRolloverChildrenToDraw.add(rubberband);
        }
    }

    private void removeRubberband() {

        // The band is kept while a selection listener, rubberband selection or rubberband zoom
        // still uses it.
        if (selectionListener ==null && !rubberbandSelection && !rubberbandZoom ){
            if (xOrModeEnabled) {
                canvas.xORModeObject =null;
                rubberbandXOR=null;
            } else {
                super.remove(rubberband);
                vRolloverChildrenToDraw.remove(rubberband);
                rubberband=null;
            }
        }
    }

    private void addHorizontalZoom(int height, int position, int space){
        hZoomOutMargin=position;
        hZoomHeight=height;
        hZoomInMargin=space;
        hGZoom = new GHorizontalZoom(height, bottomMargin + bottomLegendHeight + bottomLegendInMargin + hZoomOutMargin);
        addOutOfClip(hGZoom);
    }

    private void removeHorizontalZoom(){
        // Removes the slider only once hZoom is false.
        if (!hZoom) {
            removeOutOfClip(hGZoom);
            hGZoom=null;
            hZoomOutMargin=0;
            hZoomHeight=0;
            hZoomInMargin=0;
        }
    }

    private void addVerticalZoom(int width, int position, int space){
        vZoomOutMargin=position;
        vZoomWidth=width;
        vZoomInMargin=space;
        vGZoom = new GVerticalZoom(width, leftMargin+leftLegendWidth+leftLegendInMargin+ vZoomOutMargin);
        addOutOfClip(vGZoom);
    }

    private void removeVerticalZoom(){
        // Removes the slider only once vZoom is false.
        if(!vZoom) {
            removeOutOfClip(vGZoom);
            vGZoom=null;
            vZoomOutMargin=0;
            vZoomWidth=0;
            vZoomInMargin=0;
        }
    }

    public void setLegendsSelectable(boolean selectable) {
        legendsSelectable=selectable;
    }

    public void setUnitsSelectable(boolean selectable) {
        unitsSelectable=selectable;
    }

    /**
     *  Returns true if the Point is inside the clip area of the scene (Useful zone)
     * @param point Screen Coordinates of the Point
     */
    public boolean isInClipScene(Point point) {

        // In pixels iYMax is the top edge and iYMin the bottom, so y is tested against them in
        // that order. Points on the edges count as inside.
        if ((point.x>=iXMin) && (point.x<=iXMax) && (point.y<=iYMin) && (point.y>=iYMax)) {
            return true;
        } else return false;
    }

    /**
     * Returns true is the gObject is part of the down legend.
     * This method allows to check if the mouse point is currently over the
     * down legend of the Scene.
     * @param gObject the GObject to check
     */
    public boolean isDownLegend(GObject gObject) {
        return((gObject==xLegendDown)||(gObject==xLegendDownLabel));
    }

   /**
     * Returns true is the gObject is part of the up legend.
     * This method allows to check if the mouse point is currently over the
     * up legend of the Scene.
     * @param gObject the GObject to check
     */
    public boolean isUpLegend(GObject gObject) {
        return((gObject==xLegendUp)||(gObject==xLegendUpLabel));
    }

    /**
     * Returns true is the gObject is part of the left legend.
     * This method allows to check if the mouse point is currently over the
     * left legend of the Scene.
     * @param gObject the GObject to check
     */
    public boolean isLeftLegend(GObject gObject) {
        return((gObject==yLegendLeft)||(gObject==yLegendLeftLabel));
    }

     /**
     * Returns true is the gObject is part of the right legend.
     * This method allows to check if the mouse point is currently over the
     * right legend of the Scene.
     * @param gObject the GObject to check
     */
    public boolean isRightLegend(GObject gObject) {
        return((gObject==yLegendRight)||(gObject==yLegendRightLabel));
    }

    public boolean isHorizontalUnit(GObject gObject) {
        return (gObject.hasAncestor(hStringsContainer));
    }
     public boolean isVerticalUnit(GObject gObject) {
        return  (gObject.hasAncestor(vStringsContainer)) ;

    }
     public boolean isGridLine(GObject gObject) {

        return (gObject.hasAncestor(gridContainer));
     }

    /**
     * Use the given type for the finder, no external or user finder is used.
     * This is a fast way to inform on the first or last object under the mouse that
     * has been last created in a GObject tree.
     * @param type FIND_NO_OBJECT  FIND_FIRST_OBJECT FIND_LAST_OBJECT.
     * type FIND_LAST_OBJECT is used when calling any method enabling the mouse.
     * @see #setObjectFinder
     * @see #enableMouse
     * @see #enableRubberbandSelection
     */
    public void setFinder(int type){
        this.finderType=type;
    }

    /**
     * Sets the custom object finder to be used when a GObject must be selected (picked).
     * Set to null informs the scene to use its simplest internal finder.
     * @param finder Object finder called when the mouse is clicked or over an object in the scene
     * @see #setFinder
     * @see #enableMouse
     * @see #enableRubberbandSelection
     */
    public void setObjectFinder(GObjectFinder finder){
        this.finder=finder;
    }

    /**
     * Returns the selected object if any under the mouse part
     * @ param point coordinates of the finder
     * @ return the selected object
     * @see #setFinder
     * @see #enableMouse
     * @see #enableRubberbandSelection
     */
    private GObject findObject(Point point, boolean ignoreInvisible){
          // A negative finder type disables picking entirely, even when a custom finder is set. A
          // custom finder takes precedence over the first/last search.
          if (finderType<0)
               return null;
          if (finder!=null)
               return finder.findObject(point, getWorldCoordinates(point), ignoreInvisible);
          if (finderType== FIND_FIRST_OBJECT)
               return firstThatContains(point, ignoreInvisible);
          else if (finderType== FIND_LAST_OBJECT)
               return lastThatContains(point, ignoreInvisible);
          else
               return null;
    }

    /**
     * Returns the selected object that is outside the clip. This part usually contains the legend of the scene.
     * @ param point coordinates of the finder
     * @ return the selected object
     * @see #setFinder
     * @see #enableMouse
     * @see #enableRubberbandSelection
     */
    private GObject findObjectOutOfClip(Point point, boolean ignoreInvisible){
        // Searches the out-of-clip container, which holds legends, unit labels, zoom sliders and
        // borders.
        GObject found = null;
        found=outOfClipContainer.firstThatContains(point, ignoreInvisible);
        return found;
    }

    /**
     * Normal children are searched before those added with addAlways. The latter are found only
     * when no normal child matches.
     */
    protected GObject lastThatContains(Point point, boolean ignoreInvisible)
    {
        GObject found = null;
        found=sceneContainer.lastThatContains(point, ignoreInvisible);
        if (found != null) return found;
        else{
            found = sceneContainer2.lastThatContains(point, ignoreInvisible);

        }
        return found;
    }

    protected GObject firstThatContains(Point point, boolean ignoreInvisible) {
         GObject found = null;
          found=sceneContainer.firstThatContains(point, ignoreInvisible);
          if (found != null) return found;
          else{
             found = sceneContainer2.firstThatContains(point, ignoreInvisible);
          }
          return found;
    }

    /**
     * The first panel in insertion order that contains the point wins.
     */
    private GPanel findGPanel(Point point, boolean ignoreInvisible) {

        for(int i=0;i<panelsContainer.size();i++) {
            GPanel gPanel=panelsContainer.get(i);
            if ((gPanel!=null)&&(gPanel.contains(point, ignoreInvisible))) return gPanel;
        }
        return null;
    }

    /**
     * Arguments are pixels. Because screen y points down, the top pixel gives the upper world
     * bound and the bottom pixel the lower one.
     */
    public void setZoom(double top, double left, double bottom, double right) {

        double lX1 = getDXWorldCoordinates(left);
        double lY1 = getDYWorldCoordinates(bottom);
        double lX2 = getDXWorldCoordinates(right);
        double lY2 = getDYWorldCoordinates(top);
        
        __setMinMax(lX1, lX2, lY1, lY2);
    }

    /**
     * Deltas are truncated to whole pixels and negated so the content follows the pointer.
     * Dragging right by 10 pixels moves the window left by 10 pixels' worth of data.
     */
    public void moveZoom(double dx, double dy) {

        Tuple2d xPos = _moveXPos((int)-dx);
        Tuple2d yPos = _moveYPos(( int) -dy);

        __setMinMax(xPos.x, xPos.y, yPos.x, yPos.y);
    }

    /**
     * Shows the full extent again without touching the data range.
     */
    public void initZoom() {
        __setMinMax(xMin, xMax, yMin, yMax);
    }

    private void moveXPos(int i) {

        Tuple2d tupple2D=_moveXPos(i);

        __setMinMax(tupple2D.x, tupple2D.y, y1, y2);
    }

    private void moveXMin(int i) {

         double _x1 =_moveXMin(i);

        __setMinMax(_x1, x2, y1, y2);
    }

    private void moveXMax(int i) {
        double _x2 =_moveXMax(i);

        __setMinMax(x1, _x2, y1, y2);
    }

    private void changeXSize(int center, int incr) {

        Tuple2d tupple2D=_changeXSize( center,  incr);

        __setMinMax(tupple2D.x, tupple2D.y, y1, y2);
    }

    private void moveYPos(int i) {

        Tuple2d tupple2D=_moveYPos(i);

        __setMinMax(x1, x2, tupple2D.x, tupple2D.y);
    }

    private void moveYMin(int i) {
        double _y1=_moveYMin(i);

        __setMinMax(x1, x2, _y1, y2);
    }

    private void moveYMax(int i) {
        double _y2=_moveYMax(i);

        __setMinMax(x1, x2, y1, _y2);
    }

    private void changeYSize(int center, int incr) {

        Tuple2d tupple2D=_changeYSize( center,  incr);

        __setMinMax(x1, x2, tupple2D.x, tupple2D.y);
    }

    //----------------------Internal GObject structure and operations-----------------------------------------------------------------------------------------------------------------

     public void removeAllInClip() {

        // Unlike removeAll, this also drops the grid lines and unit labels, and it leaves the
        // addAlways objects in place.
        busy=true;
        gridContainer.removeAll();
        sceneContainer.removeAll();
        vSelectedChildrenToDraw.clear();
        vRolloverChildrenToDraw.clear();
        if (vStringsContainer!=null) removeOutOfClip(vStringsContainer);
        if (hStringsContainer!=null) removeOutOfClip(hStringsContainer);
        busy=false;

    }

   /**
     * Adds a new GObject child to the scene.
     * @param child GObject to add to the scene
     */
    @Override
    public void add(GObject child){
        busy=true;
        sceneContainer.add(child);
        busy=false;
    }

    /**
     * Adds an array of new GObject child to the scene.
     * @param newChildren Array of GObject to add to the scene
     */
    @Override
    public void add(GObject[] newChildren) {
        busy=true;
        sceneContainer.add(newChildren);
        busy=false;
    }

    /**
     * Removes a GObject from the container.
     * @param oldChild GObjects to remove from the scene
     */
    @Override
    public void remove(GObject oldChild){
        busy=true;
        sceneContainer.remove(oldChild);
        busy=false;
    }

    /**
     * Removes an array of GObjects from the container.
     * @param oldChildren Array of GObjects to remove from the scene
     */
    @Override
    public void remove(GObject[] oldChildren){
        busy=true;
        sceneContainer.remove(oldChildren);
        busy=false;
    }

     /**
     * Adds a new GObject child to the scene and recompute min max of the scene.
     * @param newChild GObject to add to the scene
     */
    public void add(GObject newChild, double xMin, double xMax, double yMin, double yMax){
        // The range only grows, as described at combineMinMax.
        busy=true;
        sceneContainer.add(newChild);
        combineMinMax(xMin, xMax, yMin, yMax);

        busy=false;
    }

    /**
     * Adds an array of new GObject child to the scene and recompute min max of the scene.
     * @param newChildren Array of GObject to add to the scene
     */
    public void add(GObject[] newChildren, double xMin, double xMax, double yMin, double yMax) {
        busy=true;
        sceneContainer.add(newChildren);
        combineMinMax(xMin, xMax, yMin, yMax);

        busy=false;
    }

    /**
     * Removes an array of GObjects from the scene.
     * @param oldChildren Array of GObjects to remove from the scene
     */
    public void remove(GObject[] oldChildren, double xMin, double xMax, double yMin, double yMax) {
        busy=true;
        sceneContainer.remove(oldChildren);
        // Replaces the stored range with the given bounds and resets the zoom.
        _setMinMax(xMin, xMax, yMin, yMax);

        busy=false;
    }

    /**
     * Removes a GObject from the scene.
     * @param oldChild GObjects to remove from the scene
     */
    public void remove(GObject oldChild, double xMin, double xMax, double yMin, double yMax) {
        busy=true;
        sceneContainer.remove(oldChild);
        _setMinMax(xMin, xMax, yMin, yMax);

        busy=false;
    }

    /**
     * Removes all children.
     * Also removes all rollover and selected objects.
     */
    @Override
    public void removeAll() {
        // The grid, unit labels and addAlways objects stay. Only normal children, selections and
        // rollovers are cleared.
        busy = true;
        sceneContainer.removeAll();
        removeAllSelectedObjects();
        removeAllRolloverObjects();
        busy=false;
    }

    public void addAlways(GObject gObject){
        busy=true;
        sceneContainer2.add(gObject);
        busy=false;
    }

    public void removeAlways(GObject gObject){
        busy=true;
        sceneContainer2.remove(gObject);
        busy=false;
    }

    /**
     * Removes all selected children (children draw in selected color).
     * Just removes the data structures. remember in mind that when using the removeAll,
     * it also removes all rollover and selected objects.
     */
    public void removeAllSelectedObjects(){
         System.out.println(" remove all selected objects");

        busy=true;
        vSelectedChildrenToDraw.clear();
        busy=false;
    }

    /**
     * Removes all rollover children (children draw in rollOver color).
     * Just removes the data structures. Remember in mind that when using the removeAll,
     * it also removes all rollover and selected objects.
     */
    public void removeAllRolloverObjects(){
        busy=true;
        vRolloverChildrenToDraw.clear();
        busy=false;
    }
    
    /**
     * Adds an out of clip GObject child to the scene.
     * @param child GObject to add to the scene
     */
    public void addOutOfClip(GObject child){
      outOfClipContainer.add(child);
    }

    /**
     * Removes an out of clip GObject from the scene.
     * @param child GObject to remove to the scene
     */
    public void removeOutOfClip(GObject child){
        outOfClipContainer.remove(child);
    }

    /**
     * Adds an GPanel to the scene.
     * @param gPanel GPanel to add to the scene
     */
    public void addGPanel(GPanel gPanel){
        gPanel.setScene(this);
        panelsContainer.add(gPanel);
    }

    /**
     * Removes a GPanel from the scene.
     * @param gPanel GPanel to be removed from the scene
     */
    public void removeGPanel(GPanel gPanel){
        // Detaches the panel from the scene and its component from the canvas before dropping it
        // from the list.
        gPanel.setScene(null);
        canvas.remove(gPanel.getComponent());
        panelsContainer.remove(gPanel);
    }

    public void showGPanel(JComponent jComponent, boolean visible)
    {
        // Removes every component from the canvas, not only jComponent, and then shows at most the
        // given one.
        canvas.removeAll();
        if (visible){
             if (jComponent!=null) canvas.add(jComponent);
         }

    }
    
    public void validateScene(){
        canvas.invalidate();
        canvas.validate();
    }

    /**
     * Erases an GObject marked as rollover, selected or both from the scene.
     * This method is used  when an object is removed from the scene in order to remove
     * it from all data structure maintaning the rollover and selected object.
     * @param oldGObject GObject to remove to the scene
     */
    protected void eraseObject(GObject oldGObject) {

          // Recurses through the whole subtree, so children must not be null at any level.
          fireSelectedObject(oldGObject, false);
          fireRolloverObject(oldGObject, false);
          for (int i=0;i< oldGObject.children.length; i++)
              eraseObject(oldGObject.children[i]);

    }

    /**
     * Returns the number of children of the scene (not recursive).
     */
    public int getNbChildren() { return sceneContainer.getNumberOfChildren();}
    public int getNbChildrenToDraw() { return vChildrenToDraw.size();}
    public int getNbRolloverChildrenToDraw() { return vRolloverChildrenToDraw.size();}
    public int getNbSelectedChildrenToDraw() { return vSelectedChildrenToDraw.size();}

    /**
     *  Returns an array containing the selected objects.
     */
    public GObject[] getSelectedObjects() {

        GObject[] selectedObjects= new GObject[vSelectedChildrenToDraw.size()];
        vSelectedChildrenToDraw.toArray(selectedObjects);
        return selectedObjects;
    }

    /**
     *  Returns an array containing the rollover objects.
     */
    public GObject[] getRolloverObjects() {

        GObject[] rolloverObjects= new GObject[vRolloverChildrenToDraw.size()];
        vRolloverChildrenToDraw.toArray(rolloverObjects);
        return rolloverObjects;
    }

    //--------------------------------------------------------------------------------------------------------------------------------
    //Cursors and graphic parameters

    /**
     * Sets the drawing mode.
     * @param doubleBuffer The new drawing mode
     */
    public void setDrawingMode(int doubleBuffer){
        canvas.setDoubleBuffer(doubleBuffer);
    }

    /**
     * Sets the cursor type.
     * @param type The cursor type
     */
    public void setCursorType(int type) {
        canvas.setCursor(Cursor.getPredefinedCursor(type));
    }

    /**
     * Returns the current cursor type.
     * @return type The cursor type
     */
    public int getCursorType() {
        return canvas.getCursor().getType();
    }

    /**
     * Sets the printing background color.
     * This color is used when printing in order to replace all background color
     * by a color that will not pollute the printed paper.
     * @param color Color
     */
    public void setPrintBackground(Color color){
        canvas.setPrintBackground(color);
    }

     /**
     * Sets the scene panel background color.
     *
     * @param color Color
     */
    public void setBackground(Color color){
        canvas.setBackground( color);
    }

    public void setUsefulSceneBackground(Color color) {

        usefulBackground = color;
    }

    public Color getBackground() {
      return canvas.getBackground();
   }

    /**
     * Polls every 50 ms until paint lowers isPainting. It returns at once when no paint was
     * requested.
     */
    public void waitEndOfPainting() {
         int loop=0;

         while (isPainting) {

             try {Thread.sleep(50);} catch(InterruptedException e) {}
         }
    }
    
    //---------------------------------------------------------------------------------------------------
    //-------------Printing-----------------------------------------------------------------------------
     /**
     * Performs the printing of the scene.
     * This method mainly calls the  canvas.print(g, pf, page) method
     * of the scene.
     * The background must be set using <code>setPrintBackground(Color)</code>
     * @param g The appropriate {@code Graphics} context to use when asked to print
     * @param pf A {@code PageFormat} object describing the dimensions of the page
     *  to be printed.
     * @param page The page number to print.
     * @exception PrinterException Thrown when printing should be canceled only on fatal errors.
     * @return if the page was rendered successfully
     * @see GCanvas#print
     * @see GCanvas#setPrintBackground
     */
    public int print(Graphics g, PageFormat pf, int page)
            throws PrinterException {

        // While printing, the zoom sliders are hidden and their space is left out of the margins.
        // Both are restored afterwards.
        printing=true;
        if (hGZoom!=null) hGZoom.setVisible(false);
        if (vGZoom!=null) vGZoom.setVisible(false);
        updateMargins();
        int status= canvas.print( g, pf, page);

        printing=false;
        if (hGZoom!=null) hGZoom.setVisible(true);
        if (vGZoom!=null) vGZoom.setVisible(true);
        updateMargins();
        repaint();
        return status;
    }


    //--------------------------------------------------------------------------------------------------------------------------------
    //Input Listener for canvas ----------------------------------------------------------------------------------------------------

    /**
     *  Invoked just before the painting of the buffer in order to take the right
     *  parameters into account
     * @param g  The graphics context of the buffer
     */
    protected void rebuild(Graphics2D g) {

        sceneContainer.rebuild(g, this);
        sceneContainer2.rebuild(g, this);
        outOfClipContainer.rebuild(g, this);

        for (int i=0;i<panelsContainer.size();i++) {
            GPanel gPanel=panelsContainer.get(i);
            if (gPanel!=null) gPanel.rebuild(g, this);
        }
    }
    
    /**
     * True when no single object has been fired since the last paint, meaning the next paint is a
     * full one.
     */
    public boolean isAllToDraw(){
        if (vChildrenToDraw.size()<=0){
            return true;
        }
        else
            return false;
    }
    
    public void setBusy(boolean busy){
        this.busy=busy;
    }

    /**
     * Order: scene objects under the plot clip, then always-drawn, selected and rollover objects,
     * then out-of-clip objects with the clip widened to the whole canvas.
     */
    @Override
    public void paint(Graphics2D g2D) {
        
        // Waits on the painting thread while a container change is flagged, polling every 10 ms.
        while (busy){
            System.out.println("busy");
            try {Thread.sleep(10);} catch(InterruptedException e) {}
        }
        
        isPainting=true;

        // The getter's hints are used only when it reports root. Otherwise every quality hint is
        // forced on.
        if (optionsGetter!=null&&optionsGetter.isRoot()){
            if (optionsGetter.isAntiAlias()) g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            else g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

            if (optionsGetter.isTextAntiAlias()) g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            else g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

            if (optionsGetter.isStrokeControlPure()) g2D.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
            else g2D.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);

            if (optionsGetter.isRenderingQuality()) g2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            else g2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
        }

        else{
            g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2D.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2D.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
            g2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        }
      
        //set the clip of the scene
        g2D.setClip((int) iXMin, (int)iYMax, (int)(iXMax-iXMin) + 1 , (int)(iYMin-iYMax) + 1);

        // With no object fired, the whole plot is redrawn: background, grid, then children.
        // Otherwise only the fired objects are painted, with no grid and no background clear.
        if (vChildrenToDraw.size()<=0) {
            if (usefulBackground != null) {
                g2D.setBackground(usefulBackground);
                // clearRect names the whole canvas but is limited by the clip set just above, so
                // only the plot area is cleared.
                g2D.clearRect(0, 0,(int)dWidth,(int)dHeight);
            }
            gridContainer.paint(g2D);
            sceneContainer.paint(g2D);
        }
        else for (int i=0;i< vChildrenToDraw.size();i++) {
            GObject gObject= vChildrenToDraw.get(i);
            if (gObject!=null) gObject.paint(g2D);
        }
        // Objects added with addAlways are painted on every pass, full or partial. Selected and
        // then rollover objects come after them, so they end up on top.
        sceneContainer2.paint(g2D);
        for (int i=0;i< vSelectedChildrenToDraw.size();i++) {
            GObject gObject= vSelectedChildrenToDraw.get(i);
            if (gObject!=null) gObject.paint(g2D);
        }
        for (int i=0;i< vRolloverChildrenToDraw.size();i++) {
            GObject gObject= vRolloverChildrenToDraw.get(i);
            if (gObject!=null) gObject.paint(g2D);
        }
        //Reset the clip of the scene
        g2D.setClip(0, 0, (int)dWidth, (int)dHeight);

        //paint out of clip object
        outOfClipContainer.paint(g2D);
        //Reset all children to not draw
        vChildrenToDraw.clear();
        isPainting=false;
    }

     /**
      * Pans by i pixels at the current zoom, spreading the visible span over the plot width.
      * Example: window 25..75 over 500 pixels with i=10 shifts by 1.0. The window stops at the
      * extent edges with its width dX unchanged.
      */
     Tuple2d _moveXPos(int i) {

        double x = (x2-x1)*i/(iXMax-iXMin);

        double _x1 = x1+x;
        double _x2 = x2+x;

        if (_x1<xMin) {
            _x1 =xMin;
            _x2 =xMin+dX;
        } else if (_x2>xMax) {
            _x1 =xMax-dX;
            _x2 =xMax;
        }

        return new Tuple2d(_x1, _x2);
    }

    /**
     * Uses the full extent because the slider track spans the whole range. Example: 0..100 over
     * 500 pixels, so 10 pixels move the lower bound by 2. The bound always stays at least xMinZoom
     * below x2.
     */
    double _moveXMin(int i) {

        double x=(xMax-xMin)*i/(iXMax-iXMin);
        double _x1=x1+x;

        if (_x1<xMin) _x1=xMin;
        else if (_x1>x2-xMinZoom) _x1=x2-xMinZoom;

        return _x1;
    }

     double _moveXMax(int i) {
        double x=(xMax-xMin)*i/(iXMax-iXMin);

        double _x2 =x2+x;

        if (_x2>xMax) _x2=xMax;
        else if (_x2<x1+xMinZoom) _x2=x1+xMinZoom;

        return _x2;
    }

    /**
     * Wheel zoom around the pointer. coef is the fraction of the window left of the pointer and is
     * kept, so the world point under the pointer stays put. A positive incr widens the window by
     * 1.1 (zoom out); zero or negative narrows it. Example: window 0..100 with the pointer at 40,
     * zooming in, gives width 90.91 and the window 3.64..94.55.
     */
    Tuple2d _changeXSize(int center, int incr) {

        final double factor = 1.1;

        double dCenter = getXWorldCoordinates(center);
        double coef = (dCenter- x1)/ dX;

        double width= dX;

        if (incr > 0) width= dX*factor;
        else width= dX/factor;

        // The width stays between xMinZoom and the full width xWidth. The window is then slid back
        // inside the extent without changing its width.
        if (width>xWidth) width=xWidth;

        if (width<xMinZoom) width=xMinZoom;

        double _x1 = dCenter-coef*width;
        double _x2 = _x1+width;

        if (_x1<xMin) {
            _x1 =xMin;
            _x2 =xMin+width;
        }
        if (_x2>xMax) {
            _x2=xMax;
            _x1=xMax-width;
        }

        return new Tuple2d(_x1, _x2);
    }

    Tuple2d _moveYPos(int i) {

        // Sign flipped because a downward drag (positive i) must lower the window in world y.
        double y=-(y2-y1)*i/(iYMin-iYMax);
        double _y1=y1+y;
        double _y2 =y2+y;

        if (_y1<yMin) {
            _y1=yMin;
            _y2=yMin+dY;
        } else if (_y2>yMax) {
            _y1=yMax-dY;
            _y2=yMax;
        }
        
        return new Tuple2d(_y1, _y2);
    }

    double _moveYMin(int i) {

        // Scaled on the full extent like the x slider, and sign flipped as in _moveYPos. The lower
        // bound stays at least yMinZoom below y2.
        double y=-(yMax-yMin)*i/(iYMin-iYMax);
        double _y1=y1+y;

        if (_y1<yMin) {
            _y1=yMin;
        } else if (_y1>y2-yMinZoom) {
            _y1=y2-yMinZoom;
        }

        return _y1;
    }

     /**
      * The upper bound is kept within yMax and at least yMinZoom above y1.
      */
     double _moveYMax(int i) {
        double y=-(yMax-yMin)*i/(iYMin-iYMax);

        double _y2=y2+y;

        if (_y2>yMax) _y2=yMax;
        else if (_y2<y1+yMinZoom) _y2=y1+yMinZoom;

        return _y2;
    }

    Tuple2d _changeYSize(int center, int incr) {

        final double factor = 1.1;

        double dCenter = getYWorldCoordinates(center);
        // coef is measured from the lower world bound y1, so the point under the pointer is kept
        // as on the x axis.
        double coef = (dCenter - y1)/ dY;

        double width= dY;
        if (incr > 0) width*= factor;
        else width/= factor;
        if (width>yHeight) width=yHeight;
        if (width<yMinZoom) width=yMinZoom;

        double _y1 = dCenter-coef*width;
        double _y2 = _y1+width;

        if (_y1<yMin) {
            _y1 =yMin;
            _y2 =yMin+width;
        }
        if (_y2>yMax) {
            _y2 =yMax;
            _y1=yMax-width;
        }

        return new Tuple2d(_y1, _y2);
    }

    //--------------------World Coordinates functions for the scene--------------------------------------------------------------

    /**
     * Returns the minimum x coordinate in real space.
     */
    public double getX1() {
        if ( xGridLog) {
            return Math.pow(10, x1);
        }
        else
            return x1;
    }

    /**
     * Returns the maximum x coordinate in real space.
     */
    public double getX2() {
        if ( xGridLog) {
            return Math.pow(10, x2);
        }
        else
            return x2;
    }

    /**
     * Returns the minimum y coordinate in real space.
     */
    public double getY1() {
        if ( yGridLog) {
            return Math.pow(10, y1);
        }
        else
            return y1;
    }

    /**
     * Returns the maximum y coordinate in real space.
     */
    public double getY2() {
        if ( yGridLog) {
            return Math.pow(10, y2);
        }
        else
            return y2;
    }

    /**
     * Returns the x0 coordinate of the scene in real space.
     */
    public double getX0() {
        return x0;
    }

    /**
     * Returns the y0 coordinate of the scene in real space.
     */
    public double getY0() {
        return y0;
    }

    /**
     * Returns the minimum x coordinate of the scene.
     */
    public double getXMin() {
        if (xGridLog) {
            return Math.pow(10, xMin);
        } else {
            return (xMin);
        }
    }

    /**
     * Returns the maximum x coordinate of the scene.
     */
    public double getXMax() {
         if (xGridLog) {
            return Math.pow(10, xMax);
        } else {
            return (xMax);

        }
    }

    /**
     * Returns the minimum y coordinate of the scene.
     */
    public double getYMin() {
        if (yGridLog) {
            return Math.pow(10, yMin);
        } else {
            return (yMin);
        }
    }

     /**
     * Returns the maximum y coordinate of the scene.
     */
    public double getYMax() {
        if (yGridLog) {
            return Math.pow(10, yMax);
        } else {
            return (yMax);
        }
    }

     /**
     * Returns the minimum x coordinate of the scene data.
     */
    public double getXDataMin() {
        return xDataMin;
    }


    /**
     * Returns the maximum x coordinate of the scene data.
     */
    public double getXDataMax() {
        return xDataMax;
    }

    /**
     * Returns the minimum y coordinate of the scene data.
     */
    public double getYDataMin() {
        return yDataMin;
    }

     /**
     * Returns the maximum y coordinate of the scene data.
     */
    public double getYDataMax() {
        return yDataMax;
    }

     /**
     * Returns the minimum x coordinate of the scene data.
     */
    public double getXRealMin() {
        return xRealMin;
    }
     /**
     * Returns the maximum x coordinate of the scene data.
     */
    public double getXRealMax() {
        return xRealMax;
    }

    /**
     * Returns the minimum y coordinate of the scene data.
     */
    public double getYRealMin() {
        return yRealMin;
    }

    /**
     * Returns the maximum y coordinate of the scene data.
     */
    public double getYRealMax() {
        return yRealMax;
    }

    /**
     *  Returns the minimum x coordinate of the visible part of the scene in screen space
     */
    public double getVisibleScreenLeft(){
        return iXMin;
    }

    /**
     *  Returns the maximum x coordinate of the visible part of the scene in screen space
     */
    public double getVisibleScreenRight(){
        return iXMax;
    }

    /**
     *  Returns the minimum y coordinate of the visible part of the scene in screen space
     */
    public double getVisibleScreenBottom(){

        // Converts to y counted up from the canvas bottom. Example: height 400 with iYMin 350
        // gives 50.
        return dHeight-iYMin;
    }

    /**
     *  Returns the maximum y coordinate of the visible part of the scene in screen space
     */
    public double getVisibleScreenTop(){

        return dHeight- iYMax;
    }

   /**
    * Returns true if the point in screen coordinates is inside the visible part of the scene
    * @param x, y screen coordinates of the scene
    * @return true if the point in inside the visible part
    */
   public boolean isInside(double x, double y){

         // Same test as isInClipScene, with the edges counted as inside.
         if((x<iXMin) || (x>iXMax) || (y<iYMax) || (y>iYMin)) return false;
         return true;
   }

    /**
     *  Returns the maximum x coordinate of the scene screen
     */
    public double getScreenWidth(){
        return (double) (canvas.width);
    }

    /**
     *  Returns the maximum y coordinate of the scene screen
     */
    public double getScreenHeight(){
        return (double)(canvas.height);
    }

    /**
     *  Returns the minimum y coordinate of the visible part of the scene in screen space
     */
    public double getVisibleScreenBottom2(){
         
        return iYMin;
    }

    /**
     *  Returns the maximum y coordinate of the visible part of the scene in screen space
     */
    public double getVisibleScreenTop2(){
        
        return iYMax;
    }

    public double getVisibleScreenXpercent(double alpha) {

        // alpha 0 gives the left plot edge and 1 the right.
        return alpha*(iXMax-iXMin)+iXMin;
    }

    public double getVisibleScreenYpercent(double alpha) {

        // alpha 0 gives the plot bottom and 1 its top, both counted up from the canvas bottom.
        return alpha*(iYMin-iYMax)+dHeight- iYMin;
    }

    /**
     *  Returns the coordinate of the left part of the rubber zoom in screen space.
     */
    public double getZoomScreenLeft(){
        return iX1Zoom;
    }

    /**
     *  Returns the coordinate of the rigth part of the rubber zoom in screen space.
     */
    public double getZoomScreenRight(){
       return iX2Zoom;
    }

    /**
     *  Returns the coordinate of the bottom part of the rubber zoom in screen space.
     */
    public double getZoomScreenBottom(){
       return dHeight-iY1Zoom;
    }

    /**
     *  Returns the coordinate of the top part of the rubber zoom in screen space.
     */
    public double getZoomScreenTop(){
          return dHeight-iY2Zoom;
    }

    /**
     * Returns a screen size in the linear (not displayed log) scale from world coordinates
     * @param coords The size to be transformed
     * @return The transformed screen size
     */
    public int getXLocalSize(double coords) {
            return(int)Math.round(xAlpha*coords);
    }
    /**
     * Returns a screen size in the linear (not displayed log) scale from world coordinates
     * @param coords The size to be transformed
     * @return The transformed screen size
     */
    public int getYLocalSize(double coords) {
            return(int)Math.round(yAlpha*coords);
    }

    /**
     * Returns a discrete screen coordinates.
     * Use WorldCoordinates and performs the transformation to coordinates in pixels and donow returns local Screen Coordinates
     * @param coords The beginning of the buffer that is to be transformered
     * @return The transformered Screen coordinates in screen coordinates
     */
    public int getXLocalCoordinates(double coords){
        return (int)Math.round( xAlpha*coords+xOfset);
    }

    /**
     * Returns a screen coordinates in pixel(but double float).
     * Use WorldCoordinates and performs the transformation to coordinates in pixels and donow returns local Screen Coordinates
     * @param coords The beginning of the buffer that is to be transformered
     * @return The transformered Screen coordinates in screen coordinates
     */
    public double getDXLocalCoordinates(double coords){
        return  xAlpha*coords+xOfset;
    }

    /**
     * Returns a screen float coordinates.
     * Performs the transformation of the (double) Coordinates and returns local Screen Coordinates (double)
     * @param coords The beginning of the buffer that is to be transformered
     * @return The transformered Screen coordinates in screen coordinates
     */
    public double getDXLocalRealCoordinates(double coords){
          if ( xGridLog){
                return xAlpha*Math.log10(coords+xMove)+xOfset;
        } else {
                return  xAlpha*coords+xOfset;
        }
}

    /**
     * Returns a screen float coordinates.
     * Performs the transformation of the (double) Coordinates and returns local Screen Coordinates (double)
     * @param coords The beginning of the buffer that is to be transformered
     * @return The transformered Screen coordinates in screen coordinates
     */
    public double getDYLocalRealCoordinates(double coords) {
          if ( yGridLog){
                return yAlpha*Math.log10(coords+yMove)+yOfset;
        } else {
                return  yAlpha*coords+yOfset;
        }
    }

    /**
     * Returns a screen integer y coordinates.
     * Use WorldCoordinates and performs the transformation to coordinates in pixels and donow returns local Screen Coordinates
     * @param coords The beginning of the buffer that is to be transformered
     * @return The transformered Screen coordinates in screen coordinates
     */
    public int getYLocalCoordinates(double coords){
        return( int)Math.round(yAlpha*coords+yOfset);
    }

    /**
     * Returns a screen float coordinates in pixel(but double float) of world coordinates for y direction.
     * Use WorldCoordinates and performs the transformation to coordinates in pixels and donow returns local Screen Coordinates
     * @param coords The beginning of the buffer that is to be transformered
     * @return The transformered Screen coordinates in screen coordinates
     */
    public double getDYLocalCoordinates(double coords){
        return  yAlpha*coords+yOfset;
    }

    /**
     * A size with no offset. A y size comes out negative because yAlpha is: 2 units at yAlpha -30
     * give -60.
     */
    public double getDeltaXLocalSize(double coords){
        return  Math.round(xAlpha*coords);

    }

    public double getDeltaYLocalSize(double coords){
        return  Math.round(yAlpha*coords);

    }

    /**
     * Returns an array of screen coordinates alpha and ofsets of x world coordinates.
     * Performs the transformation of the (double) Coordinates and returns local Screen Coordinates (double)
     * @param coords The beginning of the buffer that is to be transformered
     * @param localCoords the buffer of coordinates in screen coordinates
     */
    public void getDXLocalCoordinates(double coords[], double localCoords[]) {
        for (int i=0;i<coords.length;i++) {
           localCoords[i]=  xAlpha*coords[i]+xOfset;
        }
    }

    /**
     * Returns an array of screen coordinates alpha and ofsets of y world coordinates.
     * Performs the transformation of the (double) Coordinates and returns local Screen Coordinates (double)
     * @param coords The beginning of the buffer that is to be transformered
     * @param localCoords the buffer of coordinates in screen coordinates
     */
    public void getDYLocalCoordinates(double coords[], double localCoords[])
    {
        for (int i=0;i<coords.length;i++) {
            localCoords[i]=  yAlpha*coords[i]+yOfset;
        }
    }

    /**
     * Returns a screen pixel coordinates using alpha and ofsets
     * @param coords the array of world coordinates
     * @param localCoords the array of screen coordinates
     */
    public void getLocalCoordinates(double coords[], int localCoords[])
    {
        // Interleaved x,y pairs; an odd last element is ignored. With the numbers from
        // _computeScale, {20, 0} gives {150, 350}.
        for (int i=0;i<coords.length/2;i++) {
            localCoords[(2*i)]=(int)Math.round(xAlpha*coords[2*i]+xOfset);
            localCoords[(2*i)+1]=(int)Math.round(yAlpha*coords[2*i+1]+yOfset);
        }
    }

    public double getXWorldCoordinates(int coord1) {
                return coord1/xAlpha+xOfset2;
    }
    public double getDXWorldCoordinates(double coord1) {
        return coord1/xAlpha+xOfset2;
    }

    public double getDeltaXWorldSize(int coord1) {
                return coord1/xAlpha;
    }
    public double getDeltaYWorldSize(int coord2) {
                return coord2/yAlpha;
    }
    public double getYWorldCoordinates(int coord1) {

        return coord1/yAlpha+yOfset2;
    }
    public double getDYWorldCoordinates(double coord1) {

        return coord1/yAlpha+yOfset2;
    }

    public void getWorldCoordinates(int coords[], double localCoords[])
    {
        for (int i=0;i<coords.length/2;i++) {
            localCoords[(2*i)]=coords[2*i                ]/xAlpha+xOfset2;
            localCoords[(2*i)+1]=coords[2*i+1]/yAlpha+yOfset2;
        }
    }

    /**
     * Converts a screen rectangle into {xmin, xmax, ymin, ymax}. The lower screen edge Y+height
     * gives ymin because the y axis is flipped.
     */
    public double[] getWorldCoordinates(Rectangle2D rectangle)
    {
        double[] newCoords;

        newCoords=new double[4];
        newCoords[0]=rectangle.getX()/xAlpha+xOfset2;
        newCoords[1]=(rectangle.getX()+rectangle.getWidth())/xAlpha+xOfset2;
        newCoords[2]=(rectangle.getY()+rectangle.getHeight())/yAlpha+yOfset2;
        newCoords[3]=rectangle.getY()/yAlpha+yOfset2;

        return newCoords;
    }

    /**
     * Returns the WorldCoordinates of the Point.
     * @param point Point to be transformered in world coordinates
     * @return Point2d containing x,y world coordinates
     */
    public Point2d getWorldCoordinates(Point point) {
        Point2d point2d=new Point2d();
        point2d.x= point.x/xAlpha+xOfset2;
        point2d.y =point.y/yAlpha+yOfset2;

        return point2d;
    }

    /**
     * Returns the real (linear)  WorldCoordinates of the Point.
     * @param point Point to be transformered in world coordinates
     * @return Point2d containing x,y world coordinates
     */
    public Point2d getRealWorldCoordinates(Point point) {
        // Undoes the log mapping, so listeners receive data values: exponent 2 becomes 100.
        Point2d point2d=new Point2d();
        double x = point.x/xAlpha+xOfset2;
        double y =point.y/yAlpha+yOfset2;
        if (xGridLog) {
            
            point2d.x = Math.pow(10,  x);
        } else {
            point2d.x = x;
        }
         if (yGridLog) {
            point2d.y = Math.pow(10,  y);
        } else {
            point2d.y = y;
        }
        return point2d;
    }

    /**
     * Returns the WorldCoordinates of the screen coordinates.
     * @return array containing x,y world coordinates
     */
    public double[] getWorldCoordinates(int coord1, int coord2) {
        double[] newCoords;

        newCoords=new double[2];
        newCoords[0]=coord1/xAlpha+xOfset2;
        newCoords[1]=coord2/yAlpha+yOfset2;
        return newCoords;
    }

    public double getXReal(double x) {

        x=x/xAlpha+xOfset2;

        if (xGridLog) {
            return Math.pow(10, x);
        } else {
            return (x);
        }
    }

    public double getYReal(double y) {

        y=y/yAlpha+yOfset2;

        if (yGridLog) {
            return Math.pow(10, y);
        } else {
            return (y);
        }
    }


    /**
     * Shifts pixel offsets by the screen position of the world point (dPos[0], dPos[1]).
     */
    public void getOfsetCoordinates(int coords[],double dPos[], int newCoords[]) {
        int xLoc;
        int yLoc;

         xLoc=(int)Math.round( xAlpha*dPos[0]+xOfset);
         yLoc=(int)Math.round( yAlpha*dPos[1]+yOfset);

        for (int i=0;i<coords.length/2;i++) {
            newCoords[2*i]=coords[2*i                ]+xLoc;
            newCoords[2*i+1]=coords[2*i+1]+yLoc;
        }
    }

    /**
     * The scene draws directly on the canvas, so its origin is the canvas corner and it cannot be
     * anchored or moved.
     */
    @Override
    public Point getScreenOrigin() {
        return new Point(0, 0);
    }

    @Override
    public void setAnchorScreen(int x, int y) { }

    public void buildShape(){ }

    @Override
    public void _move(int x, int y){ }

    @Override
    public void _move(double x, double y){ }

//----------------------Interactivity between objects as users actions--------------------------------------------------------
    //Methods allowing the scene to be interactive with users actions

    public void mousePressed(MouseEvent e) {

        Point point=e.getPoint();

        // The press point and the running drag point both start here. mouseDragged measures its
        // deltas from the running one.
        xDrag0=point.x;
        yDrag0=point.y;
        xDrag=point.x;
        yDrag=point.y;

        int inHZoom=-1;
        int inVZoom=-1;

        if (hGZoom!=null) inHZoom=hGZoom.inZoom(point);
        if (vGZoom!=null) inVZoom=vGZoom.inZoom(point);
        GPanel gPanel=findGPanel(point, false);

        if (inHZoom>=0) {
            hZoomMode=inHZoom;
            rubberbandMode =-1;
            vZoomMode=-1;
        }
        else if (inVZoom>=0) {
            vZoomMode=inVZoom;
            rubberbandMode =-1;
            hZoomMode=-1;
        }
        else if (gPanel!=null) {
            currentGPanel=gPanel;
            JComponent component=currentGPanel.getComponent();
            xSelectedOfset=point.x-component.getX();
            ySelectedOfset=point.y-component.getY();
        } else if (isInClipScene(point)) {
                GObject gObject = null;
                gObject=findObject(point, false);
                if (gObject!=null) {
                    // The pressed object becomes the current rollover object. The pointer's offset
                    // from that object's screen origin is kept for dragging.
                    currentRollOverGObject=gObject;
                    Point pointOfset=currentRollOverGObject.getScreenOrigin();
                    xSelectedOfset=point.x-(pointOfset.x);
                    ySelectedOfset=point.y-(pointOfset.y);
                }
                if (gObject == null) {
                    if (rubberbandZoom ) {
                            if (( e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK)
                                rubberbandMode =0;
                    } else if (rubberbandSelection) {
                        if (( e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK)
                            rubberbandMode =1;
                    } else if (moveScene) {
                            moveSceneMode=true;
                    } else if (selectionListener !=null) {
                         if (( e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK)
                            rubberbandMode =2;
                    }
                hZoomMode=-1;
                vZoomMode=-1;

                }
            }

        if (gMouseListener!=null) {
           gMouseListener.mousePressed(e, getRealWorldCoordinates(point), currentRollOverGObject, currentGPanel);
        }
    }

    public synchronized void mouseReleased(MouseEvent e) {

        Point point=e.getPoint();
        int x, y, left, right, top, bottom;
        x=e.getPoint().x;
        y=e.getPoint().y;

        // The dragged box is normalised so top<bottom and left<right, then clamped to the plot.
        // Example: press at (400,300) and release at (100,30) with a plot of 50..550 by 50..350
        // gives left 100, right 400, top 50, bottom 300.
        if (rubberbandMode >=0) {
            top=yDrag0;
            bottom=y;
            if (top>bottom) {
                top=y;
                bottom=yDrag0;
            }
            if (top<(int)iYMax) top = (int)iYMax;
            if (bottom>(int)iYMin) bottom=(int)iYMin;
            left=xDrag0;
            right=x;
            if (left>right) {
                left=x;
                right=xDrag0;
            }
            if (left<(int)iXMin) left=(int)iXMin;
            if (right>(int)iXMax) right=(int)iXMax;
            // A drag under 3 pixels in both directions counts as a click, and no zoom or selection
            // happens.
            if (right-left <3 && bottom-top<3) {
                 rubberbandMode =-1;
            } else if (rubberbandMode ==0) {
                if (( e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
                    // Passed as pixels; setZoom converts them to world bounds.
                    setZoom( top,  left,  bottom,  right);
                } else {
                    rubberbandMode =-1;
                }
            } else if (rubberbandMode ==1) {
                if (( e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
                    for (int i=0;i< children.length;i++) {
                        if (xOrModeEnabled) {
                            if ( rubberbandXOR.contains(children[i])) {
                                GObject gObject = (GObject) children[i];
                                gObject.switchSelected();
                            }
                        } else {
                            if ( rubberband.contains(children[i])) {
                                GObject gObject = (GObject) children[i];
                                gObject.switchSelected();
                            }
                        }
                    }
                }
            } else if (rubberbandMode ==2) {
                // The listener receives the clamped box in screen pixels.
                selectionListener.mouseSelect( e, top, left, bottom, right);
            }
        }
        if (!xOrModeEnabled && rubberband!=null) rubberband.setVisible( false);
         // Every drag mode ends on release, whichever one was active.
         hZoomMode=-1;
         vZoomMode=-1;
         moveSceneMode=false;
         rubberbandMode =-1;
         canvas.repaint();
        if (gMouseListener!=null) {
           gMouseListener.mouseReleased(e, getRealWorldCoordinates(point), currentRollOverGObject, currentGPanel);
        }
        // Cleared only after the listener has seen them.
        selectedGPanel=null;
        currentSelectedGObject=null;
        currentGPanel=null;
    }

    public void setRollover(GObject gObject, boolean rollover){
        gObject.setRollover(rollover);
        if (rollover)
            currentRollOverGObject=gObject;
        else
            currentRollOverGObject=null;
    }

    /**
     * A click on a GPanel wins. In the plot, a selectable object is toggled only while mouse
     * picking is on; a click on empty plot space reports the scene itself. Outside the plot only
     * out-of-clip objects, such as legends and unit labels, can be found.
     */
    public void mouseClicked(MouseEvent e) {

        Point point=e.getPoint();
        GObject gObject=null;
        GPanel gPanel=findGPanel(point, false);

        if (gPanel!=null) {
             selectedGPanel=gPanel;
             currentSelectedGObject=null;
        } else if (isInClipScene(point)){
                 gObject=findObject(point, false);
                if ((gObject!=null) && gObject.selectable) {
                    if (mouse) {
                        gObject.switchSelected();
                        canvas.repaint();
                    }
                    currentSelectedGObject=gObject;
                    selectedGPanel=null;
                } else{
                    gObject=this;
                    currentSelectedGObject=this;
                    selectedGPanel=null;
                }
        } else {
            gObject=findObjectOutOfClip(point, false);
            if (gObject!=null) {
                 selectedGPanel=null;
            }
        }
        if (gMouseListener!=null) {
           gMouseListener.mouseClicked(e, getRealWorldCoordinates(point), gObject, selectedGPanel);
        }
    }

    public synchronized void mouseMoved(MouseEvent e) {

        Point point=e.getPoint();
        GObject gObject;
        GPanel gPanel;
        int inHZoom=-1;
        int inVZoom=-1;

        if (hGZoom!=null) inHZoom=hGZoom.inZoom(point);
        if (vGZoom!=null) inVZoom=vGZoom.inZoom(point);

        boolean toDraw=false;

        // Slider part codes: 0 is the body; 2 and 4 are the left and right handles of the
        // horizontal slider; 1 and 3 are the top and bottom handles of the vertical one.
        // mousePressed and mouseDragged use the same codes.
        if (inHZoom==2) {
            // The cursor is changed only when it differs, so repeated moves over the same part do
            // not trigger repaints.
            if (gScene.getCursorType()!=Cursor.W_RESIZE_CURSOR) {
                gScene.setCursorType(Cursor.W_RESIZE_CURSOR);
                toDraw=true;
            }
        }
        else if (inHZoom==4) {
            if (gScene.getCursorType()!=Cursor.E_RESIZE_CURSOR) {
                gScene.setCursorType(Cursor.E_RESIZE_CURSOR);
                toDraw=true;
            }
        } else if (inVZoom==1) {
            if (gScene.getCursorType()!=Cursor.N_RESIZE_CURSOR) {
                gScene.setCursorType(Cursor.N_RESIZE_CURSOR);
                toDraw=true;
            }
        } else if (inVZoom==3) {
            if (gScene.getCursorType()!=Cursor.S_RESIZE_CURSOR) {
                gScene.setCursorType(Cursor.S_RESIZE_CURSOR);
                toDraw=true;
            }
        } else if (inHZoom==0 || inVZoom==0) {
            if (gScene.getCursorType()!=Cursor.MOVE_CURSOR) {
                gScene.setCursorType(Cursor.MOVE_CURSOR);
                toDraw=true;
            }
        } else {
            if (gScene.getCursorType()!=Cursor.DEFAULT_CURSOR) {
                gScene.setCursorType(Cursor.DEFAULT_CURSOR);
                toDraw=true;
            }
        }

        gObject=findObject(point, false);
        gPanel=findGPanel(point, false);

       if (mouseMotion) {
            if ((gObject==null) && (currentRollOverGObject!=null)) {
                currentRollOverGObject.setRollover(false);
                currentRollOverGObject=null;
                toDraw=true;
            }
            if ((gPanel==null) && (currentRollOverGPanel!=null)) {
                currentRollOverGPanel=null;
                toDraw=true;
            }
            // A panel under the pointer takes precedence over objects for rollover.
            if (gPanel!=null) {
                if ((gPanel!=currentRollOverGPanel) && (currentRollOverGPanel!=null)) {
                    currentRollOverGPanel=null;
                    toDraw=true;
                }
                currentRollOverGPanel=gPanel;
            }
            else if (gObject!=null)  {
                if ((gObject!=currentRollOverGObject) && (currentRollOverGObject!=null)) {
                    currentRollOverGObject.setRollover(false);
                    currentRollOverGObject=null;
                    toDraw=true;
                }
                // Only selectable objects get rollover.
                if ((gObject.selectable) && (gObject!=currentRollOverGObject)) {
                    gObject.setRollover(true);
                    currentRollOverGObject=gObject;
                    toDraw=true;
                }
            }
        }

        if (gMouseMotionListener!=null) {
           gMouseMotionListener.mouseMoved(e, getRealWorldCoordinates(point), currentRollOverGObject, currentRollOverGPanel);
        }
        if (toDraw) {
            canvas.repaint();
        }
    }

    public void mouseDragged(MouseEvent e) {

        Point point=e.getPoint();

        boolean toDraw=false;
        int x, y, dx, dy;
        x=e.getPoint().x;
        dx=(x- xDrag);
        y=e.getPoint().y;
        dy=(y- yDrag);

        // Deltas are taken from the last handled point, not from the press point.
        if ((dx==0) && (dy==0)) return;

        if ( rubberbandMode >=0) {
           if (xOrModeEnabled) {
                // The rubberband takes y counted from the bottom of the canvas, hence dHeight
                // minus the pixel y.
                rubberbandXOR.setDrawCoordinates(((int) dHeight- yDrag0), xDrag0, ((int) dHeight- y), x);
             fireXORObjects();
           } else {
            rubberband.setVisible(true);
            rubberband.setDrawCoordinates(((int) dHeight- yDrag0), xDrag0, ((int) dHeight- y), x);
           }
            toDraw=true;
        }  else if (moveSceneMode ) {
              // Scene moving is checked before the sliders, so while it is active slider modes are
              // ignored.
              moveZoom(dx,dy);
             toDraw=true;
        } else if (hZoomMode==0) {
            moveXPos((int)dx);
            toDraw=true;
        } else if (hZoomMode==2) {
            moveXMin((int)dx);
            toDraw=true;
        } else if (hZoomMode==4) {
            moveXMax((int)dx);
            toDraw=true;
        } else if (vZoomMode==0) {
            moveYPos((int)dy);
            toDraw=true;
        } else if (vZoomMode==1) {
            moveYMax((int)dy);
            toDraw=true;
        } else if (vZoomMode==3) {
            moveYMin((int)dy);
            toDraw=true;
        } else if (mouseMotion) {
            if (gMouseMotionListener!=null) {
                gMouseMotionListener.mouseDragged(e, xDrag, yDrag, xSelectedOfset, ySelectedOfset, getRealWorldCoordinates(point), currentRollOverGObject, currentGPanel);
                xDrag=x;
                yDrag=y;
            }
        }
        // The running point advances only when something changed or the motion listener was
        // called. Other movement accumulates into the next delta.
        if (toDraw) {
            canvas.repaint();
            xDrag=x;
            yDrag=y;
        }
    }

    public void mouseEntered(MouseEvent e) {

        Point point=e.getPoint();

        boolean toDraw=false;

         if (gMouseListener!=null) {
            GObject gObject=findObject(point, false);
            gMouseListener.mouseEntered(e, getRealWorldCoordinates(point), gObject);
         }

       if (toDraw) {
            canvas.repaint();
        }
    }

    public void mouseExited(MouseEvent e) {

        Point point=e.getPoint();

        boolean toDraw=false;

        if (currentRollOverGObject!=null) {
            // Rollover is kept while any button is held, so dragging out of the canvas does not
            // drop it.
            if ((( e.getModifiers() & InputEvent.BUTTON1_MASK) != InputEvent.BUTTON1_MASK)
                && (( e.getModifiers() & InputEvent.BUTTON2_MASK) != InputEvent.BUTTON2_MASK)
                && (( e.getModifiers() & InputEvent.BUTTON3_MASK) != InputEvent.BUTTON3_MASK)
                    ) {
                currentRollOverGObject.setRollover(false);
                currentRollOverGObject=null;
                toDraw=true;
            }
        }

         if (gMouseListener!=null) {
           GObject gObject=findObject(point, false);
           gMouseListener.mouseExited(e, getRealWorldCoordinates(point), gObject);
         }
        if (toDraw) {
            canvas.repaint();
        }
    }

    /**
     * Only enabled axes change; the other axis keeps its window. Each event zooms by a fixed
     * factor of 1.1 whatever the count: positive zooms out, zero or negative zooms in.
     */
    public void mouseWheelMoved(MouseWheelEvent  e) {

        Point point=e.getPoint();
        int count=e.getWheelRotation();

        Tuple2d xTupple=new Tuple2d(x1, x2);
        Tuple2d yTupple=new Tuple2d(y1, y2);
        if (hWheelZoom) {
             xTupple=_changeXSize( e.getPoint().x,  count);
        }

        if (vWheelZoom) {
            yTupple=_changeYSize( e.getPoint().y,  count);
        }
                
        __setMinMax(xTupple.x, xTupple.y, yTupple.x, yTupple.y);

        canvas.repaint();

        if (gMouseWheelListener!=null) {
           GObject gObject=findObject(point, false);
           gMouseWheelListener.mouseWheelMoved(e, getRealWorldCoordinates(point), gObject);
        }
    }

    public void focusGained(FocusEvent  e){
        int truc=2;
    }

    public void focusLost(FocusEvent  e) {
        int truc=2;
    }

    @Override
    public Rectangle2D getAllBounds() {
        return sceneContainer.getAllBounds();
    }

}

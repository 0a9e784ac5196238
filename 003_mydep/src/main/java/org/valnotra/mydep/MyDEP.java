package org.valnotra.mydep;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.graphic2d.GSceneRessources;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.OptionsGetter;
import ampere.graphic2d.objects.GCurve;
import ampere.graphic2d.objects.GCurveSpot;
import ampere.graphic2d.objects.GLabelUser;
import ampere.graphic2d.objects.GPanel;
import ampere.tui.appli.I1;
import ampere.tui.appli.StringInt;
import ampere.util.desk.CompoundFormat;
import ampere.util.desk.DockingListener;
import ampere.util.desk.DockingManager;
import ampere.util.file.SaveFile;
import ampere.util.graphic.Tools;
import ampere.util.io.ErrorMsg;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.Painter;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.valnotra.mydep.curves.CEpsiCurvePanel;
import org.valnotra.mydep.curves.CEpsiResultsPanel;
import org.valnotra.mydep.curves.CmCurvePanel;
import org.valnotra.mydep.curves.CmResultsPanel;
import org.valnotra.mydep.curves.CrossoverCurvePanel;
import org.valnotra.mydep.curves.CrossoverResultsPanel;
import org.valnotra.mydep.curves.CurveOptions;
import org.valnotra.mydep.curves.CurvePanel;
import org.valnotra.mydep.curves.EpsiCurvePanel;
import org.valnotra.mydep.curves.EpsiResultsPanel;
import org.valnotra.mydep.curves.MydepCurve;
import org.valnotra.mydep.curves.MydepSpot;
import org.valnotra.mydep.curves.OptionsPanel;
import org.valnotra.mydep.curves.SigmaCurvePanel;
import org.valnotra.mydep.curves.SigmaResultsPanel;
import org.valnotra.mydep.datas.CalculatedDatas;
import org.valnotra.mydep.datas.CalculatedDatasGroup;
import org.valnotra.mydep.datas.Datas;
import org.valnotra.mydep.datas.ExternalDatas;
import org.valnotra.mydep.db.Charles;
import org.valnotra.mydep.db.FormattedModelComboBoxRenderer;
import org.valnotra.mydep.icones.Image;
import org.valnotra.mydep.mediums.Medium;
import org.valnotra.mydep.mediums.MediumPanel;
import org.valnotra.mydep.models.FourShell;
import org.valnotra.mydep.models.FourShellPanel;
import org.valnotra.mydep.models.HomogeneousSphere;
import org.valnotra.mydep.models.HomogeneousSpheresPanel;
import org.valnotra.mydep.models.Model;
import org.valnotra.mydep.models.ModelPanel;
import org.valnotra.mydep.models.SingleShell;
import org.valnotra.mydep.models.SingleShellPanel;
import org.valnotra.mydep.models.ThreeShell;
import org.valnotra.mydep.models.ThreeShellPanel;
import org.valnotra.mydep.models.TwoShell;
import org.valnotra.mydep.models.TwoShellPanel;
import ampere.util.desk.JTextFieldOf;
import org.valnotra.mydep.primitives.ProgressBar;
import org.valnotra.mydep.sweep.Sweep;
import org.valnotra.mydep.sweep.SweepPanel;

/**
 * One instance is made by main on the event thread, and its constructor stores it in the static
 * mydep field, so code elsewhere and several methods here reach the frame through MyDEP.mydep
 * rather than through a passed reference. Besides being the window, it serves as the docking
 * manager's listener and as the Printable used by printInterface, whose print method renders the
 * whole layered pane on one page.
 */
public class MyDEP extends JFrame implements DockingListener, Printable, OptionsGetter, GSceneRessources {
    
    // Version
    public static String mydepVersion = "1.0.1";
    
    /**
     * These values are public, static and not final, so they are shared by all instances and any
     * code can change them at run time; nothing in this class guards them.
     */
    public static double epsilon0 = 8.841941282883074E-12;
    public static double z = 1.0;
    public static double kb = 1.381E-23;
    public static double e = 1.6E-19;
    public static double na = 6.02E23;
    public static double rMolarGaz = 8.314472;
    public static double faradayCste = 96485.3415;
    public static double freqMax = 1.0E9;
    public static double sigmaMin = 0.0;
    public static double sigmaMax = 10.0;
    public static double epsilonMin = 0.0;
    public static double epsilonMax = 200.0;
    public static double r_extMin = 1.0E-10;
    public static double thMin = 0.0;
    /**
     * Assigned in the constructor to the frame being built; main builds a single frame, so this
     * refers to it for the program's lifetime.
     */
    public static MyDEP mydep;
    /**
     * Read once when the class is loaded, so the default toolkit has to be available at that
     * moment; initKeyStrokes combines it with F for the search accelerator.
     */
    private static final int KEY_MASK = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
    Config config;
    /**
     * Default palette that the constructor replaces with Tools.buildTabOfColors before any colour
     * is handed out; getNewColor cycles through whatever array this field holds at the time.
     */
    public Color[] colors = {Color.BLUE, Color.GREEN, Color.RED, Color.CYAN, Color.MAGENTA, Color.ORANGE, Color.PINK};
    /**
     * Index of the colour last handed out by getNewColor; clearAll, clearAllAndExternal and a
     * calculate without hold-on reset it to 0, so colouring restarts from the start of the
     * palette.
     */
    int indexColor = 0;
    public String database = "database.txt";
    public String userDatabase = "user_database.txt";
    /**
     * These option arrays are returned by the getters near the end of the class as the same array
     * objects, not copies, so a caller that changes an element changes the value seen here too.
     */
    public String[] fontNames = { "Arial", "Calibri", "Cambria", "Cambria Math", "Helvetica", "Times", "TimesRoman" };
    public int[] fontSizes = {8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32};
    public float[] lineWidths = {0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 1f, 1.5f, 2f, 2.5f, 3f, 3.5f};
    public String[] dashNames = {"Solid line", "Dashed line 1", "Dashed line 2", "Dotted line 1", "Dotted line 2", "Dash-Dotted line"};
    
    /**
     * One dash pattern per entry of dashNames, in the same order (six each), so an index into one
     * list is valid for the other; a null entry gives BasicStroke a solid line and every other
     * array alternates dash and gap lengths.
     */
    public float lineDashs[][] = {
    null,
    {5.0f, 5.0f},
    {4.0f, 7.0f},
    {2.0f, 4.0f},
    {2.0f, 6.0f},
    {5.0f, 5.0f, 2.0f, 5.0f}
    };

    /**
     * Filled in the constructor by Tools.buildDashIcons from lineDashs and dashNames, and handed
     * out as the same map by getDashIcons.
     */
    public Map<String, Icon> dashIcons;
    /**
     * Raised to 300 on macOS in the constructor, before Image.buildIcon uses it for the frame icon
     * when no icon file is found.
     */
    public int menuIconeSize = 32;
    public int nbPoints = 10000;
    public int ihmIconeSize = 48;
    public float[] curveDash = null;
    public float curveWidth = 1.0f;
    public float curveWidthSelected = 3.0f;
    public float curveWidthRollover = 2.0f;
    public Color grid1Color = new Color(14671839);
    public float[] grid1Dash = null;
    public float grid1Width = 0.3f;
    public Color grid2Color = new Color(13027014);
    public float[] grid2Dash = {5.0f, 5.0f};
    public float grid2Width = 0.1f;
    public Color baselineColor = Color.BLACK;
    public float[] baselineDash = {4.0f, 7.0f};
    public float baselineWidth1 = 1.0f;
    public float baselineWidth2 = 2.0f;
    public Color frequencyColor = Color.BLACK;
    public float[] frequencyDash = {4.0f, 7.0f};
    public float frequencyWidth1 = 1.0f;
    public float frequencyWidth2 = 2.0f;
    public String gAnnotationFontName = "TimesRoman";
    public int gAnnotationFontSize = 11;
    public Color annotationColor = Color.BLACK;
    public Color annotationBackground = Color.WHITE;
    public String legendFontName = "TimesRoman";
    public int legendFontSize = 11;
    public Color legendColor = Color.BLACK;
    public Color legendBackground = Color.WHITE;
    public String labelFontName = "TimesRoman";
    public int labelFontSize = 14;
    public Font labelFont;
    public String unitsFontName = "TimesRoman";
    public int unitsFontSize = 11;
    public Font unitsFont;
    public int nbPointsCurve = 10000;
    /**
     * Written back from the export dialog by exportInterface, and read there to decide whether the
     * page width and height trade places.
     */
    public int exportOrientation = PageFormat.LANDSCAPE;
    /**
     * Page size in centimetres: exportInterface divides each by 2.54 to get inches. The defaults,
     * 21 wide by 29.6 high, describe a portrait sheet.
     */
    public float exportWidth = 21.0f;
    public float exportHeight = 29.6f;
    /**
     * Dots per inch used by exportInterface to turn inches into pixels; for example 29.6 cm / 2.54
     * = 11.65 in, times 300 gives about 3496 pixels.
     */
    public float exportResolution = 300.0f;
    /**
     * Null until the export dialog supplies a suffix; exportInterface passes it to ImageIO.write
     * as the format name.
     */
    public String exportFileFormat = null;
    public File exportIhmFile = new File("export_Mydep");
    public File exportGraphFile = new File("export_graph");
    /**
     * When true, exportInterface uses the smaller of the two scale factors on both axes so the
     * exported image keeps the window's width-to-height ratio.
     */
    public boolean exportScaleSaved = true;
    /**
     * Changed through changeNumberOfAsamiIncrements, whose dialog is given the current value, the
     * range 10 to 100000 and a step of 10.
     */
    public int nbIncrementsAsami = 100;
    public GStyle cadreStyle;
    public GStyle grid1Style;
    public GStyle grid2Style;
    public GStyle legendStyle;
    public boolean legendOpacity = true;
    /**
     * Overwritten from the edited legend panel's xAnchor and yAnchor by
     * legendParametersHasChanged, so later legends start from the last settings used.
     */
    public int legendHAnchor = GObject.LEFT;
    public int legendVAnchor = GObject.UP;
    public GStyle unitsStyle;
    public GStyle labelStyle;
    public GStyle baselineStyle;
    public GStyle frequencyStyle;
    public GStyle annotationStyle;
    public boolean annotationFrame = true;
    public boolean annotationOpacity = true;
    /**
     * Rotation, anchors and margins here are copied from the last edited annotation by
     * annotationParametersHasChanged and act as defaults for later annotations.
     */
    public double annotationRotation = 0.0;
    public int annotationHAnchor = GObject.LEFT;
    public int annotationVAnchor = GObject.UP;
    /**
     * Four margin values; annotationParametersHasChanged copies them one by one, so this array
     * object itself is kept and anyone holding it sees the new values.
     */
    public int[] annotationMargins = { 2, 5, 2, 5 };
    public String configFile = "mydep.ini";
    /**
     * Classpath folder handed to Image.buildIcon when no icon file is found in the working
     * directory.
     */
    public String repIcones = "/org/valnotra/mydep/icones/";
    /**
     * Infos of the non-editable main database; getInfos, loadInfos and loadDatabaseVersion pick
     * this one when editable is false and userDataBaseInfos when it is true.
     */
    Infos dataBaseInfos;
    Infos userDataBaseInfos;
    /**
     * All current results in the order they were added; removeDatas selects the last element after
     * a removal, and the lookups below search it from the front.
     */
    Vector<Datas> vDatas;
    /**
     * The one highlighted result, or null; setSelectedDatas(Datas) is the method that moves it,
     * keeping the highlight in the curve panels in step with this field.
     */
    Datas selectedDatas;
    /**
     * Result groups built by sweeps; getDataGroup reuses a matching group instead of appending a
     * second one for the same parameter, medium and model.
     */
    Vector<CalculatedDatasGroup> vDatasGroup;
    CalculatedDatasGroup selectedDatasGroup;
    Charles charles;
    /**
     * Panel of the selected model tab, set by modelHasChanged; it stays null until a model tab has
     * been selected, which getCurrentModel and updateSweepParameters check.
     */
    ModelPanel modelPanel;
    HomogeneousSpheresPanel homogeneousSpheresPanel;
    SingleShellPanel singleShellPanel;
    TwoShellPanel twoShellPanel;
    ThreeShellPanel threeShellPanel;
    FourShellPanel fourShellPanel;
    CEpsiCurvePanel cEpsiCurvePanel;
    CurveOptions cEpsiCurveOptions;
    CEpsiResultsPanel cEpsiResultsPanel;
    CmCurvePanel cmCurvePanel;
    CurveOptions cmCurveOptions;
    CmResultsPanel cmResultsPanel;
    EpsiCurvePanel epsiCurvePanel;
    CurveOptions epsiCurveOptions;
    EpsiResultsPanel epsiResultsPanel;
    SigmaCurvePanel sigmaCurvePanel;
    CurveOptions sigmaCurveOptions;
    SigmaResultsPanel sigmaResultsPanel;
    CrossoverCurvePanel crossoverCurvePanel;
    CurveOptions crossoverCurveOptions;
    CrossoverResultsPanel crossoverResultsPanel;
    public MediumPanel mediumPanel;
    SweepPanel sweepPanel;
    OptionsPanel optionsPanel;
    /**
     * Visibility of the vertical frequency line and of the horizontal baseline; they are kept here
     * rather than per panel and reapplied to whichever curve panel becomes current.
     */
    boolean freqVisible = false;
    boolean baselineVisible = false;
    JTabbedPane jTabbedPane1;
    /**
     * Curve panel of the selected graph tab. The tab listener sets it when the first graph tab is
     * added in the constructor, and updateIhm and updateOptionsPanel then use it without a null
     * check.
     */
    CurvePanel currentCurvePanel;
    DockingManager dockingManager;
    /**
     * Sizes of the two split areas, saved just before their panels move out to docking windows and
     * put back as preferred sizes when they return.
     */
    Dimension dimSplit1;
    Dimension dimSplit2;
    /**
     * When false, calculate first clears all earlier results; when true it adds new ones beside
     * them. Sweep mode forces it on through sigmaSweepHasChanged.
     */
    boolean holdOn;
    public CompoundFormat mydepFormat;
    boolean windowsStateIsChanging = false;
    ProgressBar myProgressBar;
    /**
     * Validating editors bound to the three sweep text fields; their overrides in the constructor
     * decide which values are accepted and where an accepted value is stored.
     */
    JTextFieldOf jTextFieldNbPointsOf;
    JTextFieldOf jTextFieldSigmaMinOf;
    JTextFieldOf jTextFieldSigmaMaxOf;
    /**
     * Step count and bounds of a sweep; the bounds also seed every conductivity entry that
     * updateSweepParameters builds, so a bound accepted earlier carries over to a new model.
     */
    int nbPtSigmaSweep;
    double sigmaSweepMin;
    double sigmaSweepMax;
    /**
     * Hold-on and log states saved when sweep mode is switched on and restored when it is switched
     * off.
     */
    boolean oldHoldOn;
    boolean oldLog;
    /**
     * True while loadDatasInIhm switches model tabs, so that the model tab listener does not treat
     * the switch as a user change and mark the results as out of date.
     */
    boolean calculated;
    /**
     * Parameters a sweep can step for the current model, rebuilt by updateSweepParameters;
     * sweepParameter is the chosen one and is reset to entry 0 on each rebuild.
     */
    SweepParameter[] sweepParameters;
    public SweepParameter sweepParameter;
    public GCurveSpot spot;
    /**
     * Number of consecutive correct characters typed on the logo label; keyPressedOnIcon compares
     * the next typed character with password at this index.
     */
    int passwordIndex;
    String password;
    /**
     * Set when the main database's version number is changed; quit checks it and then asks whether
     * to save the main database.
     */
    boolean dataBaseHasChanged;
    private JCheckBoxMenuItem antiAliasing;
    private ButtonGroup buttonGroup1;
    private JCheckBoxMenuItem doubleBuffer;
    private Box.Filler filler1;
    private JCheckBoxMenuItem jCheckBoxMenuItemCheckUpdates;
    private JCheckBoxMenuItem jCheckBoxMenuItemDockWindows;
    private JCheckBoxMenuItem jCheckBoxMenuItemToggleSu;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel7;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu7;
    private JMenuBar jMenuBar1;
    private JMenu jMenuData;
    private JMenu jMenuExport;
    private JMenu jMenuExportCSV;
    private JMenu jMenuExportGraph;
    private JMenu jMenuExportSQLite;
    private JMenu jMenuFile;
    private JMenu jMenuGraphe;
    private JMenu jMenuHelp;
    private JMenu jMenuImport;
    private JMenu jMenuInterface;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItemAbout;
    private JMenuItem jMenuItemAboutLicence;
    private JMenuItem jMenuItemContatct;
    private JMenuItem jMenuItemDownloadDb;
    private JMenuItem jMenuItemExport;
    private JMenuItem jMenuItemExportCsvMain;
    private JMenuItem jMenuItemExportCsvUser;
    private JMenuItem jMenuItemExportGraphCsv;
    private JMenuItem jMenuItemExportGraphPicture;
    private JMenuItem jMenuItemExportSQLMain;
    private JMenuItem jMenuItemExportSQLUser;
    private JMenuItem jMenuItemGridParameters;
    private JMenuItem jMenuItemImportCSV;
    private JMenuItem jMenuItemImportSQL;
    private JMenuItem jMenuItemLegendParameters;
    private JMenuItem jMenuItemPrint;
    private JMenuItem jMenuItemPrintGraph;
    private JMenuItem jMenuItemQuit;
    private JMenuItem jMenuItemSaveMainDatabase;
    private JMenuItem jMenuItemSaveUserDatabase;
    private JMenuItem jMenuItemSearch;
    private JMenuItem jMenuItemWebSite;
    private JMenu jMenuMixture;
    private JMenu jMenuSuperuser;
    private JMenu jMenuTools;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanelCurve;
    private JPanel jPanelCurveResults;
    private JPanel jPanelMedium;
    private JPanel jPanelOptions;
    private JPanel jPanelOptionsLogo;
    private JPanel jPanelResults;
    private JPanel jPanelSweep;
    private JPopupMenu.Separator jSeparator1;
    private JPopupMenu.Separator jSeparator2;
    private JPopupMenu.Separator jSeparator3;
    private JPopupMenu.Separator jSeparator6;
    private JPopupMenu.Separator jSeparator7;
    private JPopupMenu.Separator jSeparator8;
    private JPopupMenu.Separator jSeparator9;
    private JPanel jSplit1;
    private JPanel jSplit2;
    private JSplitPane jSplitPane1;
    private JSplitPane jSplitPane3;
    private JTabbedPane jTabbedPaneModel;
    private JTextField jTextFieldNbPtsSweep;
    private JTextField jTextFieldSigmaMax;
    private JTextField jTextFieldSigmaMin;
    private JCheckBoxMenuItem renderQuality;
    private JCheckBoxMenuItem strokePure;
    private JToggleButton sweepButton;
    private JToggleButton sweepLogButton;
    private JButton sweepParameterButton;
    private JCheckBoxMenuItem textAntiAliasing;
    
    /**
     * Builds the frame in a fixed order: sweep defaults and the static mydep reference,
     * configuration and database settings, fonts, strokes and number formats, then the generated
     * components, docking, the Calculate bar and the three sweep editors, icons, the option,
     * medium and sweep panels, the model and graph tabs, the two databases, and last the layout,
     * size and docking state. Later steps depend on earlier ones; for example the tab listeners
     * fired while tabs are added call optionsPanel and myProgressBar, so those must already exist
     * at that point.
     */
    public MyDEP() {
        
    this.dimSplit1 = null;
    this.dimSplit2 = null;
    this.holdOn = false;
    this.nbPtSigmaSweep = 10;
    this.sigmaSweepMin = 0.001;
    this.sigmaSweepMax = 1.6;
    this.oldHoldOn = false;
    this.oldLog = false;
    this.calculated = false;
    this.passwordIndex = 0;
    this.password = "mydep";
    this.dataBaseHasChanged = false;
    
    // Published before anything else so that panels built below, and methods reached through
    // MyDEP.mydep during construction, already find this frame.
    MyDEP.mydep = this;
    this.setTitle("MyDEP");
    // Replaces the default palette before getNewColor is first called, so no result ever gets a
    // colour from the field initializer.
    this.colors = Tools.buildTabOfColors(0.083f, 0.22f);        
    String osName = System.getProperty("os.name").toLowerCase();
    if (osName.contains("mac")) {
        this.menuIconeSize = 300;
    }
    (this.config = new Config(this)).loadConfig();
    (this.charles = new Charles()).loadDbConfig();
    // Field initializers run before this constructor body, so lineDashs and dashNames are already
    // set when the dash icons are built here.
    this.dashIcons = Tools.buildDashIcons(this.lineDashs, this.dashNames);
    this.spot = new GCurveSpot(GCurveSpot.CROSS, 10.0f, 4.0f);
    this.cadreStyle = new GStyle(Color.BLACK, Color.BLACK, Color.BLACK, null);
    // The fonts and styles below are built after loadConfig has run, so they take the field values
    // as they stand at that point rather than the initializer values.
    final Font gAnnotationFont = new Font(this.gAnnotationFontName, Font.PLAIN, this.gAnnotationFontSize);
    this.annotationStyle = new GStyle(this.annotationFrame, this.annotationOpacity, this.annotationColor, this.annotationBackground, gAnnotationFont);
    final Font gPanelLegendFont = new Font(this.legendFontName, Font.PLAIN, this.legendFontSize);
    this.legendStyle = new GStyle(this.legendOpacity, this.legendColor, this.legendBackground, gPanelLegendFont);
    this.unitsFont = new Font(this.unitsFontName, Font.PLAIN, this.unitsFontSize);
    this.unitsStyle = new GStyle(this.unitsFont, Color.BLACK);
    this.labelFont = new Font(this.labelFontName, Font.PLAIN, this.labelFontSize);
    this.labelStyle = new GStyle(this.labelFont, Color.BLACK);
    // A null dash array draws a solid line.
    final BasicStroke grid1Stroke = new BasicStroke(this.grid1Width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, this.grid1Dash, 0.0f);
    this.grid1Style = new GStyle(this.grid1Color, grid1Stroke);
    final BasicStroke grid2Stroke = new BasicStroke(this.grid2Width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, this.grid2Dash, 0.0f);
    this.grid2Style = new GStyle(this.grid2Color, grid2Stroke);
    final BasicStroke baselineStroke1 = new BasicStroke(this.baselineWidth1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, this.baselineDash, 0.0f);
    final BasicStroke baselineStroke2 = new BasicStroke(this.baselineWidth2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, this.baselineDash, 0.0f);
    // Baseline and frequency styles each get a thin first stroke and a thicker second stroke, the
    // thicker one passed twice, with the same colour in all three colour slots.
    this.baselineStyle = new GStyle(this.baselineColor, this.baselineColor, this.baselineColor, baselineStroke1, baselineStroke2, baselineStroke2);
    final BasicStroke frequencyStroke1 = new BasicStroke(this.frequencyWidth1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, this.frequencyDash, 0.0f);
    final BasicStroke frequencyStroke2 = new BasicStroke(this.frequencyWidth2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, this.frequencyDash, 0.0f);
    this.frequencyStyle = new GStyle(this.frequencyColor, this.frequencyColor, this.frequencyColor, frequencyStroke1, frequencyStroke2, frequencyStroke2);
    // The US locale keeps a dot as the decimal separator whatever the default locale is; the
    // instanceof check guards the cast. With the pattern applied, 1.23456 prints as 1.235.
    final NumberFormat doubleFormat = NumberFormat.getInstance(Locale.US);
    if (doubleFormat instanceof DecimalFormat) {
        ((DecimalFormat)doubleFormat).applyPattern("0.###");
    }
    // Same guard for the scientific format; with its pattern, 0.000012 prints as 1.2E-5.
    final NumberFormat scientificFormat = NumberFormat.getInstance(Locale.US);
    if (scientificFormat instanceof DecimalFormat) {
        ((DecimalFormat)scientificFormat).applyPattern("0.###E0");
    }
    // CompoundFormat receives the plain and the scientific format plus the bounds 0.01 and
    // 10000.0; the choice of format for a given value is made inside CompoundFormat.
    this.mydepFormat = new CompoundFormat(doubleFormat, scientificFormat, 0.01, 10000.0);
    
    // Must come before the code below, which uses jPanelCurve, jPanelCurveResults, jPanel2, the
    // sweep fields, the labels and both split panes created there.
    this.initComponents();
    
    this.dockingManager = new DockingManager(this);
    final Dimension dim = new Dimension(800, 400);
    // The graphs panel is registered at 800 by 400 with a false flag, the results panel with no
    // size and a true flag.
    this.dockingManager.addDockingWindows("curvePanel", this.jPanelCurve, dim, false);
    // A null minimum size makes Swing compute it from the panel's content again before the panel
    // is registered.
    this.jPanelCurveResults.setMinimumSize(null);
    this.dockingManager.addDockingWindows("resultsPanel", this.jPanelCurveResults, null, true);
    
    this.myProgressBar = new ProgressBar("Calculate");
    
    // A press on the bar runs calculate and then truc, in that order.
    this.myProgressBar.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent evt) {
            MyDEP.this.calculateButtonActionPerformed(evt);
            MyDEP.this.truc();
        }
    });
    // Starting maximum of 20; each StartSlider sets it to its step count minus one, so the last
    // step fills the bar.
    this.myProgressBar.setMax(20);
    this.myProgressBar.setToolTipText("<html> Calculate the Clausius-Mossotti factor, Permittivity, Conductivity and Crossover panels with the interface parameters </html>");
    this.jPanel2.add(this.myProgressBar);
    
    this.sweepButton.setText("Sweep");
    this.sweepButton.setToolTipText("<html>Sweep performs a sweep on different values of parameters. The desired curves will be generated one after the other by pressing Calculate</html>");
    this.sweepParameterButton.setText("<html>&sigma;<sub>m</sub> (S/m)</html>");
    this.sweepParameterButton.setToolTipText("Choose parameter to sweep");
    this.jLabel2.setText("<html>nb<sub>points</sub></html>");
    this.sweepLogButton.setToolTipText("<html> If Log is pressed, the values of parameter will be logarithmically spaced between  min value and max value otherwise, they will be spaced linearly</html>");
    this.jLabel3.setText("<html>min</html>");
    this.jLabel3.setToolTipText("Min is minium value of parameter");
    this.jLabel7.setText("<html>max</html>");
    this.jLabel7.setToolTipText("Min is maximum value of parameter");
    
    // Integer editor for the step count: values of 1 or less are rejected with the message set
    // just below, an accepted value goes into nbPtSigmaSweep, and redraw refreshes the window
    // through updateIhm.
    this.jTextFieldNbPointsOf = new JTextFieldOf(this.jTextFieldNbPtsSweep, "<html> nb<sub>points</sub></html>", JTextFieldOf.TYPE_INTEGER) {
        @Override
        public boolean isValid(final Number value) {
            return value.intValue() > 1;
        }
        
        @Override
        public void setValue(final Number value) {
            MyDEP.this.nbPtSigmaSweep = value.intValue();
        }
        
        @Override
        public Number getValue() {
            return MyDEP.this.nbPtSigmaSweep;
        }
        
        @Override
        public void redraw() {
            MyDEP.this.updateIhm();
        }
    };
    this.jTextFieldNbPointsOf.setErrorMsg("<html>To perform a sweep, nb<sub>points</sub> should be greater than 1</html>");
    // Bound editors accept only values above zero, as a log sweep takes log10 of both bounds and
    // would not get finite values otherwise. An accepted value is written both to the chosen
    // sweepParameter and to sigmaSweepMin or sigmaSweepMax, so parameter lists rebuilt later start
    // their conductivity entries from it.
    this.jTextFieldSigmaMinOf = new JTextFieldOf(this.jTextFieldSigmaMin, "<html> &sigma;<sub>min</sub></html>") {
        @Override
        public boolean isValid(final Number value) {
            return value.doubleValue() > 0.0;
        }
        
        @Override
        public void setValue(final Number value) {
            MyDEP.this.sweepParameter.valMin = value.doubleValue();
            MyDEP.this.sigmaSweepMin = value.doubleValue();
        }
        
        @Override
        public Number getValue() {
            return MyDEP.this.sweepParameter.valMin;
        }
        
        @Override
        public void redraw() {
            MyDEP.this.updateIhm();
        }
    };
    this.jTextFieldSigmaMaxOf = new JTextFieldOf(this.jTextFieldSigmaMax, "<html> &sigma;<sub>max</sub></html>") {
        @Override
        public boolean isValid(final Number value) {
            return value.doubleValue() > 0.0;
        }
        
        @Override
        public void setValue(final Number value) {
            MyDEP.this.sweepParameter.valMax = value.doubleValue();
            MyDEP.this.sigmaSweepMax = value.doubleValue();
        }
        
        @Override
        public Number getValue() {
            return MyDEP.this.sweepParameter.valMax;
        }
        
        @Override
        public void redraw() {
            MyDEP.this.updateIhm();
        }
    };
    // Hooks both one-touch buttons of both split panes, so a click on any of the four also
    // rescales the current graph through oneTouchExpand.
    this.addSplitPaneListener("leftButton", this.jSplitPane1);
    this.addSplitPaneListener("rightButton", this.jSplitPane1);
    this.addSplitPaneListener("leftButton", this.jSplitPane3);
    this.addSplitPaneListener("rightButton", this.jSplitPane3);
    // An icon file in the working directory takes precedence over the built-in one; any error
    // while checking for it is ignored and the built-in icon is built instead.
    ImageIcon imageIcon = null;
        try {
    final File file = new File("menuIcone.gif");
    if (file.exists()) {
    imageIcon = new ImageIcon("menuIcone.gif");
    }
    }
    catch (Exception ex) {}
    if (imageIcon == null) {
    imageIcon = Image.buildIcon(this, this.repIcones, this.menuIconeSize);
    }
    this.setIconImage(imageIcon.getImage());
    // Reset so the second lookup, for the logo label at ihmIconeSize, does not reuse the frame
    // icon.
    imageIcon = null;
    try {
    final File file = new File("ihmIcone.gif");
    if (file.exists()) {
    imageIcon = new ImageIcon("ihmIcone.gif");
    }
    }
    catch (Exception ex) {}
    if (imageIcon == null) {
    imageIcon = Image.buildIcon(this, this.repIcones, this.ihmIconeSize);
    }
    this.jLabel1.setIcon(imageIcon);
    this.vDatas = new Vector();
    this.vDatasGroup = new Vector();
    this.dataBaseInfos = new Infos();
    this.userDataBaseInfos = new Infos();
    
    // The change listener is attached before any tab is added; JTabbedPane selects the first tab
    // it receives and fires the listener, which sets currentCurvePanel and fills the results area
    // before updateIhm needs them.
    this.jTabbedPane1 = new JTabbedPane();
    this.jTabbedPane1.setDoubleBuffered(true);
    this.jTabbedPane1.setMinimumSize(new Dimension(300, 300));
    this.jTabbedPane1.addChangeListener(new ChangeListener() {
        @Override
        public void stateChanged(final ChangeEvent evt) {
            MyDEP.this.jTabbedPane1StateChanged(evt);
        }
    });
    this.jPanelCurve.add(this.jTabbedPane1, "Center");
    // Options, medium and sweep panels are created before the graph tabs because the tab listener
    // calls optionsPanel, and each curve panel below is built with the sweep from sweepPanel.
    this.optionsPanel = new OptionsPanel(this);
    this.jPanelOptions.add(this.optionsPanel, "Center");
    this.mediumPanel = new MediumPanel(this);
    this.jPanelMedium.add(this.mediumPanel, "Center");
    this.sweepPanel = new SweepPanel(this);
    this.jPanelSweep.add(this.sweepPanel, "Center");

    // Model tabs go in the order homogeneous, single, two, three and four shell, matching the
    // indices 0 to 4 used by setToolTipTextAt and loadDatasInIhm. The listener added in
    // initComponents fires on the first tab and sets modelPanel and sweepParameter.
    this.homogeneousSpheresPanel = new HomogeneousSpheresPanel(this);
    this.jTabbedPaneModel.addTab("Homogeneous Particle", this.homogeneousSpheresPanel);
    this.jTabbedPaneModel.setToolTipTextAt(0, "Homogeneous sphere is a model of a completely homogeneous particle");
    this.singleShellPanel = new SingleShellPanel(this);
    this.jTabbedPaneModel.addTab("Single-shell", this.singleShellPanel);
    this.jTabbedPaneModel.setToolTipTextAt(1, "Single-shell is a model of a particle with an outside layer");
    this.twoShellPanel = new TwoShellPanel(this);
    this.jTabbedPaneModel.addTab("Two-shell", this.twoShellPanel);
    this.jTabbedPaneModel.setToolTipTextAt(2, "Two-shell is a model of a particle with two outside layers: cytoplasm - cell membrane - cell wall");
    this.threeShellPanel = new ThreeShellPanel(this);
    this.jTabbedPaneModel.addTab("Three-shell", this.threeShellPanel);
    this.jTabbedPaneModel.setToolTipTextAt(3, "Three-shell is a model of a particle with one outside layer and a nucleus: nucleoplasm - nuclear membrane - cytoplasm - cell membrane");
    this.fourShellPanel = new FourShellPanel(this);
    this.jTabbedPaneModel.addTab("Four-shell", this.fourShellPanel);
    this.jTabbedPaneModel.setToolTipTextAt(4, "Four-shell is a model of a particle with two outside layers and a nucleus: nucleoplasm - nuclear membrane - cytoplasm - cell membrane - cell wall");
    
    // Each graph tab keeps its CurvePanel with its options and results panels; the tab order CM,
    // complex permittivity, permittivity, conductivity, crossover is what jTabbedPane1StateChanged
    // relies on for indices 0 to 4.
    this.cmCurvePanel = new CmCurvePanel(this, this.sweepPanel.getSweep());
    this.cmCurveOptions = this.cmCurvePanel.curveOptions;
    this.cmResultsPanel = this.cmCurvePanel.getResultsPanel();
    this.jTabbedPane1.add("CM factor", this.cmCurvePanel.getPanel());
    this.cEpsiCurvePanel = new CEpsiCurvePanel(this, this.sweepPanel.getSweep());
    this.cEpsiCurveOptions = this.cEpsiCurvePanel.curveOptions;
    this.cEpsiResultsPanel = this.cEpsiCurvePanel.getResultsPanel();
    this.jTabbedPane1.add("Complex permittivity", this.cEpsiCurvePanel.getPanel());
    this.epsiCurvePanel = new EpsiCurvePanel(this, this.sweepPanel.getSweep());
    this.epsiCurveOptions = this.epsiCurvePanel.curveOptions;
    this.epsiResultsPanel = this.epsiCurvePanel.getResultsPanel();
    this.jTabbedPane1.add("Permittivity", this.epsiCurvePanel.getPanel());
    this.sigmaCurvePanel = new SigmaCurvePanel(this, this.sweepPanel.getSweep());
    this.sigmaCurveOptions = this.sigmaCurvePanel.curveOptions;
    this.sigmaResultsPanel = this.sigmaCurvePanel.getResultsPanel();
    this.jTabbedPane1.add("Conductivity", this.sigmaCurvePanel.getPanel());
    this.crossoverCurvePanel = new CrossoverCurvePanel(this, this.sweepPanel.getSweep());
    this.crossoverCurveOptions = this.crossoverCurvePanel.curveOptions;
    this.crossoverResultsPanel = this.crossoverCurvePanel.getResultsPanel();
    this.jTabbedPane1.add("Crossover", this.crossoverCurvePanel.getPanel());

    // The update-check item is set from the stored setting, replacing its initComponents default;
    // when the setting is on, a newer program version and an updated SQL database are looked for,
    // both with a true flag.
    this.jCheckBoxMenuItemCheckUpdates.setSelected(this.charles.isCheckUpdateOnStartup());
    this.charles.loadMainDatabase();
    this.charles.loadUserDatabase();

    if (charles.isCheckUpdateOnStartup()) {
        charles.lookForNewVersion(true);
        charles.updateSQLDatabase(true);
    }
    // The combos are filled after both databases have been loaded, so they list every model and
    // medium that was read.
    this.homogeneousSpheresPanel.initCombo();
    this.singleShellPanel.initCombo();
    this.twoShellPanel.initCombo();
    this.threeShellPanel.initCombo();
    this.fourShellPanel.initCombo();
    this.mediumPanel.initCombo();

    this.initKeyStrokes();
    // BoxLayout honours maximum sizes, so pinning the sweep bar's maximum to its preferred size
    // keeps jPanel2 from stretching it.
    this.jPanel5.setMaximumSize(this.jPanel5.getPreferredSize());
    this.validate();
    this.updateIhm();
    // pack sizes the frame to its content, and that size becomes the minimum so the window cannot
    // be shrunk below it; docking then starts from the packed frame.
    this.pack();
    this.setMinimumSize(this.getPreferredSize());
    this.dockingManager.dock(true);
    }
    
    /**
     * Makes the chosen tab's CurvePanel current and swaps its options panel (north) and results
     * panel (south) into the results area. An index outside 0 to 4, such as -1 with no tab
     * selected, keeps the previous panel, which the calls after the chain then use.
     */
    private void jTabbedPane1StateChanged(final ChangeEvent evt) {
        final int index = this.jTabbedPane1.getSelectedIndex();
        if (index == 0) {
            this.currentCurvePanel = this.cmCurvePanel;
            this.jPanelResults.removeAll();
            this.jPanelResults.add(this.cmCurveOptions, "North");
            this.jPanelResults.add(this.cmResultsPanel, "South");
        }
        else if (index == 1) {
            this.currentCurvePanel = this.cEpsiCurvePanel;
            this.jPanelResults.removeAll();
            this.jPanelResults.add(this.cEpsiCurveOptions, "North");
            this.jPanelResults.add(this.cEpsiResultsPanel, "South");
        }
        else if (index == 2) {
            this.currentCurvePanel = this.epsiCurvePanel;
            this.jPanelResults.removeAll();
            this.jPanelResults.add(this.epsiCurveOptions, "North");
            this.jPanelResults.add(this.epsiResultsPanel, "South");
        }
        else if (index == 3) {
            this.currentCurvePanel = this.sigmaCurvePanel;
            this.jPanelResults.removeAll();
            this.jPanelResults.add(this.sigmaCurveOptions, "North");
            this.jPanelResults.add(this.sigmaResultsPanel, "South");
        }
        else if (index == 4) {
            this.currentCurvePanel = this.crossoverCurvePanel;
            this.jPanelResults.removeAll();
            this.jPanelResults.add(this.crossoverCurveOptions, "North");
            this.jPanelResults.add(this.crossoverResultsPanel, "South");
        }
        // The options panel shows the log state of the new panel's axes before the panel is
        // brought in line with the shared settings.
        this.optionsPanel.setXLog(this.currentCurvePanel.isXGridLog());
        this.optionsPanel.setYLog(this.currentCurvePanel.isYGridLog());
        this.currentCurvePanelHasChanged(this.currentCurvePanel);
        // The bottom split's minimum follows the swapped-in content, and the docking manager
        // resets to preferred sizes and repaints to match.
        this.jSplit2.setMinimumSize(this.jSplit2.getPreferredSize());
        this.dockingManager.setToPreferredSizes();
        this.dockingManager.repaintDockWindows();
    }
    
    public Rectangle getMainBounds() {
        return this.getBounds();
    }
    
    /**
     * The menu item is labelled Undock, so a ticked item undocks and a cleared one docks the
     * panels back.
     */
    void undock() {
        this.dockingManager.dock(!this.jCheckBoxMenuItemDockWindows.isSelected());
    }
    
    public Dimension getMainSize() {
        return this.getPreferredSize();
    }
    
    /**
     * Takes the graphs and results panels out of the frame: their split sizes are saved first,
     * then every forced size is cleared so pack can shrink the frame to what is left, and that
     * packed size becomes the new minimum.
     */
    public void removeDockWindowsFromPanel() {
        this.dimSplit1 = this.jSplit1.getSize();
        this.dimSplit2 = this.jSplit2.getSize();
        this.jSplit1.remove(this.jPanelCurve);
        this.jSplit2.remove(this.jPanelCurveResults);
        this.setPreferredSize(null);
        this.setMinimumSize(null);
        this.jSplit1.setPreferredSize(null);
        this.jSplit2.setPreferredSize(null);
        this.setMinimumSize(this.getPreferredSize());
        this.pack();
    }
    
    /**
     * Reverse of removeDockWindowsFromPanel. The minimum is taken from the preferred size before
     * the saved split sizes are applied, so those saved sizes change the packed size but not the
     * minimum.
     */
    public void addDockWindowsToPanel() {
        this.setMinimumSize(null);
        this.setPreferredSize(null);
        this.jSplit1.setPreferredSize(null);
        this.jSplit2.setPreferredSize(null);
        this.jSplit1.add(this.jPanelCurve, "Center");
        this.jSplit2.add(this.jPanelCurveResults, "Center");
        this.setMinimumSize(this.getPreferredSize());
        if (this.dimSplit1 != null) {
            this.jSplit1.setPreferredSize(this.dimSplit1);
        }
        if (this.dimSplit2 != null) {
            this.jSplit2.setPreferredSize(this.dimSplit2);
        }
        this.pack();
    }
    
    public void repaintDockWindows() {
        this.jPanel3.repaint();
    }
    
    /**
     * Keeps the wider of the current and preferred widths and takes the preferred height. Example:
     * current 400 by 200, preferred 350 by 260 gives 400 by 260, while the minimum is set to 350
     * by 260.
     */
    public void setDockWindowsPreferredSize() {
        final Dimension oldSize = this.jSplit2.getSize();
        this.jSplit2.setMinimumSize(null);
        this.jSplit2.setPreferredSize(null);
        final Dimension newSize = this.jSplit2.getPreferredSize();
        if (newSize.width > oldSize.width) {
            oldSize.width = newSize.width;
        }
        oldSize.height = newSize.height;
        this.jSplit2.setPreferredSize(oldSize);
        this.jSplit2.setMinimumSize(newSize);
        this.jSplitPane3.resetToPreferredSizes();
    }
    
    /**
     * A docking window closed by the user clears the Undock item, and undock then docks the panels
     * back into the frame.
     */
    public void dockWindowsHasClosed(final String windowsName) {
        this.jCheckBoxMenuItemDockWindows.setSelected(false);
        this.undock();
    }
    
    public void windowIsIconified() {
        this.dockingManager.iconify(this);
    }
    
    public void windowsIsDeiconified() {
        this.dockingManager.deIconify(this);
    }
    
    public void windowsIsActivated(final WindowEvent event) {
        this.dockingManager.activate(event, this);
    }
    
    /**
     * Whichever one-touch button fired, the current graph is rescaled.
     */
    public void oneTouchExpand(final ActionEvent e) {
        this.currentCurvePanel.setToScale();
    }
    
    /**
     * Reads a sectioned, tab-separated model and medium file and hands each data row to the panel
     * of its section with the given editable flag. A section starts with a header line such as
     * "singleShell:", and its rows are read only after a column header line that starts with
     * "name" and a tab. Any reading error is reported in a warning, and the combos are rebuilt at
     * the end.
     */
    void loadDataBase(final String database, final boolean editable) {
        try {
            final SaveFile saveFile = new SaveFile(database);
            saveFile.openRead();
            try {
            // mode names the section being read: 1 to 5 for the five model kinds, 6 for mediums, 0
            // before any section header. state is 0 after a section header or a blank line, 1
            // after a column header and 2 after a data row.
            int mode = 0;
            int state = 0;
            String line = null;
            int noLine = 0;
            while ((line = saveFile.read()) != null) {
                ++noLine;
                // A blank line ends a run of data rows (state 2 back to 0), so rows after it need
                // a new column header; a blank line straight after a column header (state 1) keeps
                // it in force.
                if (line.trim().equals("")) {
                    if (state == 2) {
                        state = 0;
                    }
                }
                else if (line.startsWith("homogeneousSphere:")) {
                    mode = 1;
                    state = 0;
                }
                else if (line.startsWith("singleShell:")) {
                    mode = 2;
                    state = 0;
                }
                else if (line.startsWith("twoShell:")) {
                    mode = 3;
                    state = 0;
                }
                else if (line.startsWith("threeShell:")) {
                    mode = 4;
                    state = 0;
                }
                else if (line.startsWith("fourShell:")) {
                    mode = 5;
                    state = 0;
                }
                else if (line.startsWith("medium:")) {
                    mode = 6;
                    state = 0;
                }
                else if (line.startsWith("name\t")) {
                    state = 1;
                }
                else {
                    try {
                        // Example: after "singleShell:" and a column header, two rows each go to
                        // singleShellPanel.loadModel and state stays 2; a row seen before any
                        // column header is passed over.
                        if (mode == 1 && state >= 1) {
                            this.homogeneousSpheresPanel.loadModel(line, editable);
                            state = 2;
                        }
                        else if (mode == 2 && state >= 1) {
                            this.singleShellPanel.loadModel(line, editable);
                            state = 2;
                        }
                        else if (mode == 3 && state >= 1) {
                            this.twoShellPanel.loadModel(line, editable);
                            state = 2;
                        }
                        else if (mode == 4 && state >= 1) {
                            this.threeShellPanel.loadModel(line, editable);
                            state = 2;
                        }
                        else if (mode == 5 && state >= 1) {
                            this.fourShellPanel.loadModel(line, editable);
                            state = 2;
                        }
                        else {
                            // Rows outside any section or before the column header are skipped
                            // without a warning.
                            if (mode != 6 || state < 1) {
                                continue;
                            }
                            this.mediumPanel.loadMedium(line, editable);
                            state = 2;
                        }
                    }
                    catch (Exception ex) {
                        // A row that fails to parse is reported with its line number, counted from
                        // 1, and reading carries on with the next line.
                        ErrorMsg.writeHtml("Warning", "Ok", "Reading error in database, line : " + noLine);
                    }
                }
            }
            }
            finally {
                // Closes the file even when an exception leaves the loop early.
                saveFile.close();
            }
        }
        catch (IOException | UncheckedIOException ex) {
            ErrorMsg.writeHtml("Warning", "Ok", "Reading error in database : " + ex.getMessage());
        }
        // An IOException while opening or reading is reported in a warning. The combos are rebuilt
        // in every case, so they show whatever was read before the failure.
        this.homogeneousSpheresPanel.initCombo();
        this.singleShellPanel.initCombo();
        this.twoShellPanel.initCombo();
        this.threeShellPanel.initCombo();
        this.fourShellPanel.initCombo();
        this.mediumPanel.initCombo();
    }
    
    /**
     * Writes the six sections in the order loadDataBase expects: each gets its header, one blank
     * line, the rows returned by its panel for the editable flag, and two blank lines, except the
     * medium section, which ends with its rows. loadDataBase needs a column header before any row,
     * so the panels' returned rows must begin with one for the file to read back.
     */
    public void saveDataBase(final String database, final boolean editable) {
        try {
            final SaveFile saveFile = new SaveFile(database);
            saveFile.openWrite();
            try {
            saveFile.writeln("homogeneousSphere:");
            saveFile.writeln("");
            String[] strings = this.homogeneousSpheresPanel.saveModels(editable);
            saveFile.writeln(strings);
            saveFile.writeln("");
            saveFile.writeln("");
            saveFile.writeln("singleShell:");
            saveFile.writeln("");
            strings = this.singleShellPanel.saveModels(editable);
            saveFile.writeln(strings);
            saveFile.writeln("");
            saveFile.writeln("");
            saveFile.writeln("twoShell:");
            saveFile.writeln("");
            strings = this.twoShellPanel.saveModels(editable);
            saveFile.writeln(strings);
            saveFile.writeln("");
            saveFile.writeln("");
            saveFile.writeln("threeShell:");
            saveFile.writeln("");
            strings = this.threeShellPanel.saveModels(editable);
            saveFile.writeln(strings);
            saveFile.writeln("");
            saveFile.writeln("");
            saveFile.writeln("fourShell:");
            saveFile.writeln("");
            strings = this.fourShellPanel.saveModels(editable);
            saveFile.writeln(strings);
            saveFile.writeln("");
            saveFile.writeln("");
            saveFile.writeln("medium:");
            saveFile.writeln("");
            strings = this.mediumPanel.saveMediums(editable);
            saveFile.writeln(strings);
            }
            finally {
                saveFile.close();
            }
        }
        catch (IOException | UncheckedIOException ex) {
            // Any error opening or writing stops the remaining writes and is reported in a
            // warning; the file is still closed by the finally block.
            ErrorMsg.writeHtml("Warning", "Ok", "Writing error in database : " + ex.getMessage());
        }
    }
    
    /**
     * Drops all results and groups, clears every curve panel and the options list, deselects,
     * restarts the colour cycle and marks the results as out of date; the Calculate bar is then
     * enabled only if the selected model is ready.
     */
    public void clearAll() {
        this.vDatas.clear();
        this.vDatasGroup.clear();
        this.setSelectedDatas(null);
        this.cmCurvePanel.clearDatas();
        this.cEpsiCurvePanel.clearDatas();
        this.epsiCurvePanel.clearDatas();
        this.sigmaCurvePanel.clearDatas();
        this.crossoverCurvePanel.clearDatas();
        this.optionsPanel.clearAll();
        this.indexColor = 0;
        this.updateIhm();
        this.updateOptionsPanel();
        MyDEP.mydep.updateButtonCalculate();
        MyDEP.mydep.setButtonCalculateNecessary(true);
    }
    
    /**
     * Runs the same steps as clearAll, in the same order.
     */
    public void clearAllAndExternal() {
        this.vDatas.clear();
        this.vDatasGroup.clear();
        this.setSelectedDatas(null);
        this.cmCurvePanel.clearDatas();
        this.cEpsiCurvePanel.clearDatas();
        this.epsiCurvePanel.clearDatas();
        this.sigmaCurvePanel.clearDatas();
        this.crossoverCurvePanel.clearDatas();
        this.optionsPanel.clearAll();
        this.indexColor = 0;
        this.updateIhm();
        this.updateOptionsPanel();
        MyDEP.mydep.updateButtonCalculate();
        MyDEP.mydep.setButtonCalculateNecessary(true);
    }
    
    /**
     * Shows a result's medium and model in the input panels: the model kind picks the model tab,
     * index 0 to 4, before that tab's panel is filled. While calculated is true the tab listener
     * skips modelHasChanged, so the switch neither rebuilds the sweep parameters nor marks the
     * results out of date; a model of any other kind changes no tab.
     */
    public void loadDatasInIhm(final Datas datas) {
        this.calculated = true;
        if (datas.medium != null) {
            this.mediumPanel.loadMediumInIhm(datas.medium);
        }
        if (datas.model != null) {
            final int type = datas.model.getType();
            if (type == Model.HOMOGENEOUS_SPHERE) {
                this.jTabbedPaneModel.setSelectedIndex(0);
                this.homogeneousSpheresPanel.loadModelInIhm(datas.model);
            }
            else if (type == Model.SINGLE_SHELL) {
                this.jTabbedPaneModel.setSelectedIndex(1);
                this.singleShellPanel.loadModelInIhm(datas.model);
            }
            else if (type == Model.TWO_SHELL) {
                this.jTabbedPaneModel.setSelectedIndex(2);
                this.twoShellPanel.loadModelInIhm(datas.model);
            }
            else if (type == Model.THREE_SHELL) {
                this.jTabbedPaneModel.setSelectedIndex(3);
                this.threeShellPanel.loadModelInIhm(datas.model);
            }
            else if (type == Model.FOUR_SHELL) {
                this.jTabbedPaneModel.setSelectedIndex(4);
                this.fourShellPanel.loadModelInIhm(datas.model);
            }
        }
        this.calculated = false;
    }
    
    public void deselectAll() {
        this.setSelectedDatas(null);
    }
    
    /**
     * Selecting a curve selects its whole result, so its curves in all five panels are
     * highlighted; clicking a curve of the result that is already selected deselects it, because
     * setSelectedDatas toggles. Legends and the window are refreshed afterwards.
     */
    public void setSelectedCurve(final MydepCurve gCurve) {
        final Datas datas = gCurve.datas;
        final int id = gCurve.id;
        this.setSelectedDatas(datas);
        this.legendHasChanged();
        this.updateIhm();
    }
    
    /**
     * Toggles the selection: the selected result deselects itself, another result moves the
     * highlight to it, and null clears it. For any non-null argument the result is first evaluated
     * at the sweep's current frequency and shown in the input panels, even when the call ends by
     * deselecting it. Example: with A selected, a call with B unhighlights A, highlights B and
     * points B's group legend at B; a second call with B unhighlights it and leaves selectedDatas
     * null.
     */
    public void setSelectedDatas(final Datas datas) {
        if (datas != null) {
            final double currentFrequency = this.sweepPanel.getSweep().getCurrentValue();
            datas.computeForCurrentFrequency(currentFrequency);
            if (datas instanceof Datas) {
                this.loadDatasInIhm(datas);
            }
            if (datas != this.selectedDatas) {
                if (this.selectedDatas != null) {
                    this.setSelectedDatas(this.selectedDatas, false);
                }
                this.selectedDatas = datas;
                this.setSelectedDatas(this.selectedDatas, true);
                if (datas.datasGroup != null) {
                    datas.datasGroup.setSelectedLegend(datas);
                }
            }
            else if (datas == this.selectedDatas) {
                this.setSelectedDatas(this.selectedDatas, false);
                this.selectedDatas = null;
            }
        }
        else if (this.selectedDatas != null) {
            this.setSelectedDatas(this.selectedDatas, false);
            this.selectedDatas = null;
        }
    }
    
    /**
     * Sets one highlight state for one result in all five curve panels; it leaves selectedDatas
     * unchanged.
     */
    public void setSelectedDatas(final Datas datas, final boolean selected) {
        this.cmCurvePanel.setSelectedDatas(datas, selected);
        this.cEpsiCurvePanel.setSelectedDatas(datas, selected);
        this.epsiCurvePanel.setSelectedDatas(datas, selected);
        this.sigmaCurvePanel.setSelectedDatas(datas, selected);
        this.crossoverCurvePanel.setSelectedDatas(datas, selected);
    }
    
    /**
     * The spot's result is selected through the toggling setSelectedDatas before the crossover
     * panel is told which spot was picked.
     */
    public void setSelectedSpot(final MydepSpot gSpot) {
        final Datas datas = gSpot.datas;
        this.setSelectedDatas(datas);
        this.crossoverCurvePanel.setSelectedSpot(gSpot);
        this.legendHasChanged();
        this.updateIhm();
    }
    
    /**
     * Selecting a group first unselects the previous group in the crossover panel, then passes the
     * group's current result to the toggling setSelectedDatas, so picking a group whose result is
     * already selected deselects that result. null clears the group selection.
     */
    public void setSelectedDatasGroup(final CalculatedDatasGroup datasGroup, final int index) {
        if (datasGroup != null) {
            if (datasGroup != this.selectedDatasGroup && this.selectedDatasGroup != null) {
                this.setSelectedDatasGroup(this.selectedDatasGroup, index, false);
            }
            this.selectedDatasGroup = datasGroup;
            this.setSelectedDatas(this.selectedDatasGroup.getSelectedDatas());
            this.setSelectedDatasGroup(this.selectedDatasGroup, index, true);
        }
        else if (this.selectedDatasGroup != null) {
            this.setSelectedDatasGroup(this.selectedDatasGroup, index, false);
            this.selectedDatasGroup = null;
        }
    }
    
    /**
     * Groups are shown by the crossover panel, so it is the one panel told about group selection.
     */
    public void setSelectedDatasGroup(final CalculatedDatasGroup datasGroup, final int index, final boolean selected) {
        this.crossoverCurvePanel.setSelectedDatasGroup(datasGroup, index, selected);
    }
    
    /**
     * The owning result is found by scanning every curve field of every result; a curve owned by
     * none removes nothing, and the options panel and window are refreshed either way.
     */
    public void removeCurve(final GCurve gCurve) {
        final Datas datas = this.getDatas(gCurve);
        if (datas != null) {
            this.removeDatas(datas);
        }
        this.updateOptionsPanel();
        this.updateIhm();
    }
    
    /**
     * Copies the four styles into this frame's own style objects with loadFrom, keeping those
     * objects in place for anyone holding them, and hands the same four to every curve panel. The
     * order is grid 1, grid 2, labels, units.
     */
    public void setGridStyle(final GStyle style1, final GStyle style2, final GStyle style3, final GStyle style4) {
        this.grid1Style.loadFrom(style1);
        this.grid2Style.loadFrom(style2);
        this.labelStyle.loadFrom(style3);
        this.unitsStyle.loadFrom(style4);
        this.cmCurvePanel.setGridStyle(style1, style2, style3, style4);
        this.cEpsiCurvePanel.setGridStyle(style1, style2, style3, style4);
        this.epsiCurvePanel.setGridStyle(style1, style2, style3, style4);
        this.sigmaCurvePanel.setGridStyle(style1, style2, style3, style4);
        this.crossoverCurvePanel.setGridStyle(style1, style2, style3, style4);
    }
    
    /**
     * The same copy-then-distribute pattern is used for the baseline style here and the frequency
     * line style below.
     */
    public void setBaselineStyle(final GStyle style) {
        this.baselineStyle.loadFrom(style);
        this.cmCurvePanel.setBaselineStyle(style);
        this.cEpsiCurvePanel.setBaselineStyle(style);
        this.epsiCurvePanel.setBaselineStyle(style);
        this.sigmaCurvePanel.setBaselineStyle(style);
        this.crossoverCurvePanel.setBaselineStyle(style);
    }
    
    public void setFrequencyStyle(final GStyle style) {
        this.frequencyStyle.loadFrom(style);
        this.cmCurvePanel.setFrequencyStyle(style);
        this.cEpsiCurvePanel.setFrequencyStyle(style);
        this.epsiCurvePanel.setFrequencyStyle(style);
        this.sigmaCurvePanel.setFrequencyStyle(style);
        this.crossoverCurvePanel.setFrequencyStyle(style);
    }
    
    /**
     * Returns null until a model tab has been selected and modelPanel set.
     */
    public Model getCurrentModel() {
        Model model = null;
        if (this.modelPanel != null) {
            model = this.modelPanel.getCurrentModel();
        }
        return model;
    }
    
    /**
     * The datas is destroyed and taken out of vDatas before the panels drop its curves. Afterwards
     * the last remaining result is passed to setSelectedDatas unless it is already selected, or
     * null if none is left.
     */
    void removeDatas(final Datas datas) {
        datas.destroy();
        this.vDatas.remove(datas);
        this.cmCurvePanel.deleteCurves(datas);
        this.cEpsiCurvePanel.deleteCurves(datas);
        this.epsiCurvePanel.deleteCurves(datas);
        this.sigmaCurvePanel.deleteCurves(datas);
        if (datas.datasGroup != null) {
            datas.datasGroup.remove(datas);
        }
        // After a removal the last remaining result becomes selected unless it already is; when no
        // result is left the selection is cleared.
        if (this.vDatas.isEmpty()) {
            this.setSelectedDatas(null);
        }
        else if (this.vDatas.lastElement() != this.selectedDatas) {
            this.setSelectedDatas(this.vDatas.lastElement());
        }
        // Any removal marks the results as out of date on the Calculate bar.
        MyDEP.mydep.setButtonCalculateNecessary(true);
        MyDEP.mydep.updateIhm();
    }
    
    public Vector<Datas> getDatas() {
        return this.vDatas;
    }
    
    public Vector<CalculatedDatasGroup> getVDatasGroups() {
        return this.vDatasGroup;
    }
    
    /**
     * Compares by identity against the eleven curve fields of each result and returns the first
     * result that holds the curve, or null if none does.
     */
    public Datas getDatas(final GCurve gCurve) {
        final Vector<Datas> vDatas = this.getDatas();
        for (int i = 0; i < vDatas.size(); ++i) {
            final Datas datas = vDatas.elementAt(i);
            if (datas.r_cm_curve == gCurve || datas.i_cm_curve == gCurve || datas.cepsi_curve == gCurve || datas.cepsi_susp_curve == gCurve || datas.cepsi_medium_curve == gCurve || datas.epsi_curve == gCurve || datas.epsi_susp_curve == gCurve || datas.sigma_curve == gCurve || datas.sigma_susp_curve == gCurve || datas.z_curve == gCurve || datas.z2_curve == gCurve) {
                return datas;
            }
        }
        return null;
    }
    
    /**
     * Matches the model object by identity, not by content.
     */
    public Datas getDatas(final Model model) {
        for (int i = 0; i < this.vDatas.size(); ++i) {
            final Datas datas = this.vDatas.elementAt(i);
            if (datas.model == model) {
                return datas;
            }
        }
        return null;
    }
    
    /**
     * Both forms rely on sameAs, so what counts as a duplicate is decided by Datas; calculate and
     * StartSlider use the medium and model form to avoid computing the same pair twice.
     */
    boolean dataExist(final Datas datas) {
        for (int i = 0; i < this.vDatas.size(); ++i) {
            final Datas localDatas = this.vDatas.elementAt(i);
            if (localDatas.sameAs(datas)) {
                return true;
            }
        }
        return false;
    }
    
    boolean dataExist(final Medium medium, final Model model) {
        for (int i = 0; i < this.vDatas.size(); ++i) {
            final Datas localDatas = this.vDatas.elementAt(i);
            if (localDatas.sameAs(medium, model)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Brings a panel that has just become current in line with the shared state: it recomputes its
     * values, takes the frame's baseline and frequency line visibility, repositions both lines and
     * redraws, and the options panel then shows its log settings. A null panel changes nothing.
     */
    public void currentCurvePanelHasChanged(final CurvePanel currentCurvePanel) {
        if (currentCurvePanel != null) {
            currentCurvePanel.initValues();
            currentCurvePanel.setHorizontalLineVisible(this.baselineVisible);
            currentCurvePanel.setVerticalLineVisible(this.freqVisible);
            currentCurvePanel.updateVerticalLine();
            currentCurvePanel.updateHorizontalLine();
            currentCurvePanel.updateIhm();
            this.updateOptionsPanel();
        }
    }
    
    /**
     * Copies both axes' log settings, and whether log is allowed on each axis, from the current
     * panel into the options panel.
     */
    public void updateOptionsPanel() {
        if (this.optionsPanel != null) {
            this.optionsPanel.setXLog(this.currentCurvePanel.isXGridLog());
            this.optionsPanel.setYLog(this.currentCurvePanel.isYGridLog());
            this.optionsPanel.enableXLog(this.currentCurvePanel.isXLogEnabled());
            this.optionsPanel.enableYLog(this.currentCurvePanel.isYLogEnabled());
        }
    }
    
    public void horizontalLineHasChanged(final double value) {
    }
    
    public void verticalLineHasChanged(final double value) {
    }
    
    /**
     * Moves the shared sweep position, re-evaluates the selected result there, then refreshes only
     * the current panel; the other panels are refreshed when they become current.
     */
    public void setCurrentFrequency(final double frequency) {
        this.currentFrequencyHasChanged(frequency);
        if (this.currentCurvePanel != null) {
            this.currentCurvePanel.initValues();
            this.currentCurvePanel.updateIhm();
        }
    }
    
    /**
     * Only the selected result is re-evaluated at the new frequency; the others are evaluated
     * again when setSelectedDatas selects them.
     */
    public void currentFrequencyHasChanged(final double frequency) {
        if (this.sweepPanel != null) {
            this.sweepPanel.getSweep().setCurrentValue(frequency);
            this.sweepPanel.updateIhm();
        }
        if (this.selectedDatas != null) {
            this.selectedDatas.computeForCurrentFrequency(frequency);
        }
    }
    
    public void computeTypeHasChanged() {
        MyDEP.mydep.setButtonCalculateNecessary(true);
    }
    
    public void mediumHasChanged(final Medium medium) {
        MyDEP.mydep.setButtonCalculateNecessary(true);
    }
    
    /**
     * A model tab change rebuilds the sweep parameter list, which also resets the chosen sweep
     * parameter to the medium conductivity entry, then updates the Calculate bar and marks the
     * results as out of date.
     */
    public void modelHasChanged() {
        final Component component = this.jTabbedPaneModel.getSelectedComponent();
        if (component != null && component instanceof ModelPanel) {
            this.modelPanel = (ModelPanel)component;
        }
        this.updateSweepParameters();
        MyDEP.mydep.updateButtonCalculate();
        MyDEP.mydep.setButtonCalculateNecessary(true);
    }
    
    /**
     * The new sweep goes to the current panel; other panels keep theirs until they are current
     * again.
     */
    public void sweepHasChanged() {
        if (this.currentCurvePanel != null) {
            this.currentCurvePanel.changeSweep(this.sweepPanel.getSweep());
            this.currentCurvePanel.updateIhm();
        }
        MyDEP.mydep.setButtonCalculateNecessary(true);
    }
    
    /**
     * The flag is stored for panels that become current later, and the current panel is updated
     * right away.
     */
    public void baseLineVisibilityHasChanged(final boolean visible) {
        this.baselineVisible = visible;
        if (this.currentCurvePanel != null) {
            this.currentCurvePanel.setHorizontalLineVisible(this.baselineVisible);
            this.currentCurvePanel.updateIhm();
        }
    }
    
    public void levelVisibilityHasChanged(final boolean visible) {
        this.freqVisible = visible;
        if (this.currentCurvePanel != null) {
            this.currentCurvePanel.setVerticalLineVisible(this.freqVisible);
            this.currentCurvePanel.updateIhm();
        }
    }
    
    /**
     * Changes the log setting of the current panel's axis only; the other panels keep their own
     * settings.
     */
    public void xLogHasChanged(final boolean log) {
        if (this.currentCurvePanel != null) {
            this.currentCurvePanel.setXGridLog(log);
            this.updateIhm();
        }
    }
    
    public void yLogHasChanged(final boolean log) {
        if (this.currentCurvePanel != null) {
            this.currentCurvePanel.setYGridLog(log);
            this.updateIhm();
        }
    }
    
    /**
     * Stores the last edited annotation's style, rotation, text anchors and four margins as the
     * defaults kept in the fields above.
     */
    public void annotationParametersHasChanged(final GLabelUser gAnnotation) {
        this.annotationStyle.loadFrom(gAnnotation.getStyle());
        this.annotationRotation = gAnnotation.getFrameRotation();
        this.annotationHAnchor = gAnnotation.getXTextAnchor();
        this.annotationVAnchor = gAnnotation.getYTextAnchor();
        final int[] margins = gAnnotation.getTextMargins();
        this.annotationMargins[0] = margins[0];
        this.annotationMargins[1] = margins[1];
        this.annotationMargins[2] = margins[2];
        this.annotationMargins[3] = margins[3];
    }
    
    /**
     * Legends are refreshed first, then the style and anchors of the edited legend panel are
     * stored.
     */
    public void legendParametersHasChanged(final GPanel gPanel) {
        this.legendHasChanged();
        this.legendStyle.loadFrom(gPanel.getStyle());
        this.legendHAnchor = gPanel.xAnchor;
        this.legendVAnchor = gPanel.yAnchor;
    }
    
    /**
     * Any grid change makes all five panels refresh their legends.
     */
    public void gridParametersHasChanged(final CurvePanel curvePanel) {
        this.cmCurvePanel.updateLegend();
        this.cEpsiCurvePanel.updateLegend();
        this.epsiCurvePanel.updateLegend();
        this.sigmaCurvePanel.updateLegend();
        this.crossoverCurvePanel.updateLegend();
    }
    
    public void legendHasChanged() {
        this.cmCurvePanel.gPanelLegendHasChanged();
        this.cEpsiCurvePanel.gPanelLegendHasChanged();
        this.epsiCurvePanel.gPanelLegendHasChanged();
        this.sigmaCurvePanel.gPanelLegendHasChanged();
        this.crossoverCurvePanel.gPanelLegendHasChanged();
    }
    
    public void resetZoom() {
        if (this.currentCurvePanel != null) {
            this.currentCurvePanel.resetZoom();
        }
    }
    
    public Sweep getSweep() {
        return this.sweepPanel.getSweep();
    }
    
    public Medium getCurrentMedium() {
        return this.mediumPanel.getCurrentMedium();
    }
    
    public Datas getCurrentDatas() {
        return this.selectedDatas;
    }
    
    /**
     * Advances before reading, so after a reset to 0 the first colour handed out is colors[1].
     * With seven colours, from index 6 the next call wraps to 0 and returns colors[0].
     */
    public Color getNewColor() {
        ++this.indexColor;
        while (this.indexColor >= this.colors.length) {
            this.indexColor = 0;
        }
        return this.colors[this.indexColor];
    }
    
    /**
     * Finds the panel whose component is the selected tab, by identity; with no tab selected, or
     * an unknown component, the stored panel is returned unchanged.
     */
    public CurvePanel getCurrentCurvePanel() {
        final Component component = this.jTabbedPane1.getSelectedComponent();
        if (component != null) {
            if (component == this.cmCurvePanel.getPanel()) {
                this.currentCurvePanel = this.cmCurvePanel;
            }
            else if (component == this.cEpsiCurvePanel.getPanel()) {
                this.currentCurvePanel = this.cEpsiCurvePanel;
            }
            else if (component == this.epsiCurvePanel.getPanel()) {
                this.currentCurvePanel = this.epsiCurvePanel;
            }
            else if (component == this.sigmaCurvePanel.getPanel()) {
                this.currentCurvePanel = this.sigmaCurvePanel;
            }
            else if (component == this.crossoverCurvePanel.getPanel()) {
                this.currentCurvePanel = this.crossoverCurvePanel;
            }
        }
        return this.currentCurvePanel;
    }
    
    /**
     * Refreshes the window from the stored state: super user menu and toggle visibility, every
     * input panel, sweep controls enabled only in sweep mode, the sweep field texts, the Calculate
     * bar and the current graph. It needs sweepParameter and currentCurvePanel set, which the
     * first tab selections in the constructor do.
     */
    public void updateIhm() {
        // The Super user menu shows only while super user mode is on, and the mode's toggle only
        // when charles reports that the mode is allowed.
        this.jMenuSuperuser.setVisible(this.isSuperUser());
        this.jCheckBoxMenuItemToggleSu.setVisible(this.isSuperUserable());
        if (this.sweepPanel != null) {
            this.sweepPanel.updateIhm();
        }
        if (this.mediumPanel != null) {
            this.mediumPanel.updateIhm();
        }
        if (this.homogeneousSpheresPanel != null) {
            this.homogeneousSpheresPanel.updateIhm();
        }
        if (this.singleShellPanel != null) {
            this.singleShellPanel.updateIhm();
        }
        if (this.twoShellPanel != null) {
            this.twoShellPanel.updateIhm();
        }
        if (this.threeShellPanel != null) {
            this.threeShellPanel.updateIhm();
        }
        if (this.fourShellPanel != null) {
            this.fourShellPanel.updateIhm();
        }
        if (this.sweepButton.isSelected()) {
            this.sweepParameterButton.setEnabled(true);
            this.jTextFieldSigmaMin.setEnabled(true);
            this.jTextFieldNbPtsSweep.setEnabled(true);
            this.jTextFieldSigmaMax.setEnabled(true);
            this.sweepLogButton.setEnabled(true);
        }
        else {
            this.sweepParameterButton.setEnabled(false);
            this.jTextFieldSigmaMin.setEnabled(false);
            this.jTextFieldNbPtsSweep.setEnabled(false);
            this.jTextFieldSigmaMax.setEnabled(false);
            this.sweepLogButton.setEnabled(false);
        }
        // The field texts are rewritten from the stored values on every refresh, so text that was
        // typed but not accepted by the editors is replaced.
        this.jTextFieldNbPtsSweep.setText(String.valueOf(this.nbPtSigmaSweep));
        this.jTextFieldSigmaMin.setText(this.mydepFormat.format(this.sweepParameter.valMin));
        this.jTextFieldSigmaMax.setText(this.mydepFormat.format(this.sweepParameter.valMax));
        this.updateButtonCalculate();
        this.currentCurvePanel.updateIhm();
    }
    
    /**
     * Asks for a version number and saves the main database when it has changed; any exception
     * from the dialog or the save skips the save silently. Then the database layer, configuration
     * and docking windows are shut down before the program exits.
     */
    public void quit() {
        if (this.dataBaseHasChanged) {
            try {
                final StringInt i = new StringInt(this, true, "Database version number", "Initial database has been changed in super user mode.\n Save current initial database ?", "Version number", this.dataBaseInfos.databaseVersion, 0, 10000, 1);
                this.loadDatabaseVersion(i.i, false);
                this.charles.saveMainDatabase(false);
                this.dataBaseHasChanged = false;
            }
            catch (Exception ex) {}
        }
        this.charles.quit();
        this.config.saveConfig();
        this.dockingManager.dispose();
        System.exit(0);
    }
    
    public void saveDbConfig() {
        this.charles.saveDbConfig();
    }
    
    /**
     * Renders the whole window to an image file using the size, resolution, orientation, format
     * and file chosen in the export dialog, all stored back into the export fields. Nothing
     * happens unless the dialog ends with OK.
     */
    public void exportInterface() {
        final ExportPanel exportPanel = new ExportPanel(this, true, this.exportIhmFile, "Interface export parameters");
        exportPanel.setVisible(true);
        if (exportPanel.isOkPressed()) {
            this.exportResolution = exportPanel.getResolution();
            this.exportWidth = exportPanel.getPageWidth();
            this.exportHeight = exportPanel.getPageHeight();
            this.exportOrientation = exportPanel.getOrientation();
            this.exportIhmFile = exportPanel.getImageFile();
            this.exportFileFormat = exportPanel.getFileSuffix();
            this.exportScaleSaved = exportPanel.isScaleSaved();
            double inchTargetWidth = this.exportWidth / 2.54;
            double inchTargetHeight = this.exportHeight / 2.54;
            // Landscape swaps the page width and height.
            if (this.exportOrientation == PageFormat.LANDSCAPE) {
                inchTargetWidth = this.exportHeight / 2.54;
                inchTargetHeight = this.exportWidth / 2.54;
            }
            // Example, landscape A4 at 300 dpi: 29.6 / 2.54 = 11.65 in and 21 / 2.54 = 8.27 in
            // give about 3496 by 2480 pixels. For a 1000 by 600 pane the factors are 3.50 and
            // 4.13.
            double pageWidth = inchTargetWidth * this.exportResolution;
            double pageHeight = inchTargetHeight * this.exportResolution;
            final int width = this.getLayeredPane().getWidth();
            final int height = this.getLayeredPane().getHeight();
            double xRatio = pageWidth / width;
            double yRatio = pageHeight / height;
            // Keeping the scale takes the smaller factor for both axes and shrinks the other side
            // to fit: in the example above yRatio becomes 3.50 and the height 600 × 3.50 = 2098
            // pixels.
            if (this.exportScaleSaved) {
                if (xRatio < yRatio) {
                    yRatio = xRatio;
                    pageHeight = height * xRatio;
                    inchTargetHeight = pageHeight / this.exportResolution;
                }
                else {
                    xRatio = yRatio;
                    pageWidth = width * yRatio;
                    inchTargetWidth = pageWidth / this.exportResolution;
                }
            }
            // The int casts drop the fractional pixel.
            final BufferedImage myImage = new BufferedImage((int)pageWidth, (int)pageHeight, BufferedImage.TYPE_INT_RGB);
            final Graphics2D graph = myImage.createGraphics();
            // The same factors map the pane's pixel size onto the image size, so the painted pane
            // fills the image.
            graph.scale(xRatio, yRatio);
            try {
                this.getLayeredPane().paint(graph);
                // A write failure is printed to standard output and shown in a warning; the stored
                // export settings keep the values from the dialog.
                ImageIO.write(myImage, this.exportFileFormat, this.exportIhmFile);
                System.out.println("la courbe a ete sauv\u00e9e dans le fichier " + this.exportIhmFile.getName());
            }
            catch (Exception ex) {
                System.out.println("Impossible de sauver la courbe : " + ex);
                ErrorMsg.writeHtml("Warning", "Ok", "Export error : " + ex.getMessage());
            }
        }
    }
    
    /**
     * Prints the whole window through a printer job that uses this frame's print method.
     */
    public void printInterface() {
        final PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat pageFormat = job.defaultPage();
        // Landscape to start with; the page dialog below may still change it.
        pageFormat.setOrientation(PageFormat.LANDSCAPE);
        final Paper paper = pageFormat.getPaper();
        // Insets 28.34 points at the left and top and removes 56.69 points from width and height,
        // an equal margin of about 1 cm (72 / 2.54 points) on each side.
        paper.setImageableArea(28.34, 28.34, paper.getWidth() - 56.69, paper.getHeight() - 56.69);
        pageFormat.setPaper(paper);
        // If the page dialog is cancelled, pageDialog hands back the format passed in, so the
        // print dialog still follows with the landscape default.
        pageFormat = job.pageDialog(pageFormat);
        job.setPrintable(this, pageFormat);
        // Printing happens only when the print dialog is confirmed; a printer error is shown in a
        // warning.
        final boolean ok = job.printDialog();
        if (ok) {
            try {
                job.print();
            }
            catch (PrinterException ex) {
                ErrorMsg.writeHtml("Warning", "Ok", "Printing error : " + ex.getMessage());
            }
        }
    }
    
    /**
     * Prints the window on a single page: page indices above 0 return 1 (NO_SUCH_PAGE) and page 0
     * returns 0 (PAGE_EXISTS). The pane is translated to the imageable origin and scaled
     * separately on each axis, so it fills the whole imageable area.
     */
    @Override
    public int print(final Graphics g, final PageFormat pf, final int page) throws PrinterException {
        if (page > 0) {
            return 1;
        }
        double pageWidth;
        double pageHeight;
        // Orientation 1 is PageFormat.PORTRAIT, where the paper's imageable width and height are
        // used as they are; in any other orientation they trade places.
        if (pf.getOrientation() == 1) {
            pageWidth = pf.getPaper().getImageableWidth();
            pageHeight = pf.getPaper().getImageableHeight();
        }
        else {
            pageHeight = pf.getPaper().getImageableWidth();
            pageWidth = pf.getPaper().getImageableHeight();
        }
        final int width = this.getLayeredPane().getWidth();
        final int height = this.getLayeredPane().getHeight();
        final Graphics2D g2d = (Graphics2D)g;
        final double xRatio = pageWidth / width;
        final double yRatio = pageHeight / height;
        g2d.translate(pf.getImageableX(), pf.getImageableY());
        g2d.scale(xRatio, yRatio);
        this.getLayeredPane().printAll(g);
        return 0;
    }
    
    @Override
    public void paint(final Graphics g) {
        super.paint(g);
    }
    
    public void truc() {
        this.cmCurvePanel.getSelectedObjects();
    }
    
    /**
     * Export and print of a graph act on the current tab's panel and do nothing while none is set.
     */
    public void exportCurve() {
        if (this.currentCurvePanel != null) {
            this.currentCurvePanel.exportCurves();
        }
    }
    
    public void printCurve() {
        if (this.currentCurvePanel != null) {
            this.currentCurvePanel.printCurve();
        }
    }
    
    public void importMediums() {
    }
    
    public void exportMediums() {
    }
    
    /**
     * The file chosen is read with editable true, so its rows are loaded as user entries; a
     * cancelled dialog loads nothing.
     */
    public void importCSVDatabase() {
        final JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new File("mydep_database.txt"));
        final FileNameExtensionFilter filter = new FileNameExtensionFilter("Model database", "txt");
        chooser.setFileFilter(filter);
        final int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            this.loadDataBase(chooser.getSelectedFile().getPath(), true);
        }
    }
    
    /**
     * editable picks both the suggested file name and which entries saveDataBase writes: true for
     * user entries, false for the initial ones. A failure to start in the working directory is
     * ignored.
     */
    public void exportCSVDatabase(final boolean editable) {
        final JFileChooser chooser = new JFileChooser();
        try {
            chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
        }
        catch (Exception ex) {}
        if (editable) {
            chooser.setSelectedFile(new File("mydep_userdatabase.txt"));
        }
        else {
            chooser.setSelectedFile(new File("mydep_database.txt"));
        }
        final FileNameExtensionFilter filter = new FileNameExtensionFilter("Model database", "txt");
        chooser.setFileFilter(filter);
        final int returnVal = chooser.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            this.saveDataBase(chooser.getSelectedFile().getPath(), editable);
        }
    }
    
    /**
     * The Calculate bar at its minimum marks the results as out of date, and at its maximum as
     * current.
     */
    public void setButtonCalculateNecessary(final boolean necessary) {
        if (necessary) {
            this.myProgressBar.setValueMin();
        }
        else {
            this.myProgressBar.setValueMax();
        }
    }
    
    public void updateButtonCalculate() {
        if (this.isReadyToCalculate()) {
            this.myProgressBar.setEnabled(true);
        }
        else {
            this.myProgressBar.setEnabled(false);
        }
    }
    
    /**
     * False when no model tab is selected or the selected component is not a ModelPanel; otherwise
     * the model panel decides.
     */
    public boolean isReadyToCalculate() {
        boolean readyToCalculate = false;
        final Component component = this.jTabbedPaneModel.getSelectedComponent();
        if (component != null && component instanceof ModelPanel) {
            readyToCalculate = ((ModelPanel)component).isReadyToCalculate();
        }
        return readyToCalculate;
    }
    
    public void setRealVisible(final boolean visible) {
    }
    
    public void setImagVisible(final boolean visible) {
    }
    
    public void setParticleVisible(final boolean visible) {
    }
    
    public void setSuspVisible(final boolean visible) {
    }
    
    /**
     * Legend visibility is applied to all five panels at once.
     */
    public void setLegendVisible(final boolean visible) {
        this.cmCurvePanel.setLegendVisible(visible);
        this.cEpsiCurvePanel.setLegendVisible(visible);
        this.epsiCurvePanel.setLegendVisible(visible);
        this.sigmaCurvePanel.setLegendVisible(visible);
        this.crossoverCurvePanel.setLegendVisible(visible);
        this.updateIhm();
    }
    
    public boolean isLegendVisible() {
        return this.optionsPanel.isLegendVisible();
    }
    
    public void setHoldOn(final boolean holdOn) {
        this.holdOn = holdOn;
    }
    
    public void changeGridParameters() {
        this.currentCurvePanel.changeGridParameters();
    }
    
    public void changeLegendParameters() {
        this.currentCurvePanel.changeLegendParameters();
    }
    
    /**
     * The dialog is given the current value, the range 10 to 100000 and a step of 10; any
     * exception from it leaves the value unchanged.
     */
    public void changeNumberOfAsamiIncrements() {
        try {
            final I1 i = new I1(this, "Number of increments for Hanai calculation", "", "Number", this.nbIncrementsAsami, 10, 100000, 10);
            this.nbIncrementsAsami = i.i0;
        }
        catch (Exception ex) {}
    }
    
    // Hooks the divider's one-touch buttons, reached through reflection on BasicSplitPaneDivider
    public final void addSplitPaneListener(final String button, final JSplitPane splitPane) {
        // leftButton and rightButton are private fields of BasicSplitPaneDivider read by
        // reflection. If a field is missing or access is refused, including by the module system,
        // the exception is swallowed and that button gets no listener. The cast needs the split
        // pane's UI to be a BasicSplitPaneUI.
        try {
            final Field field = BasicSplitPaneDivider.class.getDeclaredField(button);
            field.setAccessible(true);
            final JButton onetouchButton = (JButton)field.get(((BasicSplitPaneUI)splitPane.getUI()).getDivider());
            onetouchButton.setActionCommand(button);
            onetouchButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(final ActionEvent e) {
                    MyDEP.this.oneTouchExpand(e);
                }
            });
        }
        catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException | java.lang.reflect.InaccessibleObjectException ex) {}
    }
    
    /**
     * Switching sweep mode on saves the hold-on and log states and forces both on; switching it
     * off restores the saved states. Example: hold-on and log both off, sweep on sets both on,
     * sweep off sets both off again.
     */
    public void sigmaSweepHasChanged() {
        final boolean sweep = this.sweepButton.isSelected();
        if (sweep) {
            this.oldHoldOn = this.holdOn;
            this.oldLog = this.sweepLogButton.isSelected();
            this.holdOn = true;
            this.optionsPanel.setHoldOn(true);
            this.sweepLogButton.setSelected(true);
        }
        else {
            this.holdOn = this.oldHoldOn;
            this.optionsPanel.setHoldOn(this.oldHoldOn);
            this.sweepLogButton.setSelected(this.oldLog);
        }
        this.updateIhm();
    }
    
    /**
     * Rebuilds the list of parameters a sweep can step for the selected model kind, then chooses
     * the first entry. Nothing happens while no model panel is set.
     */
    public void updateSweepParameters() {
        if (this.modelPanel == null) {
            return;
        }
        // Number of model-specific entries per kind, which the branches below add one by one: 2,
        // 5, 8, 10 and 13.
        int nbFields = 0;
        if (this.modelPanel instanceof HomogeneousSpheresPanel) {
            nbFields = 2;
        }
        else if (this.modelPanel instanceof SingleShellPanel) {
            nbFields = 5;
        }
        else if (this.modelPanel instanceof TwoShellPanel) {
            nbFields = 8;
        }
        else if (this.modelPanel instanceof ThreeShellPanel) {
            nbFields = 10;
        }
        else if (this.modelPanel instanceof FourShellPanel) {
            nbFields = 13;
        }
        int index = 0;
        // Spheres get three shared entries (medium conductivity, medium permittivity and one
        // radius), ellipses five (the same two with a, b and c), so the array is sized nbFields +
        // 3 or + 5. Example: a single-shell sphere gives 5 + 3 = 8 entries.
        if (!this.modelPanel.getCurrentModel().isEllipse()) {
            this.sweepParameters = new SweepParameter[nbFields + 3];
            // Conductivity entries start from the last accepted sweep bounds, permittivity entries
            // from 1 to 100, and size and thickness entries from 0.1 to 10 or 1 to 10, given with
            // a factor of 1.0E-6 or 1.0E-9.
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>m</sub> (S/m)</html>", "<html>&sigma;<sub>m</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "medium", "Sigma");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>m</sub></html>", "<html>&epsilon;<sub>m</sub></html>", 1.0, 100.0, "medium", "Epsilonr");
            this.sweepParameters[index++] = new SweepParameter("<html>r<sub>ext</sub> (&mu;m)</html>", "<html>r<sub>ext</sub></html>", 0.1, 10.0, "model", "Rext", 1.0E-6);
        }
        else {
            this.sweepParameters = new SweepParameter[nbFields + 5];
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>m</sub> (S/m)</html>", "<html>&sigma;<sub>m</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "medium", "Sigma");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>m</sub></html>", "<html>&epsilon;<sub>m</sub></html>", 1.0, 100.0, "medium", "Epsilonr");
            this.sweepParameters[index++] = new SweepParameter("<html>a<sub>ext</sub> (&mu;m)</html>", "<html>a<sub>ext</sub></html>", 0.1, 10.0, "model", "Aext", 1.0E-6);
            this.sweepParameters[index++] = new SweepParameter("<html>b<sub>ext</sub> (&mu;m)</html>", "<html>b<sub>ext</sub></html>", 0.1, 10.0, "model", "Bext", 1.0E-6);
            this.sweepParameters[index++] = new SweepParameter("<html>c<sub>ext</sub> (&mu;m)</html>", "<html>c<sub>ext</sub></html>", 0.1, 10.0, "model", "Cext", 1.0E-6);
        }
        // The model-specific entries follow the shared ones from the current index, filling the
        // array exactly for each of the five kinds.
        if (this.modelPanel instanceof HomogeneousSpheresPanel) {
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>p</sub> (S/m)</html>", "<html>&sigma;<sub>p</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmap");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>p</sub></html>", "<html>&epsilon;<sub>p</sub></html>", 1.0, 100.0, "model", "Epsilonrp");
        }
        else if (this.modelPanel instanceof SingleShellPanel) {
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>cp</sub> (S/m)</html>", "<html>&sigma;<sub>cp</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmacp");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>cp</sub></html>", "<html>&epsilon;<sub>cp</sub></html>", 1.0, 100.0, "model", "Epsilonrcp");
            this.sweepParameters[index++] = new SweepParameter("<html>th<sub>cm</sub></html>", "<html>th<sub>cm</sub></html>", 1.0, 10.0, "model", "Thcm", 1.0E-9);
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>cm</sub> (S/m)</html>", "<html>&sigma;<sub>cm</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmacm");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>cm</sub></html>", "<html>&epsilon;<sub>cm</sub></html>", 1.0, 100.0, "model", "Epsilonrcm");
        }
        else if (this.modelPanel instanceof TwoShellPanel) {
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>cp</sub> (S/m)</html>", "<html>&sigma;<sub>cp</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmacp");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>cp</sub></html>", "<html>&epsilon;<sub>cp</sub></html>", 1.0, 100.0, "model", "Epsilonrcp");
            this.sweepParameters[index++] = new SweepParameter("<html>th<sub>cm</sub></html>", "<html>th<sub>cm</sub></html>", 1.0, 10.0, "model", "Thcm", 1.0E-9);
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>cm</sub> (S/m)</html>", "<html>&sigma;<sub>cm</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmacm");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>cm</sub></html>", "<html>&epsilon;<sub>cm</sub></html>", 1.0, 100.0, "model", "Epsilonrcm");
            this.sweepParameters[index++] = new SweepParameter("<html>th<sub>cw</sub></html>", "<html>th<sub>cw</sub></html>", 1.0, 10.0, "model", "Thcw", 1.0E-9);
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>cw</sub> (S/m)</html>", "<html>&sigma;<sub>cw</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmacw");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>cw</sub></html>", "<html>&epsilon;<sub>cw</sub></html>", 1.0, 100.0, "model", "Epsilonrcw");
        }
        else if (this.modelPanel instanceof ThreeShellPanel) {
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>cp</sub> (S/m)</html>", "<html>&sigma;<sub>cp</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmacp");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>cp</sub></html>", "<html>&epsilon;<sub>cp</sub></html>", 1.0, 100.0, "model", "Epsilonrcp");
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>np</sub> (S/m)</html>", "<html>&sigma;<sub>np</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmanp");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>np</sub></html>", "<html>&epsilon;<sub>np</sub></html>", 1.0, 100.0, "model", "Epsilonrnp");
            this.sweepParameters[index++] = new SweepParameter("<html>th<sub>cm</sub> (nm)</html>", "<html>th<sub>cm</sub></html>", 1.0, 10.0, "model", "Thcm", 1.0E-9);
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>cm</sub> (S/m)</html>", "<html>&sigma;<sub>cm</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmacm");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>cm</sub></html>", "<html>&epsilon;<sub>cm</sub></html>", 1.0, 100.0, "model", "Epsilonrcm");
            this.sweepParameters[index++] = new SweepParameter("<html>th<sub>ne</sub> (nm)</html>", "<html>th<sub>ne</sub></html>", 1.0, 10.0, "model", "Thne", 1.0E-9);
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>ne</sub> (S/m)</html>", "<html>&sigma;<sub>ne</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmane");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>ne</sub></html>", "<html>&epsilon;<sub>ne</sub></html>", 1.0, 100.0, "model", "Epsilonrne");
        }
        else if (this.modelPanel instanceof FourShellPanel) {
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>cp</sub> (S/m)</html>", "<html>&sigma;<sub>cp</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmacp");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>cp</sub></html>", "<html>&epsilon;<sub>cp</sub></html>", 1.0, 100.0, "model", "Epsilonrcp");
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>np</sub> (S/m)</html>", "<html>&sigma;<sub>np</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmanp");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>np</sub></html>", "<html>&epsilon;<sub>np</sub></html>", 1.0, 100.0, "model", "Epsilonrnp");
            this.sweepParameters[index++] = new SweepParameter("<html>th<sub>cm</sub> (nm)</html>", "<html>th<sub>cm</sub></html>", 1.0, 10.0, "model", "Thcm", 1.0E-9);
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>cm</sub> (S/m)</html>", "<html>&sigma;<sub>cm</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmacm");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>cm</sub></html>", "<html>&epsilon;<sub>cm</sub></html>", 1.0, 100.0, "model", "Epsilonrcm");
            this.sweepParameters[index++] = new SweepParameter("<html>th<sub>ne</sub> (nm)</html>", "<html>th<sub>ne</sub></html>", 1.0, 10.0, "model", "Thne", 1.0E-9);
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>ne</sub> (S/m)</html>", "<html>&sigma;<sub>ne</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmane");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>ne</sub></html>", "<html>&epsilon;<sub>ne</sub></html>", 1.0, 100.0, "model", "Epsilonrne");
            this.sweepParameters[index++] = new SweepParameter("<html>th<sub>cw</sub> (nm)</html>", "<html>th<sub>cw</sub></html>", 1.0, 10.0, "model", "Thcw", 1.0E-9);
            this.sweepParameters[index++] = new SweepParameter("<html>&sigma;<sub>cw</sub> (S/m)</html>", "<html>&sigma;<sub>cw</sub></html>", this.sigmaSweepMin, this.sigmaSweepMax, "model", "Sigmacw");
            this.sweepParameters[index++] = new SweepParameter("<html>&epsilon;<sub>cw</sub></html>", "<html>&epsilon;<sub>cw</sub></html>", 1.0, 100.0, "model", "Epsilonrcw");
        }
        // The chosen parameter returns to entry 0, the medium conductivity, each time the list is
        // rebuilt, and the button shows its name.
        this.sweepParameter = this.sweepParameters[0];
        this.sweepParameterButton.setText(this.sweepParameter.name);
    }
    
    /**
     * Builds a new popup of every sweep parameter, anchored at the top-left corner of the
     * parameter button.
     */
    public void chooseSweepParameter() {
        final JPopupMenu sweepMenu = new JPopupMenu();
        for (int i = 0; i < this.sweepParameters.length; ++i) {
            // A final copy of the loop index, so each item's listener selects its own entry.
            final int noItem = i;
            final JMenuItem item = new JMenuItem(this.sweepParameters[i].name);
            item.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(final ActionEvent evt) {
                    MyDEP.this.setSweepParameter(noItem);
                }
            });
            sweepMenu.add(item);
        }
        sweepMenu.show(this.sweepParameterButton, 0, 0);
    }
    
    /**
     * Choosing a different parameter clears all results first; choosing the one already in use
     * does nothing. The crossover panel is told the new parameter and the bound fields show its
     * range.
     */
    public void setSweepParameter(final int noParameter) {
        if (this.sweepParameter != this.sweepParameters[noParameter]) {
            this.clearAll();
            this.sweepParameter = this.sweepParameters[noParameter];
            this.sweepParameterButton.setText(this.sweepParameter.name);
            this.crossoverCurvePanel.setSweepParameter(this.sweepParameter);
            this.jTextFieldSigmaMin.setText(this.mydepFormat.format(this.sweepParameter.valMin));
            this.jTextFieldSigmaMax.setText(this.mydepFormat.format(this.sweepParameter.valMax));
        }
    }
    
    /**
     * Starts a calculation from the current inputs. Without hold-on, earlier results, groups and
     * colours are cleared first; then either a sweep thread is started or a single result is built
     * and added.
     */
    public void calculate() {
        this.myProgressBar.run();
        // Without hold-on, clearOnlyDatas is used on the panels and clearDatas on the options
        // panel, instead of the full clearAll.
        if (!this.holdOn) {
            this.indexColor = 0;
            this.vDatas.clear();
            this.vDatasGroup.clear();
            this.cmCurvePanel.clearOnlyDatas();
            this.cEpsiCurvePanel.clearOnlyDatas();
            this.epsiCurvePanel.clearOnlyDatas();
            this.sigmaCurvePanel.clearOnlyDatas();
            this.crossoverCurvePanel.clearOnlyDatas();
            this.optionsPanel.clearDatas();
        }
        // In sweep mode the work runs on a StartSlider thread and this method returns at once; the
        // progress bar follows the steps.
        if (this.sweepButton.isSelected()) {
            new StartSlider().start();
        }
        else {
            if (!this.holdOn) {
            }
            final Component component = this.jTabbedPaneModel.getSelectedComponent();
            if (component != null) {
                final Model model = this.getCurrentModel();
                final Medium medium = this.mediumPanel.getCurrentMedium();
                final Sweep sweep = this.sweepPanel.getSweep();
                // A medium and model pair that is already computed is refused with a warning
                // instead of being added twice.
                if (this.dataExist(medium, model)) {
                    ErrorMsg.writeHtml("Warning", "Ok", "There is already a computation with the same model and the same medium ");
                }
                else {
                    Datas datas = null;
                    try {
                        datas = this.calculate(medium, model, sweep, null, null, null);
                        this.addDatas(datas);
                        // The results are marked current only after a successful add; a failure
                        // goes to a warning and leaves the mark as it was.
                        this.setButtonCalculateNecessary(false);
                    }
                    catch (Exception ex) {
                        ErrorMsg.writeHtml("Warning", "Ok", ex.getMessage());
                    }
                }
            }
        }
    }
    
    /**
     * Checks the inputs before building: the medium and then the model must report no problem
     * (isOkToCompute returns null when fine, and any message is thrown), and the model must have a
     * name. The three colours may be null, as in the single calculation.
     */
    public Datas calculate(final Medium medium, final Model model, final Sweep sweep, final Color color1, final Color color2, final Color color3) throws Exception {
        String error = medium.isOkToCompute();
        if (error != null) {
            throw new Exception(error);
        }
        error = model.isOkToCompute();
        if (error != null) {
            throw new Exception(error);
        }
        if (model.name == null) {
            throw new Exception("The model has no name");
        }
        // The new CalculatedDatas gets the model, medium, sweep and colours; it is not added to
        // vDatas here, which callers do with addDatas.
        return new CalculatedDatas(model, medium, sweep, color1, color2, color3);
    }
    
    /**
     * All five panels switch between double and single buffered drawing together.
     */
    void setDoubleBuffer(final boolean doubleBuffer) {
        if (doubleBuffer) {
            this.cmCurvePanel.setDrawingMode(GScene.DOUBLE_BUFFER);
            this.cEpsiCurvePanel.setDrawingMode(GScene.DOUBLE_BUFFER);
            this.epsiCurvePanel.setDrawingMode(GScene.DOUBLE_BUFFER);
            this.sigmaCurvePanel.setDrawingMode(GScene.DOUBLE_BUFFER);
            this.crossoverCurvePanel.setDrawingMode(GScene.DOUBLE_BUFFER);
        }
        else {
            this.cmCurvePanel.setDrawingMode(GScene.SIMPLE_BUFFER);
            this.cEpsiCurvePanel.setDrawingMode(GScene.SIMPLE_BUFFER);
            this.epsiCurvePanel.setDrawingMode(GScene.SIMPLE_BUFFER);
            this.sigmaCurvePanel.setDrawingMode(GScene.SIMPLE_BUFFER);
            this.crossoverCurvePanel.setDrawingMode(GScene.SIMPLE_BUFFER);
        }
    }
    
    /**
     * The datas is added to vDatas and evaluated at the current frequency before any panel sees
     * it. An exception from a panel is passed on to the caller, and the datas then stays in vDatas.
     */
    public void addDatas(final Datas datas) throws Exception {
        this.vDatas.add(datas);
        // The new result is evaluated at the sweep's current position before any panel receives
        // it.
        final double currentFrequency = this.sweepPanel.getSweep().getCurrentValue();
        datas.computeForCurrentFrequency(currentFrequency);
        this.cmCurvePanel.addDatas(datas);
        this.cEpsiCurvePanel.addDatas(datas);
        this.epsiCurvePanel.addDatas(datas);
        this.sigmaCurvePanel.addDatas(datas);
        this.crossoverCurvePanel.addDatas(datas);
        // Selecting the new result moves the highlight to it in all panels and shows its inputs.
        this.setSelectedDatas(datas);
        this.updateButtonCalculate();
        this.updateOptionsPanel();
        MyDEP.mydep.updateIhm();
    }
    
    /**
     * The curves are computed before the group goes to the crossover panel. Errors are reported in
     * a warning.
     */
    public void addCrossoverDatas(final CalculatedDatasGroup datasGroup) throws Exception {
        try {
            datasGroup.computeCurves();
            this.crossoverCurvePanel.addDatasGroup(datasGroup);
            this.updateIhm();
        }
        catch (Exception ex) {
            ErrorMsg.writeHtml("Warning", "Ok", ex.getMessage());
        }
    }
    
    private void calculateButtonActionPerformed(final ActionEvent evt) {
        this.calculate();
    }
    
    /**
     * Returns the existing group with the same parameter, medium and model after widening it with
     * the parameter through addMinMax, so a repeated sweep extends the same group. Otherwise a new
     * group is built with the three colours and appended.
     */
    public CalculatedDatasGroup getDataGroup(final SweepParameter sweepParameter, final Medium medium, final Model model, final Color color1, final Color color2, final Color color3) {
        for (int i = 0; i < this.vDatasGroup.size(); ++i) {
            final CalculatedDatasGroup datasGroup = this.vDatasGroup.elementAt(i);
            if (datasGroup.sameAs(sweepParameter, medium, model)) {
                datasGroup.addMinMax(sweepParameter);
                return datasGroup;
            }
        }
        final CalculatedDatasGroup datasGroup = new CalculatedDatasGroup(sweepParameter, medium, model, color1, color2, color3);
        this.vDatasGroup.add(datasGroup);
        return datasGroup;
    }
    
    public void displayVersion() {
        this.charles.showContactDialog();
    }
    
    /**
     * Root rights here follow super user mode.
     */
    public boolean isRoot() {
        return this.isSuperUser();
    }
    
    /**
     * These four rendering flags are read straight from the check boxes of the super user
     * Rendering quality menu, three of which start ticked.
     */
    public boolean isAntiAlias() {
        return this.antiAliasing.isSelected();
    }
    
    public boolean isTextAntiAlias() {
        return this.textAntiAliasing.isSelected();
    }
    
    public boolean isStrokeControlPure() {
        return this.strokePure.isSelected();
    }
    
    public boolean isRenderingQuality() {
        return this.renderQuality.isSelected();
    }
    
    /**
     * Each typed character is compared with password at passwordIndex: a match advances, a miss
     * resets to 0 without rechecking that character as the first one. When the whole password has
     * been typed in order, super user mode becomes allowed and the count restarts; for example a
     * doubled first letter leaves the sequence unmatched.
     */
    public void keyPressedOnIcon(final KeyEvent evt) {
        System.out.println(evt.getKeyChar() + "index : " + this.passwordIndex);
        if (evt.getKeyChar() == this.password.charAt(this.passwordIndex)) {
            ++this.passwordIndex;
        }
        else {
            this.passwordIndex = 0;
        }
        if (this.passwordIndex >= this.password.length()) {
            this.setSuperUsable(true);
            this.passwordIndex = 0;
        }
    }
    
    /**
     * Grants or withdraws the right to use super user mode and in both cases turns the mode itself
     * off, so the Super user menu stays hidden until the mode is chosen again.
     */
    public void setSuperUsable(final boolean superUsable) {
        this.charles.setSuperUsable(superUsable);
        this.jCheckBoxMenuItemToggleSu.setSelected(false);
        this.updateIhm();
    }
    
    public String[] getFontNames() {
        return this.fontNames;
    }
    
    public int[] getFontSizes() {
        return this.fontSizes;
    }
    
    public float[] getLineWidths() {
        return this.lineWidths;
    }
    
    public String[] getLineTypes() {
        return this.dashNames;
    }
    
    public float[][] getLineDashs() {
        return this.lineDashs;
    }
    
    public Map<String, Icon> getDashIcons() {
        return this.dashIcons;
    }
    
    /**
     * Creates, configures and wires all generated components and the menu bar; each listener
     * forwards to a named handler method. It has to run before any code that touches these fields
     * and ends with a pack of the frame.
     */
    private void initComponents() {
        this.buttonGroup1 = new ButtonGroup();
        this.jSplitPane1 = new JSplitPane();
        this.jPanel1 = new JPanel();
        this.jPanel7 = new JPanel();
        this.jPanel6 = new JPanel();
        this.jPanelMedium = new JPanel();
        this.jPanelSweep = new JPanel();
        this.jTabbedPaneModel = new JTabbedPane();
        this.jPanel2 = new JPanel();
        this.jPanel5 = new JPanel();
        this.sweepButton = new JToggleButton();
        this.sweepParameterButton = new JButton();
        this.jLabel2 = new JLabel();
        this.jTextFieldNbPtsSweep = new JTextField();
        this.sweepLogButton = new JToggleButton();
        this.jLabel3 = new JLabel();
        this.jTextFieldSigmaMin = new JTextField();
        this.jLabel7 = new JLabel();
        this.jTextFieldSigmaMax = new JTextField();
        // Placed between the sweep controls and the Calculate bar, which the constructor adds to
        // jPanel2 later, so it takes the spare width and pushes the bar to the right end.
        this.filler1 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(32767, 0));
        this.jPanel3 = new JPanel();
        this.jSplitPane3 = new JSplitPane();
        this.jSplit1 = new JPanel();
        this.jPanelCurve = new JPanel();
        this.jSplit2 = new JPanel();
        this.jPanelCurveResults = new JPanel();
        this.jPanelResults = new JPanel();
        this.jPanelOptionsLogo = new JPanel();
        this.jPanelOptions = new JPanel();
        this.jLabel1 = new JLabel();
        this.jMenuBar1 = new JMenuBar();
        this.jMenuFile = new JMenu();
        this.jMenuItemQuit = new JMenuItem();
        this.jMenuData = new JMenu();
        this.jMenuItemSearch = new JMenuItem();
        this.jSeparator1 = new JPopupMenu.Separator();
        this.jMenuImport = new JMenu();
        this.jMenuItemImportCSV = new JMenuItem();
        this.jMenuItemImportSQL = new JMenuItem();
        this.jMenuExport = new JMenu();
        this.jMenuExportCSV = new JMenu();
        this.jMenuItemExportCsvUser = new JMenuItem();
        this.jMenuItemExportCsvMain = new JMenuItem();
        this.jMenuExportSQLite = new JMenu();
        this.jMenuItem4 = new JMenuItem();
        this.jMenuItemExportSQLUser = new JMenuItem();
        this.jMenuItemExportSQLMain = new JMenuItem();
        this.jSeparator2 = new JPopupMenu.Separator();
        this.jMenuItemDownloadDb = new JMenuItem();
        this.jCheckBoxMenuItemCheckUpdates = new JCheckBoxMenuItem();
        this.jMenuInterface = new JMenu();
        this.jCheckBoxMenuItemDockWindows = new JCheckBoxMenuItem();
        this.jSeparator3 = new JPopupMenu.Separator();
        this.jMenuItemPrint = new JMenuItem();
        this.jMenuItemExport = new JMenuItem();
        this.jSeparator7 = new JPopupMenu.Separator();
        this.jCheckBoxMenuItemToggleSu = new JCheckBoxMenuItem();
        this.jMenuGraphe = new JMenu();
        this.jMenuItemPrintGraph = new JMenuItem();
        this.jMenuExportGraph = new JMenu();
        this.jMenuItemExportGraphPicture = new JMenuItem();
        this.jMenuItemExportGraphCsv = new JMenuItem();
        this.jSeparator6 = new JPopupMenu.Separator();
        this.jMenuItem2 = new JMenuItem();
        this.jMenuTools = new JMenu();
        this.jMenuItemGridParameters = new JMenuItem();
        this.jMenuItemLegendParameters = new JMenuItem();
        this.jSeparator9 = new JPopupMenu.Separator();
        this.jMenuMixture = new JMenu();
        this.jMenu7 = new JMenu();
        this.jMenuItem3 = new JMenuItem();
        this.jSeparator8 = new JPopupMenu.Separator();
        this.jMenuItem5 = new JMenuItem();
        this.jMenuHelp = new JMenu();
        this.jMenuItemWebSite = new JMenuItem();
        this.jMenuItemAbout = new JMenuItem();
        this.jMenuItemAboutLicence = new JMenuItem();
        this.jMenuItemContatct = new JMenuItem();
        this.jMenuSuperuser = new JMenu();
        this.jMenu2 = new JMenu();
        this.jMenuItemSaveMainDatabase = new JMenuItem();
        this.jMenuItem6 = new JMenuItem();
        this.jMenuItemSaveUserDatabase = new JMenuItem();
        this.jMenuItem1 = new JMenuItem();
        this.jMenu1 = new JMenu();
        this.antiAliasing = new JCheckBoxMenuItem();
        this.textAntiAliasing = new JCheckBoxMenuItem();
        this.renderQuality = new JCheckBoxMenuItem();
        this.doubleBuffer = new JCheckBoxMenuItem();
        this.strokePure = new JCheckBoxMenuItem();
        // The windowClosing listener runs quit first, which saves and exits by itself.
        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        this.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(final ComponentEvent evt) {
                MyDEP.this.formComponentResized(evt);
            }
        });
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(final WindowEvent evt) {
                MyDEP.this.formWindowActivated(evt);
            }
            
            @Override
            public void windowClosing(final WindowEvent evt) {
                MyDEP.this.formWindowClosing(evt);
            }
            
            @Override
            public void windowDeiconified(final WindowEvent evt) {
                MyDEP.this.formWindowDeiconified(evt);
            }
            
            @Override
            public void windowIconified(final WindowEvent evt) {
                MyDEP.this.formWindowIconified(evt);
            }
        });
        this.jSplitPane1.setOneTouchExpandable(true);
        this.jPanel1.setLayout(new BorderLayout());
        this.jPanel7.setLayout(new BoxLayout(this.jPanel7, BoxLayout.PAGE_AXIS));
        this.jPanel6.setLayout(new BoxLayout(this.jPanel6, BoxLayout.LINE_AXIS));
        this.jPanelMedium.setBorder(BorderFactory.createTitledBorder(null, "Medium", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelMedium.setLayout(new BorderLayout());
        this.jPanel6.add(this.jPanelMedium);
        this.jPanelSweep.setBorder(BorderFactory.createTitledBorder(null, "Frequencies", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelSweep.setLayout(new BorderLayout());
        this.jPanel6.add(this.jPanelSweep);
        this.jPanel7.add(this.jPanel6);
        this.jTabbedPaneModel.setBorder(BorderFactory.createTitledBorder(null, "Model", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jTabbedPaneModel.setFocusTraversalPolicyProvider(true);
        this.jTabbedPaneModel.setOpaque(true);
        this.jTabbedPaneModel.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(final ChangeEvent evt) {
                MyDEP.this.jTabbedPaneModelStateChanged(evt);
            }
        });
        this.jPanel7.add(this.jTabbedPaneModel);
        this.jPanel1.add(this.jPanel7, "North");
        this.jPanel2.setLayout(new BoxLayout(this.jPanel2, BoxLayout.LINE_AXIS));
        this.jPanel5.setBorder(BorderFactory.createEtchedBorder());
        this.jPanel5.setAlignmentX(0.0f);
        this.jPanel5.setLayout(new GridBagLayout());
        this.sweepButton.setText("Sweep");
        this.sweepButton.setAlignmentX(0.5f);
        this.sweepButton.setMargin(new Insets(2, 0, 2, 0));
        this.sweepButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.sweepButtonActionPerformed(evt);
            }
        });
        // The sweep controls sit on one GridBagLayout row of jPanel5, most with an explicit column
        // and some with a right inset as spacing.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        this.jPanel5.add(this.sweepButton, gridBagConstraints);
        this.sweepParameterButton.setText("parameter");
        this.sweepParameterButton.setMargin(new Insets(0, 0, 0, 0));
        // Minimum and preferred sizes are fixed at 85 by 30, so parameter names of different
        // lengths do not resize the row.
        this.sweepParameterButton.setMinimumSize(new Dimension(85, 30));
        this.sweepParameterButton.setOpaque(false);
        this.sweepParameterButton.setPreferredSize(new Dimension(85, 30));
        this.sweepParameterButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.sweepParameterButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        this.jPanel5.add(this.sweepParameterButton, gridBagConstraints);
        this.jLabel2.setText("nbPoints");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        this.jPanel5.add(this.jLabel2, gridBagConstraints);
        // The placeholder texts set here are replaced by updateIhm in the constructor.
        this.jTextFieldNbPtsSweep.setColumns(3);
        this.jTextFieldNbPtsSweep.setText("jTextField2");
        this.jTextFieldNbPtsSweep.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent evt) {
                MyDEP.this.jTextFieldNbPtsSweepFocusLost(evt);
            }
        });
        this.jTextFieldNbPtsSweep.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jTextFieldNbPtsSweepActionPerformed(evt);
            }
        });
        this.jTextFieldNbPtsSweep.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(final KeyEvent evt) {
                MyDEP.this.jTextFieldNbPtsSweepKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        this.jPanel5.add(this.jTextFieldNbPtsSweep, gridBagConstraints);
        this.sweepLogButton.setText("Log");
        this.sweepLogButton.setMargin(new Insets(2, 0, 2, 0));
        this.sweepLogButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.sweepLogButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        this.jPanel5.add(this.sweepLogButton, gridBagConstraints);
        this.jLabel3.setText("min");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        this.jPanel5.add(this.jLabel3, gridBagConstraints);
        this.jTextFieldSigmaMin.setColumns(4);
        this.jTextFieldSigmaMin.setText("jTextField1");
        this.jTextFieldSigmaMin.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent evt) {
                MyDEP.this.jTextFieldSigmaMinFocusLost(evt);
            }
        });
        this.jTextFieldSigmaMin.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jTextFieldSigmaMinActionPerformed(evt);
            }
        });
        this.jTextFieldSigmaMin.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(final KeyEvent evt) {
                MyDEP.this.jTextFieldSigmaMinKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        this.jPanel5.add(this.jTextFieldSigmaMin, gridBagConstraints);
        this.jLabel7.setText("max");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        this.jPanel5.add(this.jLabel7, gridBagConstraints);
        this.jTextFieldSigmaMax.setColumns(4);
        this.jTextFieldSigmaMax.setText("jTextField1");
        this.jTextFieldSigmaMax.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent evt) {
                MyDEP.this.jTextFieldSigmaMaxFocusLost(evt);
            }
        });
        this.jTextFieldSigmaMax.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jTextFieldSigmaMaxActionPerformed(evt);
            }
        });
        this.jTextFieldSigmaMax.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(final KeyEvent evt) {
                MyDEP.this.jTextFieldSigmaMaxKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        this.jPanel5.add(this.jTextFieldSigmaMax, gridBagConstraints);
        this.jPanel2.add(this.jPanel5);
        this.jPanel2.add(this.filler1);
        this.jPanel1.add(this.jPanel2, "South");
        this.jSplitPane1.setLeftComponent(this.jPanel1);
        this.jPanel3.setLayout(new BorderLayout());
        // A weight of 1 gives all extra height to the graphs on top.
        this.jSplitPane3.setOrientation(JSplitPane.VERTICAL_SPLIT);
        this.jSplitPane3.setResizeWeight(1.0);
        this.jSplitPane3.setOneTouchExpandable(true);
        this.jSplit1.setLayout(new BorderLayout());
        this.jPanelCurve.setBorder(BorderFactory.createTitledBorder(null, "Graphs", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelCurve.setAlignmentX(0.0f);
        this.jPanelCurve.setLayout(new BorderLayout());
        this.jSplit1.add(this.jPanelCurve, "Center");
        this.jSplitPane3.setTopComponent(this.jSplit1);
        this.jSplit2.setLayout(new BorderLayout());
        this.jPanelCurveResults.setDoubleBuffered(false);
        this.jPanelCurveResults.setLayout(new BoxLayout(this.jPanelCurveResults, BoxLayout.PAGE_AXIS));
        this.jPanelResults.setBorder(BorderFactory.createTitledBorder(null, "Results", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelResults.setAlignmentX(0.0f);
        this.jPanelResults.setLayout(new BorderLayout());
        this.jPanelCurveResults.add(this.jPanelResults);
        this.jPanelOptionsLogo.setAlignmentX(0.0f);
        this.jPanelOptionsLogo.setLayout(new BorderLayout());
        this.jPanelOptions.setBorder(BorderFactory.createTitledBorder(null, "Display Options", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        this.jPanelOptions.setLayout(new BorderLayout());
        this.jPanelOptionsLogo.add(this.jPanelOptions, "Center");
        this.jLabel1.setHorizontalAlignment(JLabel.CENTER);
        this.jLabel1.setAlignmentX(1.0f);
        this.jLabel1.setAlignmentY(1.0f);
        this.jLabel1.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));
        this.jLabel1.setIconTextGap(0);
        // The logo label takes clicks, which also give it focus, and typed keys, which go to
        // keyPressedOnIcon.
        this.jLabel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent evt) {
                MyDEP.this.jLabel1MouseClicked(evt);
            }
        });
        this.jLabel1.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(final KeyEvent evt) {
                MyDEP.this.jLabel1KeyTyped(evt);
            }
        });
        this.jPanelOptionsLogo.add(this.jLabel1, "East");
        this.jPanelCurveResults.add(this.jPanelOptionsLogo);
        this.jSplit2.add(this.jPanelCurveResults, "Center");
        this.jSplitPane3.setBottomComponent(this.jSplit2);
        this.jPanel3.add(this.jSplitPane3, "Center");
        this.jSplitPane1.setRightComponent(this.jPanel3);
        this.getContentPane().add(this.jSplitPane1, "Center");
        this.jMenuFile.setText("File");
        this.jMenuItemQuit.setText("Quit");
        this.jMenuItemQuit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemQuitActionPerformed(evt);
            }
        });
        this.jMenuFile.add(this.jMenuItemQuit);
        this.jMenuBar1.add(this.jMenuFile);
        this.jMenuData.setText("Database");
        this.jMenuItemSearch.setText("Search");
        this.jMenuItemSearch.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemSearchActionPerformed(evt);
            }
        });
        this.jMenuData.add(this.jMenuItemSearch);
        this.jMenuData.add(this.jSeparator1);
        this.jMenuImport.setText("Import");
        this.jMenuItemImportCSV.setText("Tab-separated database");
        this.jMenuItemImportCSV.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemImportCSVActionPerformed(evt);
            }
        });
        this.jMenuImport.add(this.jMenuItemImportCSV);
        this.jMenuItemImportSQL.setText("SQLite database");
        this.jMenuItemImportSQL.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemImportSQLActionPerformed(evt);
            }
        });
        this.jMenuImport.add(this.jMenuItemImportSQL);
        this.jMenuData.add(this.jMenuImport);
        this.jMenuExport.setText("Export");
        this.jMenuExportCSV.setText("Tab-separated database");
        this.jMenuItemExportCsvUser.setText("Full user database");
        this.jMenuItemExportCsvUser.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemExportCsvUserActionPerformed(evt);
            }
        });
        this.jMenuExportCSV.add(this.jMenuItemExportCsvUser);
        this.jMenuItemExportCsvMain.setText("Initial database");
        this.jMenuItemExportCsvMain.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemExportCsvMainActionPerformed(evt);
            }
        });
        this.jMenuExportCSV.add(this.jMenuItemExportCsvMain);
        this.jMenuExport.add(this.jMenuExportCSV);
        this.jMenuExportSQLite.setText("SQLite database");
        this.jMenuItem4.setText("Partial user database");
        this.jMenuItem4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItem4ActionPerformed(evt);
            }
        });
        this.jMenuExportSQLite.add(this.jMenuItem4);
        this.jMenuItemExportSQLUser.setText("Full user database");
        this.jMenuItemExportSQLUser.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemExportSQLUserActionPerformed(evt);
            }
        });
        this.jMenuExportSQLite.add(this.jMenuItemExportSQLUser);
        this.jMenuItemExportSQLMain.setText("Initial database");
        this.jMenuItemExportSQLMain.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemExportSQLMainActionPerformed(evt);
            }
        });
        this.jMenuExportSQLite.add(this.jMenuItemExportSQLMain);
        this.jMenuExport.add(this.jMenuExportSQLite);
        this.jMenuData.add(this.jMenuExport);
        this.jMenuData.add(this.jSeparator2);
        this.jMenuItemDownloadDb.setText("Download database from GitHub");
        this.jMenuItemDownloadDb.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemDownloadDbActionPerformed(evt);
            }
        });
        this.jMenuData.add(this.jMenuItemDownloadDb);
        // This default is replaced in the constructor by the stored setting from charles.
        this.jCheckBoxMenuItemCheckUpdates.setSelected(true);
        this.jCheckBoxMenuItemCheckUpdates.setText("Check for database updates at startup");
        this.jCheckBoxMenuItemCheckUpdates.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jCheckBoxMenuItemCheckUpdatesActionPerformed(evt);
            }
        });
        this.jMenuData.add(this.jCheckBoxMenuItemCheckUpdates);
        this.jMenuBar1.add(this.jMenuData);
        this.jMenuInterface.setText("Interface");
        // Ticked means the graphs and results live in separate windows; undock reads the item's
        // state.
        this.jCheckBoxMenuItemDockWindows.setText("Undock windows");
        this.jCheckBoxMenuItemDockWindows.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jCheckBoxMenuItemDockWindowsActionPerformed(evt);
            }
        });
        this.jMenuInterface.add(this.jCheckBoxMenuItemDockWindows);
        this.jMenuInterface.add(this.jSeparator3);
        this.jMenuItemPrint.setText("Print");
        this.jMenuItemPrint.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemPrintActionPerformed(evt);
            }
        });
        this.jMenuInterface.add(this.jMenuItemPrint);
        this.jMenuItemExport.setText("Export");
        this.jMenuItemExport.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemExportActionPerformed(evt);
            }
        });
        this.jMenuInterface.add(this.jMenuItemExport);
        this.jMenuInterface.add(this.jSeparator7);
        this.jCheckBoxMenuItemToggleSu.setText("Super user mode");
        this.jCheckBoxMenuItemToggleSu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jCheckBoxMenuItemToggleSuActionPerformed(evt);
            }
        });
        this.jMenuInterface.add(this.jCheckBoxMenuItemToggleSu);
        this.jMenuBar1.add(this.jMenuInterface);
        this.jMenuGraphe.setText("Graph");
        this.jMenuItemPrintGraph.setText("Print");
        this.jMenuItemPrintGraph.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemPrintGraphActionPerformed(evt);
            }
        });
        this.jMenuGraphe.add(this.jMenuItemPrintGraph);
        this.jMenuExportGraph.setText("Export");
        this.jMenuItemExportGraphPicture.setText("Image");
        this.jMenuItemExportGraphPicture.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemExportGraphPictureActionPerformed(evt);
            }
        });
        this.jMenuExportGraph.add(this.jMenuItemExportGraphPicture);
        this.jMenuItemExportGraphCsv.setText("CSV");
        this.jMenuItemExportGraphCsv.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemExportGraphCsvActionPerformed(evt);
            }
        });
        this.jMenuExportGraph.add(this.jMenuItemExportGraphCsv);
        this.jMenuGraphe.add(this.jMenuExportGraph);
        this.jMenuGraphe.add(this.jSeparator6);
        this.jMenuItem2.setText("Import CSV curve");
        this.jMenuItem2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItem2ActionPerformed(evt);
            }
        });
        this.jMenuGraphe.add(this.jMenuItem2);
        this.jMenuBar1.add(this.jMenuGraphe);
        this.jMenuTools.setText("Tools");
        this.jMenuItemGridParameters.setText("Grid and labels parameters");
        this.jMenuItemGridParameters.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemGridParametersActionPerformed(evt);
            }
        });
        this.jMenuTools.add(this.jMenuItemGridParameters);
        this.jMenuItemLegendParameters.setText("Legend parameters");
        this.jMenuItemLegendParameters.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemLegendParametersActionPerformed(evt);
            }
        });
        this.jMenuTools.add(this.jMenuItemLegendParameters);
        this.jMenuTools.add(this.jSeparator9);
        this.jMenuMixture.setText("Mixture parameters");
        this.jMenu7.setText("Hanai parameters");
        this.jMenuItem3.setText("Number of increments for Hanai calculation");
        this.jMenuItem3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItem3ActionPerformed(evt);
            }
        });
        this.jMenu7.add(this.jMenuItem3);
        this.jMenuMixture.add(this.jMenu7);
        this.jMenuTools.add(this.jMenuMixture);
        this.jMenuTools.add(this.jSeparator8);
        this.jMenuItem5.setText("Check for MyDEP updates");
        this.jMenuItem5.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItem5ActionPerformed(evt);
            }
        });
        this.jMenuTools.add(this.jMenuItem5);
        this.jMenuBar1.add(this.jMenuTools);
        this.jMenuHelp.setText("Help");
        this.jMenuItemWebSite.setText("Online resources");
        this.jMenuItemWebSite.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemWebSiteActionPerformed(evt);
            }
        });
        this.jMenuHelp.add(this.jMenuItemWebSite);
        this.jMenuItemAbout.setText("About MyDEP");
        this.jMenuItemAbout.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemAboutActionPerformed(evt);
            }
        });
        this.jMenuHelp.add(this.jMenuItemAbout);
        this.jMenuItemAboutLicence.setText("About MyDEP licensing");
        this.jMenuItemAboutLicence.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemAboutLicenceActionPerformed(evt);
            }
        });
        this.jMenuHelp.add(this.jMenuItemAboutLicence);
        this.jMenuItemContatct.setText("Contact");
        this.jMenuItemContatct.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemContatctActionPerformed(evt);
            }
        });
        this.jMenuHelp.add(this.jMenuItemContatct);
        this.jMenuBar1.add(this.jMenuHelp);
        this.jMenuSuperuser.setText("Super user");
        this.jMenu2.setText("Database");
        this.jMenuItemSaveMainDatabase.setText("Save MyDep database");
        this.jMenuItemSaveMainDatabase.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemSaveMainDatabaseActionPerformed(evt);
            }
        });
        this.jMenu2.add(this.jMenuItemSaveMainDatabase);
        this.jMenuItem6.setText("Set database version number");
        this.jMenuItem6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItem6ActionPerformed(evt);
            }
        });
        this.jMenu2.add(this.jMenuItem6);
        this.jMenuItemSaveUserDatabase.setText("Save user database");
        this.jMenuItemSaveUserDatabase.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItemSaveUserDatabaseActionPerformed(evt);
            }
        });
        this.jMenu2.add(this.jMenuItemSaveUserDatabase);
        this.jMenuSuperuser.add(this.jMenu2);
        this.jMenuItem1.setText("External datas");
        this.jMenuItem1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.jMenuItem1ActionPerformed(evt);
            }
        });
        this.jMenuSuperuser.add(this.jMenuItem1);
        this.jMenu1.setText("Rendering quality");
        // Five rendering check boxes; all but double buffer start ticked. The double buffer item
        // is the one with a listener, as its state has to be pushed to the panels, while the
        // others are read when needed.
        this.antiAliasing.setSelected(true);
        this.antiAliasing.setText("antialiasing");
        this.jMenu1.add(this.antiAliasing);
        this.textAntiAliasing.setSelected(true);
        this.textAntiAliasing.setText("text antialiasing");
        this.jMenu1.add(this.textAntiAliasing);
        this.renderQuality.setSelected(true);
        this.renderQuality.setText("render quality");
        this.jMenu1.add(this.renderQuality);
        this.doubleBuffer.setText("double buffer");
        this.doubleBuffer.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                MyDEP.this.doubleBufferActionPerformed(evt);
            }
        });
        this.jMenu1.add(this.doubleBuffer);
        this.strokePure.setSelected(true);
        this.strokePure.setText("stroke pure");
        this.jMenu1.add(this.strokePure);
        this.jMenuSuperuser.add(this.jMenu1);
        this.jMenuBar1.add(this.jMenuSuperuser);
        this.setJMenuBar(this.jMenuBar1);
        this.pack();
    }
    
    /**
     * Skips the model change while loadDatasInIhm is switching tabs itself.
     */
    private void jTabbedPaneModelStateChanged(final ChangeEvent evt) {
        if (!this.calculated) {
            this.modelHasChanged();
        }
    }
    
    private void jMenuItemPrintGraphActionPerformed(final ActionEvent evt) {
        this.printCurve();
    }
    
    private void jMenuItemQuitActionPerformed(final ActionEvent evt) {
        this.quit();
    }
    
    private void formWindowClosing(final WindowEvent evt) {
        this.quit();
    }
    
    private void jMenuItemPrintActionPerformed(final ActionEvent evt) {
        this.printInterface();
    }
    
    private void jMenuItemExportActionPerformed(final ActionEvent evt) {
        this.exportInterface();
    }
    
    private void jMenuItemExportGraphPictureActionPerformed(final ActionEvent evt) {
        this.exportCurve();
    }
    
    private void jMenuItemLegendParametersActionPerformed(final ActionEvent evt) {
        this.changeLegendParameters();
    }
    
    private void jMenuItemExportCsvMainActionPerformed(final ActionEvent evt) {
        this.exportCSVDatabase(false);
    }
    
    private void jMenuItemExportCsvUserActionPerformed(final ActionEvent evt) {
        this.exportCSVDatabase(true);
    }
    
    private void jMenuItemImportCSVActionPerformed(final ActionEvent evt) {
        this.importCSVDatabase();
    }
    
    private void jMenuItem3ActionPerformed(final ActionEvent evt) {
        this.changeNumberOfAsamiIncrements();
    }
    
    private void jCheckBoxMenuItemDockWindowsActionPerformed(final ActionEvent evt) {
        this.undock();
    }
    
    private void formWindowDeiconified(final WindowEvent evt) {
        this.windowsIsDeiconified();
    }
    
    private void formWindowIconified(final WindowEvent evt) {
        this.windowIsIconified();
    }
    
    private void formWindowActivated(final WindowEvent evt) {
        this.windowsIsActivated(evt);
    }
    
    private void sweepButtonActionPerformed(final ActionEvent evt) {
        this.sigmaSweepHasChanged();
    }
    
    private void formComponentResized(final ComponentEvent evt) {
    }
    
    /**
     * Enter and focus loss commit a sweep field through hasChanged, which validates and stores the
     * value; each key release only checks the text with controlValue. The same pattern is used for
     * the min and max fields below.
     */
    private void jTextFieldNbPtsSweepActionPerformed(final ActionEvent evt) {
        this.jTextFieldNbPointsOf.hasChanged();
    }
    
    private void jTextFieldNbPtsSweepFocusLost(final FocusEvent evt) {
        this.jTextFieldNbPointsOf.hasChanged();
    }
    
    private void jTextFieldNbPtsSweepKeyReleased(final KeyEvent evt) {
        this.jTextFieldNbPointsOf.controlValue();
    }
    
    private void jTextFieldSigmaMinActionPerformed(final ActionEvent evt) {
        this.jTextFieldSigmaMinOf.hasChanged();
    }
    
    private void jTextFieldSigmaMinFocusLost(final FocusEvent evt) {
        this.jTextFieldSigmaMinOf.hasChanged();
    }
    
    private void jTextFieldSigmaMinKeyReleased(final KeyEvent evt) {
        this.jTextFieldSigmaMinOf.controlValue();
    }
    
    private void jTextFieldSigmaMaxActionPerformed(final ActionEvent evt) {
        this.jTextFieldSigmaMaxOf.hasChanged();
    }
    
    private void jTextFieldSigmaMaxFocusLost(final FocusEvent evt) {
        this.jTextFieldSigmaMaxOf.hasChanged();
    }
    
    private void jTextFieldSigmaMaxKeyReleased(final KeyEvent evt) {
        this.jTextFieldSigmaMaxOf.controlValue();
    }
    
    private void sweepLogButtonActionPerformed(final ActionEvent evt) {
    }
    
    private void sweepParameterButtonActionPerformed(final ActionEvent evt) {
        this.chooseSweepParameter();
    }
    
    /**
     * A click withdraws the super user right and gives the label focus, so keys typed next reach
     * jLabel1KeyTyped.
     */
    private void jLabel1MouseClicked(final MouseEvent evt) {
        this.setSuperUsable(false);
        this.jLabel1.requestFocus();
    }
    
    private void jMenuItemExportSQLUserActionPerformed(final ActionEvent evt) {
        this.charles.exportSQLDatabase(true);
    }
    
    private void jMenuItemExportSQLMainActionPerformed(final ActionEvent evt) {
        this.charles.exportSQLDatabase(false);
    }
    
    private void jMenuItemContatctActionPerformed(final ActionEvent evt) {
        this.charles.showContactDialog();
    }
    
    private void jMenuItemImportSQLActionPerformed(final ActionEvent evt) {
        this.charles.importSQLDatabase();
    }
    
    private void jMenuItemSearchActionPerformed(final ActionEvent evt) {
        this.charles.showSearchDialog();
    }
    
    private void jMenuItemDownloadDbActionPerformed(final ActionEvent evt) {
        this.charles.updateSQLDatabase(false);
    }
    
    private void jCheckBoxMenuItemCheckUpdatesActionPerformed(final ActionEvent evt) {
        this.charles.setCheckUpdateOnStartup(this.jCheckBoxMenuItemCheckUpdates.isSelected());
    }
    
    private void jCheckBoxMenuItemToggleSuActionPerformed(final ActionEvent evt) {
        this.updateIhm();
        this.repaint();
    }
    
    private void jMenuItemExportGraphCsvActionPerformed(final ActionEvent evt) {
        this.charles.exportCurveToCSV();
    }
    
    private void jMenuItemWebSiteActionPerformed(final ActionEvent evt) {
        this.charles.openWebsiteInDefaultBrowser();
    }
    
    private void jMenuItemSaveMainDatabaseActionPerformed(final ActionEvent evt) {
        this.charles.saveMainDatabase();
    }
    
    private void jMenuItemSaveUserDatabaseActionPerformed(final ActionEvent evt) {
        this.charles.saveUserDatabase();
    }
    
    /**
     * Builds a sample external result of 50 points to test plotting. x runs from the sweep minimum
     * in steps of (xMax − xMin) / 50, so the last point is one step short of the maximum; for a
     * sweep from 1000 to 1000000, x[1] is 20980. Eight sine curves of amplitudes 0.1 to 0.8 are
     * attached, and any error while adding is ignored.
     */
    private void jMenuItem1ActionPerformed(final ActionEvent evt) {
        final double[] xValues = new double[50];
        final double[] y1Values = new double[50];
        final double[] y2Values = new double[50];
        final double[] y3Values = new double[50];
        final double[] y4Values = new double[50];
        final double[] y5Values = new double[50];
        final double[] y6Values = new double[50];
        final double[] y7Values = new double[50];
        final double[] y8Values = new double[50];
        final double xMin = this.sweepPanel.getSweep().getValueMin();
        final double xMax = this.sweepPanel.getSweep().getValueMax();
        for (int i = 0; i < 50; ++i) {
            xValues[i] = xMin + (xMax - xMin) / 50.0 * i;
            y1Values[i] = 0.1 * Math.sin(6.283185307179586 * i / 50.0);
            y2Values[i] = 0.2 * Math.sin(6.283185307179586 * i / 50.0);
            y3Values[i] = 0.3 * Math.sin(6.283185307179586 * i / 50.0);
            y4Values[i] = 0.4 * Math.sin(6.283185307179586 * i / 50.0);
            y5Values[i] = 0.5 * Math.sin(6.283185307179586 * i / 50.0);
            y6Values[i] = 0.6 * Math.sin(6.283185307179586 * i / 50.0);
            y7Values[i] = 0.7 * Math.sin(6.283185307179586 * i / 50.0);
            y8Values[i] = 0.8 * Math.sin(6.283185307179586 * i / 50.0);
        }
        try {
            // No medium, model or sweep is attached to this result; its curves are added by type
            // below.
            final ExternalDatas externalDatas = new ExternalDatas("grandeur experimentale", xValues, null, null, null);
            externalDatas.addCurve(y1Values, Datas.R_CM_CURVE);
            externalDatas.addCurve(y2Values, Datas.I_CM_CURVE);
            externalDatas.addCurve(y3Values, Datas.EPSI_CURVE);
            externalDatas.addCurve(y4Values, Datas.EPSI_MEDIUM_CURVE);
            externalDatas.addCurve(y5Values, Datas.EPSI_SUSP_CURVE);
            externalDatas.addCurve(y6Values, Datas.SIGMA_CURVE);
            externalDatas.addCurve(y7Values, Datas.SIGMA_MEDIUM_CURVE);
            externalDatas.addCurve(y8Values, Datas.SIGMA_SUSP_CURVE);
            this.addDatas(externalDatas);
        }
        catch (Exception ex) {}
    }
    
    private void doubleBufferActionPerformed(final ActionEvent evt) {
        this.setDoubleBuffer(this.doubleBuffer.isSelected());
    }
    
    private void jMenuItemAboutActionPerformed(final ActionEvent evt) {
        this.charles.aboutMydep();
    }
    
    private void jMenuItem2ActionPerformed(final ActionEvent evt) {
        this.charles.importCurveFromCSV();
    }
    
    private void jMenuItem4ActionPerformed(final ActionEvent evt) {
        this.charles.showExportPartialUserDbDialog();
    }
    
    private void jMenuItemAboutLicenceActionPerformed(final ActionEvent evt) {
        this.charles.aboutMydepLicensing();
    }
    
    private void jLabel1KeyTyped(final KeyEvent evt) {
        this.keyPressedOnIcon(evt);
    }
    
    private void jMenuItemGridParametersActionPerformed(final ActionEvent evt) {
        this.changeGridParameters();
    }
    
    private void jMenuItem6ActionPerformed(final ActionEvent evt) {
        this.setDatabaseVersionNumber();
    }
    
    private void jMenuItem5ActionPerformed(final ActionEvent evt) {
        this.checkForMydepUpdate();
    }
    
    /**
     * Combos passed here get a renderer built around the combo itself.
     */
    public void initComboBox(final JComboBox comboBox) {
        comboBox.setRenderer(new FormattedModelComboBoxRenderer(comboBox));
    }
    
    void checkForMydepUpdate() {
        this.charles.lookForNewVersion(false);
    }
    
    private void initKeyStrokes() {
        // KEY_MASK is the platform menu modifier (Ctrl, or Command on macOS).
        final KeyStroke ctrlF = KeyStroke.getKeyStroke(KeyEvent.VK_F, MyDEP.KEY_MASK);
        this.jMenuItemSearch.setAccelerator(ctrlF);
        // Mnemonic letters for File, Database, Interface, Graph and Help; the Tools menu gets
        // none.
        this.jMenuFile.setMnemonic('F');
        this.jMenuData.setMnemonic('D');
        this.jMenuInterface.setMnemonic('I');
        this.jMenuGraphe.setMnemonic('G');
        this.jMenuHelp.setMnemonic('H');
    }
    
    public int getDatabaseVersion() {
        return this.dataBaseInfos.databaseVersion;
    }
    
    /**
     * The dialog is given the main database's version, the range 0 to 10000 and a step of 1. A new
     * value marks the main database as changed so quit offers to save it; any exception from the
     * dialog leaves both unchanged.
     */
    public void setDatabaseVersionNumber() {
        try {
            final I1 i = new I1(this, "Database version number", "", "Number", this.dataBaseInfos.databaseVersion, 0, 10000, 1);
            this.loadDatabaseVersion(i.i0, false);
            this.dataBaseHasChanged = true;
        }
        catch (Exception ex) {}
    }
    
    /**
     * editable selects the user database's infos when true and the main database's when false.
     */
    public void loadDatabaseVersion(final int noVersion, final boolean editable) throws Exception {
        if (editable) {
            this.userDataBaseInfos.setNoVersion(noVersion);
        }
        else {
            this.dataBaseInfos.setNoVersion(noVersion);
        }
    }
    
    public void loadInfos(final String[] strings, final boolean editable) throws Exception {
        if (editable) {
            this.userDataBaseInfos.loadInfos(strings);
        }
        else {
            this.dataBaseInfos.loadInfos(strings);
        }
    }
    
    /**
     * These loaders hand an already split row to the panel of each model kind or to the medium
     * panel with the editable flag; exceptions from the panels are passed on.
     */
    public void loadHomogeneusSphere(final String[] strings, final boolean editable) throws Exception {
        this.homogeneousSpheresPanel.loadModel(strings, editable);
    }
    
    public void loadSingleShell(final String[] strings, final boolean editable) throws Exception {
        this.singleShellPanel.loadModel(strings, editable);
    }
    
    public void loadTwoShell(final String[] strings, final boolean editable) throws Exception {
        this.twoShellPanel.loadModel(strings, editable);
    }
    
    public void loadThreeShell(final String[] strings, final boolean editable) throws Exception {
        this.threeShellPanel.loadModel(strings, editable);
    }
    
    public void loadFourShell(final String[] strings, final boolean editable) throws Exception {
        this.fourShellPanel.loadModel(strings, editable);
    }
    
    public void loadMedium(final String[] strings, final boolean editable) throws Exception {
        this.mediumPanel.loadMedium(strings, editable);
    }
    
    public void databaseHasChanged(final boolean changed) {
        this.dataBaseHasChanged = changed;
    }
    
    public boolean isSuperUser() {
        return this.jCheckBoxMenuItemToggleSu.isSelected();
    }
    
    public boolean isSuperUserable() {
        return this.charles.isSuperUserable();
    }
    
    public int getNbPointsCurve() {
        return this.nbPointsCurve;
    }
    
    public HomogeneousSpheresPanel getHomogeneousSpheresPanel() {
        return this.homogeneousSpheresPanel;
    }
    
    public SingleShellPanel getSingleShellPanel() {
        return this.singleShellPanel;
    }
    
    public TwoShellPanel getTwoShellPanel() {
        return this.twoShellPanel;
    }
    
    public ThreeShellPanel getThreeShellPanel() {
        return this.threeShellPanel;
    }
    
    public FourShellPanel getFourShellPanel() {
        return this.fourShellPanel;
    }
    
    public JTabbedPane getTabs() {
        return this.jTabbedPaneModel;
    }
    
    public JPanel getJPanelCurve() {
        return this.jPanelCurve;
    }
    
    /**
     * Returns a new list on each call holding only the entries whose editable flag equals the
     * argument; the getters below apply the same filter to each model kind.
     */
    public List<Medium> getMediums(final boolean editable) {
        final List<Medium> listM = new ArrayList<Medium>();
        for (final Medium m : this.mediumPanel.getMediums()) {
            if (m.isEditable() == editable) {
                listM.add(m);
            }
        }
        return listM;
    }
    
    public List<HomogeneousSphere> getSpheres(final boolean editable) {
        final List<HomogeneousSphere> listHs = new ArrayList<HomogeneousSphere>();
        for (final HomogeneousSphere hs : this.homogeneousSpheresPanel.getHomogeneousSpheres()) {
            if (hs.isEditable() == editable) {
                listHs.add(hs);
            }
        }
        return listHs;
    }
    
    public List<SingleShell> getSingleShells(final boolean editable) {
        final List<SingleShell> listSs = new ArrayList<SingleShell>();
        for (final SingleShell ss : this.singleShellPanel.getSingleShells()) {
            if (ss.isEditable() == editable) {
                listSs.add(ss);
            }
        }
        return listSs;
    }
    
    public List<TwoShell> getTwoShells(final boolean editable) {
        final List<TwoShell> listTws = new ArrayList<TwoShell>();
        for (final TwoShell tws : this.twoShellPanel.getTwoShells()) {
            if (tws.isEditable() == editable) {
                listTws.add(tws);
            }
        }
        return listTws;
    }
    
    public List<ThreeShell> getThreeShells(final boolean editable) {
        final List<ThreeShell> listThs = new ArrayList<ThreeShell>();
        for (final ThreeShell ths : this.threeShellPanel.getThreeShells()) {
            if (ths.isEditable() == editable) {
                listThs.add(ths);
            }
        }
        return listThs;
    }
    
    public List<FourShell> getFourShells(final boolean editable) {
        final List<FourShell> listFs = new ArrayList<FourShell>();
        for (final FourShell fs : this.fourShellPanel.getFourShells()) {
            if (fs.isEditable() == editable) {
                listFs.add(fs);
            }
        }
        return listFs;
    }
    
    /**
     * true returns the user database's infos, false the main database's.
     */
    public Infos getInfos(final boolean editable) {
        if (editable) {
            return this.userDataBaseInfos;
        }
        return this.dataBaseInfos;
    }
    
    public Datas getSelectedDatas() {
        return this.selectedDatas;
    }
    
    public Vector<Datas> getVDatas() {
        return this.vDatas;
    }
    
    public Vector<CalculatedDatasGroup> getVDatasGroup() {
        return this.vDatasGroup;
    }
    
    /**
     * These shortcuts pass the selected result, or null when none is selected, to the matching
     * panel's getCurve.
     */
    public MydepCurve getCmSelectedCurve(final int index) {
        return this.getCmCurve(this.selectedDatas, index);
    }
    
    public MydepCurve getCmCurve(final Datas datas, final int index) {
        return this.cmCurvePanel.getCurve(datas, index);
    }
    
    public MydepCurve getCEpsiSelectedCurve(final int index) {
        return this.getCEpsiCurve(this.selectedDatas, index);
    }
    
    public MydepCurve getCEpsiCurve(final Datas datas, final int index) {
        return this.cEpsiCurvePanel.getCurve(datas, index);
    }
    
    public MydepCurve getEpsiSelectedCurve(final int index) {
        return this.getEpsiCurve(this.selectedDatas, index);
    }
    
    public MydepCurve getEpsiCurve(final Datas datas, final int index) {
        return this.epsiCurvePanel.getCurve(datas, index);
    }
    
    public MydepCurve getSigmaSelectedCurve(final int index) {
        return this.getSigmaCurve(this.selectedDatas, index);
    }
    
    public MydepCurve getSigmaCurve(final Datas datas, final int index) {
        return this.sigmaCurvePanel.getCurve(datas, index);
    }
    
    /**
     * The crossover panel is keyed by the selected group rather than by the selected result.
     */
    public MydepCurve getCrossoverSelectedCurve(final int index) {
        return this.getCrossoverCurve(this.selectedDatasGroup, index);
    }
    
    public MydepCurve getCrossoverCurve(final CalculatedDatasGroup datasGroup, final int index) {
        return this.crossoverCurvePanel.getCurve(datasGroup, index);
    }
    
    /**
     * Sets the look and feel and the UI defaults first, then builds and shows the frame on the
     * event dispatch thread, so every component is created with these settings.
     */
    public static void main(String[] args) {
        try {
            for (final UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                // Nimbus is used when installed; otherwise the default look and feel stays.
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        }
        catch (ClassNotFoundException ex) {
            // A look and feel that cannot be set is logged and startup continues.
            Logger.getLogger(MyDEP.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (InstantiationException ex) {
            Logger.getLogger(MyDEP.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex) {
            Logger.getLogger(MyDEP.class.getName()).log(Level.SEVERE, null, ex);
        }
        catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(MyDEP.class.getName()).log(Level.SEVERE, null, ex);
        }
        String osName;
        osName = System.getProperty("os.name").toLowerCase();
        int FONT_SIZE = 12;
        // On macOS text fields get copy, paste, cut and select-all on the Meta key.
        if (osName.indexOf("mac") >= 0) {
            final InputMap im = (InputMap)UIManager.get("TextField.focusInputMap");
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.META_DOWN_MASK), "copy-to-clipboard");
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.META_DOWN_MASK), "paste-from-clipboard");
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.META_DOWN_MASK), "cut-to-clipboard");
            im.put(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.META_DOWN_MASK), "select-all");
            FONT_SIZE = 11;
        }
        else {
            final Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
            final int height = (int)dimension.getHeight();
            final int width = (int)dimension.getWidth();
            // On systems other than macOS, screens shorter than 797 pixels also get the 11-point
            // font; others keep 12.
            if (height < 797) {
                FONT_SIZE = 11;
            }
        }
        // Keeps the family of the look and feel's panel font and changes only its size; Nimbus
        // reads the defaultFont key from its defaults.
        final Font font = UIManager.getFont("Panel.font");
        final Font newFont = new Font(font.getFontName(), Font.PLAIN, FONT_SIZE);
        UIManager.getLookAndFeelDefaults().put("defaultFont", newFont);
        Locale.setDefault(new Locale("US"));
        // Painter for the background of disabled tooltips: a fill in the control colour and a
        // one-pixel border in the Nimbus border colour.
        UIManager.put("ToolTip[Disabled].backgroundPainter", (Painter<Object>)((g, object, width, height) -> {
            g.setColor(UIManager.getColor("control"));
            g.fillRect(0, 0, width, height);
            g.setColor(UIManager.getColor("nimbusBorder"));
            g.setStroke(new BasicStroke(1.0f));
            g.drawRect(0, 0, width - 1, height - 1);
        }));
        // A mnemonic of 0 removes the mnemonic from these file chooser labels.
        UIManager.put("FileChooser.lookInLabelMnemonic", 0);
        UIManager.put("FileChooser.fileNameLabelMnemonic", 0);
        UIManager.put("FileChooser.filesOfTypeLabelMnemonic", 0);
        UIManager.put("FileChooser.acceptAllFileFilterText", "All Files");
        // Progress bar colours are set in the UI defaults before any bar is created.
        UIManager.put("ProgressBar.background", Color.green);
        UIManager.put("ProgressBar.foreground", Color.yellow);
        UIManager.put("ProgressBar.selectionBackground", Color.RED);
        UIManager.put("ProgressBar.selectionForeground", Color.GREEN);
        // The frame is built after all UIManager settings above, so its components pick them up.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                final MyDEP mydep = new MyDEP();
                mydep.setVisible(true);
            }
        });
    }
    
    /**
     * Runs one parameter sweep on its own thread. The constructor reads step count, log mode and
     * bounds from the text fields on the calling thread; run steps the chosen sweep parameter
     * through the values, adds one result per step to a shared group and ends by passing the group
     * to the crossover panel.
     */
    public class StartSlider extends Thread
    {
        int nbStep;
        boolean log;
        double valMin;
        double valMax;
        double valMinLog;
        double valMaxLog;
        double value;
        
        public StartSlider() {
            // A field text that is not a number makes parseInt or parseDouble throw here, on the
            // calling thread, before the thread starts.
            this.nbStep = Integer.parseInt(MyDEP.this.jTextFieldNbPtsSweep.getText());
            this.log = MyDEP.this.sweepLogButton.isSelected();
            this.valMin = Double.parseDouble(MyDEP.this.jTextFieldSigmaMin.getText());
            this.valMax = Double.parseDouble(MyDEP.this.jTextFieldSigmaMax.getText());
            // Log mode needs both bounds above zero, as the bound editors require, for these
            // logarithms to be finite.
            this.valMinLog = Math.log10(this.valMin);
            this.valMaxLog = Math.log10(this.valMax);
            this.value = 1.0;
        }
        
        @Override
        public void run() {
            try {
                // A maximum of nbStep − 1 matches the last index, so the bar is full on the last
                // step.
                MyDEP.this.myProgressBar.setMax(this.nbStep - 1);
                MyDEP.this.sweepParameter.enableLegend(true);
                // Three colours are taken for the group, which advances indexColor by three; each
                // step's result gets the colours the group provides.
                final Color color1 = MyDEP.this.getNewColor();
                final Color color2 = MyDEP.this.getNewColor();
                final Color color3 = MyDEP.this.getNewColor();
                final Medium medium = MyDEP.this.mediumPanel.getCurrentMedium();
                final Model model = MyDEP.this.getCurrentModel();
                final Sweep sweep = MyDEP.this.sweepPanel.getSweep();
                // An existing group with the same parameter, medium and model is reused, so a
                // repeated sweep extends it.
                final CalculatedDatasGroup datasGroup = MyDEP.this.getDataGroup(MyDEP.this.sweepParameter, medium, model, color1, color2, color3);
                for (int index = 0; index < this.nbStep; ++index) {
                    MyDEP.this.myProgressBar.setValue(index);
                    // coef runs from 0 on the first step to 1 on the last and needs nbStep above
                    // 1. Example: 10 log steps from 0.001 to 1.6 go from log10 −3 to 0.204 in
                    // steps of 0.356, so step 1 gives about 0.00227; in linear mode steps are (1.6
                    // − 0.001) / 9 = 0.178 apart.
                    final double coef = index / (double)(this.nbStep - 1);
                    if (this.log) {
                        final double logValue = this.valMinLog + coef * (this.valMaxLog - this.valMinLog);
                        this.value = Math.pow(10.0, logValue);
                    }
                    else {
                        this.value = this.valMin + coef * (this.valMax - this.valMin);
                    }
                    // The value is applied to the parameter before dataExist compares the current
                    // medium and model, so a step whose pair is already computed is skipped.
                    MyDEP.this.sweepParameter.setValue(this.value);
                    if (!MyDEP.this.dataExist(medium, model)) {
                        final Datas datas = MyDEP.this.calculate(medium, model, sweep, datasGroup.color1A, datasGroup.color2A, datasGroup.color3A);
                        if (datas != null) {
                            MyDEP.this.addDatas(datas);
                            datasGroup.add(datas);
                            MyDEP.this.currentCurvePanel.waitEndOfPainting();
                        }
                    }
                }
                // After all steps the group's curves are computed and the group goes to the
                // crossover panel; the parameter's legend is then turned off and the bar filled.
                MyDEP.this.addCrossoverDatas(datasGroup);
                MyDEP.this.sweepParameter.enableLegend(false);
                MyDEP.this.myProgressBar.setValueMax();
            }
            catch (Exception ex) {
                // Any exception ends the sweep with a warning; results added so far stay, the
                // group does not reach the crossover panel, and the parameter's legend stays on.
                ErrorMsg.writeHtml("Warning", "Ok", ex.getMessage());
            }
        }
    }
}

/*
 * Builds a scene on the unit square with axes, a grid, a blue curve, an annotation, a text, a
 * screen label, an orange image and a legend panel, and shows it in its own 600 by 450 frame. The
 * same object answers every listener interface of the dialogs here. Save calls record on each
 * object, restore calls restore, and redraw rescales and repaints. Curves use
 * scaleAndRepaintAllObjects, while redraw for the other types uses the variant that also covers
 * the legend panel. The tests build one and read its fields.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.DefaultGSceneResources;
import ampere.graphic2d.GObject;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.Scenes.Graphe;
import ampere.graphic2d.objects.GCurve;
import ampere.graphic2d.objects.GImageScreen;
import ampere.graphic2d.objects.GLabelScreen;
import ampere.graphic2d.objects.GLabelUser;
import ampere.graphic2d.objects.GPanel;
import ampere.graphic2d.objects.GPanelBuilder;
import ampere.graphic2d.objects.GText;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * For the stand-alone main of each dialog of this package: a graph shown in a frame, holding one
 * object of each kind the dialogs edit. It saves, restores and redraws the objects as the
 * program's graphs do; its grid and axes come with GScene. Closing the frame ends the program.
 */
class Launcher extends Graphe implements GPanelBuilder, ChangeCurveParametersListener,
        ChangeGAnnotationParametersListener, ChangeGPanelParametersListener,
        ChangeGObjectParametersListener, ChangeGTextParametersListener {

    JFrame frame = new JFrame("Scene");
    DefaultGSceneResources resources = new DefaultGSceneResources();
    /**
     * Five points with x in 0..1 and y in 0.1..0.9, so the whole curve lies inside the 0..1 window
     * set in the constructor.
     */
    GCurve curve = new GCurve(new double[]{0, 0.25, 0.5, 0.75, 1}, new double[]{0.1, 0.6, 0.4, 0.9, 0.7}, true, false, false);
    /**
     * Field initializers run after Graphe's constructor, so getCanvas and this can be used here.
     */
    GLabelUser annotation = new GLabelUser(getCanvas());
    GPanel legend = new GPanel(this, 0.8, 0.9);
    GText text = new GText("text", 0.3, 0.2);
    GLabelScreen labelScreen = new GLabelScreen(getCanvas());
    /**
     * Filled with orange in the constructor, after imageScreen has been built on it.
     */
    BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
    GImageScreen imageScreen = new GImageScreen(image, 150, -120);

    Launcher() {
        // Window 0..1 on both axes, set before the automatic grid and units are added, the same
        // order GrapheTest uses.
        setMinMax(0, 1, 0, 1);
        addAutoGridAndUnits();
        setLegendDown("x");
        setLegendLeft("y");
        curve.setStyle(new GStyle(Color.BLUE, Color.BLUE, Color.RED, new java.awt.BasicStroke(1f)));
        add(curve);
        annotation.setText("annotation");
        annotation.setStyle(new GStyle(new Font("Dialog", Font.PLAIN, 12), Color.BLACK));
        annotation.setAnchorUser(0.5, 0.5);
        add(annotation);
        text.setStyle(new GStyle(new Font("Dialog", Font.PLAIN, 12), Color.BLACK));
        add(text);
        labelScreen.setText("label");
        labelScreen.setStyle(new GStyle(new Font("Dialog", Font.PLAIN, 12), Color.BLACK));
        labelScreen.setCoords(60, 120, 90, 220);
        add(labelScreen);
        // The drawing context is released once the fill is done.
        Graphics2D g2 = (Graphics2D) image.getGraphics();
        g2.setColor(Color.ORANGE);
        g2.fillRect(0, 0, 40, 30);
        g2.dispose();
        add(imageScreen);
        legend.setVisible(true);
        addGPanel(legend);
        // The scene's panel fills the frame, and the frame is shown; the screen-capture test reads
        // real pixels from it.
        frame.getContentPane().add(getPanel());
        frame.setSize(600, 450);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }

    /**
     * Called for the legend panel. It builds a fresh label from the panel's current style each
     * time, so the font, line color, fill color and fill mode set by the panel dialog show in the
     * next label built.
     */
    public JComponent getComponent(Graphics2D g2, GPanel gPanel) {
        JLabel jLabel = new JLabel("legend");
        jLabel.setFont(gPanel.getStyle().font);
        jLabel.setForeground(gPanel.getStyle().normalLineColor);
        jLabel.setBackground(gPanel.getStyle().normalFillColor);
        jLabel.setOpaque(gPanel.getStyle().isFillMode());
        return jLabel;
    }

    /**
     * Each object keeps its own snapshot through record, and restore on the same objects brings
     * that snapshot back.
     */
    void record(GObject[] objects) {
        for (int i = 0; i < objects.length; i++) {
            objects[i].record();
        }
    }

    void restore(GObject[] objects) {
        for (int i = 0; i < objects.length; i++) {
            objects[i].restore();
        }
    }

    public void saveGCurvesParameters(GCurve[] gCurves) { record(gCurves); }
    public void restoreGCurvesParameters(GCurve[] gCurves) { restore(gCurves); scaleAndRepaintAllObjects(); }
    public void redrawGCurves(GCurve[] gCurves) { scaleAndRepaintAllObjects(); }

    public void saveGAnnotationsParameters(GLabelUser[] gAnnotations) { record(gAnnotations); }
    /**
     * Only restores; the scene is repainted when redrawGAnnotations is called.
     */
    public void restoreGAnnotationsParameters(GLabelUser[] gAnnotations) { restore(gAnnotations); }
    public void redrawGAnnotations(GLabelUser[] gAnnotations) { scaleAndRepaintAllObjectsAndGPanel(); }

    public void saveGPanelParameters(GPanel gPanel) { gPanel.record(); }
    public void restoreGPanelParameters(GPanel gPanel) { gPanel.restore(); }
    public void redrawGPanel(GPanel gPanel) { gPanel.hasChanged(); scaleAndRepaintAllObjectsAndGPanel(); }

    public void saveGObjectsParameters(GObject[] objects) { record(objects); }
    public void restoreGObjectsParameters(GObject[] objects) { restore(objects); scaleAndRepaintAllObjectsAndGPanel(); }
    public void redrawGObjects(GObject[] objects) { scaleAndRepaintAllObjectsAndGPanel(); }

    public void saveGTextsParameters(GText[] texts) { record(texts); }
    public void restoreGTextsParameters(GText[] texts) { restore(texts); scaleAndRepaintAllObjectsAndGPanel(); }
    public void redrawGTexts(GText[] texts) { scaleAndRepaintAllObjectsAndGPanel(); }
}

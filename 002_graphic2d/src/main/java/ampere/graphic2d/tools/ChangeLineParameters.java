/*
 * Dialog that edits the dash, width and color of an array of GLine at once. The constructor saves
 * the lines' parameters through the listener, builds the controls, seeds them from the first
 * line's stroke and color, and only then clears starting so that the combos and the color model
 * begin to act. Each later change rebuilds the strokes or colors of every line and asks the
 * listener to redraw. Cancel, or closing the window, asks the listener to restore the saved
 * parameters and redraw; OK just disposes.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.GSceneRessources;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GLine;
import ampere.graphic2d.primitives.ListRendererWithIcon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Edits the look of several lines at once: dash, width and color. The controls are seeded from
 * gLines[0], and every change is applied in place to the style of all lines and redrawn at once.
 * Cancel restores the snapshot taken when the dialog opens, then redraws.
 */
public class ChangeLineParameters extends javax.swing.JDialog implements ChangeListener {

    /**
     * Saves, restores and redraws the lines; the constructor calls it first, so it must not be
     * null.
     */
    ChangeLineParametersListener target;
    GSceneRessources gSceneRessources;
    /**
     * Index 0 seeds the controls, so the array must hold at least one line.
     */
    GLine[] gLines;
    /**
     * This stays true while the constructor fills the controls, whose events are then ignored.
     */
    boolean starting = true;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JColorChooser jColorChooser1;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JComboBox jComboBox2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JToggleButton jToggleButton2;

    /**
     * Creates new form ChangeLineParameters
     */
    public ChangeLineParameters(java.awt.Frame parent, boolean modal, String title, ChangeLineParametersListener target, GSceneRessources gSceneRessources, GLine[] gLines) {
        super(parent, modal);
        this.target = target;
        this.gSceneRessources = gSceneRessources;
        this.gLines = gLines;

        // Saved before any control can change the lines, so that Cancel can bring back this state.
        target.saveGLineParameters(gLines);

        initComponents();

        setTitle(title);

        //*** dashs of lines
        String[] lineTypes = gSceneRessources.getLineTypes();
        // The renderer looks up each line-type name to show its dash icon.
        jComboBox1.setRenderer(new ListRendererWithIcon(gSceneRessources.getDashIcons()));
        for (int i = 0; i < lineTypes.length; i++) {
            jComboBox1.addItem(lineTypes[i]);
        }

        // lineLookHasChanged reads the dash at the combo's selected index, so lineDashs is read in
        // parallel with lineTypes.
        float[][] lineDashs = gSceneRessources.getLineDashs();
        float[] dash = null;
        float width = 1f;
        Stroke stroke1 = gLines[0].getStyle().normalStroke;
        // Only a BasicStroke exposes dash and width; any other stroke keeps no dash and width 1.
        if (stroke1 instanceof BasicStroke) {
            dash = ((BasicStroke) stroke1).getDashArray();
            width = ((BasicStroke) stroke1).getLineWidth();
        }

        // No dash, or a dash whose first length is 1, selects the first entry; otherwise the first
        // equal entry is chosen, and with no match the combo keeps the first item it took when
        // filled.
        if (dash == null || dash[0] == 1f) {
            jComboBox1.setSelectedIndex(0);
        } else {
            for (int i = 0; i < lineDashs.length; i++) {
                if (Arrays.equals(dash, lineDashs[i])) {
                    jComboBox1.setSelectedIndex(i);
                    break;
                }
            }
        }

        //*** widths of lines
        float[] lineWidths = gSceneRessources.getLineWidths();
        // Exact float comparison: a width missing from the list leaves the first width selected,
        // as the combo took it when filled.
        for (int i = 0; i < lineWidths.length; i++) {
            jComboBox2.addItem(String.valueOf(lineWidths[i]));
            if (width == lineWidths[i]) {
                jComboBox2.setSelectedIndex(i);
            }
        }

        //*** color
        jColorChooser1.setPreviewPanel(new JPanel());
        // Listening on the selection model means both setColor below and every user pick reach
        // stateChanged.
        jColorChooser1.getSelectionModel().addChangeListener(this);
        jColorChooser1.setLocale(java.util.Locale.US);
        // This fires stateChanged, which starting turns into a no-op.
        jColorChooser1.setColor(gLines[0].getStyle().normalLineColor);

        pack();

        // From here on, combo and color events change the lines.
        starting = false;
    }

    /**
     * OK keeps the changes, which are already applied live.
     */
    void okIsPressed() {
        dispose();
    }

    /**
     * The listener's restore does not repaint, so the old look is redrawn here.
     */
    void cancelIsPressed() {
        target.restoreGLineParameters(gLines);
        target.redrawGLine(gLines);
        dispose();
    }

    /**
     * One color for the normal, selected and rollover states, as the lines are built.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        if (!starting) {
            Color newColor = jColorChooser1.getColor();
            for (int i = 0; i < gLines.length; i++) {
                GStyle gStyle = gLines[i].getStyle();
                gStyle.setNormalLineColor(newColor);
                gStyle.setSelectedLineColor(newColor);
                gStyle.setRolloverLineColor(newColor);
            }
            target.redrawGLine(gLines);
        }
    }

    /**
     * Rebuilds the strokes from both combos. They are always BasicStrokes; selected and rollover
     * are thicker, by the rule of ChangeCurveParameters.
     */
    public void lineLookHasChanged() {
        if (!starting) {
            float[] dash = null;
            int index = jComboBox1.getSelectedIndex();
            // With no selection the index is -1, and dash stays null, a solid line.
            if (index >= 0) {
                dash = gSceneRessources.getLineDashs()[index];
            }
            // With no width selected, width 1 is used.
            float width = 1f;
            index = jComboBox2.getSelectedIndex();
            if (index >= 0) {
                width = gSceneRessources.getLineWidths()[index];
            }
            BasicStroke stroke1 = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, dash, 0f);
            // Below 2 the width doubles, otherwise it grows by 1: 1.5 gives 3, 3 gives 4.
            float width2 = width < 2 ? 2 * width : width + 1;
            BasicStroke stroke2 = new BasicStroke(width2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, dash, 0f);
            // The same two stroke objects are shared by every line.
            for (int i = 0; i < gLines.length; i++) {
                gLines[i].setNormalStroke(stroke1);
                gLines[i].setSelectedStroke(stroke2);
                gLines[i].setRolloverStroke(stroke2);
            }
            target.redrawGLine(gLines);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel4 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        jComboBox2 = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        jColorChooser1 = new javax.swing.JColorChooser();
        jPanel8 = new javax.swing.JPanel();
        jToggleButton1 = new javax.swing.JToggleButton();
        jToggleButton2 = new javax.swing.JToggleButton();

        // The window listener below runs first on closing, so closing the window acts as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                cancelIsPressed();
            }
        });
        setTitle("Change line parameters");
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.PAGE_AXIS));

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Look of line"));
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.LINE_AXIS));

        jLabel1.setText("Line style   ");
        jPanel4.add(jLabel1);

        // Caps the height at 25 pixels so the BoxLayout row does not stretch the combo vertically.
        jComboBox1.setMaximumSize(new java.awt.Dimension(32767, 25));
        // Fires on every selection, including those made while the constructor fills the combo,
        // which starting ignores.
        jComboBox1.addActionListener(evt -> lineLookHasChanged());
        jPanel4.add(jComboBox1);

        jLabel2.setText("   Line width   ");
        jPanel4.add(jLabel2);

        jComboBox2.setMaximumSize(new java.awt.Dimension(32767, 25));
        jComboBox2.addActionListener(evt -> lineLookHasChanged());
        jPanel4.add(jComboBox2);

        getContentPane().add(jPanel4);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Color of line"));
        jPanel5.setLayout(new java.awt.BorderLayout());
        jPanel5.add(jColorChooser1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel5);

        jPanel8.setLayout(new javax.swing.BoxLayout(jPanel8, javax.swing.BoxLayout.LINE_AXIS));

        // The toggle buttons share a group, so only one stays pressed; either one disposes the
        // dialog.
        buttonGroup1.add(jToggleButton1);
        jToggleButton1.setText("Ok");
        jToggleButton1.addActionListener(evt -> okIsPressed());
        jPanel8.add(jToggleButton1);

        buttonGroup1.add(jToggleButton2);
        jToggleButton2.setText("Cancel");
        jToggleButton2.addActionListener(evt -> cancelIsPressed());
        jPanel8.add(jToggleButton2);

        getContentPane().add(jPanel8);

        pack();
    }

}

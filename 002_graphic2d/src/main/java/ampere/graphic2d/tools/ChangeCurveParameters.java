/*
 * Dialog that edits the dash, width, line and marker visibility, marker shape and sizes, and color
 * of one or more curves, applying each change live. The constructor asks the listener to save the
 * curves, then fills every widget from gCurves[0] while starting is true, so the events this fires
 * are ignored. After that, each widget event rebuilds strokes and spot from the full widget state,
 * applies them to every curve and asks the listener to redraw. Ok keeps the edits. Cancel or
 * closing the window asks the listener to restore the saved state and redraw.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.GSceneRessources;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GCurve;
import ampere.graphic2d.objects.GCurveSpot;
import ampere.graphic2d.primitives.ListRendererWithIcon;
import ampere.util.graphic.Tools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ChangeCurveParameters extends javax.swing.JDialog implements ChangeListener {

    ChangeCurveParametersListener target;
    GSceneRessources gSceneRessources;
    GCurve[] gCurves;
    /**
     * Only okIsPressed sets this to true; callers read it through isOkPressed once the dialog has
     * closed.
     */
    boolean ok = false;
    String name;
    /**
     * True while the constructor fills the widgets. addItem, setSelectedIndex and setColor fire
     * events during that time, and both handlers skip their work so curves are not rewritten from
     * half-filled widgets.
     */
    boolean starting = true;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler2;
    private javax.swing.JCheckBox jCheckBoxCurve;
    private javax.swing.JCheckBox jCheckBoxSpots;
    private javax.swing.JColorChooser jColorChooser1;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JComboBox jComboBox2;
    private javax.swing.JComboBox jComboSpotCenter;
    private javax.swing.JComboBox jComboSpotSize;
    private javax.swing.JComboBox jComboSpots;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabelName;
    private javax.swing.JLabel jLabelText;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JToggleButton jToggleButton2;

    /**
     * Creates new form ChangeCurveParameters
     */
    public ChangeCurveParameters(java.awt.Frame parent, boolean modal, String title, String curveName, ChangeCurveParametersListener target, GSceneRessources gSceneRessources, GCurve[] gCurves) {
        super(parent, modal);
        this.target = target;
        this.gSceneRessources = gSceneRessources;
        this.gCurves = gCurves;

        // The snapshot is taken before any widget is touched, so cancelIsPressed restores exactly
        // the state the dialog opened with.
        target.saveGCurvesParameters(gCurves);

        initComponents();

        setTitle(title);

        jLabelText.setText(curveName);

        //*** dashs of lines
        String[] lineTypes = gSceneRessources.getLineTypes();
        // The renderer looks up each line-type string in this map to show its dash icon.
        Map<String, Icon> dashIcons = gSceneRessources.getDashIcons();
        jComboBox1.setRenderer(new ListRendererWithIcon(dashIcons));

        // Items are added in lineTypes order, and curveLookHasChanged uses the selected index
        // directly into getLineDashs(), so the two arrays must be parallel.
        for (int i = 0; i < lineTypes.length; i++) {
            jComboBox1.addItem(lineTypes[i]);
        }

        float[][] lineDashs = gSceneRessources.getLineDashs();
        float[] dash = null;

        // gCurves must hold at least one curve; its first entry supplies every initial value.
        Stroke stroke1 = gCurves[0].getStyle().normalStroke;

        if (stroke1 instanceof BasicStroke) {
            dash = ((BasicStroke) stroke1).getDashArray();
        }

        // A null dash array, or one whose first element is 1, shows the first line type. Otherwise
        // the first exact match is selected, e.g. {4,4} equal to lineDashs[2] selects index 2.
        // With no match the combo keeps its first item, which addItem selected automatically.
        if (dash == null || dash[0] == 1f) {
            jComboBox1.setSelectedIndex(0);
        } else {
            for (int i = 0; i < lineDashs.length; i++) {
                if (same(dash, lineDashs[i])) {
                    jComboBox1.setSelectedIndex(i);
                    break;
                }
            }
        }

        //*** widths of lines
        float[] lineWidths = gSceneRessources.getLineWidths();
        for (int i = 0; i < lineWidths.length; i++) {
            jComboBox2.addItem(String.valueOf(lineWidths[i]));
        }

        // Fallback width used when the stroke is not a BasicStroke.
        float width = 1f;

        if (stroke1 instanceof BasicStroke) {
            width = ((BasicStroke) stroke1).getLineWidth();
        }

        // The comparison is exact. A width absent from lineWidths, e.g. 1.25 when only 1 and 1.5
        // are listed, leaves the first item selected.
        for (int i = 0; i < lineWidths.length; i++) {
            if (width == lineWidths[i]) {
                jComboBox2.setSelectedIndex(i);
                break;
            }
        }

        //*** check box line & spot
        boolean curveMode = gCurves[0].getCurveMode();
        boolean spotMode = gCurves[0].getSpotMode();

        jCheckBoxCurve.setSelected(curveMode);
        jCheckBoxSpots.setSelected(spotMode);
        // Runs after the check box is set, so the marker combos start enabled or disabled to match
        // it.
        enableSpotConfig();

        //*** spot type
        for (int i = 0; i < GCurveSpot.types.length; i++) {
            jComboSpots.addItem(GCurveSpot.types[i]);
        }

        // The spot's type is used directly as an index in GCurveSpot.types order.
        jComboSpots.setSelectedIndex(gCurves[0].getSpot().getType());

        //*** spot area size
        int maxSize = 21;

        // Offers exterior sizes 1 to 20, so index = size - 1; curveLookHasChanged inverts this
        // with index + 1.
        for (int i = 1; i < maxSize; i++) {
            jComboSpotSize.addItem(String.valueOf(i));
        }

        int size = (int) gCurves[0].getSpot().getSize();

        // A size of 5 selects index 4. A size above 20 gives an index past the items, which
        // setSelectedIndex rejects with IllegalArgumentException.
        jComboSpotSize.setSelectedIndex(size - 1);

        //*** spot center size
        for (int i = 1; i < maxSize - 2; i++) {
            // Interior sizes run from 1 to 18 (i < maxSize - 2), with the same index = value - 1
            // mapping.
            jComboSpotCenter.addItem(String.valueOf(i));
        }

        int center = (int) gCurves[0].getSpot().getCenter();

        jComboSpotCenter.setSelectedIndex(center - 1);

        //*** color
        jColorChooser1.setPreviewPanel(new JPanel());
        // Color picks reach the curves through stateChanged.
        jColorChooser1.getSelectionModel().addChangeListener(this);

        jColorChooser1.setLocale(java.util.Locale.US);
        // setColor fires the selection model's change event, which stateChanged ignores because
        // starting is still true.
        jColorChooser1.setColor(gCurves[0].getStyle().normalLineColor);

        pack();

        // From here on, every widget event is applied to the curves at once.
        starting = false;
    }

    /**
     * Compares two dash arrays element by element. Two nulls are equal, exactly one null is not,
     * and lengths must match, so {4,2} against {4,2,1} is false.
     */
    boolean same(float[] tab1, float[] tab2) {

        if (tab1 == null && tab2 == null) {
            return true;
        } else if (tab1 == null || tab2 == null) {
            return false;
        }

        if (tab1.length != tab2.length) {
            return false;
        }

        for (int i = 0; i < tab1.length; i++) {
            if (tab1[i] != tab2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * The three marker combos are usable only while the Marker box is checked; the Line box has no
     * such effect.
     */
    public void enableSpotConfig() {
        jComboSpots.setEnabled(jCheckBoxSpots.isSelected());
        jComboSpotSize.setEnabled(jCheckBoxSpots.isSelected());
        jComboSpotCenter.setEnabled(jCheckBoxSpots.isSelected());
    }

    /**
     * Leaves the live edits on the curves and restores nothing.
     */
    void okIsPressed() {
        ok = true;
        dispose();
    }

    public boolean isOkPressed() {
        return ok;
    }

    /**
     * Puts back the constructor's snapshot and redraws before disposing, so the scene shows the
     * original look again.
     */
    void cancelIsPressed() {
        ok = false;
        target.restoreGCurvesParameters(gCurves);
        target.redrawGCurves(gCurves);
        dispose();
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Normal and selected lines take the chosen color, and rollover takes
        // Tools.getOppositeColor of it. The change goes to every curve, followed by a single
        // redraw.
        if (!starting) {
            Color newColor = jColorChooser1.getColor();
            Color color2 = Tools.getOppositeColor(newColor);
            for (int i = 0; i < gCurves.length; i++) {
                GStyle gStyle = gCurves[i].getStyle();
                gStyle.setNormalLineColor(newColor);
                gStyle.setSelectedLineColor(newColor);
                gStyle.setRolloverLineColor(color2);
            }
            target.redrawGCurves(gCurves);
        }
    }

    /**
     * Rebuilds the whole look from the current widget state, not only the widget that changed, so
     * every handler can share this one method.
     */
    public void curveLookHasChanged() {
        if (!starting) {
            boolean modeCurve = jCheckBoxCurve.isSelected();
            boolean modeSpot = jCheckBoxSpots.isSelected();

            // Combo indexes become sizes with +1, e.g. index 4 gives size 5. One new GCurveSpot
            // instance is set on every curve.
            GCurveSpot spot = new GCurveSpot(jComboSpots.getSelectedIndex(), jComboSpotSize.getSelectedIndex() + 1, jComboSpotCenter.getSelectedIndex() + 1);

            // dash changed
            float[] dash = null;
            int index = jComboBox1.getSelectedIndex();
            // Index -1 means nothing is selected; dash then stays null, which BasicStroke draws as
            // a solid line.
            if (index >= 0) {
                dash = gSceneRessources.getLineDashs()[index];
            }

            // stroke changed
            float width = 1f;
            index = jComboBox2.getSelectedIndex();
            // With no width selected, the width falls back to 1.
            if (index >= 0) {
                width = gSceneRessources.getLineWidths()[index];
            }

            // changer le style graphique
            BasicStroke stroke1 = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, dash, 0f);
            // The selected and rollover width doubles below 2 and adds one from 2 up, e.g. 1 gives
            // 2, 1.5 gives 3, 2 gives 3, and 4 gives 5.
            float width2 = 2 * width;
            if (width >= 2) {
                width2 = width + 1;
            }
            BasicStroke stroke2 = new BasicStroke(width2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, dash, 0f);
            // The same two stroke objects are shared by all the curves.
            for (int i = 0; i < gCurves.length; i++) {
                gCurves[i].setNormalStroke(stroke1);
                gCurves[i].setSelectedStroke(stroke2);
                gCurves[i].setRolloverStroke(stroke2);
                gCurves[i].setCurveMode(modeCurve);
                gCurves[i].setSpotMode(modeSpot);
                gCurves[i].setSpot(spot);
            }

            target.redrawGCurves(gCurves);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabelName = new javax.swing.JLabel();
        jLabelText = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jComboBox1 = new javax.swing.JComboBox<>();
        jPanel7 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jComboBox2 = new javax.swing.JComboBox<>();
        jPanel3 = new javax.swing.JPanel();
        jCheckBoxCurve = new javax.swing.JCheckBox();
        jCheckBoxSpots = new javax.swing.JCheckBox();
        // Zero minimum and preferred size with an unbounded maximum width, so the filler takes the
        // spare width at the end of its row.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel9 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jComboSpots = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        jComboSpotSize = new javax.swing.JComboBox<>();
        jLabel5 = new javax.swing.JLabel();
        jComboSpotCenter = new javax.swing.JComboBox<>();
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel5 = new javax.swing.JPanel();
        jColorChooser1 = new javax.swing.JColorChooser();
        jPanel8 = new javax.swing.JPanel();
        jToggleButton1 = new javax.swing.JToggleButton();
        jToggleButton2 = new javax.swing.JToggleButton();

        // Closing the window goes through cancelIsPressed, so the edits are undone.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                cancelIsPressed();
            }
        });
        setTitle("Change curve parameters");
        // Rows stack top to bottom: the settings panel, the color chooser, then the button row.
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.PAGE_AXIS));

        jPanel1.setOpaque(false);
        jPanel1.setPreferredSize(new java.awt.Dimension(400, 226));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel2.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 10, 20, 10));
        jPanel2.setVerifyInputWhenFocusTarget(false);
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        jLabelName.setText("Name of the curve : ");
        jLabelName.setAlignmentY(0.0F);
        jPanel2.add(jLabelName);

        // Placeholder text; the constructor replaces it with curveName.
        jLabelText.setText("jLabel3");
        jLabelText.setAlignmentY(0.0F);
        jPanel2.add(jLabelText);

        jPanel1.add(jPanel2);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Look of curve"));
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.LINE_AXIS));

        jPanel6.setOpaque(false);
        jPanel6.setLayout(new javax.swing.BoxLayout(jPanel6, javax.swing.BoxLayout.LINE_AXIS));

        jLabel1.setText("Line style   ");
        jPanel6.add(jLabel1);

        // A maximum height of 25 stops BoxLayout from stretching the combo vertically while still
        // letting it widen.
        jComboBox1.setMaximumSize(new java.awt.Dimension(32767, 25));
        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });
        jPanel6.add(jComboBox1);

        jPanel4.add(jPanel6);

        jPanel7.setLayout(new javax.swing.BoxLayout(jPanel7, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2.setText("Line width   ");
        jPanel7.add(jLabel2);

        jComboBox2.setMaximumSize(new java.awt.Dimension(32767, 25));
        jComboBox2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2ActionPerformed(evt);
            }
        });
        jPanel7.add(jComboBox2);

        jPanel4.add(jPanel7);

        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        // This default is overwritten in the constructor by the first curve's curve mode.
        jCheckBoxCurve.setSelected(true);
        jCheckBoxCurve.setText("Line");
        jCheckBoxCurve.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxCurveActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBoxCurve);

        jCheckBoxSpots.setText("Marker");
        jCheckBoxSpots.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxSpotsActionPerformed(evt);
            }
        });
        jPanel3.add(jCheckBoxSpots);

        jPanel4.add(jPanel3);
        jPanel4.add(filler1);

        jPanel1.add(jPanel4);

        jPanel9.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Look of markers", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        jPanel9.setLayout(new javax.swing.BoxLayout(jPanel9, javax.swing.BoxLayout.LINE_AXIS));

        jLabel3.setText("Type");
        jPanel9.add(jLabel3);

        jComboSpots.setMaximumSize(new java.awt.Dimension(32767, 25));
        jComboSpots.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboSpotsActionPerformed(evt);
            }
        });
        jPanel9.add(jComboSpots);

        jLabel4.setText("Exterior size");
        jPanel9.add(jLabel4);

        jComboSpotSize.setMaximumSize(new java.awt.Dimension(32767, 25));
        jComboSpotSize.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboSpotSizeActionPerformed(evt);
            }
        });
        jPanel9.add(jComboSpotSize);

        jLabel5.setText("Interior size");
        jPanel9.add(jLabel5);

        jComboSpotCenter.setMaximumSize(new java.awt.Dimension(32767, 25));
        jComboSpotCenter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboSpotCenterActionPerformed(evt);
            }
        });
        jPanel9.add(jComboSpotCenter);
        jPanel9.add(filler2);

        jPanel1.add(jPanel9);

        getContentPane().add(jPanel1);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Color of curve"));
        jPanel5.setLayout(new java.awt.BorderLayout());
        jPanel5.add(jColorChooser1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel5);

        jPanel8.setLayout(new javax.swing.BoxLayout(jPanel8, javax.swing.BoxLayout.LINE_AXIS));

        // Both toggles share one ButtonGroup, so at most one shows as pressed; either press closes
        // the dialog.
        buttonGroup1.add(jToggleButton1);
        jToggleButton1.setText("Ok");
        jToggleButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton1ActionPerformed(evt);
            }
        });
        jPanel8.add(jToggleButton1);

        buttonGroup1.add(jToggleButton2);
        jToggleButton2.setText("Cancel");
        jToggleButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton2ActionPerformed(evt);
            }
        });
        jPanel8.add(jToggleButton2);

        getContentPane().add(jPanel8);

        jPanel8.getAccessibleContext().setAccessibleName("");

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jToggleButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton1ActionPerformed
        okIsPressed();
    }//GEN-LAST:event_jToggleButton1ActionPerformed

    private void jToggleButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton2ActionPerformed
        cancelIsPressed();
    }//GEN-LAST:event_jToggleButton2ActionPerformed

    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox1ActionPerformed
        // Each look-related handler funnels into curveLookHasChanged.
        curveLookHasChanged();
    }//GEN-LAST:event_jComboBox1ActionPerformed

    private void jComboBox2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2ActionPerformed
        curveLookHasChanged();
    }//GEN-LAST:event_jComboBox2ActionPerformed

    private void jCheckBoxCurveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxCurveActionPerformed
        curveLookHasChanged();
    }//GEN-LAST:event_jCheckBoxCurveActionPerformed

    private void jCheckBoxSpotsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxSpotsActionPerformed
        // The enable state is updated before the look is applied, so the marker combos follow the
        // check box at once.
        enableSpotConfig();
        curveLookHasChanged();
    }//GEN-LAST:event_jCheckBoxSpotsActionPerformed

    private void jComboSpotsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboSpotsActionPerformed
        curveLookHasChanged();
    }//GEN-LAST:event_jComboSpotsActionPerformed

    private void jComboSpotSizeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboSpotSizeActionPerformed
        curveLookHasChanged();
    }//GEN-LAST:event_jComboSpotSizeActionPerformed

    private void jComboSpotCenterActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboSpotCenterActionPerformed
        curveLookHasChanged();
    }//GEN-LAST:event_jComboSpotCenterActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Switches to Nimbus when it is installed; any failure is logged and the default look
            // and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ChangeCurveParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ChangeCurveParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ChangeCurveParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ChangeCurveParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Launcher supplies the frame, the resources and a single curve, and also serves
                // as the listener, so the dialog can run standalone.
                Launcher l = new Launcher();
                ChangeCurveParameters dialog = new ChangeCurveParameters(l.frame, true, "", "curve", l, l.resources, new GCurve[]{l.curve});
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the dialog also ends the JVM; the close listener added in
                        // initComponents still calls cancelIsPressed.
                        System.exit(0);
                    }
                });
                // With modal set to true, setVisible blocks until the dialog is disposed.
                dialog.setVisible(true);
            }
        });
    }

}

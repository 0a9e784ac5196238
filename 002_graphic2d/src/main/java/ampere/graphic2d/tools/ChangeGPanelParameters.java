/*
 * Edits a GPanel's fill mode, anchors, font, line color and fill color in a Swing dialog, and
 * applies each change to the panel at once. The constructor first asks the listener to save the
 * panel's parameters, then builds the controls and loads them from the panel's style and anchors.
 * It clears the starting flag last, so that control events then begin to write back. Each handler
 * changes the panel or its GStyle and calls redrawGPanel. Cancel, or closing the window, has the
 * listener restore the saved values and redraw; Ok only disposes, so the edits stay, and
 * isOkPressed reports which button ended the dialog.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GSceneRessources;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GPanel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;

/**
 * A dialog to edit a legend object
 */
public class ChangeGPanelParameters extends javax.swing.JDialog implements javax.swing.event.ChangeListener {

    /**
     * The listener
     */
    ChangeGPanelParametersListener target;
    /**
     * ressources of the scene
     */
    GSceneRessources gSceneRessources;
    /**
     * the panel
     */
    GPanel gPanel;
    /**
     * ok is pressed
     */
    boolean ok = false;
    /**
     * title
     */
    String title = "Legend Parameters";
    /**
     * dialog display started- not executed at startup
     */
    boolean starting = true;
    /**
     * horizontal anchors
     */
    static String hAnchors[] = {"Left", "Center", "Right"};
    /**
     * Runs parallel to hAnchors: combo index i shows hAnchors[i] and stands for hAnchorsCode[i],
     * so both arrays must keep the same order and length; index 2, "Right", maps to GObject.RIGHT.
     */
    static int hAnchorsCode[] = {GObject.LEFT, GObject.CENTER, GObject.RIGHT};
    /**
     * vertical anchors
     */
    static String vAnchors[] = {"Top", "Center", "Bottom"};
    /**
     * Uses the same index pairing for the vertical box: "Top" is GObject.UP and "Bottom" is
     * GObject.DOWN, and the middle entry reuses GObject.CENTER, as the horizontal array does.
     */
    static int vAnchorsCode[] = {GObject.UP, GObject.CENTER, GObject.DOWN};

    /**
     * Creates new form ChangeGPanelParameters
     */
    public ChangeGPanelParameters(
            java.awt.Frame parent,
            boolean modal,
            String title,
            ChangeGPanelParametersListener target,
            GSceneRessources gSceneRessources,
            GPanel gPanel) {
        super(parent, modal);
        this.target = target;
        this.gSceneRessources = gSceneRessources;
        this.gPanel = gPanel;
        //save values for cancel
        target.saveGPanelParameters(gPanel);
        // initialize dialog
        initComponents();
        // Replaces the fixed title that initComponents sets; the main method passes an empty
        // string here, which leaves the window untitled.
        setTitle(title);
        // While this is true, every handler returns without touching the panel. Adding the first
        // item to an empty JComboBox selects it and fires an action event. Without the flag,
        // fontHasChanged would run as the first font name is added, while the size box is still
        // empty, and would fail parsing a null size. The selections and setColor calls below would
        // also write back to the panel and redraw it.
        starting = true;
        // fill opaque buttons
        GStyle gStyle = gPanel.getStyle();
        // The toggle's selected state mirrors the style's fill mode, which opacityHasChanged later
        // writes back.
        jToggleButton1.setSelected(gStyle.isFillMode());
        // fill anchors comboboxes
        for (int i = 0; i < hAnchors.length; i++) {
            jComboBox123.addItem(hAnchors[i]);
        }
        // Selects the entry whose code equals the panel's current xAnchor; for example,
        // GObject.RIGHT selects index 2. If nothing matches, the first item, which the first
        // addItem selected, stays shown, and nothing is written to the panel because starting is
        // still true.
        for (int i = 0; i < hAnchors.length; i++) {
            if (hAnchorsCode[i] == gPanel.xAnchor) {
                jComboBox123.setSelectedIndex(i);
                break;
            }
        }
        for (int i = 0; i < vAnchors.length; i++) {
            jComboBox124.addItem(vAnchors[i]);
        }
        // Does the same lookup for yAnchor against vAnchorsCode; for example, GObject.DOWN selects
        // "Bottom" at index 2.
        for (int i = 0; i < vAnchors.length; i++) {
            if (vAnchorsCode[i] == gPanel.yAnchor) {
                jComboBox124.setSelectedIndex(i);
                break;
            }
        }
        // fill fonts comboboxes
        String fontNames[] = gSceneRessources.getFontNames();
        // Font names and sizes come from the scene resources. The sizes are added as strings,
        // which is why fontHasChanged casts the selected size item to String before parsing it.
        for (int i = 0; i < fontNames.length; i++) {
            jComboBox111.addItem(fontNames[i]);
        }
        int fontSizes[] = gSceneRessources.getFontSizes();
        for (int i = 0; i < fontSizes.length; i++) {
            jComboBox121.addItem(String.valueOf(fontSizes[i]));
        }
        if (gStyle != null) {
            Font font = gStyle.font;
            if (font != null) {
                // The match ignores case and any spaces around the font's name, but list entries
                // are only lower-cased, not trimmed. A font named "Serif " matches an entry
                // "Serif", while an entry " Serif" would never match. A name that matches nothing
                // leaves the first font selected.
                String fontName = font.getName().trim().toLowerCase();
                for (int i = 0; i < fontNames.length; i++) {
                    if (fontName.equals(fontNames[i].toLowerCase())) {
                        jComboBox111.setSelectedIndex(i);
                        break;
                    }
                }
                // Sizes must match exactly. A 13-point font with a list of 10, 12 and 14 leaves
                // the first size, 10, shown, though the panel keeps 13 until the user picks a font
                // or a size.
                int size = font.getSize();
                for (int i = 0; i < fontSizes.length; i++) {
                    if (size == fontSizes[i]) {
                        jComboBox121.setSelectedIndex(i);
                        break;
                    }
                }
            }
        }
        // fill view things
        jColorChooser1.setPreviewPanel(new JPanel());
        // The listener is added to the selection model, not to the chooser, so stateChanged tells
        // the two choosers apart by comparing the event source with each selection model.
        jColorChooser1.getSelectionModel().addChangeListener(this);
        // setColor can fire a change event on the selection model, which is ignored because
        // starting is still true. The first chooser opens on normalLineColor and the second on
        // normalFillColor.
        jColorChooser1.setColor(gStyle.normalLineColor);
        jColorChooser2.setPreviewPanel(new JPanel());
        jColorChooser2.getSelectionModel().addChangeListener(this);
        jColorChooser2.setColor(gStyle.normalFillColor);
        //layout
        pack();
        // From here on, control events apply to the panel. The pack just above lays out the window
        // again after the combo boxes are filled, because their contents change the preferred
        // widths.
        starting = false;
    }

    /**
     * Compare 2 arrays
     */
    boolean same(float[] tab1, float[] tab2) {
        // Compares two float arrays: two nulls are equal and one null is not; otherwise it
        // compares the lengths, then each element with !=. Under float rules {NaN} and {NaN}
        // compare as different, while {0.0f} and {-0.0f} compare as equal.
        if (tab1 == null && tab2 == null) {
            return true;
        }
        if (tab1 == null || tab2 == null) {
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
     * the ok button is pressed
     */
    void okIsPressed() {
        // Ok keeps every change already applied to the panel; it does no restore and no redraw.
        ok = true;
        dispose();
    }

    /**
     * Get state of the ok button
     *
     * @return true if ok is pressed
     */
    public boolean isOkPressed() {
        // For a modal dialog, setVisible(true) returns only after dispose, so the caller can read
        // this then. It stays false when the dialog was cancelled or closed.
        return ok;
    }

    /**
     * the cancel button is pressed
     */
    void cancelIsPressed() {
        // Restore runs before redraw so that the redraw shows the saved values rather than the
        // edited ones.
        ok = false;
        // no modification
        target.restoreGPanelParameters(gPanel);
        target.redrawGPanel(gPanel);
        dispose();
    }

    /**
     * the opacity state is changed
     */
    public void opacityHasChanged() {
        if (!starting) {
            // Writes straight into the panel's live GStyle, then redraws so the change shows while
            // the dialog is still open.
            gPanel.getStyle().setFillMode(jToggleButton1.isSelected());
            target.redrawGPanel(gPanel);
        }
    }

    /**
     * the anchor state is changed
     */
    public void horizontalAnchorHasChanged() {
        if (!starting) {
            // The selected combo index is translated through hAnchorsCode; for example, index 1
            // stores GObject.CENTER.
            gPanel.xAnchor = hAnchorsCode[jComboBox123.getSelectedIndex()];
            target.redrawGPanel(gPanel);
        }
    }

    /**
     * the anchor state is changed
     */
    public void verticalAnchorHasChanged() {
        if (!starting) {
            gPanel.yAnchor = vAnchorsCode[jComboBox124.getSelectedIndex()];
            target.redrawGPanel(gPanel);
        }
    }

    /**
     * one colorer is changed
     *
     * @param e event
     */
    @Override
    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // Events that arrive during constructor setup are dropped. The two source checks are
        // independent, and a source that matches neither selection model changes nothing.
        if (!starting) {
            // get target
            Object source = e.getSource();
            if (source == jColorChooser1.getSelectionModel()) {
                Color newColor = jColorChooser1.getColor();
                // jColorChooser1 drives the style's normal line color and jColorChooser2 its
                // normal fill color; each change redraws the panel.
                gPanel.getStyle().setNormalLineColor(newColor);
                target.redrawGPanel(gPanel);
            }
            if (source == jColorChooser2.getSelectionModel()) {
                Color newColor = jColorChooser2.getColor();
                gPanel.getStyle().setNormalFillColor(newColor);
                target.redrawGPanel(gPanel);
            }
        }
    }

    /**
     * font changed
     */
    void fontHasChanged() {
        if (!starting) {
            // get font
            String fontName = jComboBox111.getSelectedItem().toString();
            // Both combo boxes feed this one method, so changing either one rebuilds the font from
            // both current selections; for example, "Serif" with "12" gives a plain 12-point Serif
            // font.
            int size = Integer.valueOf((String) jComboBox121.getSelectedItem());
            // Any bold or italic in the previous font is dropped.
            Font newFont = new Font(fontName, Font.PLAIN, size);
            gPanel.getStyle().setFont(newFont);
            // redraw
            target.redrawGPanel(gPanel);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every control and its layout. The component fields are assigned only here, which
        // is why the constructor calls this before it reads or fills any control.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel0 = new javax.swing.JPanel();
        jPanel00 = new javax.swing.JPanel();
        jPanel01 = new javax.swing.JPanel();
        jToggleButton1 = new javax.swing.JToggleButton();
        // A Box.Filler with zero minimum and preferred size and a maximum width of 32767 takes up
        // the spare horizontal space in its row.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel15 = new javax.swing.JPanel();
        jLabel123 = new javax.swing.JLabel();
        jComboBox123 = new javax.swing.JComboBox<>();
        jPanel16 = new javax.swing.JPanel();
        jLabel124 = new javax.swing.JLabel();
        jComboBox124 = new javax.swing.JComboBox<>();
        jPanel1 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jLabel111 = new javax.swing.JLabel();
        jComboBox111 = new javax.swing.JComboBox<>();
        filler11 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel12 = new javax.swing.JPanel();
        jLabel121 = new javax.swing.JLabel();
        jComboBox121 = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        jPanel22 = new javax.swing.JPanel();
        jColorChooser1 = new javax.swing.JColorChooser();
        jPanel4 = new javax.swing.JPanel();
        jPanel25 = new javax.swing.JPanel();
        jColorChooser2 = new javax.swing.JColorChooser();
        jPanel3 = new javax.swing.JPanel();
        jToggleButton31 = new javax.swing.JToggleButton();
        jToggleButton32 = new javax.swing.JToggleButton();

        // Closing the window acts as Cancel: saved values are restored and the dialog disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                cancelIsPressed();
            }
        });
        // The constructor's setTitle call, which runs after this method, overwrites this title.
        setTitle("Legend parameters");
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.PAGE_AXIS));

        jPanel0.setBorder(javax.swing.BorderFactory.createTitledBorder("Label axis properties"));
        jPanel0.setLayout(new javax.swing.BoxLayout(jPanel0, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel00.setLayout(new javax.swing.BoxLayout(jPanel00, javax.swing.BoxLayout.LINE_AXIS));

        jPanel01.setLayout(new javax.swing.BoxLayout(jPanel01, javax.swing.BoxLayout.LINE_AXIS));

        jToggleButton1.setText("Opaque");
        jToggleButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton1ActionPerformed(evt);
            }
        });
        jPanel01.add(jToggleButton1);

        jPanel00.add(jPanel01);
        jPanel00.add(filler1);

        jPanel15.setLayout(new javax.swing.BoxLayout(jPanel15, javax.swing.BoxLayout.LINE_AXIS));

        jLabel123.setText("Horizontal Anchor");
        jPanel15.add(jLabel123);

        jComboBox123.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox123ActionPerformed(evt);
            }
        });
        jPanel15.add(jComboBox123);

        jPanel00.add(jPanel15);

        jPanel16.setLayout(new javax.swing.BoxLayout(jPanel16, javax.swing.BoxLayout.LINE_AXIS));

        jLabel124.setText("Vertical Anchor   ");
        jPanel16.add(jLabel124);

        jComboBox124.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox124ActionPerformed(evt);
            }
        });
        jPanel16.add(jComboBox124);

        jPanel00.add(jPanel16);

        jPanel0.add(jPanel00);

        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

        jPanel11.setLayout(new javax.swing.BoxLayout(jPanel11, javax.swing.BoxLayout.LINE_AXIS));

        jLabel111.setText("Font   ");
        jPanel11.add(jLabel111);

        jComboBox111.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox111ActionPerformed(evt);
            }
        });
        jPanel11.add(jComboBox111);

        jPanel1.add(jPanel11);
        jPanel1.add(filler11);

        jPanel12.setLayout(new javax.swing.BoxLayout(jPanel12, javax.swing.BoxLayout.LINE_AXIS));

        jLabel121.setText("Font size   ");
        jPanel12.add(jLabel121);

        jComboBox121.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox121ActionPerformed(evt);
            }
        });
        jPanel12.add(jComboBox121);

        jPanel1.add(jPanel12);

        jPanel0.add(jPanel1);

        getContentPane().add(jPanel0);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Grid properties"));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel2.setDoubleBuffered(false);
        jPanel2.setOpaque(false);
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel22.setBorder(javax.swing.BorderFactory.createTitledBorder("Grid color"));
        jPanel22.setLayout(new java.awt.BorderLayout());
        jPanel22.add(jColorChooser1, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel22);

        // jColorChooser1 sits on the "Font color" tab and jColorChooser2 on the "Background color"
        // tab; stateChanged ties them to the line and fill colors respectively.
        jTabbedPane1.addTab("Font color", jPanel2);

        jPanel4.setOpaque(false);
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel25.setBorder(javax.swing.BorderFactory.createTitledBorder("grid color"));
        jPanel25.setLayout(new java.awt.BorderLayout());
        jPanel25.add(jColorChooser2, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel25);

        jTabbedPane1.addTab("Background color", jPanel4);

        jPanel5.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel5);

        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        // Ok and Cancel are toggle buttons joined in a ButtonGroup, so at most one stays selected;
        // each press ends the dialog through okIsPressed or cancelIsPressed.
        buttonGroup1.add(jToggleButton31);
        jToggleButton31.setText("Ok");
        jToggleButton31.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton31ActionPerformed(evt);
            }
        });
        jPanel3.add(jToggleButton31);

        buttonGroup1.add(jToggleButton32);
        jToggleButton32.setText("Cancel");
        jToggleButton32.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton32ActionPerformed(evt);
            }
        });
        jPanel3.add(jToggleButton32);

        getContentPane().add(jPanel3);
        jPanel3.getAccessibleContext().setAccessibleName("");

        // This pack sizes the form while its combo boxes are still empty; the constructor packs
        // again once they are filled.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jToggleButton31ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton31ActionPerformed
        okIsPressed();
    }//GEN-LAST:event_jToggleButton31ActionPerformed

    private void jToggleButton32ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton32ActionPerformed
        cancelIsPressed();
    }//GEN-LAST:event_jToggleButton32ActionPerformed

    /**
     * Both font combo boxes route to fontHasChanged, which reads the two current selections
     * together.
     */
    private void jComboBox111ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox111ActionPerformed
        fontHasChanged();
    }//GEN-LAST:event_jComboBox111ActionPerformed

    private void jComboBox121ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox121ActionPerformed
        fontHasChanged();
    }//GEN-LAST:event_jComboBox121ActionPerformed

    private void jComboBox123ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox123ActionPerformed
        horizontalAnchorHasChanged();
    }//GEN-LAST:event_jComboBox123ActionPerformed

    private void jComboBox124ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox124ActionPerformed
        verticalAnchorHasChanged();
    }//GEN-LAST:event_jComboBox124ActionPerformed

    private void jToggleButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton1ActionPerformed
        opacityHasChanged();
    }//GEN-LAST:event_jToggleButton1ActionPerformed
    /**
     * Opens the dialog on its own. It switches to the Nimbus look and feel when that is installed
     * and otherwise keeps the default; it only logs any of the four look-and-feel exceptions.
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel if it is installed */
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ChangeGPanelParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ChangeGPanelParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ChangeGPanelParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ChangeGPanelParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Launcher supplies the parent frame, the scene resources and the GPanel, and is
                // itself passed as the listener, so it must implement
                // ChangeGPanelParametersListener.
                Launcher l = new Launcher();
                ChangeGPanelParameters dialog = new ChangeGPanelParameters(
                        l.frame,
                        true,
                        "",
                        l,
                        l.resources,
                        l.legend);
                // Runs alongside the cancel listener that initComponents added, so closing the
                // window both restores the saved values and ends the program.
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                // For a modal dialog, this call blocks until the dialog is disposed.
                dialog.setVisible(true);
            }
        });
    }
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler11;
    /**
     * jColorChooser1 edits the line color and jColorChooser2 the fill color.
     */
    private javax.swing.JColorChooser jColorChooser1;
    private javax.swing.JColorChooser jColorChooser2;
    /**
     * Roles of the combo boxes: jComboBox111 holds font names, jComboBox121 font sizes as strings,
     * jComboBox123 horizontal anchor labels and jComboBox124 vertical anchor labels.
     */
    private javax.swing.JComboBox jComboBox111;
    private javax.swing.JComboBox jComboBox121;
    private javax.swing.JComboBox jComboBox123;
    private javax.swing.JComboBox jComboBox124;
    private javax.swing.JLabel jLabel111;
    private javax.swing.JLabel jLabel121;
    private javax.swing.JLabel jLabel123;
    private javax.swing.JLabel jLabel124;
    private javax.swing.JPanel jPanel0;
    private javax.swing.JPanel jPanel00;
    private javax.swing.JPanel jPanel01;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel16;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JPanel jPanel25;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JTabbedPane jTabbedPane1;
    /**
     * jToggleButton1 is the Opaque toggle for the fill mode; jToggleButton31 and jToggleButton32
     * are Ok and Cancel.
     */
    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JToggleButton jToggleButton31;
    private javax.swing.JToggleButton jToggleButton32;
}

/*
 * Runs a dialog that edits, live, the look of a plot's axis legends and its two grids, and then
 * keeps or rolls back those edits. The constructor first asks the listener to save its grid and
 * axes parameters. It then builds the widgets and fills each combo box and color chooser from the
 * shared resource lists and the listener's current styles, while the starting flag holds every
 * combo handler back. After that, each widget event writes straight into a GStyle or legend text
 * reached through the listener and asks it to redraw, so the plot changes before OK is pressed. OK
 * only closes the dialog and records the choice for isOkPressed; Cancel or closing the window
 * makes the listener restore its saved state and redraw before the dialog closes.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.GSceneRessources;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.primitives.ListRendererWithIcon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;
import java.util.Locale;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as its own ChangeListener so that both color choosers report to the single stateChanged
 * method.
 */
public class ChangeGridAndAxesParameters extends javax.swing.JDialog implements ChangeListener {

    /**
     * Every edit goes through this listener: its save and restore calls bracket the dialog's life,
     * and each handler ends with its redraw.
     */
    ChangeGridAndAxesParametersListener target;
    /**
     * Supplies the lists the combos show: font names, font sizes, line type labels with their dash
     * arrays, and line widths. The code reads a line type combo index as an index into
     * getLineDashs, so those two arrays are read as matching position by position.
     */
    GSceneRessources gSceneRessources;

    /**
     * Set only by okIsPressed; Cancel and window closing leave it false.
     */
    boolean ok = false;
    /**
     * True while the constructor fills and preselects the combos. addItem on an empty combo and
     * setSelectedIndex both fire action events, and the handlers ignore them until this flag turns
     * false at the end of the constructor. Without it, adding the first font name would already
     * replace the legend font with a plain font of that name.
     */
    boolean starting = true;

    /**
     * Widget roles: jTextField1 and jTextField2 hold the horizontal and vertical legends;
     * jComboBox111 and jComboBox121 hold the legend font name and size; jComboBox112 and
     * jComboBox122 hold the unit font name and size; jComboBox2011 and jComboBox2021 hold the
     * major grid line type and width; jComboBox2112 and jComboBox2122 hold the minor grid ones;
     * jColorChooser1 and jColorChooser2 hold the two grid colors; jToggleButton31 and
     * jToggleButton32 are OK and Cancel.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler11;
    private javax.swing.Box.Filler filler12;
    private javax.swing.Box.Filler filler201;
    private javax.swing.Box.Filler filler212;
    private javax.swing.JColorChooser jColorChooser1;
    private javax.swing.JColorChooser jColorChooser2;
    private javax.swing.JComboBox jComboBox111;
    private javax.swing.JComboBox jComboBox112;
    private javax.swing.JComboBox jComboBox121;
    private javax.swing.JComboBox jComboBox122;
    private javax.swing.JComboBox jComboBox2011;
    private javax.swing.JComboBox jComboBox2021;
    private javax.swing.JComboBox jComboBox2112;
    private javax.swing.JComboBox jComboBox2122;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel111;
    private javax.swing.JLabel jLabel112;
    private javax.swing.JLabel jLabel121;
    private javax.swing.JLabel jLabel122;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel2011;
    private javax.swing.JLabel jLabel2021;
    private javax.swing.JLabel jLabel2112;
    private javax.swing.JLabel jLabel2122;
    private javax.swing.JPanel jPanel0;
    private javax.swing.JPanel jPanel00;
    private javax.swing.JPanel jPanel01;
    private javax.swing.JPanel jPanel02;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel20;
    private javax.swing.JPanel jPanel201;
    private javax.swing.JPanel jPanel202;
    private javax.swing.JPanel jPanel213;
    private javax.swing.JPanel jPanel214;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JPanel jPanel24;
    private javax.swing.JPanel jPanel25;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JToggleButton jToggleButton31;
    private javax.swing.JToggleButton jToggleButton32;

    /**
     * Creates new form ChangeGridAndAxesParameters
     */
    public ChangeGridAndAxesParameters(java.awt.Frame parent, boolean modal, String title, ChangeGridAndAxesParametersListener target, GSceneRessources gSceneRessources) {
        super(parent, modal);
        
        this.target = target;
        this.gSceneRessources = gSceneRessources;
        
        // The snapshot must be taken before any widget can fire, since cancelIsPressed asks the
        // listener to restore exactly what was saved here.
        target.saveGridAndAxesParameters();

        // The widgets must exist before the code below fills them.
        initComponents();

        // Closing the window behaves like Cancel, so the saved parameters are restored.
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent e) {
                cancelIsPressed();
            }
        });

        setTitle(title);

        //-------------------------
        jColorChooser1.setPreviewPanel(new JPanel());
        // An empty JPanel as the preview panel removes the chooser's preview area, and registering
        // this dialog routes color picks to stateChanged.
        jColorChooser1.getSelectionModel().addChangeListener(this);
        jColorChooser1.setLocale(Locale.US);

        //-------------------------
        jTextField1.setText(target.getLegendDown());
        jTextField2.setText(target.getLegendLeft());
        
        //-------------------------------------
        // OK on retrouve la fonte courante
        Font current_labelFont = target.getLegendStyle().font;
        
        //-------------------------------------
        // on la cherche dans la liste
        String[] fontNames = gSceneRessources.getFontNames();

        // Both font combos get the same names in resource order, so a combo index is also an index
        // into fontNames.
        for (int i =0; i<fontNames.length; i++) {
            jComboBox111.addItem(fontNames[i]);          // et on créé le combo box
        }
        //-------------------------------------
        //puis on retrouve l'indice de la police dans la liste
        String fontName = current_labelFont.getName().trim().toLowerCase();
        // The match ignores case and trims only the current name. For example, a current name "
        // Serif" matches a list entry "serif". With no match, the combo keeps the first name,
        // which the default combo model selects when the first item is added.
        for (int i = 0; i<fontNames.length; i++) {
            if (fontName.equals(fontNames[i].toLowerCase())) {
                jComboBox111.setSelectedIndex(i);
                break;
            }
        }
        // on la cherche dans la liste
        int[] fontSizes = gSceneRessources.getFontSizes();

        // Sizes are stored as strings, and fontSizeLabelHasChanged parses them back with
        // Integer.valueOf.
        for (int i=0; i<fontSizes.length; i++) {
            jComboBox121.addItem(String.valueOf(fontSizes[i]));
        }

        // Puis on retrouve l'indice de la taille de police dans la liste
        int size = current_labelFont.getSize();
        // The match is an exact integer match. A size missing from the list, say 13 when the list
        // holds 12 and 14, leaves the first size shown while the font itself stays unchanged.
        for (int i=0; i<fontSizes.length; i++) {
            if (size == fontSizes[i]) {
                jComboBox121.setSelectedIndex(i);
                break;
            }
        }



        // The units font is listed and preselected the same way, against the same name and size
        // arrays.
        Font current_unitFont = target.getUnitsStyle().font;

        // on la cherche dans la liste
        for (int i =0; i<fontNames.length; i++) {
            jComboBox112.addItem(fontNames[i]);          // et on créé le combo box
        }
        //puis on retrouve l'indice de la police dans la liste
        fontName = current_unitFont.getName().trim().toLowerCase();
        for (int i = 0; i<fontNames.length; i++) {
            if (fontName.equals(fontNames[i].toLowerCase())) {
                jComboBox112.setSelectedIndex(i);
                break;
            }
        }

        // Puis on retrouve l'indice de la taille de police dans la liste
        for (int i=0; i<fontSizes.length; i++) {
            jComboBox122.addItem(String.valueOf(fontSizes[i]));
        }
        size = current_unitFont.getSize();
        for (int i=0; i<fontSizes.length; i++) {
            if (size == fontSizes[i]) {
                jComboBox122.setSelectedIndex(i);
                break;
            }
        }



        //---------------------------------------
        // On récupère les chaines de tirets pré déclarées
        String[] lineTypes = gSceneRessources.getLineTypes();

        // Both line type combos share one renderer map and show the line type strings, while the
        // dash arrays themselves stay in getLineDashs.
        Map<String, Icon> dashIcons = gSceneRessources.getDashIcons();
        jComboBox2011.setRenderer(new ListRendererWithIcon(dashIcons));
        jComboBox2112.setRenderer(new ListRendererWithIcon(dashIcons));

        for (int i =0; i<lineTypes.length; i++) {
            jComboBox2011.addItem(lineTypes[i]);          // et on créé le combo box
        }

        for (int i =0; i<lineTypes.length; i++) {
            jComboBox2112.addItem(lineTypes[i]);          // et on créé le combo box
        }
        //Puis on retrouve l'indice du type de ligne dans la liste
        float[][] lineDashs = gSceneRessources.getLineDashs();

        // The dash array stays null when the stroke is not a BasicStroke, and also for a solid
        // BasicStroke, whose getDashArray returns null.
        float[] dash1 = null;
        Stroke currentStroke1 = target.getGrid1Style().normalStroke;
        if (currentStroke1 instanceof BasicStroke) {
            dash1 = ((BasicStroke) currentStroke1).getDashArray();
        }

        // A null dash, or one whose first entry is 1, selects entry 0. Otherwise the first entry
        // of lineDashs equal to it under same() is selected, and if none is equal the combo keeps
        // entry 0 from the initial fill.
        if (dash1 != null && dash1[0] != 1) {
            for (int i = 0; i < lineDashs.length; i++) {
                if (same(dash1, lineDashs[i])) {
                    jComboBox2011.setSelectedIndex(i);
                    break;
                }
            }
        } else {
            jComboBox2011.setSelectedIndex(0);
        }

        // The minor grid repeats the same lookup with its own stroke.
        float[] dash2 = null;
        Stroke currentStroke2 = target.getGrid2Style().normalStroke;
        if (currentStroke2 instanceof BasicStroke) {
            dash2 = ((BasicStroke) currentStroke2).getDashArray();
        }

        if (dash2 != null && dash2[0] != 1) {
            for (int i = 0; i < lineDashs.length; i++) {
                if (same(dash2, lineDashs[i])) {
                    jComboBox2112.setSelectedIndex(i);
                    break;
                }
            }
        } else {
            jComboBox2112.setSelectedIndex(0);
        }

        //---------------------------------------
        // On retourne les chaines d'epaisseurs
        float[] lineWidths = gSceneRessources.getLineWidths();

        // Width items are shown as float strings, for example 1.5f becomes "1.5". The grid
        // handlers read the selected index back, not this text.
        for (int i =0; i<lineWidths.length; i++) {
            jComboBox2021.addItem(String.valueOf(lineWidths[i]));
        }
        for (int i =0; i<lineWidths.length; i++) {
            jComboBox2122.addItem(String.valueOf(lineWidths[i]));
        }
        // Puis on retrouve l'indice de l'épaisseur dans la liste
        float width = 1; // on retrouve l'épaisseur actuelle
        // The width defaults to 1 when the stroke is not a BasicStroke. The match below uses exact
        // float equality, so a width of 1.25 that is not in the list leaves the first width
        // selected.
        if (currentStroke1 instanceof BasicStroke) {
            width = ((BasicStroke) currentStroke1).getLineWidth();
        }
        for (int i=0; i<lineWidths.length; i++) {
            if (width == lineWidths[i]) {
                jComboBox2021.setSelectedIndex(i);
                break;
            }
        }
        // The width is reset before the minor grid lookup, so a minor grid without a BasicStroke
        // does not inherit the major grid width.
        width = 1; // on retrouve l'épaisseur actuelle
        if (currentStroke2 instanceof BasicStroke) {
            width = ((BasicStroke) currentStroke2).getLineWidth();
        }
        for (int i=0; i<lineWidths.length; i++) {
            if (width == lineWidths[i]) {
                jComboBox2122.setSelectedIndex(i);
                break;
            }
        }
        //**********************************************************
        // Definition du chooser des couleurs
        jColorChooser1.setPreviewPanel(new JPanel());
        jColorChooser1.getSelectionModel().addChangeListener(this);

        Color colorGrid1 = target.getGrid1Style().normalLineColor;
        // setColor goes through the selection model and can therefore fire stateChanged already.
        // That method does not check starting, so it writes this same color back and redraws.
        jColorChooser1.setColor(colorGrid1);

        //**********************************************************
         // Definition du chooser des couleurs
        jColorChooser2.setPreviewPanel(new JPanel());
        jColorChooser2.getSelectionModel().addChangeListener(this);

        Color colorGrid2 = target.getGrid2Style().normalLineColor;
        jColorChooser2.setColor(colorGrid2);

        // pack runs again now that the combos hold their items, so their widths fit the longest
        // entries. Only after this does starting drop, so events reach the handlers.
        pack();

        //**********************************************************
        starting = false;
    }

    /**
     * Compares dash arrays by value. Two nulls match and a single null does not; otherwise the
     * lengths and each entry must be equal. For example, {4, 2} against {4, 2} gives true, and {4,
     * 2} against {4, 2, 1} gives false on length.
     */
    boolean same(float[] tab1, float[] tab2) {
        if (tab1 == null && tab2 == null) {
            return true;
        }
        if (tab1 != null && tab2 != null) {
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
        return false;
    }

    /**
     * Changes were already applied as they were made, so OK only records the choice and closes.
     * With a modal dialog, the caller's setVisible returns after dispose, and isOkPressed can then
     * be read.
     */
    void okIsPressed() {
        ok = true;
        dispose();
    }

    /**
     * Reports false until OK is pressed, and stays false after Cancel or closing.
     */
    public boolean isOkPressed() {
        return ok;
    }

    /**
     * Rolls back every live edit by restoring the snapshot taken in the constructor. It then
     * redraws, so the plot shows the old look again before the dialog closes.
     */
    void cancelIsPressed() {
        ok = false;

        target.restoreGridAndAxesParameters();
        target.redrawGridAndAxes();

        dispose();
    }

    void fontSizeLabelHasChanged() { // l'utilisateur a changé la taille de la police pour la légende

        if (!starting) {
            // The selected item is one of the Strings added in the constructor, so the cast and
            // the parse hold. The style object obtained from the listener gets the new size, and
            // then a redraw follows.
            Integer ix = Integer.valueOf((String) jComboBox121.getSelectedItem());
            int size = ix;
            GStyle labelStyle = target.getLegendStyle();
            labelStyle.setFontSize(size);
            target.redrawGridAndAxes();
        }
    }

        void fontSizeUnitHasChanged() { // l'utilisateur a changé la taille de la police pour les unités

        if (!starting) {
            // Works the same way as the legend size, but with the units combo and the units style.
            Integer ix = Integer.valueOf((String) jComboBox122.getSelectedItem());
            int size = ix;
            GStyle unitsStyle = target.getUnitsStyle();
            unitsStyle.setFontSize(size);
            target.redrawGridAndAxes();
        }
    }

    void fontLabelHasChanged() { // l'utilisateur a changé la police de la legende
        if (!starting) {
            String fontName = jComboBox111.getSelectedItem().toString();
            GStyle style = target.getLegendStyle();

            int size = style.font.getSize();
            // Any bold or italic on the previous font is dropped. Only the name changes, and the
            // size is carried over from the current font.
            Font newFont = new Font(fontName, Font.PLAIN, size);
            style.setFont(newFont);
            target.redrawGridAndAxes();
        }
    }

    /**
     * Mirrors fontLabelHasChanged for the units style: it takes the name from jComboBox112, keeps
     * the current size and uses a plain style.
     */
    void fontUnitHasChanged() { // l'utilisateur a changé la police des unités
        if (!starting) {
            String fontName = jComboBox112.getSelectedItem().toString();
            GStyle unitsStyle = target.getUnitsStyle();

            int size = unitsStyle.font.getSize();
            Font newFont = new Font(fontName, Font.PLAIN, size);
            unitsStyle.setFont(newFont);
            target.redrawGridAndAxes();
        }
    }

    /**
     * Not guarded by starting. It runs on Enter and on focus loss, so leaving the field with
     * unchanged text still rewrites the same legend and redraws.
     */
    public void horizontalLegendHasChanged() {
        target.setLegendDown(jTextField1.getText());
        target.redrawGridAndAxes();
    }

    /**
     * Works the same way for the left legend, taken from jTextField2.
     */
    public void verticalLegendHasChanged() {
        target.setLegendLeft(jTextField2.getText());
        target.redrawGridAndAxes();
    }

    @Override
    public void stateChanged(ChangeEvent e) { // couleur modifiée pour une des deux grilles
        // Both choosers share this listener, so the source is compared with each selection model
        // to pick the grid. The redraw runs for every event, whichever model sent it.
        Object source = e.getSource();

        if (source == jColorChooser1.getSelectionModel()) {
            Color newColor = jColorChooser1.getColor();
            GStyle style1 = target.getGrid1Style();
            style1.setLineColor(newColor);
        }
        if (source == jColorChooser2.getSelectionModel()) {
            Color newColor = jColorChooser2.getColor();
            GStyle style2 = target.getGrid2Style();
            style2.setLineColor(newColor);
        }
        target.redrawGridAndAxes();

    }

    public void mainGridLookHasChanged() { // look modifié pour la grille principale
        // Reads both the line type and the width combo, so a change in either one rebuilds the
        // whole stroke from the current pair.
        if (!starting) {
            float[] dash = null;
            // An index of -1 means no selection and leaves dash null, which BasicStroke draws as a
            // solid line. The index goes straight into getLineDashs, in the order the combo was
            // filled from getLineTypes.
            int index = jComboBox2011.getSelectedIndex();
            if (index >= 0) {
                dash = gSceneRessources.getLineDashs()[index];
            }

            float width = 1;
            int index2 = jComboBox2021.getSelectedIndex();
            if (index2 >= 0) {
                // The width stays 1 when no width is selected.
                width = gSceneRessources.getLineWidths()[index2];
            }

            // A miter limit of 1 and a dash phase of 0; for example, width 2 with dash {4, 2}
            // draws 4-unit dashes and 2-unit gaps, 2 units thick.
            BasicStroke stroke = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, dash, 0);
            GStyle style = target.getGrid1Style();
            style.setNormalStroke(stroke);
            target.redrawGridAndAxes();
        }
    }
    
    public void secondGridLookHasChanged() { 
        if (!starting) {
            float[] dash = null;
            int index = jComboBox2112.getSelectedIndex();
            if (index >= 0) {
                dash = gSceneRessources.getLineDashs()[index];
            }

            float width = 1;
            int index2 = jComboBox2122.getSelectedIndex();
            if (index2 >= 0) {
                width = gSceneRessources.getLineWidths()[index2];
            }

            // Builds the same stroke shape as the major grid, but writes it to the minor grid
            // style through getGrid2Style.
            BasicStroke stroke = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, dash, 0);
            GStyle style = target.getGrid2Style();
            style.setNormalStroke(stroke);
            target.redrawGridAndAxes();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the widget tree. The content pane stacks, top to bottom, the legend panel (text
        // fields above the font row), the units font panel, a tabbed panel with one tab per grid,
        // and the OK and Cancel row. Handlers are only wired here; the constructor supplies the
        // data.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel0 = new javax.swing.JPanel();
        jPanel00 = new javax.swing.JPanel();
        jPanel01 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        // A filler with zero minimum and preferred width but a 32767 maximum takes the spare width
        // in a horizontal BoxLayout row, which pushes the two halves of the row apart.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel02 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jTextField2 = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jLabel111 = new javax.swing.JLabel();
        jComboBox111 = new javax.swing.JComboBox<>();
        filler11 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel12 = new javax.swing.JPanel();
        jLabel121 = new javax.swing.JLabel();
        jComboBox121 = new javax.swing.JComboBox<>();
        jPanel6 = new javax.swing.JPanel();
        jPanel13 = new javax.swing.JPanel();
        jLabel112 = new javax.swing.JLabel();
        jComboBox112 = new javax.swing.JComboBox<>();
        filler12 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel14 = new javax.swing.JPanel();
        jLabel122 = new javax.swing.JLabel();
        jComboBox122 = new javax.swing.JComboBox<>();
        jPanel5 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        jPanel20 = new javax.swing.JPanel();
        jPanel201 = new javax.swing.JPanel();
        jLabel2011 = new javax.swing.JLabel();
        jComboBox2011 = new javax.swing.JComboBox<>();
        filler201 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel202 = new javax.swing.JPanel();
        jLabel2021 = new javax.swing.JLabel();
        jComboBox2021 = new javax.swing.JComboBox<>();
        jPanel22 = new javax.swing.JPanel();
        jColorChooser1 = new javax.swing.JColorChooser();
        jPanel4 = new javax.swing.JPanel();
        jPanel24 = new javax.swing.JPanel();
        jPanel213 = new javax.swing.JPanel();
        jLabel2112 = new javax.swing.JLabel();
        jComboBox2112 = new javax.swing.JComboBox<>();
        filler212 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel214 = new javax.swing.JPanel();
        jLabel2122 = new javax.swing.JLabel();
        jComboBox2122 = new javax.swing.JComboBox<>();
        jPanel25 = new javax.swing.JPanel();
        jColorChooser2 = new javax.swing.JColorChooser();
        jPanel3 = new javax.swing.JPanel();
        jToggleButton31 = new javax.swing.JToggleButton();
        jToggleButton32 = new javax.swing.JToggleButton();

        // On closing, the constructor's window listener also runs cancelIsPressed, which disposes
        // the dialog as well.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // The constructor's setTitle call replaces this fixed title.
        setTitle("Change curve parameters");
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.PAGE_AXIS));

        jPanel0.setBorder(javax.swing.BorderFactory.createTitledBorder("Label axis properties"));
        jPanel0.setLayout(new javax.swing.BoxLayout(jPanel0, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel00.setLayout(new javax.swing.BoxLayout(jPanel00, javax.swing.BoxLayout.LINE_AXIS));

        jPanel01.setLayout(new javax.swing.BoxLayout(jPanel01, javax.swing.BoxLayout.LINE_AXIS));

        jLabel1.setText("Horizontal   ");
        jPanel01.add(jLabel1);

        // Placeholder text only; the constructor overwrites it with the listener's legend.
        jTextField1.setText("jTextField1");
        // Both focus loss and Enter commit the legend, so text that is typed and then tabbed away
        // from is still applied.
        jTextField1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField1FocusLost(evt);
            }
        });
        jTextField1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });
        jPanel01.add(jTextField1);

        jPanel00.add(jPanel01);
        jPanel00.add(filler1);

        jPanel02.setLayout(new javax.swing.BoxLayout(jPanel02, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2.setText("Vertical   ");
        jPanel02.add(jLabel2);

        jTextField2.setText("jTextField2");
        jTextField2.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextField2FocusLost(evt);
            }
        });
        jTextField2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextField2ActionPerformed(evt);
            }
        });
        jPanel02.add(jTextField2);

        jPanel00.add(jPanel02);

        jPanel0.add(jPanel00);

        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

        jPanel11.setLayout(new javax.swing.BoxLayout(jPanel11, javax.swing.BoxLayout.LINE_AXIS));

        jLabel111.setText("Font   ");
        jPanel11.add(jLabel111);

        // Each combo's action event goes to a one-line method further down, which calls the
        // matching change handler.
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

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Units properties"));
        jPanel6.setLayout(new javax.swing.BoxLayout(jPanel6, javax.swing.BoxLayout.LINE_AXIS));

        jPanel13.setLayout(new javax.swing.BoxLayout(jPanel13, javax.swing.BoxLayout.LINE_AXIS));

        jLabel112.setText("Font   ");
        jPanel13.add(jLabel112);

        jComboBox112.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox112ActionPerformed(evt);
            }
        });
        jPanel13.add(jComboBox112);

        jPanel6.add(jPanel13);
        jPanel6.add(filler12);

        jPanel14.setLayout(new javax.swing.BoxLayout(jPanel14, javax.swing.BoxLayout.LINE_AXIS));

        jLabel122.setText("Font size   ");
        jPanel14.add(jLabel122);

        jComboBox122.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox122ActionPerformed(evt);
            }
        });
        jPanel14.add(jComboBox122);

        jPanel6.add(jPanel14);

        getContentPane().add(jPanel6);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Grid properties"));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel2.setDoubleBuffered(false);
        jPanel2.setOpaque(false);
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel20.setBorder(javax.swing.BorderFactory.createTitledBorder("Grid style"));
        jPanel20.setLayout(new javax.swing.BoxLayout(jPanel20, javax.swing.BoxLayout.LINE_AXIS));

        jPanel201.setLayout(new javax.swing.BoxLayout(jPanel201, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2011.setText("Grid line type  ");
        jPanel201.add(jLabel2011);

        // Capping the combo height at 25 stops the surrounding BoxLayouts from stretching the line
        // type and width combos vertically; the width stays free.
        jComboBox2011.setMaximumSize(new java.awt.Dimension(32767, 25));
        jComboBox2011.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2011ActionPerformed(evt);
            }
        });
        jPanel201.add(jComboBox2011);

        jPanel20.add(jPanel201);
        jPanel20.add(filler201);

        jPanel202.setLayout(new javax.swing.BoxLayout(jPanel202, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2021.setText("Grid line width   ");
        jPanel202.add(jLabel2021);

        jComboBox2021.setMaximumSize(new java.awt.Dimension(32767, 25));
        jComboBox2021.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2021ActionPerformed(evt);
            }
        });
        jPanel202.add(jComboBox2021);

        jPanel20.add(jPanel202);

        jPanel2.add(jPanel20);

        jPanel22.setBorder(javax.swing.BorderFactory.createTitledBorder("Grid color"));
        jPanel22.setLayout(new java.awt.BorderLayout());
        jPanel22.add(jColorChooser1, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel22);

        // The first tab edits the grid read through getGrid1Style, and the second tab the one read
        // through getGrid2Style.
        jTabbedPane1.addTab("Major grid", jPanel2);

        jPanel4.setOpaque(false);
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel24.setBorder(javax.swing.BorderFactory.createTitledBorder("Second grid style"));
        jPanel24.setLayout(new javax.swing.BoxLayout(jPanel24, javax.swing.BoxLayout.LINE_AXIS));

        jPanel213.setLayout(new javax.swing.BoxLayout(jPanel213, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2112.setText("Grid line type   ");
        jPanel213.add(jLabel2112);

        jComboBox2112.setMaximumSize(new java.awt.Dimension(32767, 25));
        jComboBox2112.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2112ActionPerformed(evt);
            }
        });
        jPanel213.add(jComboBox2112);

        jPanel24.add(jPanel213);
        jPanel24.add(filler212);

        jPanel214.setLayout(new javax.swing.BoxLayout(jPanel214, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2122.setText("Grid line width   ");
        jPanel214.add(jLabel2122);

        jComboBox2122.setMaximumSize(new java.awt.Dimension(32767, 25));
        jComboBox2122.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2122ActionPerformed(evt);
            }
        });
        jPanel214.add(jComboBox2122);

        jPanel24.add(jPanel214);

        jPanel4.add(jPanel24);

        jPanel25.setBorder(javax.swing.BorderFactory.createTitledBorder("grid color"));
        jPanel25.setLayout(new java.awt.BorderLayout());
        jPanel25.add(jColorChooser2, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel25);

        jTabbedPane1.addTab("Minor grid", jPanel4);

        jPanel5.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel5);

        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        // Toggle buttons in one ButtonGroup serve as push buttons here. Both handlers close the
        // dialog, and their selected state is not read anywhere.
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

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * OK closes without rolling anything back.
     */
    private void jToggleButton31ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton31ActionPerformed
        okIsPressed();
    }//GEN-LAST:event_jToggleButton31ActionPerformed

    /**
     * Cancel restores the snapshot and redraws before closing.
     */
    private void jToggleButton32ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton32ActionPerformed
        cancelIsPressed();
    }//GEN-LAST:event_jToggleButton32ActionPerformed

    private void jComboBox111ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox111ActionPerformed
        fontLabelHasChanged();
    }//GEN-LAST:event_jComboBox111ActionPerformed

    private void jComboBox121ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox121ActionPerformed
        fontSizeLabelHasChanged();
    }//GEN-LAST:event_jComboBox121ActionPerformed

    /**
     * A change to either the type or the width of the major grid rebuilds its full stroke.
     */
    private void jComboBox2011ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2011ActionPerformed
        mainGridLookHasChanged();
    }//GEN-LAST:event_jComboBox2011ActionPerformed

    private void jComboBox2021ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2021ActionPerformed
        mainGridLookHasChanged();
    }//GEN-LAST:event_jComboBox2021ActionPerformed

    /**
     * A change to either the type or the width of the minor grid rebuilds its full stroke.
     */
    private void jComboBox2112ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2112ActionPerformed
        secondGridLookHasChanged();
    }//GEN-LAST:event_jComboBox2112ActionPerformed

    private void jComboBox2122ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2122ActionPerformed
        secondGridLookHasChanged();
    }//GEN-LAST:event_jComboBox2122ActionPerformed

    /**
     * Pressing Enter in the horizontal legend field commits it.
     */
    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField1ActionPerformed
        horizontalLegendHasChanged();
    }//GEN-LAST:event_jTextField1ActionPerformed

    private void jTextField1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField1FocusLost
        horizontalLegendHasChanged();
    }//GEN-LAST:event_jTextField1FocusLost

    /**
     * Pressing Enter in the vertical legend field commits it.
     */
    private void jTextField2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField2ActionPerformed
        verticalLegendHasChanged();
    }//GEN-LAST:event_jTextField2ActionPerformed

    private void jTextField2FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField2FocusLost
        verticalLegendHasChanged();
    }//GEN-LAST:event_jTextField2FocusLost

    private void jComboBox112ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox112ActionPerformed
        fontUnitHasChanged();
    }//GEN-LAST:event_jComboBox112ActionPerformed

    private void jComboBox122ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox122ActionPerformed
        fontSizeUnitHasChanged();
    }//GEN-LAST:event_jComboBox122ActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Nimbus is used only when it is installed; otherwise the default look stays. Any
            // failure while switching is logged at SEVERE and then ignored.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ChangeGridAndAxesParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ChangeGridAndAxesParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ChangeGridAndAxesParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ChangeGridAndAxesParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {

            // The dialog is built on the event dispatch thread, as Swing requires for its
            // components.
            public void run() {
                // The Launcher instance provides the owner frame, the listener and the resources,
                // through its frame and resources fields and the object itself.
                Launcher l = new Launcher();
                ChangeGridAndAxesParameters dialog = new ChangeGridAndAxesParameters(l.frame, true, "", l, l.resources);
                // This adds a second closing listener, which ends the process when the window is
                // closed, on top of the Cancel handling the constructor installs.
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                // The dialog is created modal, so this call blocks inside the event handler until
                // the dialog is disposed.
                dialog.setVisible(true);
            }
        });
    }
}

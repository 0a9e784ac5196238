/*
 * Swing dialog that edits one or more GLabelUser objects in place: offset, text, font, margins,
 * alignment, rotation, frame look and three colors. The constructor first hands the array to the
 * listener target. It then builds the controls, fills them from element 0, and only then clears
 * the starting flag, so events fired while filling are ignored. After that, most handlers write
 * the new value into every element and ask the target to redraw, so the scene shows each change as
 * it is made. OK keeps the edits and sets the flag read by isOkPressed; Cancel and closing the
 * window call restore on each label and redraw.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GSceneRessources;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GAnnotation;
import ampere.graphic2d.objects.GLabelUser;
import ampere.graphic2d.primitives.ListRendererWithIcon;
import ampere.util.desk.JTextFieldOf;

import java.awt.Color;
import java.awt.Frame;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Implements ChangeListener itself so that one stateChanged method serves the selection models of
 * all three color choosers; it tells them apart by the event source.
 */
public class ChangeGAnnotationParameters  extends JDialog implements ChangeListener {
    
    /**
     * Gets the array once through saveGAnnotationsParameters at construction, then a
     * redrawGAnnotations call after most edits and after cancelling.
     */
    ChangeGAnnotationParametersListener target;
    /**
     * Supplies the choice lists: font names, font sizes, line type names with dash icons, dash
     * arrays and line widths. Line types and dash arrays are read at the same index, so those two
     * arrays must be in the same order.
     */
    GSceneRessources gSceneRessources;
    /**
     * Edited in place. Element 0 alone decides what the controls show at start, while every edit
     * is written to all elements. The array must hold at least one element, or the first read of
     * index 0 throws.
     */
    GLabelUser [] gAnnotations;
    /**
     * Set true by okIsPressed and false by cancelIsPressed; callers read it through isOkPressed
     * after the dialog has closed.
     */
    boolean ok= false;
    /**
     * Each wrapper ties one plain text field to a range check and to the property it edits. They
     * are created in the constructor after initComponents has built the text fields, so they are
     * still null while initComponents runs and its listeners fire.
     */
    JTextFieldOf  jTextFieldLeftMarginOf;
    JTextFieldOf  jTextFieldRightMarginOf;
    JTextFieldOf jTextFieldTopMarginOf;
    JTextFieldOf jTextFieldBottomMarginOf;
    JTextFieldOf jTextFieldRotationOf;
    String title = "Annotation Parameters";
   
    /**
     * While true, the guarded handlers ignore control events. Filling the controls fires such
     * events: adding a first item selects it, slider setValue and chooser setColor notify
     * listeners. Without this flag those events would write half-filled values into the
     * annotations or reach wrappers that are still null.
     */
    boolean starting = true;
    
    /**
     * Shows rotation degrees with one decimal and a dot separator, for example 97.2 or 90.0.
     */
    NumberFormat rotationFormat;
    
    /**
     * Labels and codes are paired by index: combo entry i shows hAnchors[i] and stands for
     * hAnchorsCode[i]. Both arrays must keep the same length and order.
     */
    static String [] hAnchors = {"Left", "Center", "Right"};
    static int [] hAnchorsCode = {GObject.LEFT, GObject.CENTER, GObject.RIGHT};
    /**
     * Same pairing for the vertical list, with UP and DOWN codes for the top and bottom entries.
     */
    static String [] vAnchors = {"Top", "Center", "Bottom"};
    static int [] vAnchorsCode = {GObject.UP, GObject.CENTER, GObject.DOWN};
    
    boolean isAnnotation = true; // true if GAnnotation rather than GLabelUser
    
    /**
     * Preconditions: gAnnotations is non-empty, and if its first element is a GAnnotation then all
     * elements must be, because lookHasChanged casts every element when isAnnotation is true. The
     * constructor does not show the dialog; the caller calls setVisible.
     */
    public ChangeGAnnotationParameters(Frame parent, boolean modal, String title, 
            ChangeGAnnotationParametersListener target,
            GSceneRessources gSceneRessources, GLabelUser [] gAnnotations) {
        super(parent, modal);
        this.target = target;
        this.gSceneRessources = gSceneRessources;
        this.gAnnotations = gAnnotations;
        // Called before any control exists, so the target sees the annotations exactly as they
        // were before this dialog touched them.
        target.saveGAnnotationsParameters(gAnnotations);
        // Builds and wires all controls. Their listeners can already fire here, so starting must
        // already be true from its initializer.
        initComponents();
        // Replaces the default title set in initComponents. An empty string is not null and also
        // replaces it, leaving the title bar blank.
        if (title != null) this.setTitle(title);
        starting = true;
        rotationFormat = NumberFormat.getInstance(Locale.US);
        // Locale.US fixes the decimal separator to a dot. The "0.0" pattern is applied only when
        // the instance is a DecimalFormat, because getInstance does not promise that type.
        if (rotationFormat instanceof DecimalFormat)   ( (DecimalFormat)  rotationFormat).applyPattern("0.0");
        
        // Only element 0 is tested. For a plain GLabelUser the Line toggle is hidden, and
        // lookHasChanged then leaves line mode alone.
        if (!( gAnnotations[0] instanceof GAnnotation) ) {
            isAnnotation = false;
            this.lineToggleButton.setVisible(false);
        }
        
        // Integer field for margin index 0, valid from 0 to 99 inclusive. Typing 12 when the
        // margins are {5,5,5,5} writes {12,5,5,5} into every annotation, and one redraw follows.
        jTextFieldTopMarginOf = new JTextFieldOf(jTextFieldTopMargin, "<html> top matgin</html>", 
                JTextFieldOf.TYPE_INTEGER) {
            @Override
            public boolean isValid(Number value) {
                if ((value.intValue() >= 0) && (value.intValue()) < 100) return true;
                return false;
            }
            @Override
            public void setValue(Number value) {
                for (int i = 0; i < gAnnotations.length; i++) {
                    // The array from getTextMargins is changed at a single index and handed back
                    // through setTextMargins, so the other three margins keep their current
                    // values.
                    int [] margins = gAnnotations[i].getTextMargins();
                    margins[0] = value.intValue(); gAnnotations[i].setTextMargins(margins);
                }
                target.redrawGAnnotations(gAnnotations);
               
            }
            @Override
            public Number getValue() { 
                // Reads element 0 only, so the field shows the first annotation's margin even when
                // the others differ.
                int [] margins = gAnnotations[0].getTextMargins();
                return margins[0];  
            }
            @Override
            public void redraw() {  jTextFieldTopMargin.repaint();}         
        };
        jTextFieldTopMarginOf.setErrorMsg("<html>Top margin should be greater than 0 and lower than 100</html>");
        
        // Same scheme as the top margin, on index 1 of the margin array.
        jTextFieldLeftMarginOf = new JTextFieldOf(jTextFieldLeftMargin, "<html> left matgin</html>", 
                JTextFieldOf.TYPE_INTEGER) {
            @Override
            public boolean isValid(Number value) {
                if ((value.intValue() >= 0) && (value.intValue()) < 100) return true;
                return false;
            }
            @Override
            public void setValue(Number value) {
                for (int i = 0; i < gAnnotations.length; i++) {
                    int [] margins = gAnnotations[i].getTextMargins();
                    margins[1] = value.intValue(); 
                    gAnnotations[i].setTextMargins(margins);
                }
                target.redrawGAnnotations(gAnnotations);
            }
            @Override
            public Number getValue() { int [] margins = gAnnotations[0].getTextMargins();
            return margins[1]; }
            @Override
            public void redraw() {  jTextFieldLeftMargin.repaint();}         
        };
        jTextFieldLeftMarginOf.setErrorMsg("<html>Left margin should be greater than 0 and lower than 100</html>");
        
        // Same scheme as the top margin, on index 2 of the margin array.
        jTextFieldBottomMarginOf = new JTextFieldOf(jTextFieldBottomMargin, "<html> bottom matgin</html>", 
                JTextFieldOf.TYPE_INTEGER) {
            @Override
            public boolean isValid(Number value) {
                if ((value.intValue() >= 0) && (value.intValue()) < 100) return true;
                return false;
            }
            @Override
            public void setValue(Number value) {
                for (int i = 0; i < gAnnotations.length; i++) {
                    int [] margins = gAnnotations[i].getTextMargins();
                    margins[2] = value.intValue(); 
                    gAnnotations[i].setTextMargins(margins);
                }
                target.redrawGAnnotations(gAnnotations);
            }
            @Override
            public Number getValue() {  int [] margins = gAnnotations[0].getTextMargins();
            return margins[2]; }
            @Override
            public void redraw() {  jTextFieldBottomMargin.repaint();}         
        };
        jTextFieldBottomMarginOf.setErrorMsg("<html>Bottom margin should be greater than 0 and lower than 100</html>");
        
        // Same scheme as the top margin, on index 3 of the margin array.
        jTextFieldRightMarginOf = new JTextFieldOf(jTextFieldRightMargin, "<html> right matgin</html>", 
                JTextFieldOf.TYPE_INTEGER) {
            @Override
            public boolean isValid(Number value) {
                if ((value.intValue() >= 0) && (value.intValue()) < 100) return true;
                return false;
            }
            @Override
            public void setValue(Number value) {
                for (int i = 0; i < gAnnotations.length; i++) {
                    int [] margins = gAnnotations[i].getTextMargins();
                    margins[3] = value.intValue(); 
                    gAnnotations[i].setTextMargins(margins);
                }
                target.redrawGAnnotations(gAnnotations);
            }
            @Override
            public Number getValue() {  int [] margins = gAnnotations[0].getTextMargins();
            return margins[3]; }
            @Override
            public void redraw() {  jTextFieldRightMargin.repaint();}         
        };
        jTextFieldRightMarginOf.setErrorMsg("<html>Right margin should be greater than 0 and lower than 100</html>");
        
         // Double field in degrees, valid from 0.0 to 360.0 inclusive. The annotations store
         // radians and the slider counts hundredths of a turn, so each write converts between the
         // three units.
         jTextFieldRotationOf = new JTextFieldOf(jTextFieldRotation, "<html> rotation angle</html>", 
                JTextFieldOf.TYPE_DOUBLE) {
            @Override
            public boolean isValid(Number value) {
                if ((value.doubleValue() >= 0.0) && (value.doubleValue() <= 360.0)) return true;
                return false;
            }
            @Override
            public void setValue(Number value) {
                // Degrees to radians: 90 gives 2π·90/360 = π/2 ≈ 1.5708.
                double alpha = 2.0*Math.PI*value.doubleValue()/360.0;                
                // starting is raised around the slider move so that changeTextAlpha ignores the
                // event. The slider truncates: 100° gives (int)27.77 = 27. Without the guard the
                // handler would write 27/100·360 = 97.2° back into the field and apply that angle
                // instead of 100°.
                starting = true; 
                rotationSlider.setValue((int)(100.*value.doubleValue()/360.0));
                starting = false;
                for (int i = 0; i < gAnnotations.length; i++) {
                    // Chosen per element: locked annotations take the angle through setRotation,
                    // unlocked ones through setTextRotation, so an array with both kinds works.
                    if (gAnnotations[i].isRotationLocked()) gAnnotations[i].setRotation(alpha);
                    else gAnnotations[i].setTextRotation(alpha);
                }

                target.redrawGAnnotations(gAnnotations);
            }
            @Override
            public Number getValue() {
                 // Radians back to degrees from element 0: π/2 gives 90.0.
                 double alpha = gAnnotations[0].getTextRotation()/Math.PI/2.0*360.0;
                 return alpha;
            }
            @Override
            public void redraw() {  jTextFieldRotation.repaint();}         
        };
        jTextFieldRotationOf.setFormat(rotationFormat);
        jTextFieldRotationOf.setErrorMsg("<html>Rotation angle should be between 0.0 and 360.0</html>");
        
        // Initial field values all come from element 0, with the same index meaning as in the
        // margin wrappers: 0 top, 1 left, 2 bottom, 3 right.
        int [] margins = gAnnotations[0].getTextMargins();
        jTextFieldTopMarginOf.writeValue(margins[0]);
        jTextFieldLeftMarginOf.writeValue(margins[1]);
        jTextFieldBottomMarginOf.writeValue(margins[2]);        
        jTextFieldRightMarginOf.writeValue(margins[3]);
        
        // A stored π/2 is shown as 90.0 through rotationFormat.
        double rotation = gAnnotations[0].getTextRotation()/Math.PI/2.0*360.0;
        jTextFieldRotationOf.writeValue(rotation);
        
        // Replaces the placeholder text set in initComponents.
        jTextField1.setText(gAnnotations[0].getText());
        
        // setSelected changes the toggle state without firing an action event, so none of these
        // toggles reaches its handler during setup.
        opaqueToggleButton.setSelected(gAnnotations[0].isFilledMode());
        cadreToggleButton.setSelected(gAnnotations[0].isDrawMode());
        if (gAnnotations[0] instanceof GAnnotation) {
            lineToggleButton.setSelected(((GAnnotation) gAnnotations[0]).isLineVisible());
        }
        lockTextAnchorjToggleButton.setSelected(gAnnotations[0].isTextAnchorOnBounds());
               
        this.alwaysVisiblejToggleButton.setSelected(gAnnotations[0].isAlwaysVisible());
        // When element 0 is not locked, both rotation-mode buttons are cleared, overriding the
        // locked default chosen in initComponents.
        if (gAnnotations[0].isRotationLocked()) this.lockRotationButton.setSelected(true);
        else buttonGroup2.clearSelection();
        
        // The first addItem selects "Left" and fires an action event, which starting blocks. If
        // element 0's anchor code matches no entry in hAnchorsCode, that first entry stays
        // selected.
        for (int i = 0; i <hAnchors.length; i++) hTextAlignment.addItem(hAnchors[i]);
        for (int i = 0; i < hAnchors.length; i++) if (hAnchorsCode[i] == gAnnotations[0].getXTextAnchor()) {
            hTextAlignment.setSelectedIndex(i); break;
        }
        // Same matching as the horizontal list, against vAnchorsCode.
        for (int i = 0; i <vAnchors.length; i++) vTextAlignment.addItem(vAnchors[i]);
        for (int i = 0; i < vAnchors.length; i++) if (vAnchorsCode[i] == gAnnotations[0].getYTextAnchor()) {
            vTextAlignment.setSelectedIndex(i); break;
        }
        
        String[] fontNames = gSceneRessources.getFontNames();
        for (int i = 0; i < fontNames.length; i++) fontComboBox.addItem(fontNames[i]);
        // The annotation's font name is trimmed and both sides are lowercased, so a name "Serif"
        // matches a list entry "serif". With no match, the first listed font, selected when added,
        // stays selected.
        String fontName = gAnnotations[0].getFont().getName().trim().toLowerCase(); 
        for (int i = 0; i < fontNames.length; i++) 
            if (  fontName.equals(fontNames[i].toLowerCase())    ) {fontComboBox.setSelectedIndex(i); break;}
        int [] fontSizes = gSceneRessources.getFontSizes();
        // Sizes are held as strings, which fontHasChanged parses back with Integer.valueOf. Only
        // an exact size match selects an entry; otherwise the first size stays selected.
        for (int i = 0; i < fontSizes.length; i++) fontSizeComboBox.addItem(String.valueOf(fontSizes[i]));
        int size = gAnnotations[0].getFont().getSize();
        for (int i = 0; i < fontSizes.length; i++) if (size == fontSizes[i]) {
            fontSizeComboBox.setSelectedIndex(i); break;
        }
        // Radians to hundredths of a turn, truncated: π/2 gives 25, and 1.0 gives (int)15.9 = 15.
        // This setValue fires the slider listener, which starting blocks.
        int value = (int)( (gAnnotations[0].getTextRotation() /Math.PI/2.0*100.) );
        rotationSlider.setValue(value);
        
        String[] lineTypes = gSceneRessources.getLineTypes();
        java.util.Map<String, Icon> dashIcons =  gSceneRessources.getDashIcons();
        this.frameLineTypeComboBox.setRenderer(new ListRendererWithIcon(dashIcons));
        for (int i = 0; i < lineTypes.length; i++) frameLineTypeComboBox.addItem(lineTypes[i]);
        float[][] lineDashs = gSceneRessources.getLineDashs();
        float dash1[] = null;
        // Only element 0's stroke is read. A stroke that is not a BasicStroke leaves dash1 null
        // and the width at 1.0.
        java.awt.Stroke currentStroke1 = gAnnotations[0].getStyle().normalStroke;
        
        if (currentStroke1 instanceof java.awt.BasicStroke) dash1  = ((java.awt.BasicStroke) currentStroke1).getDashArray();
        // A null dash array, or one whose first entry is 1.0, selects entry 0. Otherwise the array
        // is looked up in getLineDashs and that index is used in the line-type combo. If nothing
        // matches, the first entry, selected when added, remains.
        if (dash1== null || dash1[0] == 1.0f) frameLineTypeComboBox.setSelectedIndex(0); 
        else {
            for (int i = 0;  i < lineDashs.length; i++) {
                if (same( dash1, lineDashs[i])) {
                    frameLineTypeComboBox.setSelectedIndex(i);
                    break;     
                }
            }
        }
        
        float [] lineWidths = gSceneRessources.getLineWidths();
        for (int i = 0; i < lineWidths.length; i++) frameLineWidthComboBox.addItem(String.valueOf(lineWidths[i]));
        // Exact float comparison: a width of 1.5 selects only an entry equal to 1.5f, and any
        // other width leaves the first entry selected.
        float width = 1.0f;
        if (currentStroke1 instanceof java.awt.BasicStroke) width = ( (java.awt.BasicStroke) currentStroke1).getLineWidth();
        for (int i = 0; i < lineWidths.length; i++) 
            if (width == lineWidths[i]) {
                frameLineWidthComboBox.setSelectedIndex(i); break;
            }
        
        // The empty panel replaces the chooser's default preview area. The listener goes on the
        // selection model, which is the source stateChanged compares against; setColor below fires
        // it while starting is still true.
        jColorChooser1.setPreviewPanel(new JPanel());
        jColorChooser1.getSelectionModel().addChangeListener(this);
        jColorChooser1.setColor(gAnnotations[0].getNormalFontColor());
        
        // The second chooser edits the fill color and sits on the Background color tab.
        jColorChooser2.setPreviewPanel(new JPanel());
        jColorChooser2.getSelectionModel().addChangeListener(this);
        jColorChooser2.setColor( gAnnotations[0].getFillNormalColor());
        
        // The third chooser edits the frame line color and sits on the Box color tab.
        jColorChooser3.setPreviewPanel(new JPanel());
        jColorChooser3.getSelectionModel().addChangeListener(this);
        jColorChooser3.setColor( gAnnotations[0].getLineNormalColor());
        
        // Packed again now that the combo boxes hold their items, so the window can fit the widest
        // entry.
        pack();
         // From here on, control events reach the annotations.
         starting = false;
        
         
        
    }
    
   
    
    /**
     * Compares two dash arrays element by element. Two nulls count as equal and one null does not;
     * {4,2} against {4,2} is true, and {4,2} against {4,2,1} is false by length.
     */
    boolean same(float tab1[], float tab2[]) {
        if (tab1 == null && tab2 == null) return true;
        if (tab1 == null || tab2 == null) return false;
        if (tab1.length != tab2.length) return false;
        for (int i = 0; i < tab1.length; i++) if (tab1[i] != tab2[i]) return false;
        return true;   
    }
    
    
    
    /**
     * The live edits stay in place: nothing is restored, the flag is set and the window is
     * disposed.
     */
    void okIsPressed() {
        this.ok = true;
        dispose();      
    }
    /**
     * Meaningful once the dialog has closed. With a modal dialog, the caller's setVisible(true)
     * returns at that point.
     */
    public boolean isOkPressed() {  return this.ok; }
    
    /**
     * Each annotation restores its own state, then the target redraws once. Closing the window
     * with its title-bar button also comes here, so ok stays false.
     */
    void cancelIsPressed() {
        this.ok = false;
        for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].restore();
        target.redrawGAnnotations(gAnnotations);
        dispose();
    }
    
    /**
     * Shared by the Frame and Line toggles. It rewrites all three frame flags from the current
     * button states, so each click also reapplies the other two. Line mode is set only when
     * element 0 was a GAnnotation, and then every element is cast.
     */
    public void lookHasChanged() {
        if(!starting) {
            for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setFilledMode(opaqueToggleButton.isSelected());
            for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setDrawMode(cadreToggleButton.isSelected());
            if (isAnnotation) for (int i = 0; i < gAnnotations.length; i++) 
                                ((GAnnotation) gAnnotations[i]).setLineMode(lineToggleButton.isSelected());
            target.redrawGAnnotations(gAnnotations);
        }
    }
    
    /**
     * The slider keeps the JSlider default range of 0 to 100, one step per hundredth of a turn;
     * slider 25 writes 90.0 into the field and applies π/2. The guard also covers initComponents,
     * where setValue(0) fires this before jTextFieldRotationOf exists.
     */
    public void changeTextAlpha() {
        if (!starting) {
            double alpha = 2.0*Math.PI*this.rotationSlider.getValue()/100.0;
            // Slider 27 writes 97.2, so the field always shows the angle that is actually applied.
            jTextFieldRotationOf.writeValue(this.rotationSlider.getValue()/100.0*360.0);
            for (int i = 0; i < gAnnotations.length; i++) {
                if (gAnnotations[i].isRotationLocked()) gAnnotations[i].setRotation(alpha);
                else gAnnotations[i].setTextRotation(alpha);
            }
            target.redrawGAnnotations(gAnnotations);
        }
    }
    
    public void hTextAlignmentHasChanged() {
        if (!starting) {
            // The selected index is mapped through hAnchorsCode; index 2 gives GObject.RIGHT.
            for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setXTextAlignment( hAnchorsCode[hTextAlignment.getSelectedIndex()]);
            target.redrawGAnnotations(gAnnotations);
        }
    }
    
    public void vTextAlignmentHasChanged() {
        if (!starting) {
            // Index 0 gives GObject.UP, 1 gives CENTER and 2 gives DOWN.
            for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setYTextAlignment( vAnchorsCode[vTextAlignment.getSelectedIndex()]);
            target.redrawGAnnotations(gAnnotations);
        }
    }
        
    /**
     * Unlike lookHasChanged, only the filled mode is rewritten.
     */
    public void opacityHasChanged() {
        if (!starting) {
            for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setFilledMode(opaqueToggleButton.isSelected());
            target.redrawGAnnotations(gAnnotations);     
        }    
    }
    
    /**
     * No starting guard is needed: the constructor sets this toggle with setSelected, which fires
     * no action event. The flag is written to every element, and no redraw is requested here.
     */
    public void alwaysVisibleHasChanged() {
        for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setAlwaysVisible(alwaysVisiblejToggleButton.isSelected());    
    }
    
    /**
     * Same as alwaysVisibleHasChanged: reached only by user clicks. A redraw follows.
     */
    public void lockTexTAnchor() {
         for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setTextAnchorOnBounds(lockTextAnchorjToggleButton.isSelected()); 
         target.redrawGAnnotations(gAnnotations);
    }
    
    /**
     * Lock and adjust exclude each other. Turning the lock on deselects adjustButton and clears
     * setAdjustOnText on every element before the lock flag is written. Both buttons also share
     * buttonGroup2, which keeps at most one selected. No redraw is requested.
     */
    public void lockRotation() {
        boolean locked = lockRotationButton.isSelected();
        if (locked) {
            this.adjustButton.setSelected(false);
            for (int i = 0; i < gAnnotations.length; i++) { 
                gAnnotations[i].setAdjustOnText(false);
            }
        }
        for (int i = 0; i < gAnnotations.length; i++) { 
            gAnnotations[i].setRotationLocked(locked);    
        }
    }
    
    public void  adjustOnText() {
        boolean adjusted = adjustButton.isSelected();
        // Turning adjust on clears the lock, deselects its button and resets each frame rotation
        // to 0.0. Then the adjust flag is written to all elements.
        if (adjusted) {
            this.lockRotationButton.setSelected(false);
            for (int i = 0; i < gAnnotations.length; i++) { 
                gAnnotations[i].setRotationLocked(false);
                gAnnotations[i].setFrameRotation(0.0);
            }
        }
        for (int i = 0; i < gAnnotations.length; i++) { 
            gAnnotations[i].setAdjustOnText(adjusted);
        }        
    }
    
    /**
     * Moving a slider to 50 fires its change listener, which applies an offset of 0. A slider
     * already at 50 fires no event, so both handlers are also called directly.
     */
    public void resetOfset() {
        this.xOfsetSlider.setValue(50);
        this.yOfsetSlider.setValue(50);
        xOfsethasChanged();
        yOfsetHasChanged();
    }
    
     /**
      * The offset sliders keep the default range of 0 to 100 starting at 50, so the offset runs
      * from -50 to 50; slider 80 gives 30. No starting guard is needed because the constructor
      * never moves these sliders, so they fire nothing during setup.
      */
     public void xOfsethasChanged() {
       double ofset = (double) (xOfsetSlider.getValue()-50);
       for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setXOfset(ofset);
       target.redrawGAnnotations(gAnnotations);      
    }

    /**
     * Same mapping as the x offset; slider 20 gives -30.
     */
    public void yOfsetHasChanged() {
       double ofset = (double) (yOfsetSlider.getValue()-50);
       for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setYOfset(ofset);
       target.redrawGAnnotations(gAnnotations);      
    }
    
    /**
     * Only events from the three chooser selection models are handled, and any other source is
     * ignored. Each branch writes one color to every annotation and redraws once.
     */
    public void stateChanged(ChangeEvent e) {
        if (!starting) {
            Object source = e.getSource();
            if (source == jColorChooser1.getSelectionModel()) {
                Color newColor = jColorChooser1.getColor(); 
                for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setNormalFontColor(newColor);
                target.redrawGAnnotations(gAnnotations);
            } else if (source == jColorChooser2.getSelectionModel()) {
                Color newColor = jColorChooser2.getColor(); 
                for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setNormalFillColor(newColor);
                target.redrawGAnnotations(gAnnotations);
            } else if (source == jColorChooser3.getSelectionModel()) {
                Color newColor = jColorChooser3.getColor(); 
                for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setNormalLineColor(newColor);
                target.redrawGAnnotations(gAnnotations);
            }
        }
    }

    /**
     * Shared by both font combos. It rebuilds the whole font from both current selections, always
     * in plain style: "Serif" with "14" gives a plain 14-point Serif font. The single Font object
     * is set on every annotation.
     */
    void fontHasChanged() {
         if (!starting) {
            String fontName = fontComboBox.getSelectedItem().toString();
            int size = Integer.valueOf( (String) this.fontSizeComboBox.getSelectedItem());
            java.awt.Font newFont = new java.awt.Font(fontName, java.awt.Font.PLAIN, size);
            for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setFont(newFont);
            target.redrawGAnnotations(gAnnotations); 
         }
    }
    
    /**
     * Runs on Enter and on focus loss, so leaving the field without a change still rewrites the
     * same text and redraws.
     */
    public void annotationHasChanged() {
        if (!starting) {
            for (int i = 0; i < gAnnotations.length; i++) gAnnotations[i].setText(jTextField1.getText());
            target.redrawGAnnotations(gAnnotations);
        }    
    }
        
    /**
     * Both frame line combos come here, and the stroke is rebuilt from both selections. A -1 index
     * falls back to a null dash, which is a solid line, and to width 1.0. The stroke uses butt
     * caps, miter joins, miter limit 1 and dash phase 0, and the same instance is set as the
     * normal stroke of every style.
     */
    public void boxLookHasChanged() {
        if (!starting) {
            float[] dash = null;
            int index = frameLineTypeComboBox.getSelectedIndex();
            // The line-type index is used directly in getLineDashs, so type names and dash arrays
            // must be in the same order.
            if (index >= 0) dash = gSceneRessources.getLineDashs()[index];
            float width = 1.0f;
            int index2 = frameLineWidthComboBox.getSelectedIndex(); 
            if (index2 >= 0) width = gSceneRessources.getLineWidths()[index2];
            java.awt.BasicStroke stroke = new java.awt.BasicStroke(width, java.awt.BasicStroke.CAP_BUTT,
                    java.awt.BasicStroke.JOIN_MITER, 1.0f, dash, 0.f);
            for (int i = 0; i < gAnnotations.length; i++) {
                GStyle style = gAnnotations[i].getStyle();
                style.setNormalStroke(stroke);
            }
            target.redrawGAnnotations(gAnnotations);     
        }  
    }
    
        
    /**
     * Builds the widget tree: a scroll pane around a vertical column holding the Style panel
     * (Offset, Text and Frame groups), a tabbed Colors panel and the OK/Cancel row. Each control
     * is wired to a small private handler. It runs while starting is true and before the
     * JTextFieldOf wrappers exist.
     */
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel4 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        xOfsetSlider = new javax.swing.JSlider();
        jLabel9 = new javax.swing.JLabel();
        yOfsetSlider = new javax.swing.JSlider();
        resetOfsetButton = new javax.swing.JButton();
        // Fillers with zero minimum and preferred size and a 32767 maximum width absorb the spare
        // width of their row, keeping the controls to the left.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel12 = new javax.swing.JPanel();
        jPanel121 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jPanel122 = new javax.swing.JPanel();
        jPanel18 = new javax.swing.JPanel();
        jLabel112 = new javax.swing.JLabel();
        fontComboBox = new javax.swing.JComboBox<>();
        jPanel19 = new javax.swing.JPanel();
        jLabel122 = new javax.swing.JLabel();
        fontSizeComboBox = new javax.swing.JComboBox<>();
        filler12 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel123 = new javax.swing.JPanel();
        jPanel1231 = new javax.swing.JPanel();
        jLabel10 = new javax.swing.JLabel();
        jTextFieldTopMargin = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jTextFieldLeftMargin = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jTextFieldBottomMargin = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jTextFieldRightMargin = new javax.swing.JTextField();
        filler4 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jLabel127 = new javax.swing.JLabel();
        hTextAlignment = new javax.swing.JComboBox<>();
        jLabel128 = new javax.swing.JLabel();
        vTextAlignment = new javax.swing.JComboBox<>();
        lockTextAnchorjToggleButton = new javax.swing.JToggleButton();
        filler7 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jLabel14 = new javax.swing.JLabel();
        rotationSlider = new javax.swing.JSlider();
        jTextFieldRotation = new javax.swing.JTextField();
        alwaysVisiblejToggleButton = new javax.swing.JToggleButton();
        jPanel13 = new javax.swing.JPanel();
        jPanel131 = new javax.swing.JPanel();
        opaqueToggleButton = new javax.swing.JToggleButton();
        cadreToggleButton = new javax.swing.JToggleButton();
        lineToggleButton = new javax.swing.JToggleButton();
        jLabel15 = new javax.swing.JLabel();
        adjustButton = new javax.swing.JToggleButton();
        lockRotationButton = new javax.swing.JToggleButton();
        filler131 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel132 = new javax.swing.JPanel();
        jPanel1321 = new javax.swing.JPanel();
        jLabel2012 = new javax.swing.JLabel();
        frameLineTypeComboBox = new javax.swing.JComboBox<>();
        jPanel1322 = new javax.swing.JPanel();
        jLabel2022 = new javax.swing.JLabel();
        frameLineWidthComboBox = new javax.swing.JComboBox<>();
        filler132 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel2 = new javax.swing.JPanel();
        jTabbedPane21 = new javax.swing.JTabbedPane();
        jPanel211 = new javax.swing.JPanel();
        jPanel22 = new javax.swing.JPanel();
        jColorChooser1 = new javax.swing.JColorChooser();
        jPanel212 = new javax.swing.JPanel();
        jPanel25 = new javax.swing.JPanel();
        jColorChooser2 = new javax.swing.JColorChooser();
        jPanel213 = new javax.swing.JPanel();
        jPanel26 = new javax.swing.JPanel();
        jColorChooser3 = new javax.swing.JColorChooser();
        jPanel3 = new javax.swing.JPanel();
        jToggleButton31 = new javax.swing.JToggleButton();
        jToggleButton32 = new javax.swing.JToggleButton();

        // Closing the window goes through cancelIsPressed, so the edits are undone.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                cancelIsPressed();
            }
        });
        setTitle("Annotation properties");

        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Style"));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Offset"));
        jPanel11.setLayout(new java.awt.GridBagLayout());

        jLabel8.setText("X Offset");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel11.add(jLabel8, gridBagConstraints);

        // Both offset sliders keep the JSlider defaults, 0 to 100 starting at 50, which the offset
        // handlers read as an offset of zero.
        xOfsetSlider.setPreferredSize(new java.awt.Dimension(100, 23));
        xOfsetSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                xOfsetSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel11.add(xOfsetSlider, gridBagConstraints);

        jLabel9.setText("Y Offset");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jPanel11.add(jLabel9, gridBagConstraints);

        yOfsetSlider.setPreferredSize(new java.awt.Dimension(100, 23));
        yOfsetSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                yOfsetSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel11.add(yOfsetSlider, gridBagConstraints);

        resetOfsetButton.setText("Reset");
        resetOfsetButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetOfsetButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jPanel11.add(resetOfsetButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel11.add(filler1, gridBagConstraints);

        jPanel1.add(jPanel11);

        jPanel12.setBorder(javax.swing.BorderFactory.createTitledBorder("Texte"));
        jPanel12.setLayout(new javax.swing.BoxLayout(jPanel12, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel121.setLayout(new javax.swing.BoxLayout(jPanel121, javax.swing.BoxLayout.LINE_AXIS));

        jLabel7.setText("Text  ");
        jPanel121.add(jLabel7);

        jTextField1.setText("jTextField1");
        // Both focus loss and Enter apply the text, so an edit takes effect without pressing
        // Enter.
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
        jPanel121.add(jTextField1);

        jPanel12.add(jPanel121);

        jPanel122.setLayout(new javax.swing.BoxLayout(jPanel122, javax.swing.BoxLayout.LINE_AXIS));

        jPanel18.setLayout(new javax.swing.BoxLayout(jPanel18, javax.swing.BoxLayout.LINE_AXIS));

        jLabel112.setText("Font   ");
        jPanel18.add(jLabel112);

        fontComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fontComboBoxActionPerformed(evt);
            }
        });
        jPanel18.add(fontComboBox);

        jPanel122.add(jPanel18);

        jPanel19.setLayout(new javax.swing.BoxLayout(jPanel19, javax.swing.BoxLayout.LINE_AXIS));

        jLabel122.setText("   Font size   ");
        jPanel19.add(jLabel122);

        fontSizeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fontSizeComboBoxActionPerformed(evt);
            }
        });
        jPanel19.add(fontSizeComboBox);

        jPanel122.add(jPanel19);
        jPanel122.add(filler12);

        jPanel12.add(jPanel122);

        jPanel123.setLayout(new java.awt.GridBagLayout());

        jPanel1231.setLayout(new javax.swing.BoxLayout(jPanel1231, javax.swing.BoxLayout.LINE_AXIS));

        jLabel10.setText("Top margin");
        jLabel10.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        jPanel1231.add(jLabel10);

        jTextFieldTopMargin.setColumns(3);
        // Placeholder text, as in the other margin and rotation fields; the constructor overwrites
        // each of them through writeValue.
        jTextFieldTopMargin.setText("jTextField2");
        // Capped at 20 pixels wide with unlimited height, so BoxLayout does not stretch the field
        // across the row.
        jTextFieldTopMargin.setMaximumSize(new java.awt.Dimension(20, 2147483647));
        // Focus loss and Enter call hasChanged on the wrapper, and each key release calls
        // controlValue. The other margin fields and the rotation field use the same three
        // listeners.
        jTextFieldTopMargin.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldTopMarginFocusLost(evt);
            }
        });
        jTextFieldTopMargin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldTopMarginActionPerformed(evt);
            }
        });
        jTextFieldTopMargin.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldTopMarginKeyReleased(evt);
            }
        });
        jPanel1231.add(jTextFieldTopMargin);

        jLabel11.setText("Left margin");
        jLabel11.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        jPanel1231.add(jLabel11);

        jTextFieldLeftMargin.setColumns(3);
        jTextFieldLeftMargin.setText("jTextField2");
        jTextFieldLeftMargin.setMaximumSize(new java.awt.Dimension(20, 2147483647));
        jTextFieldLeftMargin.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldLeftMarginFocusLost(evt);
            }
        });
        jTextFieldLeftMargin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldLeftMarginActionPerformed(evt);
            }
        });
        jTextFieldLeftMargin.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldLeftMarginKeyReleased(evt);
            }
        });
        jPanel1231.add(jTextFieldLeftMargin);

        jLabel12.setText("Bottom margin");
        jLabel12.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        jPanel1231.add(jLabel12);

        jTextFieldBottomMargin.setColumns(3);
        jTextFieldBottomMargin.setText("jTextField2");
        jTextFieldBottomMargin.setMaximumSize(new java.awt.Dimension(20, 2147483647));
        jTextFieldBottomMargin.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldBottomMarginFocusLost(evt);
            }
        });
        jTextFieldBottomMargin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldBottomMarginActionPerformed(evt);
            }
        });
        jTextFieldBottomMargin.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldBottomMarginKeyReleased(evt);
            }
        });
        jPanel1231.add(jTextFieldBottomMargin);

        jLabel13.setText("Right margin");
        jLabel13.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        jPanel1231.add(jLabel13);

        jTextFieldRightMargin.setColumns(3);
        jTextFieldRightMargin.setText("jTextField2");
        jTextFieldRightMargin.setMaximumSize(new java.awt.Dimension(20, 2147483647));
        jTextFieldRightMargin.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldRightMarginFocusLost(evt);
            }
        });
        jTextFieldRightMargin.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldRightMarginActionPerformed(evt);
            }
        });
        jTextFieldRightMargin.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldRightMarginKeyReleased(evt);
            }
        });
        jPanel1231.add(jTextFieldRightMargin);
        jPanel1231.add(filler4);

        // The margin row spans the first five grid columns; alignment sits on grid row 2 and
        // rotation on row 3.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel123.add(jPanel1231, gridBagConstraints);

        jLabel127.setText("Horizontal alignment");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel123.add(jLabel127, gridBagConstraints);

        hTextAlignment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hTextAlignmentActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel123.add(hTextAlignment, gridBagConstraints);

        jLabel128.setText("Vertical alignment");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel123.add(jLabel128, gridBagConstraints);

        vTextAlignment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vTextAlignmentActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel123.add(vTextAlignment, gridBagConstraints);

        lockTextAnchorjToggleButton.setText("Text anchor on bounds");
        lockTextAnchorjToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lockTextAnchorjToggleButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel123.add(lockTextAnchorjToggleButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel123.add(filler7, gridBagConstraints);

        jLabel14.setText("Rotation");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel123.add(jLabel14, gridBagConstraints);

        // Moves the slider from its default of 50 to 0, which fires rotationSliderStateChanged.
        // changeTextAlpha ignores the event because starting is true and the rotation wrapper is
        // still null.
        rotationSlider.setValue(0);
        rotationSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                rotationSliderStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel123.add(rotationSlider, gridBagConstraints);

        jTextFieldRotation.setColumns(3);
        jTextFieldRotation.setText("jTextField2");
        jTextFieldRotation.setMaximumSize(new java.awt.Dimension(20, 2147483647));
        jTextFieldRotation.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldRotationFocusLost(evt);
            }
        });
        jTextFieldRotation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldRotationActionPerformed(evt);
            }
        });
        jTextFieldRotation.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldRotationKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel123.add(jTextFieldRotation, gridBagConstraints);

        alwaysVisiblejToggleButton.setText("Always visible");
        alwaysVisiblejToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                alwaysVisiblejToggleButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel123.add(alwaysVisiblejToggleButton, gridBagConstraints);

        jPanel12.add(jPanel123);

        jPanel1.add(jPanel12);

        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Frame"));
        jPanel13.setLayout(new javax.swing.BoxLayout(jPanel13, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel131.setLayout(new java.awt.GridBagLayout());

        opaqueToggleButton.setText("Opaque");
        opaqueToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                opaqueToggleButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel131.add(opaqueToggleButton, gridBagConstraints);

        cadreToggleButton.setText("Frame");
        cadreToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cadreToggleButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel131.add(cadreToggleButton, gridBagConstraints);

        lineToggleButton.setText("Line");
        lineToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lineToggleButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        jPanel131.add(lineToggleButton, gridBagConstraints);

        jLabel15.setText("Rotation");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel131.add(jLabel15, gridBagConstraints);

        // adjustButton and lockRotationButton share buttonGroup2, so selecting one deselects the
        // other.
        buttonGroup2.add(adjustButton);
        adjustButton.setText("Adjust size on text");
        adjustButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adjustButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        jPanel131.add(adjustButton, gridBagConstraints);

        buttonGroup2.add(lockRotationButton);
        // Locked is the default; the constructor then matches it to element 0 or clears the group.
        lockRotationButton.setSelected(true);
        lockRotationButton.setText("Lock rotation with text");
        lockRotationButton.setActionCommand("Rotation locked with text");
        lockRotationButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lockRotationButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        jPanel131.add(lockRotationButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel131.add(filler131, gridBagConstraints);

        jPanel13.add(jPanel131);

        jPanel132.setLayout(new javax.swing.BoxLayout(jPanel132, javax.swing.BoxLayout.LINE_AXIS));

        jPanel1321.setLayout(new javax.swing.BoxLayout(jPanel1321, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2012.setText("Box line type  ");
        jPanel1321.add(jLabel2012);

        frameLineTypeComboBox.setMaximumSize(new java.awt.Dimension(32767, 25));
        frameLineTypeComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                frameLineTypeComboBoxActionPerformed(evt);
            }
        });
        jPanel1321.add(frameLineTypeComboBox);

        jPanel132.add(jPanel1321);

        jPanel1322.setLayout(new javax.swing.BoxLayout(jPanel1322, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2022.setText("   Box line width   ");
        jPanel1322.add(jLabel2022);

        frameLineWidthComboBox.setMaximumSize(new java.awt.Dimension(32767, 25));
        frameLineWidthComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                frameLineWidthComboBoxActionPerformed(evt);
            }
        });
        jPanel1322.add(frameLineWidthComboBox);

        jPanel132.add(jPanel1322);
        jPanel132.add(filler132);

        jPanel13.add(jPanel132);

        jPanel1.add(jPanel13);

        jPanel4.add(jPanel1);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Colors"));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel211.setDoubleBuffered(false);
        jPanel211.setOpaque(false);
        jPanel211.setLayout(new javax.swing.BoxLayout(jPanel211, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel22.setBorder(javax.swing.BorderFactory.createTitledBorder("Grid color"));
        jPanel22.setLayout(new java.awt.BorderLayout());
        jPanel22.add(jColorChooser1, java.awt.BorderLayout.CENTER);

        jPanel211.add(jPanel22);

        // Tab order: font color (chooser 1), background color (chooser 2), box line color (chooser
        // 3), matching the branches of stateChanged.
        jTabbedPane21.addTab("Font color", jPanel211);

        jPanel212.setOpaque(false);
        jPanel212.setLayout(new javax.swing.BoxLayout(jPanel212, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel25.setBorder(javax.swing.BorderFactory.createTitledBorder("grid color"));
        jPanel25.setLayout(new java.awt.BorderLayout());
        jPanel25.add(jColorChooser2, java.awt.BorderLayout.CENTER);

        jPanel212.add(jPanel25);

        jTabbedPane21.addTab("Background color", jPanel212);

        jPanel213.setOpaque(false);
        jPanel213.setLayout(new javax.swing.BoxLayout(jPanel213, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel26.setBorder(javax.swing.BorderFactory.createTitledBorder("grid color"));
        jPanel26.setLayout(new java.awt.BorderLayout());
        jPanel26.add(jColorChooser3, java.awt.BorderLayout.CENTER);

        jPanel213.add(jPanel26);

        jTabbedPane21.addTab("Box color", jPanel213);

        jPanel2.add(jTabbedPane21, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel2);

        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        // OK and Cancel are toggle buttons in buttonGroup1; each action handler closes the dialog.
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

        jPanel4.add(jPanel3);
        jPanel3.getAccessibleContext().setAccessibleName("");

        jScrollPane1.setViewportView(jPanel4);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        // First pack; the constructor packs again after the lists are filled.
        pack();
    }

    /**
     * OK path: the live edits stay applied.
     */
    private void jToggleButton31ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton31ActionPerformed
         okIsPressed();
    }//GEN-LAST:event_jToggleButton31ActionPerformed

    /**
     * Cancel path, the same one that closing the window takes.
     */
    private void jToggleButton32ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton32ActionPerformed
         cancelIsPressed();
    }//GEN-LAST:event_jToggleButton32ActionPerformed

    private void xOfsetSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_xOfsetSliderStateChanged
        xOfsethasChanged();
    }//GEN-LAST:event_xOfsetSliderStateChanged

    private void yOfsetSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_yOfsetSliderStateChanged
        yOfsetHasChanged();
    }//GEN-LAST:event_yOfsetSliderStateChanged

    private void resetOfsetButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_resetOfsetButtonActionPerformed
        resetOfset();
    }//GEN-LAST:event_resetOfsetButtonActionPerformed

    private void jTextField1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField1FocusLost
        annotationHasChanged();
    }//GEN-LAST:event_jTextField1FocusLost

    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField1ActionPerformed
        annotationHasChanged();
    }//GEN-LAST:event_jTextField1ActionPerformed

    /**
     * Either font combo rebuilds the whole font from both selections.
     */
    private void fontComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fontComboBoxActionPerformed
         fontHasChanged();
    }//GEN-LAST:event_fontComboBoxActionPerformed

    private void fontSizeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fontSizeComboBoxActionPerformed
         fontHasChanged();
    }//GEN-LAST:event_fontSizeComboBoxActionPerformed

    private void vTextAlignmentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_vTextAlignmentActionPerformed
       vTextAlignmentHasChanged();
    }//GEN-LAST:event_vTextAlignmentActionPerformed

    private void lockTextAnchorjToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lockTextAnchorjToggleButtonActionPerformed
        lockTexTAnchor();
    }//GEN-LAST:event_lockTextAnchorjToggleButtonActionPerformed

    /**
     * Also fires on programmatic setValue, which is why changeTextAlpha checks starting.
     */
    private void rotationSliderStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_rotationSliderStateChanged
          changeTextAlpha();
    }//GEN-LAST:event_rotationSliderStateChanged

    private void alwaysVisiblejToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_alwaysVisiblejToggleButtonActionPerformed
        alwaysVisibleHasChanged();
    }//GEN-LAST:event_alwaysVisiblejToggleButtonActionPerformed

    private void opaqueToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_opaqueToggleButtonActionPerformed
        opacityHasChanged();
    }//GEN-LAST:event_opaqueToggleButtonActionPerformed

    /**
     * Frame and Line share lookHasChanged; Opaque has its own handler that writes only the fill
     * flag.
     */
    private void cadreToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cadreToggleButtonActionPerformed
        lookHasChanged();
    }//GEN-LAST:event_cadreToggleButtonActionPerformed

    private void adjustButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_adjustButtonActionPerformed
        adjustOnText();
    }//GEN-LAST:event_adjustButtonActionPerformed

    private void lockRotationButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lockRotationButtonActionPerformed
        lockRotation();
    }//GEN-LAST:event_lockRotationButtonActionPerformed

    /**
     * Line type and line width share one handler, which builds the stroke from both combos.
     */
    private void frameLineTypeComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_frameLineTypeComboBoxActionPerformed
        boxLookHasChanged();
    }//GEN-LAST:event_frameLineTypeComboBoxActionPerformed

    private void frameLineWidthComboBoxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_frameLineWidthComboBoxActionPerformed
        boxLookHasChanged();
    }//GEN-LAST:event_frameLineWidthComboBoxActionPerformed

    private void lineToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lineToggleButtonActionPerformed
         lookHasChanged();
    }//GEN-LAST:event_lineToggleButtonActionPerformed

    /**
     * Rotation field: focus loss and Enter go to hasChanged, and key release goes to controlValue.
     */
    private void jTextFieldRotationFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldRotationFocusLost
        jTextFieldRotationOf.hasChanged();
    }//GEN-LAST:event_jTextFieldRotationFocusLost

    private void jTextFieldRotationActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldRotationActionPerformed
        jTextFieldRotationOf.hasChanged();
    }//GEN-LAST:event_jTextFieldRotationActionPerformed

    private void jTextFieldRotationKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldRotationKeyReleased
        jTextFieldRotationOf.controlValue();
    }//GEN-LAST:event_jTextFieldRotationKeyReleased

    private void jTextFieldTopMarginFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldTopMarginFocusLost
        jTextFieldTopMarginOf.hasChanged();
    }//GEN-LAST:event_jTextFieldTopMarginFocusLost

    private void jTextFieldTopMarginActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldTopMarginActionPerformed
        jTextFieldTopMarginOf.hasChanged();
    }//GEN-LAST:event_jTextFieldTopMarginActionPerformed

    private void jTextFieldTopMarginKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldTopMarginKeyReleased
        jTextFieldTopMarginOf.controlValue();
    }//GEN-LAST:event_jTextFieldTopMarginKeyReleased

    private void jTextFieldLeftMarginFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldLeftMarginFocusLost
        jTextFieldLeftMarginOf.hasChanged();
    }//GEN-LAST:event_jTextFieldLeftMarginFocusLost

    private void jTextFieldLeftMarginActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldLeftMarginActionPerformed
        jTextFieldLeftMarginOf.hasChanged();
    }//GEN-LAST:event_jTextFieldLeftMarginActionPerformed

    private void jTextFieldLeftMarginKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldLeftMarginKeyReleased
        jTextFieldLeftMarginOf.controlValue();
    }//GEN-LAST:event_jTextFieldLeftMarginKeyReleased

    private void jTextFieldBottomMarginFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldBottomMarginFocusLost
        jTextFieldBottomMarginOf.hasChanged();
    }//GEN-LAST:event_jTextFieldBottomMarginFocusLost

    private void jTextFieldBottomMarginActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldBottomMarginActionPerformed
        jTextFieldBottomMarginOf.hasChanged();
    }//GEN-LAST:event_jTextFieldBottomMarginActionPerformed

    private void jTextFieldBottomMarginKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldBottomMarginKeyReleased
        jTextFieldBottomMarginOf.controlValue();
    }//GEN-LAST:event_jTextFieldBottomMarginKeyReleased

    private void jTextFieldRightMarginFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldRightMarginFocusLost
        jTextFieldRightMarginOf.hasChanged();
    }//GEN-LAST:event_jTextFieldRightMarginFocusLost

    private void jTextFieldRightMarginActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldRightMarginActionPerformed
        jTextFieldRightMarginOf.hasChanged();
    }//GEN-LAST:event_jTextFieldRightMarginActionPerformed

    private void jTextFieldRightMarginKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldRightMarginKeyReleased
        jTextFieldRightMarginOf.controlValue();
    }//GEN-LAST:event_jTextFieldRightMarginKeyReleased

    private void hTextAlignmentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hTextAlignmentActionPerformed
       hTextAlignmentHasChanged();
    }//GEN-LAST:event_hTextAlignmentActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JToggleButton adjustButton;
    private javax.swing.JToggleButton alwaysVisiblejToggleButton;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JToggleButton cadreToggleButton;
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler12;
    private javax.swing.Box.Filler filler131;
    private javax.swing.Box.Filler filler132;
    private javax.swing.Box.Filler filler4;
    private javax.swing.Box.Filler filler7;
    /**
     * Raw JComboBox types. Items are added as strings, and fontHasChanged casts the selected size
     * back to String.
     */
    private javax.swing.JComboBox fontComboBox;
    private javax.swing.JComboBox fontSizeComboBox;
    private javax.swing.JComboBox frameLineTypeComboBox;
    private javax.swing.JComboBox frameLineWidthComboBox;
    private javax.swing.JComboBox hTextAlignment;
    private javax.swing.JColorChooser jColorChooser1;
    private javax.swing.JColorChooser jColorChooser2;
    private javax.swing.JColorChooser jColorChooser3;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel112;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel122;
    private javax.swing.JLabel jLabel127;
    private javax.swing.JLabel jLabel128;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel2012;
    private javax.swing.JLabel jLabel2022;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel121;
    private javax.swing.JPanel jPanel122;
    private javax.swing.JPanel jPanel123;
    private javax.swing.JPanel jPanel1231;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel131;
    private javax.swing.JPanel jPanel132;
    private javax.swing.JPanel jPanel1321;
    private javax.swing.JPanel jPanel1322;
    private javax.swing.JPanel jPanel18;
    private javax.swing.JPanel jPanel19;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel211;
    private javax.swing.JPanel jPanel212;
    private javax.swing.JPanel jPanel213;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JPanel jPanel25;
    private javax.swing.JPanel jPanel26;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTabbedPane jTabbedPane21;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextFieldBottomMargin;
    private javax.swing.JTextField jTextFieldLeftMargin;
    private javax.swing.JTextField jTextFieldRightMargin;
    private javax.swing.JTextField jTextFieldRotation;
    private javax.swing.JTextField jTextFieldTopMargin;
    private javax.swing.JToggleButton jToggleButton31;
    private javax.swing.JToggleButton jToggleButton32;
    private javax.swing.JToggleButton lineToggleButton;
    private javax.swing.JToggleButton lockRotationButton;
    private javax.swing.JToggleButton lockTextAnchorjToggleButton;
    private javax.swing.JToggleButton opaqueToggleButton;
    private javax.swing.JButton resetOfsetButton;
    /**
     * Keeps the default 0 to 100 range, read as hundredths of a full turn.
     */
    private javax.swing.JSlider rotationSlider;
    private javax.swing.JComboBox vTextAlignment;
    private javax.swing.JSlider xOfsetSlider;
    private javax.swing.JSlider yOfsetSlider;
    // End of variables declaration//GEN-END:variables

     
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Switches to Nimbus when it is installed. Any failure below is logged at SEVERE and
            // the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ChangeGAnnotationParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ChangeGAnnotationParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ChangeGAnnotationParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ChangeGAnnotationParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Runs on the event dispatch thread. Launcher supplies the parent frame, the
                // resources, one annotation, and itself as the listener target.
                Launcher l = new Launcher();
                // Modal, so setVisible blocks inside this runnable until the dialog closes. The
                // empty title is not null, so it blanks the title bar.
                ChangeGAnnotationParameters dialog = new ChangeGAnnotationParameters(l.frame, 
                         true, "", l, l.resources, new GLabelUser[]{l.annotation});
                // This extra closing listener ends the program; the OK and Cancel handlers only
                // dispose the dialog.
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    
}

/*
 * Builds a Swing dialog that edits the display settings of one or more GObject instances together
 * and applies each change to the objects as soon as the user makes it. The constructor asks the
 * listener to save the objects' parameters, creates the widgets, then loads every control from the
 * first object while the starting flag mutes the handlers. After that, each widget event reaches a
 * small handler that writes the new value to every object in the array and, in most handlers, asks
 * the listener to redraw them. Ok keeps the edits; Cancel or closing the window asks the listener
 * to restore the saved parameters before the dialog is disposed.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GSceneRessources;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.primitives.ListRendererWithIcon;
import ampere.util.desk.JTextFieldOf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Stroke;
import java.util.Map;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Implements ChangeListener only to hear the selection models of the three color choosers.
 * stateChanged tells them apart by event source. All other widgets reach their handlers through
 * anonymous listeners created in initComponents.
 */
public class ChangeGObjectParameters extends JDialog implements ChangeListener {
    /**
     * Receives the save, restore and redraw calls. The dialog never paints the objects itself: it
     * changes their properties and then calls redrawGObjects with the whole array.
     */
    ChangeGObjectParametersListener target;
    GSceneRessources gSceneRessources;
    /**
     * Every object in this array is edited together. Controls are loaded from element 0 only, so
     * when the objects differ the dialog shows the first one's values, and any change overwrites
     * that setting on all of them. An empty array fails at the first gObjects[0] access in the
     * constructor.
     */
    GObject [] gObjects;
    /**
     * Set to true by okIsPressed and back to false by cancelIsPressed. Callers read it through
     * isOkPressed after a modal dialog has returned from setVisible.
     */
    boolean ok = false;
    /**
     * Wrappers around the four margin text fields, built in the constructor. Each reads and writes
     * one slot of the objects' text margin array: 0 top, 1 left, 2 bottom, 3 right.
     */
    JTextFieldOf jTextFieldTopMarginOf;
    JTextFieldOf jTextFieldLeftMarginOf;
    JTextFieldOf jTextFieldBottomMarginOf;
    JTextFieldOf jTextFieldRightMarginOf;
    String title = "Object Parameters";
    /**
     * Stays true until the end of the constructor. Loading combo boxes, sliders and color choosers
     * fires their listeners, because adding the first item to a JComboBox selects it and fires an
     * action event. The guarded handlers return at once while this is true. Example: when the
     * first font name is added, the font size combo is still empty, so without the guard
     * fontHasChanged would pass null to Integer.valueOf and throw.
     */
    boolean starting = true;
    

    /**
     * A non-null title replaces the window title; null keeps the text set in initComponents. The
     * listener must not be null, because the constructor calls it before building any widget.
     */
    public ChangeGObjectParameters(java.awt.Frame parent, boolean modal, String title, ChangeGObjectParametersListener target, GSceneRessources gSceneRessources, GObject [] gObjects) {
        super(parent, modal);
        this.target = target;
        this.gSceneRessources = gSceneRessources;
        this.gObjects = gObjects;
        // Saving is requested before any control can change the objects, so cancelIsPressed can
        // hand the same array to restoreGObjectsParameters and have everything edited afterwards
        // put back.
        target.saveGObjectsParameters(gObjects);
        // All widgets referenced below are created here, so every field access in the rest of the
        // constructor depends on this call coming first.
        initComponents();
      
        if (title != null) this.setTitle(title);
        // Remains true until every initial value below has been loaded; the guarded handlers
        // ignore the events this loading fires.
        starting = true;
        
        // Each field starts as "0" before its wrapper is built. The wrapper's range check accepts
        // integers from 0 to 99 inclusive: 99 passes and 100 fails.
        jTextFieldTopMargin.setText(String.valueOf(0));
        jTextFieldTopMarginOf = new JTextFieldOf(jTextFieldTopMargin, "<html> top matgin</html>", JTextFieldOf.TYPE_INTEGER){

            @Override
            public boolean isValid(Number value) {
                if(value.intValue() >= 0 && value.intValue() < 100) {
                    return true;
                }
                else {
                    return false;
                }
            }

            @Override
            public void setValue(Number value) {
                // Takes each object's margin array, replaces slot 0 and stores the array back, so
                // the other three margins keep their per-object values. A single redraw follows
                // the whole loop rather than one per object.
                for (int i = 0; i < gObjects.length; i++) {
                    int [] margins = gObjects[i].getTextMargins();
                    margins[0] = value.intValue();
                    gObjects[i].setTextMargins(margins);
                }
                target.redrawGObjects(gObjects);

            }

            @Override
            public Number getValue() {
                // Reports the first object's top margin, the same element-0 rule used for every
                // other control.
                int [] margins = gObjects[0].getTextMargins();
                return margins[0];
            }

            @Override
            public void redraw() {
                // Repaints only the Swing field. The objects are redrawn through
                // target.redrawGObjects in setValue.
                jTextFieldTopMargin.repaint();
            }
        };         
        jTextFieldTopMarginOf.setErrorMsg("<html>Top margin should be greater than 0 and lower than 100</html>");

        
        jTextFieldLeftMargin.setText(String.valueOf(0));
        jTextFieldLeftMarginOf = new JTextFieldOf(jTextFieldLeftMargin, "<html> left matgin</html>", JTextFieldOf.TYPE_INTEGER){

            @Override
            public boolean isValid(Number value) {
                if(value.intValue() >= 0 && value.intValue() < 100) {
                    return true;
                }
                else {
                    return false;
                }
            }

            @Override
            public void setValue(Number value) {
                // Same pattern as the top margin, writing slot 1, the left margin, on every
                // object.
                for (int i = 0; i < gObjects.length; i++) {
                    int [] margins = gObjects[i].getTextMargins();
                    margins[1] = value.intValue();
                    gObjects[i].setTextMargins(margins);
                }
                target.redrawGObjects(gObjects);

            }

            @Override
            public Number getValue() {
                int [] margins = gObjects[0].getTextMargins();
                return margins[1];
            }

            @Override
            public void redraw() {
                jTextFieldLeftMargin.repaint();
            }
        };         
        jTextFieldLeftMarginOf.setErrorMsg("<html>Left margin should be greater than 0 and lower than 100</html>");
  
        
        jTextFieldBottomMargin.setText(String.valueOf(0));
        jTextFieldBottomMarginOf = new JTextFieldOf(jTextFieldBottomMargin, "<html> bottom matgin</html>", JTextFieldOf.TYPE_INTEGER){

            @Override
            public boolean isValid(Number value) {
                if(value.intValue() >= 0 && value.intValue() < 100) {
                    return true;
                }
                else {
                    return false;
                }
            }

            @Override
            public void setValue(Number value) {
                // Same pattern, writing slot 2, the bottom margin, on every object.
                for (int i = 0; i < gObjects.length; i++) {
                    int [] margins = gObjects[i].getTextMargins();
                    margins[2] = value.intValue();
                    gObjects[i].setTextMargins(margins);
                }
                target.redrawGObjects(gObjects);

            }

            @Override
            public Number getValue() {
                int [] margins = gObjects[0].getTextMargins();
                return margins[2];
            }

            @Override
            public void redraw() {
                jTextFieldBottomMargin.repaint();
            }
        };         
        jTextFieldBottomMarginOf.setErrorMsg("<html>Bottom margin should be greater than 0 and lower than 100</html>");

        
        jTextFieldRightMargin.setText(String.valueOf(0));
        jTextFieldRightMarginOf = new JTextFieldOf(jTextFieldRightMargin, "<html> right matgin</html>", JTextFieldOf.TYPE_INTEGER){

            @Override
            public boolean isValid(Number value) {
                if(value.intValue() >= 0 && value.intValue() < 100) {
                    return true;
                }
                else {
                    return false;
                }
            }

            @Override
            public void setValue(Number value) {
                // Same pattern, writing slot 3, the right margin, on every object.
                for (int i = 0; i < gObjects.length; i++) {
                    int [] margins = gObjects[i].getTextMargins();
                    margins[3] = value.intValue();
                    gObjects[i].setTextMargins(margins);
                }
                target.redrawGObjects(gObjects);

            }

            @Override
            public Number getValue() {
                int [] margins = gObjects[0].getTextMargins();
                return margins[3];
            }

            @Override
            public void redraw() {
                jTextFieldRightMargin.repaint();
            }
        };         
        jTextFieldRightMarginOf.setErrorMsg("<html>Right margin should be greater than 0 and lower than 100</html>");
        
        // Affichage du texte
        
        jTextField1.setText(gObjects[0].getText());
        // The toggle buttons show the first object's flags. setSelected on a toggle button fires
        // no action event, so their handlers, several of which have no starting check, are not
        // called here.
        adjustButton.setSelected(gObjects[0].isAdjustOnText());
        lockFrameanchorToggleButton.setSelected(gObjects[0].isFrameAnchorOnBounds());
        alwaysVisiblejToggleButton.setSelected(gObjects[0].isAlwaysVisible());
        opaqueToggleButton.setSelected(gObjects[0].isFilledMode());
        cadreToggleButton.setSelected(gObjects[0].isDrawMode());
        lockTextAnchorjToggleButton.setSelected(gObjects[0].isTextAnchorOnBounds());
        lockRotationjToggleButton.setSelected(gObjects[0].isRotationLocked());

        

        // The text rotation slider is disabled while rotation is locked. lockRotation applies the
        // same rule when the toggle is clicked.
        if(gObjects[0].isRotationLocked()) {
            jSlider2.setEnabled(false);
        }
        else {
            jSlider2.setEnabled(true);
        }

        
        // The three horizontal combos share one label list. A label's position in hAnchors is the
        // index later used to look up its code in hAnchorsCode, so the two arrays must keep the
        // same order and length.
        for (int i = 0; i < hAnchors.length; i++) {
            hFrameAnchor.addItem(hAnchors[i]);
            hTextAnchor.addItem(hAnchors[i]);
            hTextAlignment.addItem(hAnchors[i]);
        }

        // Selects the entry whose code equals the object's current value. If no code matches, the
        // combo keeps its first entry, which JComboBox selected when that item was added. The
        // selection changes fire handlers that starting mutes.
        for (int i = 0; i < hAnchors.length; i++) {
            if(hAnchorsCode[i] == gObjects[0].getXShapeAlignment()) {
                hFrameAnchor.setSelectedIndex(i);
            }

            if(hAnchorsCode[i] == gObjects[0].getXTextAnchor()) {
                hTextAnchor.setSelectedIndex(i);
            }

            if(hAnchorsCode[i] == gObjects[0].getXTextAlignment()) {
                hTextAlignment.setSelectedIndex(i);
            }
        }

        // Vertical combos follow the same rule, pairing vAnchors labels with vAnchorsCode by
        // index.
        for (int i = 0; i < vAnchors.length; i++) {
            vFrameAnchor.addItem(vAnchors[i]);
            vTextAnchor.addItem(vAnchors[i]);
            vTextAlignment.addItem(vAnchors[i]);
        }

        for (int i = 0; i < vAnchors.length; i++) {
            if(vAnchorsCode[i] == gObjects[0].getYShapeAlignment()) {
                vFrameAnchor.setSelectedIndex(i);
            }

            if(vAnchorsCode[i] == gObjects[0].getYTextAnchor()) {
                vTextAnchor.setSelectedIndex(i);
            }

            if(vAnchorsCode[i] == gObjects[0].getYTextAlignment()) {
                vTextAlignment.setSelectedIndex(i);
            }
        }

        // Canal police du texte
        String [] fontNames = gSceneRessources.getFontNames();
        // Adding the first name fires this combo's action listener. fontHasChanged returns early
        // because starting is still true, and this matters because the size combo below is still
        // empty at this point.
        for (int i = 0; i < fontNames.length; i++) jComboBox111.addItem(fontNames[i]); 
        // The match is case-insensitive on both sides and trims the object's font name, so a font
        // named "Serif " matches a list entry "serif". The first match wins; with no match the
        // first list entry stays selected.
        String fontName = gObjects[0].getFont().getName().trim().toLowerCase();
        for (int i = 0; i < fontNames.length; i++) {
            if(fontName.equals(fontNames[i].toLowerCase())) {
                jComboBox111.setSelectedIndex(i);
                break;
            }
        }                
 
        // Sizes are listed as their decimal text and matched by exact integer equality. A size
        // missing from the list leaves the first size selected, and fontHasChanged applies that
        // selected size the next time the font name changes.
        int [] fontSizes = gSceneRessources.getFontSizes();
        for (int i = 0; i < fontSizes.length; i++) jComboBox121.addItem(String.valueOf(fontSizes[i]));
        int size = gObjects[0].getFont().getSize();
        for (int i = 0; i < fontSizes.length; i++) {
            if(size == fontSizes[i]) {
                jComboBox121.setSelectedIndex(i);
                break;
            }
        }
        
        // Rotation in radians becomes a percentage of a full turn: π/2 gives 0.5 / 2 × 100 = 25.
        // The cast truncates, so 0.1 rad gives 1.59 and then 1. The slider keeps JSlider's default
        // 0 to 100 range, and its model clamps values outside it, so a negative rotation shows as
        // 0.
        int value = (int)((gObjects[0].getFrameRotation()/Math.PI)/2d * 100d);
        jSlider1.setValue(value);
        // Same mapping for text rotation. changeTextAlpha reverses it with 2π × value / 100, so
        // the value loaded here and the value written back agree up to the truncation.
        value = (int)((gObjects[0].getTextRotation()/Math.PI)/2d * 100d);
        jSlider2.setValue(value);
        
        // Canal Bordure
        
        String [] lineTypes = gSceneRessources.getLineTypes();
        // The renderer gets the icon map for the line type names, and the combo items are those
        // names. Their order must match getLineDashs, because boxLookHasChanged uses the selected
        // position to index getLineDashs.
        Map<String, Icon> dashIcons = gSceneRessources.getDashIcons();
        jComboBox2011.setRenderer(new ListRendererWithIcon(dashIcons));
        for (int i = 0; i < lineTypes.length; i++) {
            jComboBox2011.addItem(lineTypes[i]); 
        }
        float [][] lineDashs = gSceneRessources.getLineDashs();
        float [] dash = null;
        // Only a BasicStroke exposes a dash array and a width. Any other Stroke leaves dash null
        // here and the width at 1 below, so the first line type is selected.
        Stroke currentStroke = gObjects[0].getStyle().normalStroke;
        if(currentStroke instanceof BasicStroke) {
            BasicStroke basicStroke = (BasicStroke)currentStroke;
            dash = basicStroke.getDashArray();
        }
        
        // No dash array, or one whose first entry is 1, selects the first line type. Otherwise the
        // first getLineDashs entry that equals the current dash element by element is selected.
        // With no equal entry the selection stays on the first item.
        if(dash == null || dash[0] == 1){
            jComboBox2011.setSelectedIndex(0);
        }
        else {
            for (int i = 0; i < lineDashs.length; i++) {
                if(same(dash, lineDashs[i])) {
                    jComboBox2011.setSelectedIndex(i);
                    break;
                }
            }                
        }
        
        // Widths are listed as float text, for example 1.5f shows as "1.5", and are matched by
        // exact float equality with the stroke's width. A width not in the list leaves the first
        // width selected.
        float [] lineWidths = gSceneRessources.getLineWidths();
        for (int i = 0; i < lineWidths.length; i++) {
            jComboBox2021.addItem(String.valueOf(lineWidths[i]));
        }
        float f = 1;
        if(currentStroke instanceof BasicStroke) {
            BasicStroke basicStroke = (BasicStroke)currentStroke;
            f = basicStroke.getLineWidth();
        }
        for (int i = 0; i < lineWidths.length; i++) {
            if(f == lineWidths[i]) {
                jComboBox2021.setSelectedIndex(i);
                break;
            }
        }
        f = 1;

        // Canal couleur
                
        jColorChooser1.setPreviewPanel(new JPanel());
        // Giving the chooser an empty panel as its preview removes the preview area. The dialog
        // listens on the selection model rather than on the chooser, so setColor on the next line
        // fires stateChanged, which starting mutes.
        jColorChooser1.getSelectionModel().addChangeListener(this); 
        jColorChooser1.setColor(gObjects[0].getNormalFontColor());

        jColorChooser2.setPreviewPanel(new JPanel());
        jColorChooser2.getSelectionModel().addChangeListener(this); 
        // The second chooser is loaded from the fill color, and stateChanged writes it back
        // through setNormalFillColor.
        jColorChooser2.setColor(gObjects[0].getFillNormalColor());
        
        jColorChooser3.setPreviewPanel(new JPanel());
        jColorChooser3.getSelectionModel().addChangeListener(this); 
        // The third chooser is loaded from the line color, and stateChanged writes it back through
        // setNormalLineColor.
        jColorChooser3.setColor(gObjects[0].getLineNormalColor());
        
        // pack runs again after the combos and choosers are filled, so the window is sized to
        // their final preferred sizes.
        pack();
        // From here on, guarded handlers apply user changes to the objects.
        starting = false;


    }
    

    /**
     * Compares two dash arrays by length and by exact float values. Two nulls count as equal and a
     * single null does not. Example: {4,2} matches {4,2} but not {4,2,4}, which fails on length.
     */
    boolean same(float [] tab1, float [] tab2) {
        if(tab1 == null && tab2 == null) return true;
        if(tab1 == null || tab2 == null) return false;
        if(tab1.length != tab2.length) return false;
        for (int i = 0; i < tab1.length; i++) {
            if(tab1[i] != tab2[i]) return false;
        }
        return true;
    }
    
    /**
     * Edits were already applied as they happened, so accepting only records the result and closes
     * the dialog; nothing is copied back to the objects.
     */
    void okIsPressed() {
        ok = true;
        dispose();
    }
    
    /**
     * Meaningful once the dialog has closed. It stays false after Cancel or after a window close,
     * since both go through cancelIsPressed.
     */
    public boolean isOkPressed() {
        return ok;
    }
    
    /**
     * Hands the array back to restoreGObjectsParameters, then disposes. The windowClosing listener
     * also calls this method, so closing the window counts as a cancel.
     */
    void cancelIsPressed() {
        ok = false;
        target.restoreGObjectsParameters(gObjects);
        dispose();
    }
    

    /**
     * Writes only the fill flag from the opaque toggle. lookHasChanged, used by the frame toggle,
     * writes both flags.
     */
    public void opacityHasChanged() {
        if(!starting) {
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setFilledMode(opaqueToggleButton.isSelected());
            target.redrawGObjects(gObjects);  
        }
    }


    /**
     * Writes both flags from both toggles, so clicking the frame toggle also reapplies the opaque
     * toggle's current state to every object.
     */
    public void lookHasChanged() {
        if(!starting) {
            // Style
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setFilledMode(opaqueToggleButton.isSelected());
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setDrawMode(cadreToggleButton.isSelected());
            target.redrawGObjects(gObjects);  
        }
    }


    /**
     * Maps the slider value back to radians: 25 gives 2π × 25 / 100 = π/2. Objects whose rotation
     * is locked receive setRotation and the others setFrameRotation. The choice is made per object
     * from its own lock flag, not from the dialog's toggle.
     */
    public void changeFrameAlpha() {
        if(!starting) {
            double alpha = (2d * Math.PI * jSlider1.getValue())/100d;
            for (int i = 0; i < gObjects.length; i++) {
                if(gObjects[i].isRotationLocked()) {
                    gObjects[i].setRotation(alpha);
                }
                else {
                    gObjects[i].setFrameRotation(alpha);
                }
                
            }
            target.redrawGObjects(gObjects);  
        }
    }


    /**
     * Same mapping for text rotation, applied to every object whatever its lock flag. While the
     * lock toggle is on this slider is disabled, so the user cannot drag it.
     */
    public void changeTextAlpha() {
        if(!starting) {
            double alpha = (2 * Math.PI * jSlider2.getValue())/100d;
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setTextRotation(alpha);
            target.redrawGObjects(gObjects);  
        }
    }

    
    /**
     * Has no starting check. It is driven by a toggle's action event, which the constructor never
     * fires.
     */
    public void lockTexTAnchor() {
        for (int i = 0; i < gObjects.length; i++) {
            gObjects[i].setTextAnchorOnBounds(lockTextAnchorjToggleButton.isSelected());
        }
        target.redrawGObjects(gObjects);
    }
    

    /**
     * Sets the lock on every object and enables or disables the text rotation slider to match.
     * This method makes no redraw call.
     */
    public void lockRotation() {
        boolean locked = lockRotationjToggleButton.isSelected();
        for (int i = 0; i < gObjects.length; i++) {
            gObjects[i].setRotationLocked(locked);
        }
        if(locked) {
            jSlider2.setEnabled(false);
        }
        else {
            jSlider2.setEnabled(true);
        }
        
    }


    /**
     * The slider keeps JSlider's default range 0 to 100 and starting value 50, so the offset runs
     * from -50 to 50: a value of 75 gives 25. There is no starting check, and the constructor
     * never sets this slider, so no change event arrives during construction.
     */
    public void xOfsethasChanged() {
        double ofset = jSlider8.getValue() - 50;
        for (int i = 0; i < gObjects.length; i++) {
            gObjects[i].setXOfset(ofset);
        }
        target.redrawGObjects(gObjects);
    }
    
    
    /**
     * Same mapping as the X offset, written through setYOfset on every object.
     */
    public void yOfsetHasChanged() {
        double ofset = jSlider9.getValue() - 50;
        for (int i = 0; i < gObjects.length; i++) {
            gObjects[i].setYOfset(ofset);
        }
        target.redrawGObjects(gObjects);
    }
    
    
    /**
     * Moving both sliders back to the middle fires their change listeners, which write offset 0 to
     * every object. A slider already at 50 fires nothing, because its value does not change, so
     * both handlers are also called directly.
     */
    public void resetOfset() {
        jSlider8.setValue(50);
        jSlider9.setValue(50);
        xOfsethasChanged();
        yOfsetHasChanged();
    }

    
    /**
     * Copies the toggle state to every object. No redraw is requested.
     */
    public void adjustOnText() {
        for (int i = 0; i < gObjects.length; i++) {
            gObjects[i].setAdjustOnText(adjustButton.isSelected());
        }
    }

    
    /**
     * Copies the frame-anchor-on-bounds toggle to every object. No redraw is requested.
     */
    public void floatingAnchorHasChanged() {
        for (int i = 0; i < gObjects.length; i++) {
            gObjects[i].setFrameAnchorOnBounds(lockFrameanchorToggleButton.isSelected());
        }
    }

    
    /**
     * Copies the always-visible toggle to every object. No redraw is requested.
     */
    public void alwaysVisibleHasChanged() {
        for (int i = 0; i < gObjects.length; i++) {
            gObjects[i].setAlwaysVisible(alwaysVisiblejToggleButton.isSelected());
        }
    }

    
    /**
     * The selected index picks the code from hAnchorsCode, which relies on the combo items having
     * been added in hAnchors order.
     */
    public void hTextAlignmentHasChanged() {
        if(!starting) {
            for (int i = 0; i < gObjects.length; i++) {
                gObjects[i].setXTextAlignment(hAnchorsCode[hTextAlignment.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }

    
    /**
     * Same rule as the horizontal alignment, indexing vAnchorsCode with the vertical alignment
     * combo's selection.
     */
    public void vTextAlignmentHasChanged() {
        if(!starting) {
            for (int i = 0; i < gObjects.length; i++) {
                gObjects[i].setYTextAlignment(vAnchorsCode[vTextAlignment.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }

    
    /**
     * Writes the horizontal text anchor code for the selected index to every object.
     */
    public void hTextAnchorHasChanged() {
        if(!starting) {
            for (int i = 0; i < gObjects.length; i++) {
                gObjects[i].setXTextAnchor(hAnchorsCode[hTextAnchor.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }

    
    /**
     * Writes the vertical text anchor code for the selected index to every object.
     */
    public void vTextAnchorHasChanged() {
        if(!starting) {
            for (int i = 0; i < gObjects.length; i++) {
                gObjects[i].setYTextAnchor(vAnchorsCode[vTextAnchor.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }

    
    /**
     * The frame's horizontal anchor is stored through setXShapeAlignment, using the same
     * label-to-code mapping as the text combos.
     */
    public void hFrameAnchorHasChanged() {
        if(!starting) {
            for (int i = 0; i < gObjects.length; i++) {
                gObjects[i].setXShapeAlignment(hAnchorsCode[hFrameAnchor.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }

    
    /**
     * The frame's vertical anchor is stored through setYShapeAlignment.
     */
    public void vFrameAnchorHasChanged() {
        if(!starting) {
            for (int i = 0; i < gObjects.length; i++) {
                gObjects[i].setYShapeAlignment(vAnchorsCode[vFrameAnchor.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects); 
        }
    }

    
    /**
     * Tells the three choosers apart by comparing the event source with each selection model,
     * because the dialog registered itself on the models and not on the choosers. The first,
     * second and third choosers set the font, fill and line colors, matching the tab titles.
     */
    public void stateChanged(ChangeEvent e) {
        if(!starting) {
            Object source = e.getSource();
            if(source == jColorChooser1.getSelectionModel()) {
                Color newColor = jColorChooser1.getColor();
                for (int i = 0; i < gObjects.length; i++) gObjects[i].setNormalFontColor(newColor);
                target.redrawGObjects(gObjects);  
            }
            else if(source == jColorChooser2.getSelectionModel()) {
                 Color newColor = jColorChooser2.getColor();
                 for (int i = 0; i < gObjects.length; i++) gObjects[i].setNormalFillColor(newColor);
                 target.redrawGObjects(gObjects);  
            }
            else if(source == jColorChooser3.getSelectionModel()) {
                 Color newColor = jColorChooser3.getColor();
                  for (int i = 0; i < gObjects.length; i++)  gObjects[i].setNormalLineColor(newColor);
                 target.redrawGObjects(gObjects);  
            }
        }
    }

    
    /**
     * Builds one plain Font from the selected name and size and gives that same instance to every
     * object, so any bold or italic style an object had is replaced. Size items are strings made
     * by String.valueOf, so Integer.valueOf parses them: "12" gives 12.
     */
    void fontHasChanged() {
        if(!starting) {
            String fontName = jComboBox111.getSelectedItem().toString();
            int size = Integer.valueOf((String)jComboBox121.getSelectedItem());
            Font newFont = new Font(fontName, Font.PLAIN, size);
            for (int i = 0; i < gObjects.length; i++) {
                gObjects[i].setFont(newFont);
            }
            target.redrawGObjects(gObjects);
        }
    }

    
    /**
     * Runs on Enter and on focus loss, so the text is applied even when the user clicks away
     * without pressing Enter. Both paths may fire for one edit, which only writes the same text
     * again.
     */
    public void annotationHasChanged() {
        if(!starting) {
            for (int i = 0; i < gObjects.length; i++) {
                gObjects[i].setText(jTextField1.getText());
            }
            target.redrawGObjects(gObjects);
        }
    }

    
    /**
     * Builds one stroke from the selected dash and width and sets it on every object's style. An
     * index of -1, meaning nothing is selected, falls back to a null dash, which is a solid line,
     * and to width 1. The stroke uses butt caps, miter joins with miter limit 1 and dash phase 0;
     * for example, width 2 with dash {4,2} draws 4-unit dashes separated by 2-unit gaps.
     */
    public void boxLookHasChanged() {
        if(!starting) {
            float [] dash = null;
            int index = jComboBox2011.getSelectedIndex();
            if(index >= 0) dash = gSceneRessources.getLineDashs()[index];
            float width = 1f;
            int index2 = jComboBox2021.getSelectedIndex();
            if(index2 >= 0) width = gSceneRessources.getLineWidths()[index2];
            BasicStroke s = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dash, 0.f);
            for (int i = 0; i < gObjects.length; i++) {
                GStyle style = gObjects[i].getStyle();
                style.setNormalStroke(s);
            }
            target.redrawGObjects(gObjects);
        }
        
    }
    
    /**
     * Creates and lays out every widget and connects each listener to a private forwarding method
     * further down. The content pane stacks three parts vertically: a Style panel with offset,
     * frame and text sections, a Colors panel with one tab per chooser, and the Ok and Cancel row.
     * The listeners are live as soon as they are added, which is why the handlers check starting.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel0 = new javax.swing.JPanel();
        jPanel13 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        jSlider8 = new javax.swing.JSlider();
        jLabel9 = new javax.swing.JLabel();
        jSlider9 = new javax.swing.JSlider();
        jButton1 = new javax.swing.JButton();
        filler6 = new Box.Filler(new Dimension(0,0), new Dimension(0,0), new Dimension(32767,0));
        jPanel23 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        opaqueToggleButton = new javax.swing.JToggleButton();
        cadreToggleButton = new javax.swing.JToggleButton();
        adjustButton = new javax.swing.JToggleButton();
        jLabel123 = new javax.swing.JLabel();
        hFrameAnchor = new javax.swing.JComboBox();
        jLabel124 = new javax.swing.JLabel();
        vFrameAnchor = new javax.swing.JComboBox();
        lockFrameanchorToggleButton = new javax.swing.JToggleButton();
        jLabel1 = new javax.swing.JLabel();
        jSlider1 = new javax.swing.JSlider();
        alwaysVisiblejToggleButton = new javax.swing.JToggleButton();
        filler2 = new Box.Filler(new Dimension(0,0), new Dimension(0,0), new Dimension(32767,0));
        jPanel20 = new javax.swing.JPanel();
        jPanel201 = new javax.swing.JPanel();
        jLabel2011 = new javax.swing.JLabel();
        jComboBox2011 = new javax.swing.JComboBox();
        jPanel202 = new javax.swing.JPanel();
        jLabel2021 = new javax.swing.JLabel();
        jComboBox2021 = new javax.swing.JComboBox();
        filler201 = new Box.Filler(new Dimension(0,0), new Dimension(0,0), new Dimension(32767,0));
        jPanel10 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jLabel111 = new javax.swing.JLabel();
        jComboBox111 = new javax.swing.JComboBox();
        jPanel12 = new javax.swing.JPanel();
        jLabel121 = new javax.swing.JLabel();
        jComboBox121 = new javax.swing.JComboBox();
        filler11 = new Box.Filler(new Dimension(0,0), new Dimension(0,0), new Dimension(32767,0));
        jPanel27 = new javax.swing.JPanel();
        jPanel9 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jTextFieldTopMargin = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jTextFieldLeftMargin = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jTextFieldBottomMargin = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        jTextFieldRightMargin = new javax.swing.JTextField();
        filler3 = new Box.Filler(new Dimension(0,0), new Dimension(0,0), new Dimension(32767,0));
        jLabel125 = new javax.swing.JLabel();
        hTextAnchor = new javax.swing.JComboBox();
        jLabel126 = new javax.swing.JLabel();
        vTextAnchor = new javax.swing.JComboBox();
        jLabel127 = new javax.swing.JLabel();
        hTextAlignment = new javax.swing.JComboBox();
        jLabel128 = new javax.swing.JLabel();
        vTextAlignment = new javax.swing.JComboBox();
        lockTextAnchorjToggleButton = new javax.swing.JToggleButton();
        jPanel24 = new javax.swing.JPanel();
        filler5 = new Box.Filler(new Dimension(0,0), new Dimension(0,0), new Dimension(32767,0));
        jLabel7 = new javax.swing.JLabel();
        jSlider2 = new javax.swing.JSlider();
        lockRotationjToggleButton = new javax.swing.JToggleButton();
        filler4 = new Box.Filler(new Dimension(0,0), new Dimension(0,0), new Dimension(32767,0));
        jPanel5 = new javax.swing.JPanel();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        jPanel22 = new javax.swing.JPanel();
        jColorChooser1 = new javax.swing.JColorChooser();
        jPanel4 = new javax.swing.JPanel();
        jPanel25 = new javax.swing.JPanel();
        jColorChooser2 = new javax.swing.JColorChooser();
        jPanel8 = new javax.swing.JPanel();
        jPanel26 = new javax.swing.JPanel();
        jColorChooser3 = new javax.swing.JColorChooser();
        jPanel3 = new javax.swing.JPanel();
        jToggleButton31 = new javax.swing.JToggleButton();
        jToggleButton32 = new javax.swing.JToggleButton();

        // Closing disposes the dialog, and the listener added below also routes the close through
        // cancelIsPressed so the listener is asked to restore the objects.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                cancelIsPressed();
            }
        });
        // Default title. The constructor replaces it whenever it receives a non-null title.
        setTitle("Annotation properties");
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.PAGE_AXIS));

        jPanel0.setBorder(javax.swing.BorderFactory.createTitledBorder("Style"));
        jPanel0.setLayout(new javax.swing.BoxLayout(jPanel0, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Ofset"));
        jPanel13.setLayout(new java.awt.GridBagLayout());

        jLabel8.setText("X Ofset");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel13.add(jLabel8, gridBagConstraints);

        // The offset sliders keep JSlider's default range 0 to 100 and value 50. The offset
        // handlers depend on this by subtracting 50.
        jSlider8.setPreferredSize(new java.awt.Dimension(100, 23));
        jSlider8.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider8StateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel13.add(jSlider8, gridBagConstraints);

        jLabel9.setText("Y Ofset");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        jPanel13.add(jLabel9, gridBagConstraints);

        jSlider9.setPreferredSize(new java.awt.Dimension(100, 23));
        jSlider9.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider9StateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel13.add(jSlider9, gridBagConstraints);

        jButton1.setText("reset");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jPanel13.add(jButton1, gridBagConstraints);

        // A filler with a maximum width of 32767 and weightx 1 takes the spare horizontal space at
        // the end of the row, which keeps the other controls at their preferred widths.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel13.add(filler6, gridBagConstraints);

        jPanel0.add(jPanel13);

        jPanel23.setBorder(javax.swing.BorderFactory.createTitledBorder("Frame"));
        jPanel23.setLayout(new javax.swing.BoxLayout(jPanel23, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel6.setLayout(new java.awt.GridBagLayout());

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
        jPanel6.add(opaqueToggleButton, gridBagConstraints);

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
        jPanel6.add(cadreToggleButton, gridBagConstraints);

        adjustButton.setText("Adjust on text");
        adjustButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                adjustButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        jPanel6.add(adjustButton, gridBagConstraints);

        jLabel123.setText("Horizontal Alignment");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jLabel123, gridBagConstraints);

        hFrameAnchor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hFrameAnchorActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(hFrameAnchor, gridBagConstraints);

        jLabel124.setText("Vertical Alignment");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jLabel124, gridBagConstraints);

        vFrameAnchor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vFrameAnchorActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(vFrameAnchor, gridBagConstraints);

        lockFrameanchorToggleButton.setText("Frame anchor on bounds");
        lockFrameanchorToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lockFrameanchorToggleButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(lockFrameanchorToggleButton, gridBagConstraints);

        jLabel1.setText("Rotation");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jLabel1, gridBagConstraints);

        // Set to 0 here, then overwritten in the constructor with the first object's frame
        // rotation.
        jSlider1.setValue(0);
        jSlider1.setPreferredSize(new java.awt.Dimension(250, 23));
        jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jSlider1, gridBagConstraints);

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
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(alwaysVisiblejToggleButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel6.add(filler2, gridBagConstraints);

        jPanel23.add(jPanel6);

        jPanel20.setLayout(new javax.swing.BoxLayout(jPanel20, javax.swing.BoxLayout.LINE_AXIS));

        jPanel201.setLayout(new javax.swing.BoxLayout(jPanel201, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2011.setText("Box line type  ");
        jPanel201.add(jLabel2011);

        // Maximum width 32767 lets the combo stretch within its BoxLayout row, while the height
        // stays capped at 25.
        jComboBox2011.setMaximumSize(new java.awt.Dimension(32767, 25));
        jComboBox2011.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2011ActionPerformed(evt);
            }
        });
        jPanel201.add(jComboBox2011);

        jPanel20.add(jPanel201);

        jPanel202.setLayout(new javax.swing.BoxLayout(jPanel202, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2021.setText("   Box line width   ");
        jPanel202.add(jLabel2021);

        jComboBox2021.setMaximumSize(new java.awt.Dimension(32767, 25));
        jComboBox2021.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox2021ActionPerformed(evt);
            }
        });
        jPanel202.add(jComboBox2021);

        jPanel20.add(jPanel202);

        jPanel20.add(filler201);

        jPanel23.add(jPanel20);

        jPanel0.add(jPanel23);

        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Texte"));
        jPanel10.setLayout(new javax.swing.BoxLayout(jPanel10, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel7.setLayout(new javax.swing.BoxLayout(jPanel7, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2.setText("Text  ");
        jPanel7.add(jLabel2);

        // Placeholder text. The constructor replaces it with the first object's text before the
        // dialog is shown.
        jTextField1.setText("jTextField1");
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
        jPanel7.add(jTextField1);

        jPanel10.add(jPanel7);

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

        jPanel12.setLayout(new javax.swing.BoxLayout(jPanel12, javax.swing.BoxLayout.LINE_AXIS));

        jLabel121.setText("   Font size   ");
        jPanel12.add(jLabel121);

        jComboBox121.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox121ActionPerformed(evt);
            }
        });
        jPanel12.add(jComboBox121);

        jPanel1.add(jPanel12);

        jPanel1.add(filler11);

        jPanel10.add(jPanel1);

        jPanel27.setLayout(new java.awt.GridBagLayout());

        jPanel9.setLayout(new javax.swing.BoxLayout(jPanel9, javax.swing.BoxLayout.LINE_AXIS));

        jLabel3.setText("Top margin");
        jLabel3.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        jPanel9.add(jLabel3);

        jTextFieldTopMargin.setColumns(3);
        // Placeholder text. The constructor replaces it with "0" before building the wrapper.
        jTextFieldTopMargin.setText("jTextField2");
        // Width is capped at 20 pixels, so BoxLayout keeps the three-column field narrow instead
        // of stretching it across the row.
        jTextFieldTopMargin.setMaximumSize(new java.awt.Dimension(20, 2147483647));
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
        // Each key release calls the wrapper's controlValue, while Enter and focus loss call
        // hasChanged. Typing and committing therefore reach the wrapper through separate calls.
        jTextFieldTopMargin.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldTopMarginKeyReleased(evt);
            }
        });
        jPanel9.add(jTextFieldTopMargin);

        jLabel4.setText("Left margin");
        jLabel4.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        jPanel9.add(jLabel4);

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
        jPanel9.add(jTextFieldLeftMargin);

        jLabel5.setText("Bottom margin");
        jLabel5.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        jPanel9.add(jLabel5);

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
        jPanel9.add(jTextFieldBottomMargin);

        jLabel6.setText("Right margin");
        jLabel6.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        jPanel9.add(jLabel6);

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
        jPanel9.add(jTextFieldRightMargin);

        jPanel9.add(filler3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel27.add(jPanel9, gridBagConstraints);

        jLabel125.setText("Horizontal anchor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel27.add(jLabel125, gridBagConstraints);

        hTextAnchor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hTextAnchorActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel27.add(hTextAnchor, gridBagConstraints);

        jLabel126.setText("Vertical anchor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel27.add(jLabel126, gridBagConstraints);

        vTextAnchor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vTextAnchorActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel27.add(vTextAnchor, gridBagConstraints);

        jLabel127.setText("Horizontal alignment");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel27.add(jLabel127, gridBagConstraints);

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
        jPanel27.add(hTextAlignment, gridBagConstraints);

        jLabel128.setText("Vertical alignment");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel27.add(jLabel128, gridBagConstraints);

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
        jPanel27.add(vTextAlignment, gridBagConstraints);

        lockTextAnchorjToggleButton.setText("Text anchor on bounds");
        lockTextAnchorjToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lockTextAnchorjToggleButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel27.add(lockTextAnchorjToggleButton, gridBagConstraints);

        jPanel24.setLayout(new javax.swing.BoxLayout(jPanel24, javax.swing.BoxLayout.LINE_AXIS));

        jPanel24.add(filler5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        jPanel27.add(jPanel24, gridBagConstraints);

        jLabel7.setText("Rotation");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel27.add(jLabel7, gridBagConstraints);

        // Set to 0 here. The constructor later loads the text rotation and disables the slider
        // when the first object's rotation is locked.
        jSlider2.setValue(0);
        jSlider2.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider2StateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        jPanel27.add(jSlider2, gridBagConstraints);

        lockRotationjToggleButton.setText("Locked with frame");
        lockRotationjToggleButton.setActionCommand("Rotation locked with frame");
        lockRotationjToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lockRotationjToggleButtonActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        jPanel27.add(lockRotationjToggleButton, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel27.add(filler4, gridBagConstraints);

        jPanel10.add(jPanel27);

        jPanel0.add(jPanel10);

        getContentPane().add(jPanel0);

        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Colors"));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel2.setDoubleBuffered(false);
        jPanel2.setOpaque(false);
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel22.setBorder(javax.swing.BorderFactory.createTitledBorder("Grid color"));
        jPanel22.setLayout(new java.awt.BorderLayout());
        jPanel22.add(jColorChooser1, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel22);

        jTabbedPane1.addTab("Font color", jPanel2);

        jPanel4.setOpaque(false);
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel25.setBorder(javax.swing.BorderFactory.createTitledBorder("grid color"));
        jPanel25.setLayout(new java.awt.BorderLayout());
        jPanel25.add(jColorChooser2, java.awt.BorderLayout.CENTER);

        jPanel4.add(jPanel25);

        jTabbedPane1.addTab("Background color", jPanel4);

        jPanel8.setOpaque(false);
        jPanel8.setLayout(new javax.swing.BoxLayout(jPanel8, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel26.setBorder(javax.swing.BorderFactory.createTitledBorder("grid color"));
        jPanel26.setLayout(new java.awt.BorderLayout());
        jPanel26.add(jColorChooser3, java.awt.BorderLayout.CENTER);

        jPanel8.add(jPanel26);

        jTabbedPane1.addTab("Box color", jPanel8);

        jPanel5.add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel5);

        jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.LINE_AXIS));

        // Ok and Cancel are toggle buttons in one ButtonGroup, so at most one of them shows as
        // pressed. Each one closes the dialog, through okIsPressed or cancelIsPressed.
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
    }//GEN-END:initComponents

    private void jToggleButton31ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton31ActionPerformed
        okIsPressed();
    }//GEN-LAST:event_jToggleButton31ActionPerformed

    private void jToggleButton32ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton32ActionPerformed
        cancelIsPressed();
    }//GEN-LAST:event_jToggleButton32ActionPerformed

    /**
     * Both the font name combo and the font size combo call fontHasChanged, which reads both
     * selections, so changing either one reapplies the pair.
     */
    private void jComboBox111ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox111ActionPerformed
        fontHasChanged();
    }//GEN-LAST:event_jComboBox111ActionPerformed

    private void jComboBox121ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox121ActionPerformed
        fontHasChanged();
    }//GEN-LAST:event_jComboBox121ActionPerformed

    private void hFrameAnchorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hFrameAnchorActionPerformed
        hFrameAnchorHasChanged();
    }//GEN-LAST:event_hFrameAnchorActionPerformed

    private void vFrameAnchorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_vFrameAnchorActionPerformed
        vFrameAnchorHasChanged();
    }//GEN-LAST:event_vFrameAnchorActionPerformed

    private void opaqueToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_opaqueToggleButtonActionPerformed
        opacityHasChanged();
    }//GEN-LAST:event_opaqueToggleButtonActionPerformed

    private void jSlider1StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider1StateChanged
        changeFrameAlpha();
    }//GEN-LAST:event_jSlider1StateChanged

    private void jTextField1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField1FocusLost
        annotationHasChanged();
    }//GEN-LAST:event_jTextField1FocusLost

    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField1ActionPerformed
        annotationHasChanged();
    }//GEN-LAST:event_jTextField1ActionPerformed

    /**
     * The line type combo and the line width combo both call boxLookHasChanged, which rebuilds the
     * whole stroke from both selections.
     */
    private void jComboBox2011ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2011ActionPerformed
        boxLookHasChanged();
    }//GEN-LAST:event_jComboBox2011ActionPerformed

    private void jComboBox2021ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2021ActionPerformed
        boxLookHasChanged();
    }//GEN-LAST:event_jComboBox2021ActionPerformed

    /**
     * Losing focus commits the typed top margin through the wrapper's hasChanged, the same call
     * that Enter makes.
     */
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

    /**
     * The frame toggle goes to lookHasChanged, which also reapplies the opaque flag.
     */
    private void cadreToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cadreToggleButtonActionPerformed
        lookHasChanged();
    }//GEN-LAST:event_cadreToggleButtonActionPerformed

    private void hTextAnchorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hTextAnchorActionPerformed
        hTextAnchorHasChanged();
    }//GEN-LAST:event_hTextAnchorActionPerformed

    private void vTextAnchorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_vTextAnchorActionPerformed
        vTextAnchorHasChanged();
    }//GEN-LAST:event_vTextAnchorActionPerformed

    private void hTextAlignmentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hTextAlignmentActionPerformed
        hTextAlignmentHasChanged();
    }//GEN-LAST:event_hTextAlignmentActionPerformed

    private void vTextAlignmentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_vTextAlignmentActionPerformed
        vTextAlignmentHasChanged();
    }//GEN-LAST:event_vTextAlignmentActionPerformed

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

    private void lockFrameanchorToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lockFrameanchorToggleButtonActionPerformed
        floatingAnchorHasChanged();
    }//GEN-LAST:event_lockFrameanchorToggleButtonActionPerformed

    private void alwaysVisiblejToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_alwaysVisiblejToggleButtonActionPerformed
        alwaysVisibleHasChanged();
    }//GEN-LAST:event_alwaysVisiblejToggleButtonActionPerformed

    private void jSlider2StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider2StateChanged
        changeTextAlpha();
    }//GEN-LAST:event_jSlider2StateChanged

    private void lockRotationjToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lockRotationjToggleButtonActionPerformed
        lockRotation();
    }//GEN-LAST:event_lockRotationjToggleButtonActionPerformed

    private void lockTextAnchorjToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lockTextAnchorjToggleButtonActionPerformed
        lockTexTAnchor();
    }//GEN-LAST:event_lockTextAnchorjToggleButtonActionPerformed

    /**
     * A slider fires a change event for each intermediate value while it is dragged, so the offset
     * and the redraw follow the drag continuously.
     */
    private void jSlider8StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider8StateChanged
        xOfsethasChanged();
    }//GEN-LAST:event_jSlider8StateChanged

    private void jSlider9StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider9StateChanged
        yOfsetHasChanged();
    }//GEN-LAST:event_jSlider9StateChanged

    /**
     * The reset button moves both offset sliders back to 50, which resets both offsets to 0.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        resetOfset();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void adjustButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_adjustButtonActionPerformed
        adjustOnText();
    }//GEN-LAST:event_adjustButtonActionPerformed
    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {

        // Switches to the Nimbus look and feel when it is installed. Each failure is only logged,
        // and the dialog still opens with the current look and feel.
        try {
                for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                    if ("Nimbus".equals(info.getName())) {
                        javax.swing.UIManager.setLookAndFeel(info.getClassName());
                        break;
                    }
                }
            } catch (ClassNotFoundException ex) {
                java.util.logging.Logger.getLogger(ChangeGObjectParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            } catch (InstantiationException ex) {
                java.util.logging.Logger.getLogger(ChangeGObjectParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            } catch (IllegalAccessException ex) {
                java.util.logging.Logger.getLogger(ChangeGObjectParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            } catch (javax.swing.UnsupportedLookAndFeelException ex) {
                java.util.logging.Logger.getLogger(ChangeGObjectParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
            /* Create and display the dialog */
            java.awt.EventQueue.invokeLater(new Runnable() {
                public void run() {
                    // Launcher supplies the owner frame, the listener, the resources and a single
                    // object to edit. The empty but non-null title replaces the default window
                    // title with an empty one.
                    Launcher l = new Launcher();
                    ChangeGObjectParameters dialog = new ChangeGObjectParameters(l.frame, true, "", l, l.resources, new GObject[]{l.annotation});
                    // This second closing listener exits the JVM. The closing listener added in
                    // initComponents is also registered, so the cancel path runs on the same
                    // close.
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                        @Override
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    dialog.setVisible(true);
                }
            });
    }
    
    // Simple references
    static String [] hAnchors = {"Left", "Center", "Right" };
    /**
     * Codes in the same order as the labels above; combo indexes are used to read this array
     * directly. The middle entry of both code arrays is GObject.CENTER.
     */
    static int [] hAnchorsCode = {GObject.LEFT, GObject.CENTER, GObject.RIGHT };
    static String [] vAnchors = {"Top", "Center", "Bottom" };
    /**
     * Vertical codes, parallel to vAnchors in the same way.
     */
    static int [] vAnchorsCode = {GObject.UP, GObject.CENTER, GObject.DOWN };

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JToggleButton adjustButton;
    private javax.swing.JToggleButton alwaysVisiblejToggleButton;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JToggleButton cadreToggleButton;
    private Box.Filler filler11;
    private Box.Filler filler2;
    private Box.Filler filler201;
    private Box.Filler filler3;
    private Box.Filler filler4;
    private Box.Filler filler5;
    private Box.Filler filler6;
    private javax.swing.JComboBox hFrameAnchor;
    private javax.swing.JComboBox hTextAlignment;
    private javax.swing.JComboBox hTextAnchor;
    private javax.swing.JButton jButton1;
    /**
     * Choosers 1, 2 and 3 edit the font, fill and line colors respectively.
     */
    private javax.swing.JColorChooser jColorChooser1;
    private javax.swing.JColorChooser jColorChooser2;
    private javax.swing.JColorChooser jColorChooser3;
    /**
     * jComboBox111 lists font names and jComboBox121 lists font sizes as strings.
     */
    private javax.swing.JComboBox jComboBox111;
    private javax.swing.JComboBox jComboBox121;
    /**
     * jComboBox2011 holds line types and jComboBox2021 holds line widths. Their selected indexes
     * index getLineDashs and getLineWidths.
     */
    private javax.swing.JComboBox jComboBox2011;
    private javax.swing.JComboBox jComboBox2021;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel111;
    private javax.swing.JLabel jLabel121;
    private javax.swing.JLabel jLabel123;
    private javax.swing.JLabel jLabel124;
    private javax.swing.JLabel jLabel125;
    private javax.swing.JLabel jLabel126;
    private javax.swing.JLabel jLabel127;
    private javax.swing.JLabel jLabel128;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel2011;
    private javax.swing.JLabel jLabel2021;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel0;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel20;
    private javax.swing.JPanel jPanel201;
    private javax.swing.JPanel jPanel202;
    private javax.swing.JPanel jPanel22;
    private javax.swing.JPanel jPanel23;
    private javax.swing.JPanel jPanel24;
    private javax.swing.JPanel jPanel25;
    private javax.swing.JPanel jPanel26;
    private javax.swing.JPanel jPanel27;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JPanel jPanel9;
    /**
     * jSlider1 and jSlider2 hold the frame and text rotation as a percentage of a full turn.
     * jSlider8 and jSlider9 hold the X and Y offsets plus 50.
     */
    private javax.swing.JSlider jSlider1;
    private javax.swing.JSlider jSlider2;
    private javax.swing.JSlider jSlider8;
    private javax.swing.JSlider jSlider9;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextFieldBottomMargin;
    private javax.swing.JTextField jTextFieldLeftMargin;
    private javax.swing.JTextField jTextFieldRightMargin;
    private javax.swing.JTextField jTextFieldTopMargin;
    private javax.swing.JToggleButton jToggleButton31;
    private javax.swing.JToggleButton jToggleButton32;
    private javax.swing.JToggleButton lockFrameanchorToggleButton;
    private javax.swing.JToggleButton lockRotationjToggleButton;
    private javax.swing.JToggleButton lockTextAnchorjToggleButton;
    private javax.swing.JToggleButton opaqueToggleButton;
    private javax.swing.JComboBox vFrameAnchor;
    private javax.swing.JComboBox vTextAlignment;
    private javax.swing.JComboBox vTextAnchor;
    // End of variables declaration//GEN-END:variables

}

/*
 * A modal Swing dialog that edits the display parameters of one or more GImageScreen objects at
 * once: offset, frame fill and outline, anchors and alignments, rotation, box line style, text,
 * font, margins and three colors. The constructor first asks the target listener to save the
 * objects' parameters. It then fills every control from the first object while the starting flag
 * is true, so the change handlers ignore the events that this setup fires. After that, most
 * handlers write the new value to every object in the array and ask the target to redraw, so edits
 * show live. Ok only disposes of the dialog and keeps the edits, while Cancel or closing the
 * window asks the target to restore the saved parameters; a caller reads the outcome with
 * isOkPressed.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GSceneRessources;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GImageScreen;
import ampere.graphic2d.primitives.ListRendererWithIcon;
import ampere.util.desk.JTextFieldOf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Stroke;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The dialog registers itself as the ChangeListener of all three color choosers' selection models,
 * which is why stateChanged has to tell the event sources apart.
 */
public class ChangeGImageScreenParameters extends javax.swing.JDialog  implements ChangeListener {
    
    
    /**
     * Receives the save and restore requests and every redraw request; it is dereferenced in the
     * constructor, so a null target fails there with a NullPointerException.
     */
    ChangeGObjectParametersListener target;
    /**
     * Supplies the font names, font sizes, line types, dash icons, dash arrays and line widths
     * that fill the combo boxes. Lists that are read by index must stay aligned by position.
     */
    GSceneRessources gSceneRessources;
    /**
     * Every handler writes to each element, but the controls are filled from index 0 only. An
     * empty array fails in the constructor at the first gObjects[0] access.
     */
    GImageScreen[] gObjects;
    /**
     * Set only by okIsPressed and cleared by cancelIsPressed. It keeps its false default if the
     * dialog goes away without either button being pressed.
     */
    boolean ok = false;
    /**
     * The four margin wrappers are created in the constructor. They are reached only through the
     * key, Enter and focus handlers wired in initComponents.
     */
    JTextFieldOf jTextFieldTopMarginOf;
    JTextFieldOf jTextFieldLeftMarginOf;
    JTextFieldOf jTextFieldBottomMarginOf;
    JTextFieldOf jTextFieldRightMarginOf;

    String title = "Object Parameters";
    
    /**
     * True until the end of the constructor. While it is true, the guarded handlers return without
     * touching the objects, because filling the combo boxes, sliders and color choosers fires
     * their listeners.
     */
    boolean starting = true;
    
    /**
     * Labels and codes are parallel arrays: a combo box index i shows anchors[i] and stands for
     * anchorsCode[i], so both arrays must keep the same length and order.
     */
    static String[] anchors = {"Min", "Min usable", "Center", "Center usable", "Max usable", "Max"};
    static int[] anchorsCode = {
        GObject.MIN, 
        GObject.MIN_USABLE,
        GObject.CENTER,
        GObject.CENTER_USABLE,
        GObject.MAX_USABLE,
        GObject.MAX,
    };
    
  
    
    
    static String[] vAnchors = {"Top", "Center", "Bottom"};
    static int[] vAnchorsCode = {
        GObject.UP, 
        GObject.CENTER,
        GObject.DOWN,
    };
    
    /**
     * Used for three horizontal combo boxes: frame alignment, text anchor and text alignment. The
     * selected index is turned back into a code through hAlignmentsCode.
     */
    static String[] hAlignmnents = {"Left", "Center", "Right"};
    static int[] hAlignmentsCode = {
        GObject.LEFT, 
        GObject.CENTER,
        GObject.RIGHT,
    };
    
    /**
     * Used for the vertical frame alignment, text anchor and text alignment. Index 1 maps to
     * GObject.CENTER, the same code the horizontal list uses for its middle entry.
     */
    static String[] vAlignments = {"Top", "Center", "Bottom"};
    static int[] vAlignmentsCode = {
        GObject.UP, 
        GObject.CENTER,
        GObject.DOWN,
    };
    
    /**
     * Starts true, so on opening the text rotation slider is disabled and the frame slider calls
     * setRotation rather than setFrameRotation.
     */
    boolean rotationLocked = true;
    

    /**
     * Creates the dialog and fills its controls from the first object's parameters.
     */
    public ChangeGImageScreenParameters(Frame parent, boolean modal, String title, ChangeGObjectParametersListener target, GSceneRessources gSceneRessources, GImageScreen[] gObjects) {
        // The modal flag is passed through to JDialog. With a modal dialog, setVisible(true)
        // blocks the caller until one of the dispose paths runs.
        super(parent, modal);
        
        this.target = target;
        this.gSceneRessources = gSceneRessources;
        this.gObjects = gObjects;
        // The snapshot must be taken before any control can change an object, because
        // cancelIsPressed relies on restoreGObjectsParameters to undo every live edit made
        // afterwards.
        target.saveGObjectsParameters(gObjects);
        
        // The components must exist before the code below fills them. initComponents also packs
        // the dialog once, before the combo boxes have any items.
        initComponents();
        
        // A null title keeps the "Annotation properties" title set in initComponents. Any non-null
        // value, even an empty string as main passes, replaces it.
        if (title != null) {
            this.setTitle(title);
        }
        
        // Reasserts the guard before any control is filled. Everything up to the final assignment
        // of false runs with the handlers muted.
        starting = true;
        // The numeric text replaces the placeholder set in initComponents before the JTextFieldOf
        // wrapper is attached to the field.
        jTextFieldTopMargin.setText(String.valueOf(0));
        // Top margin editor, which uses slot 0 of the margins array. isValid accepts 0 through 99,
        // so 99 passes and 100 or -1 fail.
        jTextFieldTopMarginOf = new JTextFieldOf(jTextFieldTopMargin, "<html> top matgin</html>", JTextFieldOf.TYPE_INTEGER) {
           @Override
            public boolean isValid(Number value) {
                if (value.intValue() >= 0 && value.intValue() < 100) return true;
                return false;
            } 
            
            @Override
            public void setValue(Number value) {  
                // The value goes into one slot of each object's margins array. Each object keeps
                // its own values in the other three slots, and setTextMargins is called for every
                // object.
                for (int i = 0; i < gObjects.length; i++) {
                    int[] margins = gObjects[i].getTextMargins();
                    margins[0] = value.intValue();
                    gObjects[i].setTextMargins(margins);
                } 
                // A single redraw request covers the whole array once all objects are updated.
                target.redrawGObjects(gObjects);
            }
                     
            @Override
            public Number getValue() {  
                // Only the first object's slot is reported, so with a mixed selection the field
                // shows the margin of gObjects[0].
                int[] margins = gObjects[0].getTextMargins();
                return margins[0];
            }
            
            @Override
            public void redraw() {
                jTextFieldTopMargin.repaint();
            }
      
        };
        jTextFieldTopMarginOf.setErrorMsg("<html>Top margin should be greater than 0 and lower than 100</html>");
        
        jTextFieldLeftMargin.setText(String.valueOf(0));
        // Left margin editor, which uses slot 1 of the margins array. It has the same 0 to 99
        // range and the same write-all, read-first behaviour as the top margin.
        jTextFieldLeftMarginOf = new JTextFieldOf(jTextFieldLeftMargin, "<html> left matgin</html>", JTextFieldOf.TYPE_INTEGER) {
           @Override
            public boolean isValid(Number value) {
                if (value.intValue() >= 0 && value.intValue() < 100) return true;
                return false;
            } 
            
            @Override
            public void setValue(Number value) {  
                for (int i = 0; i < gObjects.length; i++) {
                    int[] margins = gObjects[i].getTextMargins();
                    margins[1] = value.intValue();
                    gObjects[i].setTextMargins(margins);
                } 
                target.redrawGObjects(gObjects);
            }
                     
            @Override
            public Number getValue() {  
                int[] margins = gObjects[0].getTextMargins();
                return margins[1];
            }
            
            @Override
            public void redraw() {
                jTextFieldLeftMargin.repaint();
            }
      
        };
        jTextFieldLeftMarginOf.setErrorMsg("<html>Left margin should be greater than 0 and lower than 100</html>");
        
        jTextFieldBottomMargin.setText(String.valueOf(0));
        // Bottom margin editor, which uses slot 2. The four editors differ only in slot index and
        // repainted field. The slot order top 0, left 1, bottom 2, right 3 must match what
        // getTextMargins returns.
        jTextFieldBottomMarginOf = new JTextFieldOf(jTextFieldBottomMargin, "<html> bottom matgin</html>", JTextFieldOf.TYPE_INTEGER) {
           @Override
            public boolean isValid(Number value) {
                if (value.intValue() >= 0 && value.intValue() < 100) return true;
                return false;
            } 
            
            @Override
            public void setValue(Number value) {  
                for (int i = 0; i < gObjects.length; i++) {
                    int[] margins = gObjects[i].getTextMargins();
                    margins[2] = value.intValue();
                    gObjects[i].setTextMargins(margins);
                } 
                target.redrawGObjects(gObjects);
            }
                     
            @Override
            public Number getValue() {  
                int[] margins = gObjects[0].getTextMargins();
                return margins[2];
            }
            
            @Override
            public void redraw() {
                jTextFieldBottomMargin.repaint();
            }
      
        };
        jTextFieldBottomMarginOf.setErrorMsg("<html>Bottom margin should be greater than 0 and lower than 100</html>");

        jTextFieldRightMargin.setText(String.valueOf(0));
        // Right margin editor, which uses slot 3, the last of the four slots this dialog indexes.
        jTextFieldRightMarginOf = new JTextFieldOf(jTextFieldRightMargin, "<html> right matgin</html>", JTextFieldOf.TYPE_INTEGER) {
           @Override
            public boolean isValid(Number value) {
                if (value.intValue() >= 0 && value.intValue() < 100) return true;
                return false;
            } 
            
            @Override
            public void setValue(Number value) {  
                for (int i = 0; i < gObjects.length; i++) {
                    int[] margins = gObjects[i].getTextMargins();
                    margins[3] = value.intValue();
                    gObjects[i].setTextMargins(margins);
                } 
                target.redrawGObjects(gObjects);
            }
                     
            @Override
            public Number getValue() {  
                int[] margins = gObjects[0].getTextMargins();
                return margins[3];
            }
            
            @Override
            public void redraw() {
                jTextFieldRightMargin.repaint();
            }
      
        };
        jTextFieldRightMarginOf.setErrorMsg("<html>Right margin should be greater than 0 and lower than 100</html>");
        
        // The text field shows the first object's text. annotationHasChanged later copies one
        // string to every object.
        jTextField1.setText(gObjects[0].getText());
      
        // setSelected changes the toggle state without firing an ActionEvent, so these four
        // assignments do not reach the unguarded anchor and visibility handlers.
        lockFrameanchorToggleButton.setSelected(gObjects[0].isFrameAnchorOnBounds());
        
        alwaysVisiblejToggleButton.setSelected(gObjects[0].isAlwaysVisible());
        
        opaqueToggleButton.setSelected(gObjects[0].isFilledMode());
        cadreToggleButton.setSelected(gObjects[0].isDrawMode());
        
        lockTextAnchorjToggleButton.setSelected(gObjects[0].isTextAnchorOnBounds());        
        
        // Keeps the toggle, the rotationLocked flag and the enabled state of the text rotation
        // slider consistent at start. lockRotation does the same later on user clicks.
        lockRotationjToggleButton.setSelected(rotationLocked);
        if (rotationLocked) jSlider2.setEnabled(false);
        else  jSlider2.setEnabled(true);
        
      
        
        
        
        
        // Adding the first item to an empty JComboBox selects it and fires an ActionEvent. The
        // starting guard in the anchor handlers is what stops this from overwriting the objects.
        for (int i = 0; i < anchors.length; i++) {
           hFrameAnchor.addItem(anchors[i]);
           vFrameAnchor.addItem(anchors[i]);
        }
        
        // Selects the label whose code matches the first object's image anchor. If no code
        // matches, the combo box keeps the first item that addItem selected.
        for (int i = 0; i < anchorsCode.length; i++) {
            if (anchorsCode[i] == gObjects[0].getXImageAnchor()) hFrameAnchor.setSelectedIndex(i);
            if (anchorsCode[i] == gObjects[0].getYImageAnchor()) vFrameAnchor.setSelectedIndex(i);
        }
        
        
        // The same three labels fill three combo boxes. Each box then shows index i for code
        // hAlignmentsCode[i].
        for (int i = 0; i < hAlignmnents.length; i++) {
           hFrameAlignment.addItem(hAlignmnents[i]);
           hTextAnchor.addItem(hAlignmnents[i]);
           hTextAlignment.addItem(hAlignmnents[i]);
        }
        
        // A single pass sets all three horizontal selections. For example, an object with
        // GObject.RIGHT as its text alignment selects index 2 in hTextAlignment.
        for (int i = 0; i < hAlignmnents.length; i++) {
            if (hAlignmentsCode[i] == gObjects[0].getXShapeAlignment()) hFrameAlignment.setSelectedIndex(i);
            if (hAlignmentsCode[i] == gObjects[0].getXTextAnchor()) hTextAnchor.setSelectedIndex(i);
            if (hAlignmentsCode[i] == gObjects[0].getXTextAlignment()) hTextAlignment.setSelectedIndex(i);
        }
        
        // The vertical lists are filled and matched the same way as the horizontal ones, with
        // vAlignmentsCode giving the codes.
        for (int i = 0; i < vAlignments.length; i++) {
           vFrameAlignment.addItem(vAlignments[i]);
           vTextAnchor.addItem(vAlignments[i]);
           vTextAlignment.addItem(vAlignments[i]);
        }  
        
        for (int i = 0; i < vAlignments.length; i++) {
            if (vAlignmentsCode[i] == gObjects[0].getYShapeAlignment()) vFrameAlignment.setSelectedIndex(i);
            if (vAlignmentsCode[i] == gObjects[0].getYTextAnchor()) vTextAnchor.setSelectedIndex(i);
            if (vAlignmentsCode[i] == gObjects[0].getYTextAlignment()) vTextAlignment.setSelectedIndex(i);
        } 
        
        // Font names appear in resource order, so a combo box index matches a position in
        // getFontNames.
        String[] fontNames = gSceneRessources.getFontNames();
        for (int i = 0; i < fontNames.length; i++) jComboBox111.addItem(fontNames[i]);
       
        // The comparison ignores case, and the object's name is also trimmed. If no entry matches,
        // the first font name added stays selected.
        String fontName = gObjects[0].getFont().getName().trim().toLowerCase();
        for (int i = 0; i < fontNames.length; i++) {
            if (fontName.equals(fontNames[i].toLowerCase())) {
                jComboBox111.setSelectedIndex(i);
                break;
            }
        }
        
        // Sizes are added as strings because fontHasChanged reads the selected item back with a
        // String cast and Integer.valueOf.
        int[] fontSizes = gSceneRessources.getFontSizes();
        for (int i = 0; i < fontSizes.length; i++) jComboBox121.addItem(String.valueOf(fontSizes[i]));
       
        // Exact integer match against the list. A size that is not offered leaves the first entry
        // selected.
        int size = gObjects[0].getFont().getSize();
        for (int i = 0; i < fontSizes.length; i++) {
            if (size == fontSizes[i]) {
                jComboBox121.setSelectedIndex(i);
                break;
            }
        }
        
        // Turns radians into slider units out of 100 per full turn, truncating toward zero. A
        // rotation of π gives (π/π/2)*100 = 50, and 3π/2 gives 75. Values outside the slider range
        // are clamped by its default model.
        int value = (int) ((gObjects[0].getFrameRotation() / Math.PI / 2) * 100);
        jSlider1.setValue(value);
        // The text slider is set even while it is disabled, so it shows the stored text rotation
        // once unlocked.
        value = (int) ((gObjects[0].getTextRotation() / Math.PI / 2) * 100);
        jSlider2.setValue(value);
        
        // The icon renderer is installed before the items are added, so each line type is drawn
        // with its icon from the dash map.
        String[] lineTypes = gSceneRessources.getLineTypes();
        Map<String, Icon> dashIcons = gSceneRessources.getDashIcons();
        jComboBox2011.setRenderer(new ListRendererWithIcon(dashIcons));

        for (int i = 0; i < lineTypes.length; i++) jComboBox2011.addItem(lineTypes[i]);
        
        // The dash and width lookups only work when the style's normal stroke is a BasicStroke.
        // Any other stroke leaves dash null and width 1.
        float[][] lineDashs = gSceneRessources.getLineDashs();
        float[] dash = null;
        Stroke currentStroke = gObjects[0].getStyle().normalStroke;
        if (currentStroke instanceof BasicStroke) {
            dash = ((BasicStroke) currentStroke).getDashArray();
        }
        // A missing dash array, or one whose first length is 1, selects index 0. Otherwise the
        // search below needs an exact element-wise match. With no match the first line type stays
        // selected.
        if (dash == null || dash[0] == 1) jComboBox2011.setSelectedIndex(0);
        else  {
            // Relies on getLineTypes and getLineDashs being aligned by position, because the index
            // found here is also the index of the label shown.
            for (int i = 0; i < lineDashs.length; i++) {
                if (same(dash, lineDashs[i])) {
                    jComboBox2011.setSelectedIndex(i);
                    break;
                }
            }
        }

        // Widths are shown as strings. boxLookHasChanged maps the selected index back into
        // getLineWidths rather than parsing the text.
        float[] lineWidths = gSceneRessources.getLineWidths();

        for (int i = 0; i < lineWidths.length; i++) jComboBox2021.addItem(String.valueOf(lineWidths[i]));
        
        float width = 1f;
        if (currentStroke instanceof BasicStroke) {
            width = ((BasicStroke) currentStroke).getLineWidth();
        }
        // Exact float equality: a stroke width of 1.5f selects an entry only if the list holds
        // exactly 1.5f, and otherwise the first width stays selected.
        for (int i = 0; i < lineWidths.length; i++) {
            if (width == lineWidths[i]) {
                jComboBox2021.setSelectedIndex(i);
                break;
            }
        }


        
        
           
       width = 1f;


        // Replacing the preview with an empty panel keeps each chooser down to its swatches and
        // sliders.
        jColorChooser1.setPreviewPanel(new JPanel());
        // The listener is added before setColor, so the initial color also fires stateChanged,
        // which the starting flag then ignores.
        jColorChooser1.getSelectionModel().addChangeListener(this);
        jColorChooser1.setColor(gObjects[0].getNormalFontColor());
        
        
        jColorChooser2.setPreviewPanel(new JPanel());
        jColorChooser2.getSelectionModel().addChangeListener(this);
        jColorChooser2.setColor(gObjects[0].getFillNormalColor());
        
        jColorChooser3.setPreviewPanel(new JPanel());
        jColorChooser3.getSelectionModel().addChangeListener(this);
        jColorChooser3.setColor(gObjects[0].getLineNormalColor());
        
       
        
        

   
       // Packing again after the combo boxes are filled lets the layout size them for their real
       // items rather than the empty state seen by initComponents.
       this.pack();
       
       // From here on, every guarded handler writes control changes to the objects.
       starting = false;
              
    }
    
    /**
     * Compares two float arrays element by element. Two nulls are equal and a single null is not.
     * For example, {4,4} equals {4,4} but not {4,4,1}, which fails on length before any element is
     * read.
     */
    boolean same(float[] tab1, float[] tab2) {
        if (tab1 == null && tab2 == null) return true;
        if (tab1 == null || tab2 == null) return false;
        if (tab1.length != tab2.length) return false;
        for (int i = 0; i < tab1.length; i++) if (tab1[i] != tab2[i]) return false;
        return true;
    }
    
    /**
     * The edits were already applied as the controls changed, so confirming only records the
     * result and closes the dialog.
     */
    void okIsPressed() {
        ok = true;
        this.dispose();
    }
    
    /**
     * Meaningful after the modal dialog returns from setVisible. It reports true only when the Ok
     * button was used.
     */
    public boolean isOkPressed() {
        return ok;
    }
    
    /**
     * Reached from the Cancel button and from the window-closing listener. Either way, the target
     * rolls every object back to the snapshot taken in the constructor.
     */
    void cancelIsPressed() {
        ok = false;
        target.restoreGObjectsParameters(gObjects);
        this.dispose();
    }
    
    /**
     * Writes the Opaque toggle to every object. Unlike the cadre handler, it leaves draw mode
     * untouched.
     */
    public void opacityHasChanged() {
        if (!starting) {
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setFilledMode(opaqueToggleButton.isSelected());
            target.redrawGObjects(gObjects);
        }
    }
    
    /**
     * Wired to the Frame toggle. It writes both the Opaque and the Frame toggle states, so the two
     * flags on every object end up matching the two buttons.
     */
    public void lookHasChanged() {
        if (!starting) {
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setFilledMode(opaqueToggleButton.isSelected());
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setDrawMode(cadreToggleButton.isSelected());
            target.redrawGObjects(gObjects);
        }
    }
    
    /**
     * One slider unit is 1/100 of a turn: 2π·25/100 = π/2 for 25 and 2π·100/100 = 2π for 100.
     */
    public void changeFrameAlpha() {
        if (!starting) {
            double alpha = 2 * Math.PI * jSlider1.getValue() / 100;
            for (int i = 0; i < gObjects.length; i++) {
                // When rotation is locked, setRotation is used in place of setFrameRotation. The
                // text slider is disabled then, so the frame slider is the only rotation control.
                if (rotationLocked) gObjects[i].setRotation(alpha);
                else  gObjects[i].setFrameRotation(alpha);
            }
            target.redrawGObjects(gObjects);
        }
    }
    
    public void changeTextAlpha() {
        if (!starting) {
            // Same mapping as the frame slider: 50 gives π.
            double alpha = 2 * Math.PI * jSlider2.getValue() / 100;
            // Text rotation is set on its own. The handler runs only while the slider is enabled,
            // which happens only when rotation is unlocked.
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setTextRotation(alpha);
            target.redrawGObjects(gObjects);
        }
    }
    
    /**
     * This handler, floatingAnchorHasChanged and alwaysVisibleHasChanged do not check starting.
     * The constructor sets these buttons with setSelected, which fires no ActionEvent. Only this
     * one requests a redraw.
     */
    public void lockTexTAnchor() {
        for (int i = 0; i < gObjects.length; i++) gObjects[i].setTextAnchorOnBounds(lockTextAnchorjToggleButton.isSelected());
        target.redrawGObjects(gObjects);
    }
    
    /**
     * Changes only the flag and the slider's enabled state. No object is modified and no redraw is
     * requested, so the effect shows on the next frame slider move.
     */
    public void lockRotation() {
        rotationLocked = lockRotationjToggleButton.isSelected();
        if (rotationLocked) jSlider2.setEnabled(false);
        else  jSlider2.setEnabled(true);
    }
    
    
   
    /**
     * Slider units are centred on 50, so 50 gives offset 0, 70 gives +20 and 0 gives -50. There is
     * no starting guard, but the constructor never moves this slider, so no events arrive during
     * setup.
     */
    public void xOfsethasChanged() {
        double ofset = jSlider8.getValue() - 50;
        for (int i = 0; i < gObjects.length; i++) gObjects[i].setXOfset(ofset);
        target.redrawGObjects(gObjects);
    }
    
    /**
     * Uses the same centring as the X offset. Both offset sliders start at 50 whatever offset the
     * objects already have.
     */
    public void yOfsetHasChanged() {
        double ofset = jSlider9.getValue() - 50;
        for (int i = 0; i < gObjects.length; i++) gObjects[i].setYOfset(ofset);
        target.redrawGObjects(gObjects);    
    }
    
    /**
     * Setting the sliders fires their change listeners, which write offset 0 to every object and
     * redraw. If a slider is already at 50 no event fires, so both handlers are also called
     * directly.
     */
    public void resetOfset() {
        jSlider8.setValue(50);
        jSlider9.setValue(50);
        xOfsethasChanged();
        yOfsetHasChanged();
    } 
    
    
    /**
     * Writes the toggle state to every object straight away. No redraw is requested here.
     */
    public void floatingAnchorHasChanged() {
       for (int i = 0; i < gObjects.length; i++) gObjects[i].setFrameAnchorOnBounds(lockFrameanchorToggleButton.isSelected());     
    }
    
    
    /**
     * Like the frame anchor toggle, it applies the flag to every object without a redraw.
     */
    public void alwaysVisibleHasChanged() {
        for (int i = 0; i < gObjects.length; i++) gObjects[i].setAlwaysVisible(alwaysVisiblejToggleButton.isSelected());     
    }
    
     /**
      * The selected index is mapped through hAlignmentsCode, so labels and codes must stay in the
      * same order.
      */
     public void hTextAlignmentHasChanged() {
        if (!starting) {
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setXTextAlignment(hAlignmentsCode[hTextAlignment.getSelectedIndex()]);
            target.redrawGObjects(gObjects);
        }   
    }
    
    
     
    /**
     * The vertical text alignment index is mapped through vAlignmentsCode. For example, index 2
     * gives GObject.DOWN.
     */
    public void vTextAlignmentHasChanged() {
        if (!starting) {
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setYTextAlignment(vAlignmentsCode[vTextAlignment.getSelectedIndex()]);
            target.redrawGObjects(gObjects);
        }   
    }
    
    /**
     * The text anchor uses the same three-entry horizontal mapping as the text alignment.
     */
    public void hTextAnchorHasChanged() {
        if (!starting) {
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setXTextAnchor(hAlignmentsCode[hTextAnchor.getSelectedIndex()]);
            target.redrawGObjects(gObjects);
        }  
    }
    
    public void vTextAnchorHasChanged() {
        if (!starting) {
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setYTextAnchor(vAlignmentsCode[vTextAnchor.getSelectedIndex()]);
            target.redrawGObjects(gObjects);
        }   
    }
    
    /**
     * Frame anchors use the six-entry anchorsCode table. For example, index 3 ("Center usable")
     * maps to GObject.CENTER_USABLE.
     */
    public void hFrameAnchorHasChanged() {
        if (!starting) {
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setXImageAnchor(anchorsCode[hFrameAnchor.getSelectedIndex()]);
            target.redrawGObjects(gObjects);
        }  
    }
    
    /**
     * The vertical frame anchor uses the same six codes as the horizontal one.
     */
    public void vFrameAnchorHasChanged() {
        if (!starting) {
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setYImageAnchor(anchorsCode[vFrameAnchor.getSelectedIndex()]);
            target.redrawGObjects(gObjects);
        }  
    }
    
    /**
     * Frame (shape) alignment uses the three horizontal codes, like the text alignment.
     */
    public void hFrameAlignmentHasChanged() {
        if (!starting) {
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setXShapeAlignment(hAlignmentsCode[hFrameAlignment.getSelectedIndex()]);
            target.redrawGObjects(gObjects);
        }   
    }
    
    public void vFrameAlignmentHasChanged() {
        if (!starting) {
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setYShapeAlignment(vAlignmentsCode[vFrameAlignment.getSelectedIndex()]);
            target.redrawGObjects(gObjects);
        }  
    }   
    
   
    
    
    
    
    
    
    /**
     * All three choosers share this listener, so the event source is compared by identity with
     * each selection model to choose the property. The tab order is font color, then background
     * (fill) color, then box line color.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        if (!starting) {
            Object source = e.getSource();
            if (source == jColorChooser1.getSelectionModel()) {
                Color newColor = jColorChooser1.getColor();
                for (int i = 0; i < gObjects.length; i++) gObjects[i].setNormalFontColor(newColor);
                target.redrawGObjects(gObjects);
            }
            else if (source == jColorChooser2.getSelectionModel()) {
                Color newColor = jColorChooser2.getColor();
                for (int i = 0; i < gObjects.length; i++) gObjects[i].setNormalFillColor(newColor);
                target.redrawGObjects(gObjects);
            } 
            else if (source == jColorChooser3.getSelectionModel()) {
                Color newColor = jColorChooser3.getColor();
                for (int i = 0; i < gObjects.length; i++) gObjects[i].setNormalLineColor(newColor);
                target.redrawGObjects(gObjects);
            }      
        }
    }
    
    /**
     * Called by both font combo boxes. It rebuilds the font from both current selections, so
     * changing only the size keeps the selected name.
     */
    void fontHasChanged() {
        if (!starting) {
            // Both combo boxes must hold a selection. An empty font list would make
            // getSelectedItem return null and fail here.
            String fontName = jComboBox111.getSelectedItem().toString();
            // The String cast works only because the constructor adds sizes as strings, for
            // example "12", which Integer.valueOf turns into 12.
            int size = Integer.valueOf((String) jComboBox121.getSelectedItem());
            // The new font is always Font.PLAIN, so any bold or italic style on the objects is
            // replaced. The same Font instance is shared by every object.
            Font newFont = new Font(fontName, Font.PLAIN, size);
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setFont(newFont);
            target.redrawGObjects(gObjects);
        }
    }
    
    /**
     * Fires on Enter and on focus loss, so typing alone changes nothing until one of those events
     * happens.
     */
    public void annotationHasChanged() {
        if (!starting) {
            for (int i = 0; i < gObjects.length; i++) gObjects[i].setText(jTextField1.getText());
            target.redrawGObjects(gObjects);
        }
    }
    
    /**
     * Called by both line combo boxes. It builds one stroke from the current type and width, so
     * changing one keeps the other.
     */
    public void boxLookHasChanged() {
        if (!starting) {
           
            float[] dash = null;
            // An index of -1, meaning no selection, leaves the dash null, and a BasicStroke with a
            // null dash array draws a solid line.
            int index = jComboBox2011.getSelectedIndex();
            if (index >= 0) {
                dash = gSceneRessources.getLineDashs()[index];
            }

            // The default width of 1 is used only when the width combo box has no selection.
            // Otherwise the index is looked up in getLineWidths.
            float width = 1;
            int index2 = jComboBox2021.getSelectedIndex();
            if (index2 >= 0) {
                width = gSceneRessources.getLineWidths()[index2];
            }

            // Butt caps, miter joins, a miter limit of 1 and dash phase 0 are fixed here. For
            // example, a width of 2 with dash {4,4} gives a 2-pixel line of 4-on, 4-off segments.
            BasicStroke stroke = new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash, 0);

            // The same stroke instance is set on every object's style. Only the normal stroke
            // changes.
            for (int i = 0; i < gObjects.length; i++) {
                GStyle style = gObjects[i].getStyle();
                style.setNormalStroke(stroke);
            }
            target.redrawGObjects(gObjects);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel0 = new javax.swing.JPanel();
        jPanel13 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        jSlider8 = new javax.swing.JSlider();
        jLabel9 = new javax.swing.JLabel();
        jSlider9 = new javax.swing.JSlider();
        jButton1 = new javax.swing.JButton();
        filler6 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel23 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        opaqueToggleButton = new javax.swing.JToggleButton();
        cadreToggleButton = new javax.swing.JToggleButton();
        jLabel129 = new javax.swing.JLabel();
        hFrameAnchor = new javax.swing.JComboBox<>();
        jLabel130 = new javax.swing.JLabel();
        vFrameAnchor = new javax.swing.JComboBox<>();
        jLabel123 = new javax.swing.JLabel();
        hFrameAlignment = new javax.swing.JComboBox<>();
        jLabel124 = new javax.swing.JLabel();
        vFrameAlignment = new javax.swing.JComboBox<>();
        lockFrameanchorToggleButton = new javax.swing.JToggleButton();
        jLabel1 = new javax.swing.JLabel();
        jSlider1 = new javax.swing.JSlider();
        alwaysVisiblejToggleButton = new javax.swing.JToggleButton();
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel20 = new javax.swing.JPanel();
        jPanel201 = new javax.swing.JPanel();
        jLabel2011 = new javax.swing.JLabel();
        jComboBox2011 = new javax.swing.JComboBox<>();
        jPanel202 = new javax.swing.JPanel();
        jLabel2021 = new javax.swing.JLabel();
        jComboBox2021 = new javax.swing.JComboBox<>();
        filler201 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel10 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jLabel111 = new javax.swing.JLabel();
        jComboBox111 = new javax.swing.JComboBox<>();
        jPanel12 = new javax.swing.JPanel();
        jLabel121 = new javax.swing.JLabel();
        jComboBox121 = new javax.swing.JComboBox<>();
        filler11 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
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
        filler3 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jLabel125 = new javax.swing.JLabel();
        hTextAnchor = new javax.swing.JComboBox<>();
        jLabel126 = new javax.swing.JLabel();
        vTextAnchor = new javax.swing.JComboBox<>();
        jLabel127 = new javax.swing.JLabel();
        hTextAlignment = new javax.swing.JComboBox<>();
        jLabel128 = new javax.swing.JLabel();
        vTextAlignment = new javax.swing.JComboBox<>();
        lockTextAnchorjToggleButton = new javax.swing.JToggleButton();
        jPanel24 = new javax.swing.JPanel();
        filler5 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jLabel7 = new javax.swing.JLabel();
        jSlider2 = new javax.swing.JSlider();
        lockRotationjToggleButton = new javax.swing.JToggleButton();
        filler4 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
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

        // Closing the window goes through cancelIsPressed, so the edits are undone.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                cancelIsPressed();
            }
        });
        setTitle("Annotation properties");
        // The content pane stacks three blocks vertically: the Style panel (offset, frame, text),
        // the Colors tabs and the Ok/Cancel row.
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.PAGE_AXIS));

        jPanel0.setBorder(javax.swing.BorderFactory.createTitledBorder("Style"));
        jPanel0.setLayout(new javax.swing.BoxLayout(jPanel0, javax.swing.BoxLayout.PAGE_AXIS));

        // A single GridBag row holds the X slider, the Y slider, the reset button and a filler in
        // column 5 that takes all extra width.
        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Ofset"));
        jPanel13.setLayout(new java.awt.GridBagLayout());

        jLabel8.setText("X Ofset");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel13.add(jLabel8, gridBagConstraints);

        // jSlider8 and jSlider9 keep the JSlider defaults of 0 to 100 starting at 50, which the
        // offset handlers read as offset 0.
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

        // A filler with weightx 1 and horizontal fill absorbs spare width, so the real controls
        // stay packed to the left. The frame and text grids use the same pattern.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel13.add(filler6, gridBagConstraints);

        jPanel0.add(jPanel13);

        // The frame section holds the GridBag grid of toggles, anchors, alignments and rotation,
        // with the line type and width row below it.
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
        gridBagConstraints.gridy = 0;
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
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(cadreToggleButton, gridBagConstraints);

        jLabel129.setText("Horizontal Anchor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jLabel129, gridBagConstraints);

        hFrameAnchor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hFrameAnchorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(hFrameAnchor, gridBagConstraints);

        jLabel130.setText("Vertical Anchor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jLabel130, gridBagConstraints);

        vFrameAnchor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vFrameAnchorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(vFrameAnchor, gridBagConstraints);

        jLabel123.setText("Horizontal Alignment");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jLabel123, gridBagConstraints);

        hFrameAlignment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hFrameAlignmentActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(hFrameAlignment, gridBagConstraints);

        jLabel124.setText("Vertical Alignment");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jLabel124, gridBagConstraints);

        vFrameAlignment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vFrameAlignmentActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(vFrameAlignment, gridBagConstraints);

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

        // The value is set before the change listener is attached, so this does not call
        // changeFrameAlpha. The same holds for jSlider2 further down.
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

        // The maximum height of 25 keeps the LINE_AXIS BoxLayout from stretching the combo box
        // vertically, while the width can still grow.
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

        // The text section stacks the text field, the font row and a GridBag grid of margins, text
        // anchors, alignments and rotation.
        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Texte"));
        jPanel10.setLayout(new javax.swing.BoxLayout(jPanel10, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel7.setLayout(new javax.swing.BoxLayout(jPanel7, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2.setText("Text  ");
        jPanel7.add(jLabel2);

        // The placeholder is replaced in the constructor by the first object's text. The focus and
        // action listeners both lead to annotationHasChanged.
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

        // Three columns with a maximum width of 20 keep each margin field narrow in its BoxLayout
        // row. The constructor replaces the placeholder text with "0".
        jTextFieldTopMargin.setColumns(3);
        jTextFieldTopMargin.setText("jTextField2");
        jTextFieldTopMargin.setMaximumSize(new java.awt.Dimension(20, Integer.MAX_VALUE));
        // For each margin field, focus loss and Enter go to the wrapper's hasChanged, while every
        // released key goes to its controlValue.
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
        jPanel9.add(jTextFieldTopMargin);

        jLabel4.setText("Left margin");
        jLabel4.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 5, 1, 5));
        jPanel9.add(jLabel4);

        jTextFieldLeftMargin.setColumns(3);
        jTextFieldLeftMargin.setText("jTextField2");
        jTextFieldLeftMargin.setMaximumSize(new java.awt.Dimension(20, Integer.MAX_VALUE));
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
        jTextFieldBottomMargin.setMaximumSize(new java.awt.Dimension(20, Integer.MAX_VALUE));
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
        jTextFieldRightMargin.setMaximumSize(new java.awt.Dimension(20, Integer.MAX_VALUE));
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

        // The margin row spans five grid columns at the top of the text grid, above the anchor,
        // alignment and rotation rows.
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

        // The toggle starts unselected here. The constructor then selects it to match
        // rotationLocked, which starts true.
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

        // The three color choosers each sit on their own tab in a BorderLayout panel: font color,
        // background (fill) color and box (line) color, in the order stateChanged checks them.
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

        // Ok and Cancel are toggle buttons in one ButtonGroup, so at most one shows as selected.
        // Both lead to dispose.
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

        // The first pack sizes the dialog while the combo boxes are still empty. The constructor
        // packs again after filling them.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The Ok toggle maps straight to okIsPressed.
     */
    private void jToggleButton31ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton31ActionPerformed
          okIsPressed();
    }//GEN-LAST:event_jToggleButton31ActionPerformed

    private void jToggleButton32ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton32ActionPerformed
        cancelIsPressed();
    }//GEN-LAST:event_jToggleButton32ActionPerformed

    /**
     * Both font combo boxes share fontHasChanged, which reads both selections each time.
     */
    private void jComboBox111ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox111ActionPerformed
        fontHasChanged();
    }//GEN-LAST:event_jComboBox111ActionPerformed

    private void jComboBox121ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox121ActionPerformed
        fontHasChanged();
    }//GEN-LAST:event_jComboBox121ActionPerformed

    private void hFrameAlignmentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hFrameAlignmentActionPerformed
        hFrameAlignmentHasChanged();
    }//GEN-LAST:event_hFrameAlignmentActionPerformed

    private void vFrameAlignmentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_vFrameAlignmentActionPerformed
        vFrameAlignmentHasChanged();
    }//GEN-LAST:event_vFrameAlignmentActionPerformed

    private void opaqueToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_opaqueToggleButtonActionPerformed
        opacityHasChanged();
    }//GEN-LAST:event_opaqueToggleButtonActionPerformed

    /**
     * Frame rotation slider events go through changeFrameAlpha, which decides between frame-only
     * and whole rotation from rotationLocked.
     */
    private void jSlider1StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider1StateChanged
        changeFrameAlpha();
    }//GEN-LAST:event_jSlider1StateChanged

    /**
     * Focus loss and Enter both commit the text, so leaving the field by mouse or by keyboard has
     * the same effect.
     */
    private void jTextField1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField1FocusLost
        annotationHasChanged();
    }//GEN-LAST:event_jTextField1FocusLost

    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField1ActionPerformed
         annotationHasChanged();
    }//GEN-LAST:event_jTextField1ActionPerformed

    /**
     * The line type and line width combo boxes share boxLookHasChanged.
     */
    private void jComboBox2011ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2011ActionPerformed
        boxLookHasChanged();
    }//GEN-LAST:event_jComboBox2011ActionPerformed

    private void jComboBox2021ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2021ActionPerformed
        boxLookHasChanged();
    }//GEN-LAST:event_jComboBox2021ActionPerformed

    /**
     * The margin field events are forwarded to the JTextFieldOf wrappers built in the constructor.
     * These wrappers must therefore exist before any of these events can arrive.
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
     * The Frame toggle goes through lookHasChanged, which also re-applies the Opaque state.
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

    /**
     * The frame anchor and always-visible toggles reach handlers that skip the starting check and
     * the redraw.
     */
    private void lockFrameanchorToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lockFrameanchorToggleButtonActionPerformed
         floatingAnchorHasChanged();
    }//GEN-LAST:event_lockFrameanchorToggleButtonActionPerformed

    private void alwaysVisiblejToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_alwaysVisiblejToggleButtonActionPerformed
         alwaysVisibleHasChanged();
    }//GEN-LAST:event_alwaysVisiblejToggleButtonActionPerformed

    /**
     * Text rotation events go to changeTextAlpha. They arrive only while the slider is enabled,
     * which means only while rotation is unlocked.
     */
    private void jSlider2StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider2StateChanged
         changeTextAlpha();
    }//GEN-LAST:event_jSlider2StateChanged

    /**
     * Toggling the lock moves no object; it only changes how later slider moves are applied.
     */
    private void lockRotationjToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lockRotationjToggleButtonActionPerformed
         lockRotation();
    }//GEN-LAST:event_lockRotationjToggleButtonActionPerformed

    private void lockTextAnchorjToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lockTextAnchorjToggleButtonActionPerformed
         lockTexTAnchor();
    }//GEN-LAST:event_lockTextAnchorjToggleButtonActionPerformed

    private void jSlider8StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider8StateChanged
        xOfsethasChanged();
    }//GEN-LAST:event_jSlider8StateChanged

    private void jSlider9StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider9StateChanged
        yOfsetHasChanged();
    }//GEN-LAST:event_jSlider9StateChanged

    /**
     * The reset button moves both offset sliders back to 50 and writes offset 0 to every object.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        resetOfset();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void hFrameAnchorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hFrameAnchorActionPerformed
        hFrameAnchorHasChanged();
    }//GEN-LAST:event_hFrameAnchorActionPerformed

    private void vFrameAnchorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_vFrameAnchorActionPerformed
         vFrameAnchorHasChanged();
    }//GEN-LAST:event_vFrameAnchorActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Nimbus is chosen only if it is installed. If the loop finds no match, the default
            // look and feel stays in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure to set the look and feel is logged at SEVERE level, and the dialog
            // still opens with the current look and feel.
            java.util.logging.Logger.getLogger(ChangeGImageScreenParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ChangeGImageScreenParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ChangeGImageScreenParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ChangeGImageScreenParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A Launcher instance provides the parent frame, acts as the target listener, and
                // supplies the scene resources and a single image screen to edit.
                Launcher l = new Launcher();
                // An empty title is non-null, so it replaces the "Annotation properties" title
                // from initComponents.
                ChangeGImageScreenParameters dialog = new ChangeGImageScreenParameters(l.frame, true, "", l, l.resources, new GImageScreen[]{l.imageScreen});
                // This second closing listener ends the program. The dialog's own closing listener
                // still calls cancelIsPressed to restore the parameters.
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                // The dialog is modal, so this call blocks on the event thread until the dialog is
                // disposed.
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JToggleButton alwaysVisiblejToggleButton;
    /**
     * Groups the Ok and Cancel toggle buttons.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JToggleButton cadreToggleButton;
    private javax.swing.Box.Filler filler11;
    private javax.swing.Box.Filler filler2;
    private javax.swing.Box.Filler filler201;
    private javax.swing.Box.Filler filler3;
    private javax.swing.Box.Filler filler4;
    private javax.swing.Box.Filler filler5;
    private javax.swing.Box.Filler filler6;
    private javax.swing.JComboBox hFrameAlignment;
    private javax.swing.JComboBox hFrameAnchor;
    private javax.swing.JComboBox hTextAlignment;
    private javax.swing.JComboBox hTextAnchor;
    private javax.swing.JButton jButton1;
    /**
     * Font color chooser, which stateChanged identifies by its selection model.
     */
    private javax.swing.JColorChooser jColorChooser1;
    /**
     * Fill color chooser on the "Background color" tab.
     */
    private javax.swing.JColorChooser jColorChooser2;
    /**
     * Line color chooser on the "Box color" tab.
     */
    private javax.swing.JColorChooser jColorChooser3;
    /**
     * Font names from the resources. The selection is read by toString in fontHasChanged.
     */
    private javax.swing.JComboBox jComboBox111;
    /**
     * Font sizes stored as strings, parsed back with Integer.valueOf.
     */
    private javax.swing.JComboBox jComboBox121;
    /**
     * Line type labels drawn with dash icons. The index is looked up in getLineDashs.
     */
    private javax.swing.JComboBox jComboBox2011;
    /**
     * Line widths shown as strings. The index is looked up in getLineWidths.
     */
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
    private javax.swing.JLabel jLabel129;
    private javax.swing.JLabel jLabel130;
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
     * Frame rotation slider, in hundredths of a full turn.
     */
    private javax.swing.JSlider jSlider1;
    /**
     * Text rotation slider, in the same units, disabled while rotation is locked.
     */
    private javax.swing.JSlider jSlider2;
    /**
     * X offset slider, centred at 50.
     */
    private javax.swing.JSlider jSlider8;
    /**
     * Y offset slider, centred at 50.
     */
    private javax.swing.JSlider jSlider9;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextFieldBottomMargin;
    private javax.swing.JTextField jTextFieldLeftMargin;
    private javax.swing.JTextField jTextFieldRightMargin;
    private javax.swing.JTextField jTextFieldTopMargin;
    /**
     * Ok button; see okIsPressed.
     */
    private javax.swing.JToggleButton jToggleButton31;
    /**
     * Cancel button; see cancelIsPressed.
     */
    private javax.swing.JToggleButton jToggleButton32;
    private javax.swing.JToggleButton lockFrameanchorToggleButton;
    private javax.swing.JToggleButton lockRotationjToggleButton;
    private javax.swing.JToggleButton lockTextAnchorjToggleButton;
    private javax.swing.JToggleButton opaqueToggleButton;
    private javax.swing.JComboBox vFrameAlignment;
    private javax.swing.JComboBox vFrameAnchor;
    private javax.swing.JComboBox vTextAlignment;
    private javax.swing.JComboBox vTextAnchor;

}

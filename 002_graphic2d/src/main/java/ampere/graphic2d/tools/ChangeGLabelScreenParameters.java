/*
 * Edits one or more screen label objects live from a Swing dialog. Each control writes its new
 * value to every element of gObjects and asks the listener to redraw them, while each initial
 * value shown is read from the first element. The constructor snapshots the objects through the
 * listener, builds the form, then fills each control with starting raised so the events this fires
 * are ignored. Numeric fields are wrapped in JTextFieldOf subclasses that supply range checks and
 * write-back; other controls route through small handler methods. Cancel or closing the window
 * restores the snapshot, and OK keeps the edits for the caller to confirm through isOkPressed.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GSceneRessources;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GLabelScreen;
import ampere.graphic2d.primitives.ListRendererWithIcon;
import ampere.util.desk.JTextFieldOf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Implements ChangeListener itself so that the selection models of all three colour choosers
 * report to the single stateChanged method below, which tells them apart by comparing the event
 * source with each chooser's selection model.
 */
public class ChangeGLabelScreenParameters extends javax.swing.JDialog
        implements ChangeListener {

    /**
     * Receives the snapshot and restore calls and every redraw request. Each handler that changes
     * an object ends with redrawGObjects on the whole array, so the scene shows each edit while
     * the dialog is still open, and the caller sees the final state without having to copy
     * anything back.
     */
    ChangeGObjectParametersListener target;
    /**
     * Supplies the font names, font sizes, line types with their dash arrays and icons, and the
     * line widths. boxLookHasChanged indexes getLineDashs and getLineWidths with the combo
     * positions, so those lists must keep the same order and length as the combo items filled from
     * them in the constructor.
     */
    GSceneRessources gSceneRessources;

    /**
     * The objects being edited. Reads for the initial display always use index 0 and writes loop
     * over every entry, so with several objects they all take the value of the control that was
     * changed while their other properties keep their own values. The array must hold at least one
     * element, because gObjects[0] is read throughout construction.
     */
    GLabelScreen gObjects[];

    /**
     * Set to true only by okIsPressed; cancelIsPressed and closing the window leave it false, and
     * isOkPressed reports it to the caller once the dialog is gone.
     */
    boolean ok = false;

    /**
     * Wrappers around the four margin fields, the four coordinate fields and the rotation field.
     * Each is an anonymous subclass created in the constructor that binds one Swing text field to
     * one property of the objects through its isValid, setValue, getValue and redraw overrides.
     */
    JTextFieldOf jTextFieldTopMarginOf;
    JTextFieldOf jTextFieldLeftMarginOf;
    JTextFieldOf jTextFieldBottomMarginOf;
    JTextFieldOf jTextFieldRightMarginOf;
    JTextFieldOf jTextFieldTopCoordOf;
    JTextFieldOf jTextFieldLeftCoordOf;
    JTextFieldOf jTextFieldBottomCoordOf;
    JTextFieldOf jTextFieldRightCoordOf;
    JTextFieldOf jTextFieldRotationOf;
    
    String title = "Object Parameters";
    /**
     * Raised while the constructor fills controls, and briefly by the rotation field's setValue
     * while it moves jSlider1, so that the change and action events fired by those programmatic
     * updates return early from the handlers instead of writing back to the objects. Handlers
     * wired to toggle-button actions or to the offset sliders do not test it, because the
     * constructor only calls setSelected on those buttons, which fires no ActionEvent, and never
     * moves those sliders.
     */
    boolean starting = true;

    /**
     * Formats degrees for the rotation field with exactly one decimal and a dot separator whatever
     * the default locale, so 12.5 is shown as 12.5 and 90 as 90.0.
     */
    NumberFormat rotationFormat;
    
    /**
     * Display names for the four frame anchor combos. anchorsCode holds the matching GObject
     * constants at the same index, and the position selected in a combo is used directly as an
     * index into anchorsCode, so the two arrays must stay the same length and in the same order.
     */
    static String [] anchors = new String [] {"Auto", 
        "Absolute", "Min", "Min usable", "Center", "Center usable", "Max usable", "Max"};
    static int [] anchorsCode = new int [] {GObject.AUTO, 
        GObject.ABSOLUTE, GObject.MIN, GObject.MIN_USABLE, GObject.CENTER, GObject.CENTER_USABLE, GObject.MAX_USABLE, GObject.MAX};
    static String [] vAnchors = new String [] {"Top", "Center", "Bottom"};
    static int [] vAnchorsCode = new int [] {GObject.UP, GObject.CENTER, GObject.DOWN};
    /**
     * Shared by the horizontal frame alignment, text anchor and text alignment combos, with
     * hAlignmentsCode as the parallel code table; vAlignments and vAlignmentsCode play the same
     * part for the three vertical combos, mapping Top, Center and Bottom to UP, CENTER and DOWN.
     */
    static String [] hAlignmnents = new String [] {"Left", "Center", "Right"};
    static int [] hAlignmentsCode = new int [] {GObject.LEFT, GObject.CENTER, GObject.RIGHT};
    static String [] vAlignments = new String [] {"Top", "Center", "Bottom"};
    static int [] vAlignmentsCode = new int [] {GObject.UP, GObject.CENTER, GObject.DOWN};

    /**
     * Dialog-wide rotation lock, on when the dialog opens. While true, the text rotation slider
     * jSlider2 is disabled and the frame rotation slider applies setRotation rather than
     * setFrameRotation. It is not read from the objects, and toggling it changes no object by
     * itself.
     */
    boolean rotationLocked = true;
    
    /**
     * Creates new form ChangeGLabelScreenParameters
     */
    public ChangeGLabelScreenParameters(java.awt.Frame parent, boolean modal, String title,
            ChangeGObjectParametersListener target,
            GSceneRessources gSceneRessources,
            GLabelScreen gObjects[]) {
        // Construction order matters: snapshot, build the components, set the title, prepare the
        // formats and wrappers, fill every control from gObjects[0] with starting raised, and only
        // then clear starting so that user changes take effect.
        super(parent, modal);
        this.target = target;
        this.gSceneRessources = gSceneRessources;
        this.gObjects = gObjects;
        // The snapshot is taken before any control exists or is filled, so cancelIsPressed can
        // return the objects to exactly this state even after many live edits made through the
        // dialog.
        target.saveGObjectsParameters(gObjects);
        // initComponents sets its own title and creates every component the wrappers below refer
        // to; a non-null title argument is applied right after and replaces that built-in title.
        initComponents();
        if (title != null)
            setTitle(title);
        starting = true;
        // Locale.US fixes the decimal separator to a dot. NumberFormat.getInstance normally yields
        // a DecimalFormat, and the instanceof test keeps the default pattern instead of failing if
        // it does not.
        rotationFormat = NumberFormat.getInstance(Locale.US);
        if (rotationFormat instanceof DecimalFormat) {
            ((DecimalFormat) rotationFormat).applyPattern("0.0");
        }
        // Each coordinate field receives its text from the first object before its wrapper is
        // built. The margin fields below start at 0 instead and only receive their real values
        // through writeValue once all four margin wrappers exist.
        jTextFieldTopCoord.setText(String.valueOf(gObjects[0].getTopCoord()));
        jTextFieldTopCoordOf = new JTextFieldOf (jTextFieldTopCoord, 
                "<html> top coord</html>", 
                JTextFieldOf.TYPE_INTEGER) {
            @Override
            public boolean isValid(Number value) {
                // Accepts integer coordinates from -99 to 99: both bounds are exclusive, so -100
                // and 100 are rejected while -99 and 99 pass.
                if ( (value.intValue() > -100) && (value.intValue() < 100) )
                    return true;
                else
                    return false;
            }
            @Override
            public void setValue(Number value) {
                // The single validated value is copied onto every selected object, then one redraw
                // is requested for the whole array rather than one per object.
                for (int i=0; i<gObjects.length; i++)
                    gObjects[i].setTopCoord(value.intValue());
                target.redrawGObjects(gObjects);
             }
            @Override
            public Number getValue() {
                // The wrapper's current value comes from the first object only, which matches what
                // the field was filled with when the dialog opened.
                return gObjects[0].getTopCoord();
            }
            
            @Override
            public void redraw() {
                // Only repaints the Swing field itself; the objects are neither read nor written
                // here.
                jTextFieldTopCoord.repaint();
            }

        };
        jTextFieldTopCoordOf.setErrorMsg( "<html>Top coord should be greater than -100 and lower than 100</html>");
        
        jTextFieldLeftCoord.setText(String.valueOf(gObjects[0].getLeftCoord()));
        // Same scheme as the top coordinate field, bound to getLeftCoord and setLeftCoord with the
        // same -99 to 99 range.
        jTextFieldLeftCoordOf = new JTextFieldOf (jTextFieldLeftCoord, 
                "<html> left coord</html>", 
                JTextFieldOf.TYPE_INTEGER) {
            @Override
            public boolean isValid(Number value) {
                if ( (value.intValue() > -100) && (value.intValue() < 100) )
                    return true;
                else
                    return false;
            }
            @Override
            public void setValue(Number value) {
                for (int i=0; i<gObjects.length; i++)
                    gObjects[i].setLeftCoord(value.intValue());
                target.redrawGObjects(gObjects);
             }
            @Override
            public Number getValue() {
                return gObjects[0].getLeftCoord();
            }
            
            @Override
            public void redraw() {
                jTextFieldLeftCoord.repaint();
            }

        };
        jTextFieldLeftCoordOf.setErrorMsg( "<html>Left coord should be greater than -100 and lower than 100</html>");
        
        jTextFieldBottomCoord.setText(String.valueOf(gObjects[0].getBottomCoord()));
        // Same scheme again, bound to getBottomCoord and setBottomCoord with the -99 to 99 range.
        jTextFieldBottomCoordOf = new JTextFieldOf (jTextFieldBottomCoord, 
                "<html> bottom coord</html>", 
                JTextFieldOf.TYPE_INTEGER) {
            @Override
            public boolean isValid(Number value) {
                if ( (value.intValue() > -100) && (value.intValue() < 100) )
                    return true;
                else
                    return false;
            }
            @Override
            public void setValue(Number value) {
                for (int i=0; i<gObjects.length; i++)
                    gObjects[i].setBottomCoord(value.intValue());
                target.redrawGObjects(gObjects);
             }
            @Override
            public Number getValue() {
                return gObjects[0].getBottomCoord();
            }
            
            @Override
            public void redraw() {
                jTextFieldBottomCoord.repaint();
            }

        };
        jTextFieldBottomCoordOf.setErrorMsg( "<html>Bottom coord should be greater than -100 and lower than 100</html>");
        
        jTextFieldRightCoord.setText(String.valueOf(gObjects[0].getRightCoord()));
        // Same scheme again, bound to getRightCoord and setRightCoord with the -99 to 99 range.
        jTextFieldRightCoordOf = new JTextFieldOf (jTextFieldRightCoord, 
                "<html> Right coord</html>", 
                JTextFieldOf.TYPE_INTEGER) {
            @Override
            public boolean isValid(Number value) {
                if ( (value.intValue() > -100) && (value.intValue() < 100) )
                    return true;
                else
                    return false;
            }
            @Override
            public void setValue(Number value) {
                for (int i=0; i<gObjects.length; i++)
                    gObjects[i].setRightCoord(value.intValue());
                target.redrawGObjects(gObjects);
             }
            @Override
            public Number getValue() {
                return gObjects[0].getRightCoord();
            }
            
            @Override
            public void redraw() {
                jTextFieldRightCoord.repaint();
            }

        };
        jTextFieldRightCoordOf.setErrorMsg( "<html>Right coord should be greater than -100 and lower than 100</html>");
        
        jTextFieldTopMargin.setText(String.valueOf(0));
        jTextFieldTopMarginOf = new JTextFieldOf (jTextFieldTopMargin, 
                "<html> top matgin</html>", 
                JTextFieldOf.TYPE_INTEGER) {
            @Override
            public boolean isValid(Number value) {
                // Margins accept integers from 0 to 99: zero itself is allowed, 100 and negative
                // values are not.
                if ( (value.intValue() >= 0) && (value.intValue() < 100) )
                    return true;
                else
                    return false;
            }
            @Override
            public void setValue(Number value) {
                // Each object's margin array is fetched, only slot 0 is replaced, and the array is
                // stored back through setTextMargins, so the other three margins of every object
                // keep their own values. Slot order throughout the dialog is 0 top, 1 left, 2
                // bottom, 3 right.
                for (int i=0; i<gObjects.length; i++) {
                    int margins[] = gObjects[i].getTextMargins();
                    margins[0] = value.intValue();
                    gObjects[i].setTextMargins(margins);
                }
                target.redrawGObjects(gObjects);
             }
            @Override
            public Number getValue() {
                // Read from the first object only; for a margin array of {5, 2, 5, 2} this returns
                // 5.
                int margins[] = gObjects[0].getTextMargins();
                return margins[0];
            }
            
            @Override
            public void redraw() {
                jTextFieldTopMargin.repaint();
            }

        };
        jTextFieldTopMarginOf.setErrorMsg( "<html>Top margin should be greater than 0 and lower than 100</html>");
        
        jTextFieldLeftMargin.setText(String.valueOf(0));
        // Same read-modify-store scheme as the top margin, acting on slot 1 of each object's
        // margin array.
        jTextFieldLeftMarginOf = new JTextFieldOf (jTextFieldLeftMargin, 
                "<html> left matgin</html>", 
                JTextFieldOf.TYPE_INTEGER) {
            @Override
            public boolean isValid(Number value) {
                if ( (value.intValue() >= 0) && (value.intValue() < 100) )
                    return true;
                else
                    return false;
            }
            @Override
            public void setValue(Number value) {
                for (int i=0; i<gObjects.length; i++) {
                    int margins[] = gObjects[i].getTextMargins();
                    margins[1] = value.intValue();
                    gObjects[i].setTextMargins(margins);
                }
                target.redrawGObjects(gObjects);
             }
            @Override
            public Number getValue() {
                int margins[] = gObjects[0].getTextMargins();
                return margins[1];
            }
            
            @Override
            public void redraw() {
                jTextFieldLeftMargin.repaint();
            }

        };
        jTextFieldLeftMarginOf.setErrorMsg( "<html>Left margin should be greater than 0 and lower than 100</html>");
        
        jTextFieldBottomMargin.setText(String.valueOf(0));
        // Same scheme, acting on slot 2 of each object's margin array.
        jTextFieldBottomMarginOf = new JTextFieldOf (jTextFieldBottomMargin, 
                "<html> bottom matgin</html>", 
                JTextFieldOf.TYPE_INTEGER) {
            @Override
            public boolean isValid(Number value) {
                if ( (value.intValue() >= 0) && (value.intValue() < 100) )
                    return true;
                else
                    return false;
            }
            @Override
            public void setValue(Number value) {
                for (int i=0; i<gObjects.length; i++) {
                    int margins[] = gObjects[i].getTextMargins();
                    margins[2] = value.intValue();
                    gObjects[i].setTextMargins(margins);
                }
                target.redrawGObjects(gObjects);
             }
            @Override
            public Number getValue() {
                int margins[] = gObjects[0].getTextMargins();
                return margins[2];
            }
            
            @Override
            public void redraw() {
                jTextFieldBottomMargin.repaint();
            }

        };
        jTextFieldBottomMarginOf.setErrorMsg( "<html>Bottom margin should be greater than 0 and lower than 100</html>");
        
        jTextFieldRightMargin.setText(String.valueOf(0));
        // Same scheme, acting on slot 3 of each object's margin array.
        jTextFieldRightMarginOf = new JTextFieldOf (jTextFieldRightMargin, 
                "<html> right matgin</html>", 
                JTextFieldOf.TYPE_INTEGER) {
            @Override
            public boolean isValid(Number value) {
                if ( (value.intValue() >= 0) && (value.intValue() < 100) )
                    return true;
                else
                    return false;
            }
            @Override
            public void setValue(Number value) {
                for (int i=0; i<gObjects.length; i++) {
                    int margins[] = gObjects[i].getTextMargins();
                    margins[3] = value.intValue();
                    gObjects[i].setTextMargins(margins);
                }
                target.redrawGObjects(gObjects);
             }
            @Override
            public Number getValue() {
                int margins[] = gObjects[0].getTextMargins();
                return margins[3];
            }
            
            @Override
            public void redraw() {
                jTextFieldRightMargin.repaint();
            }

        };
        jTextFieldRightMarginOf.setErrorMsg( "<html>Right margin should be greater than 0 and lower than 100</html>");
        
        
        // The rotation field is typed as double and shows degrees, while the objects store
        // radians; setValue and getValue convert between the two so the user never sees radians.
        jTextFieldRotationOf = new JTextFieldOf (jTextFieldRotation, 
                "<html> rotation angle</html>", 
                JTextFieldOf.TYPE_DOUBLE) {
            @Override
            public boolean isValid(Number value) {
                // Accepts 0.0 to 360.0 with both ends included, so a full turn can be typed as
                // either 0 or 360.
                if ( (value.doubleValue() >= 0.0) && (value.doubleValue() <= 360.0) )
                    return true;
                else
                    return false;
            }
            @Override
            public void setValue(Number value) {
                // Degrees to radians: 90 gives 2·π·90/360 = π/2, about 1.5708.
                double alpha = 2.0 * Math.PI * value.doubleValue() /360.0 ;
                // The frame rotation slider is moved to match the typed angle, and starting is
                // raised around the move so changeFrameAlpha ignores the slider's event instead of
                // writing a second, rounded rotation. The slider has 100 steps per turn and the
                // cast truncates: 45 degrees gives 12.5, so the slider lands on 12 while the
                // objects still get exactly π/4. starting is left false afterwards whatever it
                // held before.
                starting = true;
                jSlider1.setValue((int) (100.0 * value.doubleValue() / 360.0));
                starting = false;
                for (int i=0; i<gObjects.length; i++) {
                    // The choice between setRotation and setTextRotation follows each object's own
                    // isRotationLocked, not the dialog's rotationLocked toggle that
                    // changeFrameAlpha uses.
                    if (gObjects[i].isRotationLocked()) {
                        gObjects[i].setRotation (alpha);
                    } else {
                        gObjects[i].setTextRotation (alpha);
                    }
                }
                target.redrawGObjects(gObjects);
             }
            @Override
            public Number getValue() {
                // Radians back to degrees from the first object's text rotation: π gives π/π/2·360
                // = 180.
                double alpha = gObjects[0].getTextRotation() / Math.PI / 2.0 * 360.0;
                return alpha;
            }
            
            @Override
            public void redraw() {
                jTextFieldRotation.repaint();
            }

        };
        // Only the rotation field gets the explicit one-decimal US format; the integer coordinate
        // and margin fields are given no format here.
        jTextFieldRotationOf.setFormat(rotationFormat);
        jTextFieldRotationOf.setErrorMsg( "<html>Rotation angle should be between 0.0 and 360.0</html>");
        // Margins are written once all four wrappers exist, from the first object's array in slot
        // order top, left, bottom, right, replacing the 0 the fields were created with.
        int margins[] = gObjects[0].getTextMargins();
        jTextFieldTopMarginOf.writeValue(margins[0]);
        jTextFieldLeftMarginOf.writeValue(margins[1]);
        jTextFieldBottomMarginOf.writeValue(margins[2]);
        jTextFieldRightMarginOf.writeValue(margins[3]);
        
        // The rotation field shows the first object's text rotation in degrees, while jSlider1
        // below is set from its frame rotation, so the two can disagree when the dialog opens; a
        // text rotation of π/2 shows 90.0 here.
        double rotation = gObjects[0].getTextRotation() / Math.PI / 2.0 * 360.0;
        jTextFieldRotationOf.writeValue(rotation);
        
        // The annotation text is copied from the first object; annotationHasChanged later copies
        // the field back to every object when Enter is pressed or the field loses focus.
        jTextField1.setText(gObjects[0].getText());
        
        // setSelected on a toggle button fires no ActionEvent, so these initial states never reach
        // the action-driven handlers, several of which have no starting check.
        lockFrameanchorToggleButton.setSelected(gObjects[0].isFrameAnchorOnBounds());
        alwaysVisiblejToggleButton.setSelected(gObjects[0].isAlwaysVisible());
        opaqueToggleButton.setSelected(gObjects[0].isFilledMode());
        cadreToggleButton.setSelected(gObjects[0].isDrawMode());
        lockTextAnchorjToggleButton.setSelected(gObjects[0].isTextAnchorOnBounds());
        // The rotation lock button starts from the dialog's own flag rather than from the objects,
        // and the text rotation slider is enabled only while the lock is off.
        lockRotationjToggleButton.setSelected(rotationLocked);
        if (rotationLocked)
            jSlider2.setEnabled(false);
        else
            jSlider2.setEnabled(true);
        // The four auto toggles reflect the first object's per-side automatic-coordinate flags;
        // their handlers later write the same flag to every object.
        topAutojToggleButton.setSelected(gObjects[0].isTopCoordAuto());
        leftAutojToggleButton.setSelected(gObjects[0].isLeftCoordAuto());
        bottomAutojToggleButton.setSelected(gObjects[0].isBottomCoordAuto());
        rightAutojToggleButton.setSelected(gObjects[0].isRightCoordAuto());
        
        // Each of the four combos is filled from the shared name table. Adding the first item to
        // an empty combo selects it and fires an action event, which the anchor handlers ignore
        // because starting is still true.
        for (int i=0; i<anchors.length; i++) {
            topFrameAnchor.addItem(anchors[i]);
            leftFrameAnchor.addItem(anchors[i]);
            bottomFrameAnchor.addItem(anchors[i]);
            rightFrameAnchor.addItem(anchors[i]);
        }
        // Selects, in each combo, the entry whose code equals the first object's anchor for that
        // side. If no code matches, the combo stays on its first item, Auto, and nothing is
        // written to the objects.
        for (int i=0; i<anchorsCode.length; i++) {
            if (anchorsCode[i] == gObjects[0].getTopFrameAnchor())
                topFrameAnchor.setSelectedIndex(i);
            if (anchorsCode[i] == gObjects[0].getLeftFrameAnchor())
                leftFrameAnchor.setSelectedIndex(i);
            if (anchorsCode[i] == gObjects[0].getBottomFrameAnchor())
                bottomFrameAnchor.setSelectedIndex(i);
            if (anchorsCode[i] == gObjects[0].getRightFrameAnchor())
                rightFrameAnchor.setSelectedIndex(i);
        }
        // The three horizontal combos share the same three names, so one loop fills them all in
        // the same order as hAlignmentsCode.
        for (int i=0; i<hAlignmnents.length; i++) {
            hFrameAlignment.addItem(hAlignmnents[i]);
            hTextAnchor.addItem(hAlignmnents[i]);
            hTextAlignment.addItem(hAlignmnents[i]);
        }
        // Loops over hAlignmnents but indexes hAlignmentsCode, which works because both arrays
        // hold exactly three entries in matching order.
        for (int i=0; i<hAlignmnents.length; i++) {
            if (hAlignmentsCode[i] == gObjects[0].getXShapeAlignment()) 
                hFrameAlignment.setSelectedIndex(i);
            if (hAlignmentsCode[i] == gObjects[0].getXTextAnchor()) 
                hTextAnchor.setSelectedIndex(i);
            if (hAlignmentsCode[i] == gObjects[0].getXTextAlignment()) 
                hTextAlignment.setSelectedIndex(i);
        }
        // The vertical combos are filled and selected the same way from vAlignments and
        // vAlignmentsCode, Top, Center and Bottom mapping to UP, CENTER and DOWN.
        for (int i=0; i<vAlignments.length; i++) {
            vFrameAlignment.addItem(vAlignments[i]);
            vTextAnchor.addItem(vAlignments[i]);
            vTextAlignment.addItem(vAlignments[i]);
        }
        for (int i=0; i<vAlignments.length; i++) {
            if (vAlignmentsCode[i] == gObjects[0].getYShapeAlignment()) 
                vFrameAlignment.setSelectedIndex(i);
            if (vAlignmentsCode[i] == gObjects[0].getYTextAnchor()) 
                vTextAnchor.setSelectedIndex(i);
            if (vAlignmentsCode[i] == gObjects[0].getYTextAlignment()) 
                vTextAlignment.setSelectedIndex(i);
        }

        
        // The font combo lists every name from the scene resources in their order; fontHasChanged
        // later uses the selected string itself, not its index.
        String fontNames[] = gSceneRessources.getFontNames();
        for (int i=0; i<fontNames.length; i++) {
            jComboBox111.addItem(fontNames[i]);
        }
        // The current font name is trimmed and lowercased, and each list name is lowercased, so
        // the match ignores case. The first match wins, and with no match the combo keeps its
        // first entry without changing any object, since starting is still set.
        String fontName = ((GLabelScreen) gObjects[0]).getFont().getName().trim().toLowerCase();
        
        for (int i=0; i<fontNames.length; i++) {
            if (fontName.equals(fontNames[i].toLowerCase())) {
                jComboBox111.setSelectedIndex(i);
                break;
            }
        }
        // Sizes are listed as strings and matched by exact integer equality against the current
        // font size, so a 12-point font selects the entry 12 if the list has one and otherwise
        // leaves the first size selected.
        int fontSizes[] = gSceneRessources.getFontSizes();
        for (int i=0; i < fontSizes.length; i++) {
            jComboBox121.addItem(String.valueOf(fontSizes[i]));
        }
        int size = ((GLabelScreen) gObjects[0]).getFont().getSize();
        
        for (int i=0; i<fontSizes.length; i++) {
            if (size == fontSizes[i]) {
                jComboBox121.setSelectedIndex(i);
                break;
            }
        }
        
        // Frame rotation in radians becomes a slider position at 100 steps per full turn,
        // truncated: π/2 gives (π/2)/π/2·100 = 25. The text rotation slider below uses the same
        // scale, and both moves are ignored by their handlers because starting is set.
        int value = (int) (
                gObjects[0].getFrameRotation()
                / Math.PI / 2.0 * 100.0);
        jSlider1.setValue(value);
        value = (int) (gObjects[0].getTextRotation() / Math.PI / 2.0 * 100.0);
        jSlider2.setValue(value);
        
        // init line type
        String lineTypes[] = gSceneRessources.getLineTypes();

        // The line-type combo draws each entry with its dash icon through ListRendererWithIcon,
        // looked up by the same strings that are added as items.
        Map<String, Icon> dashIcons = gSceneRessources.getDashIcons();
        jComboBox2011.setRenderer(new ListRendererWithIcon(dashIcons));
        for (int i = 0; i < lineTypes.length; i++) {
            jComboBox2011.addItem(lineTypes[i]);
        }
        float[][] lineDashs = gSceneRessources.getLineDashs();
        float dash[] = null;
        // Only a BasicStroke exposes its dash array and line width. Any other stroke leaves dash
        // null and width 1.0, so it shows as the first line type and, if the list contains it,
        // width 1.0.
        Stroke currentStroke = gObjects[0].getStyle().normalStroke;
        if (currentStroke instanceof BasicStroke) {
            dash = ((BasicStroke) currentStroke).getDashArray();
        }
        // A null dash array, which BasicStroke returns for a solid line, or one whose first
        // element is 1.0 selects the first line type. Otherwise the first entry of getLineDashs
        // equal to it element by element is chosen; with no equal entry the first item stays
        // selected.
        if (dash == null || (dash[0] == 1.0f)) {
            jComboBox2011.setSelectedIndex(0);
        } else {
            for (int i = 0; i < lineDashs.length; i++) {

                if (same(dash, lineDashs[i])) {
                    jComboBox2011.setSelectedIndex(i);
                    break;
                }
            }
        }

        // line width
        float[] lineWidths = gSceneRessources.getLineWidths();
        for (int i = 0; i < lineWidths.length; i++) {
            jComboBox2021.addItem(String.valueOf(lineWidths[i]));
        }
        float width = 1.0f;
        if (currentStroke instanceof BasicStroke) {
            width = ((BasicStroke) currentStroke).getLineWidth();
        }
        // Width is matched by exact float equality, so 1.5f matches a listed 1.5; an unlisted
        // width leaves the combo on its first entry without changing any object.
        for (int i = 0; i < lineWidths.length; i++) {
            if (width == lineWidths[i]) {
                jComboBox2021.setSelectedIndex(i);
                break;
            }
        }
        
        // Each chooser gets an empty preview panel, its selection model is hooked to this dialog's
        // stateChanged, and only then is its colour set. That setColor fires a change event which
        // stateChanged ignores because starting is still true. Chooser 1 holds the font colour, 2
        // the fill colour and 3 the line colour.
        jColorChooser1.setPreviewPanel(new JPanel());
        jColorChooser1.getSelectionModel().addChangeListener(this);
        jColorChooser1.setColor(gObjects[0].getNormalFontColor());
        jColorChooser2.setPreviewPanel(new JPanel());
        jColorChooser2.getSelectionModel().addChangeListener(this);
        jColorChooser2.setColor(gObjects[0].getFillNormalColor());
        jColorChooser3.setPreviewPanel(new JPanel());
        jColorChooser3.getSelectionModel().addChangeListener(this);
        jColorChooser3.setColor(gObjects[0].getLineNormalColor());
        // pack sizes the dialog to the now filled combos and choosers, then starting is cleared so
        // every later user change is applied to the objects.
        pack();
        starting = false;
    }
    
    /**
     * Element-by-element equality of two dash arrays using exact float comparison. Two nulls count
     * as equal and a single null as different, so {4,2} matches {4,2} but not {2,4} or {4,2,4,2}.
     */
    boolean same(float tab1[], float tab2[]) {
        if ((tab1 == null) && (tab2 == null))
            return true;
        if ((tab1 == null) || (tab2 == null))
            return false;
        if (tab1.length != tab2.length)
            return false;
        for (int i=0; i<tab1.length; i++)
            if (tab1[i] != tab2[i])
                return false;
        return true;
    }

    /**
     * Keeps the live edits: the objects already hold every change, so accepting only records ok
     * and disposes the dialog, without any restore.
     */
    void okIsPressed() {
        ok = true;
        dispose();
    }
    
    /**
     * Read by the caller after a modal dialog returns from setVisible; it stays false unless the
     * OK button was pressed.
     */
    public boolean isOkPressed() {
        return ok;
    }
    
    /**
     * Cancel path, also reached from the window-closing listener: the snapshot taken in the
     * constructor is handed back to the listener before the dialog is disposed, undoing every live
     * edit.
     */
    void cancelIsPressed() {
        ok = false;
        target.restoreGObjectsParameters(gObjects);
        dispose();
    }
    
    /**
     * Runs from the Opaque toggle and copies its state to every object's filled mode; nothing is
     * written while starting is set.
     */
    public void opacityHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++) {
                gObjects[i].setFilledMode(opaqueToggleButton.isSelected());
            } 
            target.redrawGObjects(gObjects);
        }

    }
    
    /**
     * Runs from the Frame toggle and re-applies both toggles in two passes, filled mode from
     * Opaque and draw mode from Frame, to every object before a single redraw.
     */
    public void lookHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++)
                gObjects[i].setFilledMode(opaqueToggleButton.isSelected());
            for (int i=0; i<gObjects.length; i++)
                gObjects[i].setDrawMode(cadreToggleButton.isSelected());
            target.redrawGObjects(gObjects);
        }
    }
    
    /**
     * Slider position to radians at 100 steps per turn: 25 gives 2·π·25/100 = π/2, and the
     * rotation field is rewritten in degrees as 25/100·360 = 90.0. With the dialog's lock on,
     * setRotation is applied to each object; with it off, setFrameRotation.
     */
    public void changeFrameAlpha() {
        if (! starting) {
            double alpha = 2.0 * Math.PI * jSlider1.getValue() /100.0 ;
            jTextFieldRotationOf.writeValue(jSlider1.getValue() / 100.0 * 360.0);
            for (int i=0; i<gObjects.length; i++) {
                if (rotationLocked)
                    gObjects[i].setRotation (alpha);
                else
                    gObjects[i].setFrameRotation (alpha);
            }
            target.redrawGObjects(gObjects);
        }
    }

    /**
     * Uses the same 100-steps-per-turn scale as the frame slider, so 50 gives π. This slider is
     * disabled while the rotation lock is on, and unlike changeFrameAlpha it leaves the rotation
     * text field unchanged.
     */
    public void changeTextAlpha() {
        if (! starting) {
            double alpha = 2.0 * Math.PI * jSlider2.getValue() /100.0 ;
            for (int i=0; i<gObjects.length; i++) {
                gObjects[i].setTextRotation (alpha);
            }
            target.redrawGObjects(gObjects);
        }
    }

    /**
     * Applies the Text anchor on bounds toggle to every object. It has no starting check because
     * it only runs from the button's action event, which the constructor's setSelected does not
     * fire.
     */
    public void lockTexTAnchor() {
        for (int i=0; i<gObjects.length; i++) {
            gObjects[i].setTextAnchorOnBounds(lockTextAnchorjToggleButton.isSelected());
        }
        target.redrawGObjects(gObjects);
    }

    /**
     * Only the dialog flag and jSlider2's enabled state change here; no object is written and
     * nothing is redrawn, so the new lock state first matters at the next frame-slider move.
     */
    public void lockRotation() {
        rotationLocked = lockRotationjToggleButton.isSelected();
        if (rotationLocked)
            jSlider2.setEnabled(false);
        else
            jSlider2.setEnabled(true);
    }

    /**
     * Maps the slider's 0 to 100 range onto -50 to 50, so 75 gives an offset of 25 and 50 gives 0,
     * applied to every object. The slider starts at JSlider's default 50 whatever offset the
     * objects already have, and is never moved by the constructor.
     */
    public void xOfsethasChanged() {
        double ofset = jSlider8.getValue()-50;
        for (int i=0; i<gObjects.length; i++) {
            gObjects[i].setXOfset(ofset);
        }
        target.redrawGObjects(gObjects);
    }

    /**
     * Same mapping for the vertical offset from jSlider9: 20 gives -30, applied to every object
     * before one redraw.
     */
    public void yOfsetHasChanged() {
        double ofset = jSlider9.getValue()-50;
        for (int i=0; i<gObjects.length; i++) {
            gObjects[i].setYOfset(ofset);
        }
        target.redrawGObjects(gObjects);
    }

    /**
     * Moving both sliders to 50 fires their change handlers, which set offset 0 on every object. A
     * slider that is already at 50 fires no event, because JSlider only notifies when the value
     * changes, so both handlers are also called directly.
     */
    public void resetOfset() {
        jSlider8.setValue(50);
        jSlider9.setValue(50);
        xOfsethasChanged();
        yOfsetHasChanged();
    }

    /**
     * Writes the Frame anchor on bounds toggle to every object's setFrameAnchorOnBounds; like the
     * other toggle handlers it needs no starting check.
     */
    public void floatingAnchorHasChanged() {
        for (int i=0; i<gObjects.length; i++) {
            gObjects[i].setFrameAnchorOnBounds(lockFrameanchorToggleButton.isSelected());
        }
        target.redrawGObjects(gObjects);
    }

    /**
     * Writes the Always visible toggle to every object; the initial state was read from the first
     * object only.
     */
    public void alwaysVisibleHasChanged() {
        for (int i=0; i<gObjects.length; i++) {
            gObjects[i].setAlwaysVisible(alwaysVisiblejToggleButton.isSelected());
        }
        target.redrawGObjects(gObjects);
    }

    /**
     * Each auto toggle sets one side's automatic-coordinate flag on every object. The matching
     * coordinate field stays editable whatever the flag holds.
     */
    public void topAutoHasChanged() {
        for (int i=0; i<gObjects.length; i++) {
            gObjects[i].setTopCoordAuto(topAutojToggleButton.isSelected());
        }
        target.redrawGObjects(gObjects);
    }
    public void leftAutoHasChanged() {
        for (int i=0; i<gObjects.length; i++) {
            gObjects[i].setLeftCoordAuto(leftAutojToggleButton.isSelected());
        }
        target.redrawGObjects(gObjects);
    }
    public void bottomAutoHasChanged() {
        for (int i=0; i<gObjects.length; i++) {
            gObjects[i].setBottomCoordAuto(bottomAutojToggleButton.isSelected());
        }
        target.redrawGObjects(gObjects);
    }
    public void rightAutoHasChanged() {
        for (int i=0; i<gObjects.length; i++) {
            gObjects[i].setRightCoordAuto(rightAutojToggleButton.isSelected());
        }
        target.redrawGObjects(gObjects);
    }

    /**
     * The selected combo position indexes anchorsCode directly, so the fourth entry, Min usable,
     * gives GObject.MIN_USABLE for the top side of every object.
     */
    public void topFrameAnchorHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++) {
                gObjects[i].setTopFrameAnchor(anchorsCode[topFrameAnchor.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }
    /**
     * Same lookup through anchorsCode for the left side, skipped while starting is set.
     */
    public void leftFrameAnchorHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++) {
                gObjects[i].setLeftFrameAnchor(anchorsCode[leftFrameAnchor.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }
    /**
     * Same lookup for the bottom side.
     */
    public void bottomFrameAnchorHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++) {
                gObjects[i].setBottomFrameAnchor(anchorsCode[bottomFrameAnchor.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }
    /**
     * Same lookup for the right side.
     */
    public void rightFrameAnchorHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++) {
                gObjects[i].setRightFrameAnchor(anchorsCode[rightFrameAnchor.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }

    /**
     * The combo position indexes hAlignmentsCode, so Left, Center and Right give GObject.LEFT,
     * CENTER and RIGHT for the frame's horizontal alignment on every object.
     */
    public void hFrameAlignmentHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++) {
                gObjects[i].setXShapeAlignment(hAlignmentsCode[hFrameAlignment.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }

    /**
     * The combo position indexes vAlignmentsCode, so Top gives GObject.UP and Bottom gives
     * GObject.DOWN for the frame's vertical alignment.
     */
    public void vFrameAlignmentHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++) {
                gObjects[i].setYShapeAlignment(vAlignmentsCode[vFrameAlignment.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }

    /**
     * Horizontal text alignment uses the same three codes as the frame alignment, written to every
     * object.
     */
    public void hTextAlignmentHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++) {
                gObjects[i].setXTextAlignment(hAlignmentsCode[hTextAlignment.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }

    /**
     * Vertical text alignment through vAlignmentsCode, written to every object.
     */
    public void vTextAlignmentHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++) {
                gObjects[i].setYTextAlignment(vAlignmentsCode[vTextAlignment.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }

     /**
      * Horizontal text anchor through hAlignmentsCode; Center gives GObject.CENTER.
      */
     public void hTextAnchorHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++) {
                gObjects[i].setXTextAnchor(hAlignmentsCode[hTextAnchor.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }
     
    /**
     * Vertical text anchor through vAlignmentsCode, written to every object.
     */
    public void vTextAnchorHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++) {
                gObjects[i].setYTextAnchor(vAlignmentsCode[vTextAnchor.getSelectedIndex()]);
            }
            target.redrawGObjects(gObjects);
        }
    }
    
    /**
     * Only the three colour chooser selection models are registered with this listener, so
     * comparing the source with each model picks which colour to apply: font, fill or line. Each
     * event writes the colour to every object and redraws.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        if (! starting) {
            Object source = e.getSource();
            if (source == jColorChooser1.getSelectionModel()) {
                Color newColor = jColorChooser1.getColor();
                for (int i=0; i<gObjects.length; i++) {
                    gObjects[i].setNormalFontColor(newColor);
                }
                target.redrawGObjects(gObjects);

            } else if (source == jColorChooser2.getSelectionModel()) {
                Color newColor = jColorChooser2.getColor();
                for (int i=0; i<gObjects.length; i++) {
                    gObjects[i].setNormalFillColor(newColor);
                }
                target.redrawGObjects(gObjects);

            } else if (source == jColorChooser3.getSelectionModel()) {
                Color newColor = jColorChooser3.getColor();
                for (int i=0; i<gObjects.length; i++) {
                    gObjects[i].setNormalLineColor(newColor);
                }

                target.redrawGObjects(gObjects);

            }
        }
    }

    /**
     * Rebuilds the font on a change to either combo: the name as shown and the size parsed from
     * its string, so Serif and 14 give a plain 14-point Serif. The style is always PLAIN, so a
     * bold or italic font loses that style when either combo changes, and the one Font instance is
     * set on every object.
     */
    void fontHasChanged() {
        if (! starting) {
            // refresh local font
            String fontName = jComboBox111.getSelectedItem().toString();
            int size = Integer.valueOf((String)(String) jComboBox121.getSelectedItem()).intValue();
            Font newFont = new Font(fontName, Font.PLAIN, size);
            for (int i=0; i<gObjects.length; i++) {
                GLabelScreen gl = (GLabelScreen) gObjects[i];
                gl.setFont(newFont);
            }
            target.redrawGObjects(gObjects);
        }
    }
    
    /**
     * Runs on both Enter and focus loss; every selected object receives the field's full text.
     */
    public void annotationHasChanged() {
        if (! starting) {
            for (int i=0; i<gObjects.length; i++) {
                GLabelScreen gl = (GLabelScreen) gObjects[i];
                gl.setText(jTextField1.getText());
            }
            target.redrawGObjects(gObjects);
        }
    }

    /**
     * A combo with no selection reports index -1, which leaves a null dash, drawn solid by
     * BasicStroke, and a width of 1.0. Otherwise the combo positions index getLineDashs and
     * getLineWidths directly, so those lists must line up with the items filled in the
     * constructor.
     */
    public void boxLookHasChanged() {
        if (! starting) {
            float dash[] = null;

            int index = jComboBox2011.getSelectedIndex();
            if (index >= 0) {
                dash = gSceneRessources.getLineDashs()[index];
            }

            float width = 1.0f;

            index = jComboBox2021.getSelectedIndex();
            if (index >= 0) {
                width = gSceneRessources.getLineWidths()[index];
            }

            // create new stroke
            BasicStroke stroke = new BasicStroke(width,
                    BasicStroke.CAP_BUTT,
                    BasicStroke.JOIN_MITER,
                    1.0f, dash, 0f);

            // update style
            for (int i = 0; i < gObjects.length; i++) {
                // The single BasicStroke built above becomes every object's normal stroke. Butt
                // caps, miter joins with limit 1.0 and dash phase 0 are fixed here, so only the
                // dash pattern and the width come from the combos.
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

        // Builds the form in a vertical box: the Style panel holding the Ofset, Frame and Text
        // sections, then the tabbed colour choosers, then the OK and Cancel row. Each listener
        // registered below only forwards to a handler method further down in this class.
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
        topFrameAnchor = new javax.swing.JComboBox();
        jLabel130 = new javax.swing.JLabel();
        leftFrameAnchor = new javax.swing.JComboBox();
        jLabel131 = new javax.swing.JLabel();
        bottomFrameAnchor = new javax.swing.JComboBox();
        jLabel132 = new javax.swing.JLabel();
        rightFrameAnchor = new javax.swing.JComboBox();
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jLabel10 = new javax.swing.JLabel();
        jTextFieldTopCoord = new javax.swing.JTextField();
        jLabel11 = new javax.swing.JLabel();
        jTextFieldLeftCoord = new javax.swing.JTextField();
        jLabel12 = new javax.swing.JLabel();
        jTextFieldBottomCoord = new javax.swing.JTextField();
        jLabel13 = new javax.swing.JLabel();
        jTextFieldRightCoord = new javax.swing.JTextField();
        topAutojToggleButton = new javax.swing.JToggleButton();
        leftAutojToggleButton = new javax.swing.JToggleButton();
        bottomAutojToggleButton = new javax.swing.JToggleButton();
        rightAutojToggleButton = new javax.swing.JToggleButton();
        jLabel123 = new javax.swing.JLabel();
        hFrameAlignment = new javax.swing.JComboBox();
        jLabel124 = new javax.swing.JLabel();
        vFrameAlignment = new javax.swing.JComboBox();
        lockFrameanchorToggleButton = new javax.swing.JToggleButton();
        jLabel1 = new javax.swing.JLabel();
        jSlider1 = new javax.swing.JSlider();
        jTextFieldRotation = new javax.swing.JTextField();
        alwaysVisiblejToggleButton = new javax.swing.JToggleButton();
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
        hTextAnchor = new javax.swing.JComboBox();
        jLabel126 = new javax.swing.JLabel();
        vTextAnchor = new javax.swing.JComboBox();
        jLabel127 = new javax.swing.JLabel();
        hTextAlignment = new javax.swing.JComboBox();
        jLabel128 = new javax.swing.JLabel();
        vTextAlignment = new javax.swing.JComboBox();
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

        // Closing the window goes through cancelIsPressed, so ok stays false and the snapshot is
        // restored.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Closing the window from its frame runs cancelIsPressed, which restores the snapshot
        // before the dialog goes away.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) {
                cancelIsPressed();
            }
        });
        setTitle("Annotation properties");
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.PAGE_AXIS));

        jPanel0.setBorder(javax.swing.BorderFactory.createTitledBorder("Style"));
        jPanel0.setLayout(new javax.swing.BoxLayout(jPanel0, javax.swing.BoxLayout.PAGE_AXIS));

        // Ofset row: X slider, Y slider, reset button and a filler, laid out left to right in a
        // GridBagLayout.
        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Ofset"));
        jPanel13.setLayout(new java.awt.GridBagLayout());

        jLabel8.setText("X Ofset");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel13.add(jLabel8, gridBagConstraints);

        // The offset sliders keep JSlider's default range 0 to 100 and starting value 50, which
        // the handlers read as an offset of 0; only their preferred width is fixed at 100 pixels.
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

        // A filler with horizontal fill and weightx 1.0 takes up the spare width of the row, so
        // the sliders and the button stay packed to the left.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel13.add(filler6, gridBagConstraints);

        jPanel0.add(jPanel13);

        jPanel23.setBorder(javax.swing.BorderFactory.createTitledBorder("Frame"));
        jPanel23.setLayout(new javax.swing.BoxLayout(jPanel23, javax.swing.BoxLayout.PAGE_AXIS));

        // Frame grid: row 0 holds the Opaque and Frame toggles, row 1 the four side anchor combos,
        // row 2 the four coordinate fields, row 3 the auto toggles under their fields, row 4 the
        // alignments and anchor-on-bounds toggle, row 5 rotation and Always visible.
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
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(cadreToggleButton, gridBagConstraints);

        jLabel129.setText("Top Position");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jLabel129, gridBagConstraints);

        topFrameAnchor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                topFrameAnchorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(topFrameAnchor, gridBagConstraints);

        jLabel130.setText("Left Position");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel6.add(jLabel130, gridBagConstraints);

        leftFrameAnchor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                leftFrameAnchorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(leftFrameAnchor, gridBagConstraints);

        jLabel131.setText("Bottom Position");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel6.add(jLabel131, gridBagConstraints);

        bottomFrameAnchor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bottomFrameAnchorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(bottomFrameAnchor, gridBagConstraints);

        jLabel132.setText("Right Position");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(jLabel132, gridBagConstraints);

        rightFrameAnchor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rightFrameAnchorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(rightFrameAnchor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel6.add(filler2, gridBagConstraints);

        jLabel10.setText("Top coord");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jLabel10, gridBagConstraints);

        // Three columns wide with a maximum width of 20 pixels; the placeholder text is replaced
        // by the constructor before the dialog is shown.
        jTextFieldTopCoord.setColumns(3);
        jTextFieldTopCoord.setText("jTextField2");
        jTextFieldTopCoord.setMaximumSize(new java.awt.Dimension(20, 2147483647));
        // Each numeric field has three hooks: focus loss and Enter both call the wrapper's
        // hasChanged, while each key release calls its controlValue. The coordinate, margin and
        // rotation fields are all wired this way.
        jTextFieldTopCoord.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldTopCoordFocusLost(evt);
            }
        });
        jTextFieldTopCoord.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldTopCoordActionPerformed(evt);
            }
        });
        jTextFieldTopCoord.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldTopCoordKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(jTextFieldTopCoord, gridBagConstraints);

        jLabel11.setText("Left coord");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel6.add(jLabel11, gridBagConstraints);

        jTextFieldLeftCoord.setColumns(3);
        jTextFieldLeftCoord.setText("jTextField2");
        jTextFieldLeftCoord.setMaximumSize(new java.awt.Dimension(20, 2147483647));
        jTextFieldLeftCoord.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldLeftCoordFocusLost(evt);
            }
        });
        jTextFieldLeftCoord.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldLeftCoordActionPerformed(evt);
            }
        });
        jTextFieldLeftCoord.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldLeftCoordKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(jTextFieldLeftCoord, gridBagConstraints);

        jLabel12.setText("Bottom coord");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        jPanel6.add(jLabel12, gridBagConstraints);

        jTextFieldBottomCoord.setColumns(3);
        jTextFieldBottomCoord.setText("jTextField2");
        jTextFieldBottomCoord.setMaximumSize(new java.awt.Dimension(20, 2147483647));
        jTextFieldBottomCoord.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldBottomCoordFocusLost(evt);
            }
        });
        jTextFieldBottomCoord.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldBottomCoordActionPerformed(evt);
            }
        });
        jTextFieldBottomCoord.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldBottomCoordKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(jTextFieldBottomCoord, gridBagConstraints);

        jLabel13.setText("Right coord");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(jLabel13, gridBagConstraints);

        jTextFieldRightCoord.setColumns(3);
        jTextFieldRightCoord.setText("jTextField2");
        jTextFieldRightCoord.setMaximumSize(new java.awt.Dimension(20, 2147483647));
        jTextFieldRightCoord.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldRightCoordFocusLost(evt);
            }
        });
        jTextFieldRightCoord.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldRightCoordActionPerformed(evt);
            }
        });
        jTextFieldRightCoord.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldRightCoordKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(jTextFieldRightCoord, gridBagConstraints);

        // Each auto toggle sits in row 3, in the same column as the coordinate field of its side.
        topAutojToggleButton.setText("auto");
        topAutojToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                topAutojToggleButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(topAutojToggleButton, gridBagConstraints);

        leftAutojToggleButton.setText("auto");
        leftAutojToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                leftAutojToggleButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(leftAutojToggleButton, gridBagConstraints);

        bottomAutojToggleButton.setText("auto");
        bottomAutojToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bottomAutojToggleButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(bottomAutojToggleButton, gridBagConstraints);

        rightAutojToggleButton.setText("auto");
        rightAutojToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rightAutojToggleButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(rightAutojToggleButton, gridBagConstraints);

        jLabel123.setText("Horizontal Alignment");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jLabel123, gridBagConstraints);

        hFrameAlignment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                hFrameAlignmentActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(hFrameAlignment, gridBagConstraints);

        jLabel124.setText("Vertical Alignment");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(jLabel124, gridBagConstraints);

        vFrameAlignment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                vFrameAlignmentActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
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
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(lockFrameanchorToggleButton, gridBagConstraints);

        jLabel1.setText("Rotation");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jLabel1, gridBagConstraints);

        // Starts at 0 here; the constructor then moves it to the frame rotation while starting is
        // set, so no handler applies that initial position.
        jSlider1.setValue(0);
        jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(jSlider1, gridBagConstraints);

        // Rotation in degrees, formatted by rotationFormat and kept in step with jSlider1 by
        // changeFrameAlpha and the wrapper's setValue.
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
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(jTextFieldRotation, gridBagConstraints);

        alwaysVisiblejToggleButton.setText("Always visible");
        alwaysVisiblejToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                alwaysVisiblejToggleButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanel6.add(alwaysVisiblejToggleButton, gridBagConstraints);

        jPanel23.add(jPanel6);

        // Line-type and line-width row; both combos feed boxLookHasChanged, which rebuilds the
        // stroke from the two selections together.
        jPanel20.setLayout(new javax.swing.BoxLayout(jPanel20, javax.swing.BoxLayout.LINE_AXIS));

        jPanel201.setLayout(new javax.swing.BoxLayout(jPanel201, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2011.setText("Box line type  ");
        jPanel201.add(jLabel2011);

        // A maximum height of 25 keeps the combo from stretching vertically in the box layout
        // while still letting it grow in width.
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

        // Text section: annotation text, font name and size, margins, anchors, alignments and text
        // rotation.
        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Texte"));
        jPanel10.setLayout(new javax.swing.BoxLayout(jPanel10, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel7.setLayout(new javax.swing.BoxLayout(jPanel7, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2.setText("Text  ");
        jPanel7.add(jLabel2);

        // Placeholder text only; the constructor replaces it with the first object's text.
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

        // Both font combos call fontHasChanged, which reads the name and the size together, so
        // changing either one rebuilds the whole font.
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

        // Text grid: row 0 holds the margin fields, rows 1 and 2 the text anchors and alignments
        // with the anchor-on-bounds toggle, row 3 the text rotation slider and its lock toggle.
        jPanel27.setLayout(new java.awt.GridBagLayout());

        jPanel9.setLayout(new javax.swing.BoxLayout(jPanel9, javax.swing.BoxLayout.LINE_AXIS));

        // Empty borders give each margin label a gap of 5 pixels before its field and 10 pixels
        // after the previous field.
        jLabel3.setText("Top margin");
        jLabel3.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 5));
        jPanel9.add(jLabel3);

        jTextFieldTopMargin.setColumns(3);
        jTextFieldTopMargin.setText("jTextField2");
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
        jTextFieldTopMargin.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldTopMarginKeyReleased(evt);
            }
        });
        jPanel9.add(jTextFieldTopMargin);

        jLabel4.setText("Left margin");
        jLabel4.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 10, 1, 5));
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
        jLabel5.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 10, 1, 5));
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
        jLabel6.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 10, 1, 5));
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

        // Placed in row 1 beside the vertical anchor combo; its handler lockTexTAnchor writes the
        // state to every object.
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

        // Text rotation slider, starting at 0 before the constructor sets it; it is disabled
        // whenever rotationLocked is true.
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

        // Its selected state mirrors rotationLocked, and lockRotation reads it on each click to
        // update the flag and jSlider2.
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

        // Three tabs each wrap one chooser: font colour in chooser 1, background fill colour in
        // chooser 2 and box line colour in chooser 3, matching the order stateChanged checks.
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

        // OK and Cancel are toggle buttons in one ButtonGroup; both handlers end in dispose, so
        // the group's selection is never read afterwards.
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

        // Sizes the form before the combos are filled; the constructor packs again once every
        // control has its content.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * OK only records acceptance and closes, because every edit already sits in the objects.
     */
    private void jToggleButton31ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton31ActionPerformed
        okIsPressed();
        
    }//GEN-LAST:event_jToggleButton31ActionPerformed

    /**
     * Cancel restores the snapshot through cancelIsPressed.
     */
    private void jToggleButton32ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton32ActionPerformed
         cancelIsPressed();
    }//GEN-LAST:event_jToggleButton32ActionPerformed

    /**
     * The font name combo and the font size combo share fontHasChanged.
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
     * Every slider move, including intermediate positions while dragging, reaches
     * changeFrameAlpha; moves made while starting is set are ignored there.
     */
    private void jSlider1StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider1StateChanged
        changeFrameAlpha();
    }//GEN-LAST:event_jSlider1StateChanged

    /**
     * Focus loss and Enter both commit the annotation text.
     */
    private void jTextField1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField1FocusLost
        annotationHasChanged();
    }//GEN-LAST:event_jTextField1FocusLost

    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField1ActionPerformed
        annotationHasChanged();
    }//GEN-LAST:event_jTextField1ActionPerformed

    /**
     * Line type and line width share boxLookHasChanged.
     */
    private void jComboBox2011ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2011ActionPerformed
        boxLookHasChanged();
    }//GEN-LAST:event_jComboBox2011ActionPerformed

    private void jComboBox2021ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2021ActionPerformed
        boxLookHasChanged();
    }//GEN-LAST:event_jComboBox2021ActionPerformed

    /**
     * Focus loss and Enter commit through the wrapper, while key release only calls controlValue;
     * the other margin, coordinate and rotation fields below follow the same pattern.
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
     * The Frame toggle goes to lookHasChanged, which also re-applies the Opaque toggle.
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

    /**
     * Ignored while starting is set; the slider is disabled while the rotation lock is on.
     */
    private void jSlider2StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider2StateChanged
        changeTextAlpha();
    }//GEN-LAST:event_jSlider2StateChanged

    /**
     * Updates only the dialog flag and the enabled state of the text rotation slider.
     */
    private void lockRotationjToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lockRotationjToggleButtonActionPerformed
        lockRotation();
    }//GEN-LAST:event_lockRotationjToggleButtonActionPerformed

    private void lockTextAnchorjToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lockTextAnchorjToggleButtonActionPerformed
        lockTexTAnchor();
    }//GEN-LAST:event_lockTextAnchorjToggleButtonActionPerformed

    /**
     * Offset slider moves go straight to the objects, with no starting check, since the
     * constructor never moves these sliders.
     */
    private void jSlider8StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider8StateChanged
        xOfsethasChanged();
    }//GEN-LAST:event_jSlider8StateChanged

    private void jSlider9StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider9StateChanged
        yOfsetHasChanged();
    }//GEN-LAST:event_jSlider9StateChanged

    /**
     * The reset button recentres both offset sliders and applies offset 0 to every object.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        resetOfset();
    }//GEN-LAST:event_jButton1ActionPerformed

    private void topFrameAnchorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_topFrameAnchorActionPerformed
        topFrameAnchorHasChanged();
    }//GEN-LAST:event_topFrameAnchorActionPerformed

    private void leftFrameAnchorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_leftFrameAnchorActionPerformed
        leftFrameAnchorHasChanged();
    }//GEN-LAST:event_leftFrameAnchorActionPerformed

    private void bottomFrameAnchorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bottomFrameAnchorActionPerformed
        bottomFrameAnchorHasChanged();
    }//GEN-LAST:event_bottomFrameAnchorActionPerformed

    private void rightFrameAnchorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rightFrameAnchorActionPerformed
        rightFrameAnchorHasChanged();
    }//GEN-LAST:event_rightFrameAnchorActionPerformed

    /**
     * Commits the top coordinate typed in the field through its wrapper.
     */
    private void jTextFieldTopCoordFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldTopCoordFocusLost
        jTextFieldTopCoordOf.hasChanged();
    }//GEN-LAST:event_jTextFieldTopCoordFocusLost

    private void jTextFieldTopCoordActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldTopCoordActionPerformed
        jTextFieldTopCoordOf.hasChanged();
    }//GEN-LAST:event_jTextFieldTopCoordActionPerformed

    private void jTextFieldTopCoordKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldTopCoordKeyReleased
        jTextFieldTopCoordOf.controlValue();
    }//GEN-LAST:event_jTextFieldTopCoordKeyReleased

    private void jTextFieldLeftCoordFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldLeftCoordFocusLost
        jTextFieldLeftCoordOf.hasChanged();
    }//GEN-LAST:event_jTextFieldLeftCoordFocusLost

    private void jTextFieldLeftCoordActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldLeftCoordActionPerformed
        jTextFieldLeftCoordOf.hasChanged();
    }//GEN-LAST:event_jTextFieldLeftCoordActionPerformed

    private void jTextFieldLeftCoordKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldLeftCoordKeyReleased
        jTextFieldLeftCoordOf.controlValue();
    }//GEN-LAST:event_jTextFieldLeftCoordKeyReleased

    private void jTextFieldBottomCoordFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldBottomCoordFocusLost
        jTextFieldBottomCoordOf.hasChanged();
    }//GEN-LAST:event_jTextFieldBottomCoordFocusLost

    private void jTextFieldBottomCoordActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldBottomCoordActionPerformed
        jTextFieldBottomCoordOf.hasChanged();
    }//GEN-LAST:event_jTextFieldBottomCoordActionPerformed

    private void jTextFieldBottomCoordKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldBottomCoordKeyReleased
        jTextFieldBottomCoordOf.controlValue();
    }//GEN-LAST:event_jTextFieldBottomCoordKeyReleased

    private void jTextFieldRightCoordFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldRightCoordFocusLost
        jTextFieldRightCoordOf.hasChanged();
    }//GEN-LAST:event_jTextFieldRightCoordFocusLost

    private void jTextFieldRightCoordActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldRightCoordActionPerformed
        jTextFieldRightCoordOf.hasChanged();
    }//GEN-LAST:event_jTextFieldRightCoordActionPerformed

    private void jTextFieldRightCoordKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldRightCoordKeyReleased
        jTextFieldRightCoordOf.controlValue();
    }//GEN-LAST:event_jTextFieldRightCoordKeyReleased

    /**
     * Each auto toggle handler writes one side's flag to every object.
     */
    private void topAutojToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_topAutojToggleButtonActionPerformed
        topAutoHasChanged();
    }//GEN-LAST:event_topAutojToggleButtonActionPerformed

    private void leftAutojToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_leftAutojToggleButtonActionPerformed
        leftAutoHasChanged();
    }//GEN-LAST:event_leftAutojToggleButtonActionPerformed

    private void bottomAutojToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_bottomAutojToggleButtonActionPerformed
        bottomAutoHasChanged();
    }//GEN-LAST:event_bottomAutojToggleButtonActionPerformed

    private void rightAutojToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rightAutojToggleButtonActionPerformed
        rightAutoHasChanged();
    }//GEN-LAST:event_rightAutojToggleButtonActionPerformed

    /**
     * Commits the typed rotation; the wrapper's setValue also moves jSlider1.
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

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Switches to the Nimbus look and feel when it is installed; otherwise the default
            // stays, and any failure to load it is logged at SEVERE without stopping the program.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(ChangeGLabelScreenParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(ChangeGLabelScreenParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(ChangeGLabelScreenParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(ChangeGLabelScreenParameters.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Launcher supplies a frame, scene resources and one label, and it is passed as
                // target, so it must implement ChangeGObjectParametersListener.
                Launcher l = new Launcher();
                // A modal dialog on a one-element array; setVisible below blocks until the dialog
                // is disposed.
                ChangeGLabelScreenParameters dialog = new ChangeGLabelScreenParameters(l.frame, true , "", l, l.resources, new GLabelScreen[]{l.labelScreen});
                // This extra listener ends the program when the window is closed from its frame,
                // alongside the dialog's own closing listener that cancels the edits.
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                // Shows the dialog on the event dispatch thread, where invokeLater placed this
                // whole block.
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JToggleButton alwaysVisiblejToggleButton;
    private javax.swing.JToggleButton bottomAutojToggleButton;
    private javax.swing.JComboBox bottomFrameAnchor;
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
    private javax.swing.JComboBox hTextAlignment;
    private javax.swing.JComboBox hTextAnchor;
    private javax.swing.JButton jButton1;
    /**
     * Font colour, fill colour and line colour choosers, in that order; stateChanged tells them
     * apart by their selection models.
     */
    private javax.swing.JColorChooser jColorChooser1;
    private javax.swing.JColorChooser jColorChooser2;
    private javax.swing.JColorChooser jColorChooser3;
    /**
     * Font name and font size combos, both read together by fontHasChanged.
     */
    private javax.swing.JComboBox jComboBox111;
    private javax.swing.JComboBox jComboBox121;
    /**
     * Line type and line width combos; their positions index the resource dash and width lists.
     */
    private javax.swing.JComboBox jComboBox2011;
    private javax.swing.JComboBox jComboBox2021;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel111;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel121;
    private javax.swing.JLabel jLabel123;
    private javax.swing.JLabel jLabel124;
    private javax.swing.JLabel jLabel125;
    private javax.swing.JLabel jLabel126;
    private javax.swing.JLabel jLabel127;
    private javax.swing.JLabel jLabel128;
    private javax.swing.JLabel jLabel129;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel130;
    private javax.swing.JLabel jLabel131;
    private javax.swing.JLabel jLabel132;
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
     * jSlider1 sets the frame rotation, jSlider2 the text rotation, jSlider8 and jSlider9 the X
     * and Y offsets, all on a 0 to 100 scale.
     */
    private javax.swing.JSlider jSlider1;
    private javax.swing.JSlider jSlider2;
    private javax.swing.JSlider jSlider8;
    private javax.swing.JSlider jSlider9;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextFieldBottomCoord;
    private javax.swing.JTextField jTextFieldBottomMargin;
    private javax.swing.JTextField jTextFieldLeftCoord;
    private javax.swing.JTextField jTextFieldLeftMargin;
    private javax.swing.JTextField jTextFieldRightCoord;
    private javax.swing.JTextField jTextFieldRightMargin;
    private javax.swing.JTextField jTextFieldRotation;
    private javax.swing.JTextField jTextFieldTopCoord;
    private javax.swing.JTextField jTextFieldTopMargin;
    /**
     * OK and Cancel buttons, grouped in buttonGroup1.
     */
    private javax.swing.JToggleButton jToggleButton31;
    private javax.swing.JToggleButton jToggleButton32;
    private javax.swing.JToggleButton leftAutojToggleButton;
    private javax.swing.JComboBox leftFrameAnchor;
    private javax.swing.JToggleButton lockFrameanchorToggleButton;
    private javax.swing.JToggleButton lockRotationjToggleButton;
    private javax.swing.JToggleButton lockTextAnchorjToggleButton;
    private javax.swing.JToggleButton opaqueToggleButton;
    private javax.swing.JToggleButton rightAutojToggleButton;
    private javax.swing.JComboBox rightFrameAnchor;
    private javax.swing.JToggleButton topAutojToggleButton;
    private javax.swing.JComboBox topFrameAnchor;
    private javax.swing.JComboBox vFrameAlignment;
    private javax.swing.JComboBox vTextAlignment;
    private javax.swing.JComboBox vTextAnchor;
    // End of variables declaration//GEN-END:variables
}

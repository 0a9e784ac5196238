/*
 * Edits one or more GText objects live from a Swing dialog: most controls write their new value
 * into every text in the array and then ask the listener to redraw them. The constructor first
 * asks the listener to save the texts' parameters, builds the form, then fills each control from
 * the first text while the starting flag is raised, so the events fired during that fill are
 * ignored. Cancel, or closing the window, hands the texts back to the listener to restore what was
 * saved; Ok only records the choice in ok and disposes. Combo box positions are turned back into
 * values through parallel arrays, either the anchor arrays held here or those read again from
 * GSceneRessources.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GSceneRessources;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GText;
import ampere.graphic2d.primitives.ListRendererWithIcon;
import ampere.util.desk.JTextFieldOf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A JDialog that is used to edit properties of annotation text (GText).
 */
public class ChangeGTextParameters extends javax.swing.JDialog implements ChangeListener {

    /**
     * The object to which the modifications will be performed.
     */
    ChangeGTextParametersListener target;

    /**
     * The central repository of the scene resources.
     */
    GSceneRessources gSceneRessources;
    
    /**
     * The gText that is modified.
     */
    GText[] gTexts;

    /**
     * True if the dialog is closed with OK button
     */
    boolean ok=false;

    //List of custom JTextFields used in this dialog that need
    //special formatting. 
    JTextFieldOf jTextFieldTopMarginOf;
    /**
     * Left, bottom and right margin wrappers work like the top one: each reads its slot of the
     * first text's margin array and writes that slot into every text.
     */
    JTextFieldOf jTextFieldLeftMarginOf;
    JTextFieldOf jTextFieldBottomMarginOf;
    JTextFieldOf jTextFieldRightMarginOf;

    String title="Text Parameters";

    /**
     * Raised during construction so the guarded handlers ignore the events fired while combo
     * boxes, colour choosers and the rotation slider are being filled; lowered only at the end of
     * the constructor.
     */
    boolean starting=true;

    /**
     * Labels shown in the horizontal alignment combo; entry i pairs with hAnchorsCode[i], so both
     * arrays must keep the same length and order.
     */
    static String[] hAnchors={"Left", "Center", "Right"};
    /**
     * GObject alignment codes indexed by combo position; e.g. picking "Right" (index 2) stores
     * GObject.RIGHT on every text.
     */
    static int[] hAnchorsCode={GObject.LEFT, GObject.CENTER, GObject.RIGHT};
    /**
     * Labels for the vertical alignment combo, paired by position with vAnchorsCode.
     */
    static String[] vAnchors={"Top", "Center", "Bottom"};
    /**
     * "Center" maps to GObject.CENTER in both code arrays, so the same constant serves both axes.
     */
    static int[] vAnchorsCode={GObject.UP, GObject.CENTER, GObject.DOWN};




    /** Creates new form ChangeGTextParameters */
    public ChangeGTextParameters(java.awt.Frame parent, boolean modal,
                                 String title,
                                 ChangeGTextParametersListener target,
                                 GSceneRessources gSceneRessources,
                                 GText[] gTexts) {
        // The parent frame owns the dialog; when modal is true, setVisible(true) blocks the caller
        // until okIsPressed or cancelIsPressed disposes it.
        super(parent, modal);

        // The listener receives the save, restore and redraw requests for the texts, and is used
        // straight away below, so it has to be given.
        this.target=target;
        this.gSceneRessources=gSceneRessources;
        this.gTexts=gTexts;

        // Snapshot taken before any control can touch the texts, so a later cancelIsPressed can
        // hand the same array back to restoreGTextsParameters.
        target.saveGTextsParameters(gTexts);

        // Builds every component and wires its listeners; starting is already true from its
        // initializer, so events fired in there, such as jSlider2.setValue(0), reach guarded
        // handlers that do nothing.
        initComponents();

        // A null title keeps "Annotation properties" from initComponents; an empty string, as main
        // passes, is not null and replaces it.
        if (title!=null)
            setTitle(title);

        // Stays true through the whole fill below: addItem on an empty combo and setSelectedIndex
        // fire action events, and setColor fires change events, all of which would otherwise write
        // back into the texts.
        starting=true;

        //specific treatments associated with the JTextFieldOf fields are installed here
        // a lot of initialisations are done here using values read in
        // the gTexts parameter

        jTextFieldTopMargin.setText(String.valueOf(0));
        // Wraps the top margin field in an integer JTextFieldOf; the anonymous subclass supplies
        // the range check, the write into margin slot 0, the read from the first text and the
        // repaint.
        jTextFieldTopMarginOf
                = new JTextFieldOf( jTextFieldTopMargin,
                                                  "<html> top margin</html>",
                                                  JTextFieldOf.TYPE_INTEGER)
            {
                @Override
                public boolean isValid(Number value)
                {
                    // Accepts 0 to 99 inclusive; e.g. 12 passes, while 100 and -1 are refused.
                    if ((value.intValue()>=0) && (value.intValue()<100))
                        return true;
                    return false;
                }

                @Override
                public void setValue(Number value) {
                    // Every text gets the same top margin, while each keeps its own left, bottom
                    // and right values because only slot 0 is overwritten.
                    for (int i=0; i<gTexts.length; i++) {
                        // Margin array order as used by the four wrappers: 0 top, 1 left, 2
                        // bottom, 3 right.
                        int margins[]=gTexts[i].getTextMargins();
                        margins[0]=value.intValue();
                        // The array is passed back through setTextMargins, so the change lands
                        // whether or not getTextMargins handed out the text's own array.
                        gTexts[i].setTextMargins(margins);
                    }
                    // One redraw after all texts are updated rather than one per text.
                    target.redrawGTexts(ChangeGTextParameters.this.gTexts);
                }

                @Override
                public Number getValue() {
                    // Only the first text is read, so with several texts the field shows the first
                    // one's margin.
                    int margins[]=gTexts[0].getTextMargins();
                    return margins[0];
                }

                @Override
                public void redraw() {
                    // Repaints the Swing field itself; the texts are redrawn by setValue.
                    ChangeGTextParameters.this.jTextFieldTopMargin.repaint();
                }
            };
        // Message paired with values refused by isValid.
        jTextFieldTopMarginOf.
            setErrorMsg("<html>Top margin should be greater"+
                        " than 0 and lower than 100</html>");

        jTextFieldLeftMargin.setText(String.valueOf(0));
        // Same pattern as the top margin, but bound to margin slot 1.
        jTextFieldLeftMarginOf
                = new JTextFieldOf( jTextFieldLeftMargin,
                                                  "<html> left margin</html>",
                                                  JTextFieldOf.TYPE_INTEGER)
        {
            @Override
            public boolean isValid(Number value)
            {
                if ((value.intValue()>=0) && (value.intValue()<100))
                    return true;
                return false;
            }

            @Override
            public void setValue(Number value) {
                for (int i=0; i<gTexts.length; i++) {
                    int margins[]=gTexts[i].getTextMargins();
                    // Slot 1 holds the left margin, matching the label beside this field.
                    margins[1]=value.intValue();
                    gTexts[i].setTextMargins(margins);
                }
                target.redrawGTexts(ChangeGTextParameters.this.gTexts);
            }

            @Override
            public Number getValue() {
                int margins[]=gTexts[0].getTextMargins();
                return margins[1];
            }

            @Override
            public void redraw() {
                ChangeGTextParameters.this.jTextFieldLeftMargin.repaint();
            }
        };
        jTextFieldLeftMarginOf.
            setErrorMsg("<html>Left margin should be greater"+
                        " than 0 and lower than 100</html>");

        jTextFieldBottomMargin.setText(String.valueOf(0));
        // Same pattern again, bound to margin slot 2.
        jTextFieldBottomMarginOf
                = new JTextFieldOf( jTextFieldBottomMargin,
                                                  "<html> bottom margin</html>",
                                                  JTextFieldOf.TYPE_INTEGER)
        {
            @Override
            public boolean isValid(Number value)
            {
                if ((value.intValue()>=0) && (value.intValue()<100))
                    return true;
                return false;
            }

            @Override
            public void setValue(Number value) {
                for (int i=0; i<gTexts.length; i++) {
                    int margins[]=gTexts[i].getTextMargins();
                    // Slot 2 holds the bottom margin.
                    margins[2]=value.intValue();
                    gTexts[i].setTextMargins(margins);
                }
                target.redrawGTexts(ChangeGTextParameters.this.gTexts);
            }

            @Override
            public Number getValue() {
                int margins[]=gTexts[0].getTextMargins();
                return margins[2];
            }

            @Override
            public void redraw() {
                ChangeGTextParameters.this.jTextFieldBottomMargin.repaint();
            }
        };
        jTextFieldBottomMarginOf.
            setErrorMsg("<html>Bottom margin should be greater"+
                        " than 0 and lower than 100</html>");


        jTextFieldRightMargin.setText(String.valueOf(0));
        // Same pattern again, bound to margin slot 3.
        jTextFieldRightMarginOf
                = new JTextFieldOf( jTextFieldRightMargin,
                                                  "<html> right margin</html>",
                                                  JTextFieldOf.TYPE_INTEGER)
        {
            @Override
            public boolean isValid(Number value)
            {
                if ((value.intValue()>=0) && (value.intValue()<100))
                    return true;
                return false;
            }

            @Override
            public void setValue(Number value) {
                for (int i=0; i<gTexts.length; i++) {
                    int margins[]=gTexts[i].getTextMargins();
                    // Slot 3 holds the right margin.
                    margins[3]=value.intValue();
                    gTexts[i].setTextMargins(margins);
                }
                target.redrawGTexts(ChangeGTextParameters.this.gTexts);
            }

            @Override
            public Number getValue() {
                int margins[]=gTexts[0].getTextMargins();
                return margins[3];
            }

            @Override
            public void redraw() {
                ChangeGTextParameters.this.jTextFieldRightMargin.repaint();
            }
        };
        jTextFieldRightMarginOf.
            setErrorMsg("<html>Right margin should be greater"+
                        " than 0 and lower than 100</html>");


        // Text, toggle states and alignments below all come from gTexts[0]; with several texts,
        // the others only change once the user edits a control.
        jTextField1.setText(gTexts[0].getText());

        // setSelected on a toggle button fires no action event, so these lines do not reach the
        // unguarded handlers such as adjustOnText or alwaysVisibleHasChanged.
        adjustButton.setSelected(gTexts[0].isAdjustOnText());
        alwaysVisiblejToggleButton.setSelected(gTexts[0].isAlwaysVisible());
        opaqueToggleButton.setSelected(gTexts[0].isFilledMode());
        cadreToggleButton.setSelected(gTexts[0].isDrawMode());
        // Replaces the initial selection given in initComponents; adjustButton and this button
        // share buttonGroup2, which keeps at most one of them selected.
        lockRotationjToggleButton.setSelected(gTexts[0].isRotationLocked());
        lockTextAnchorjToggleButton.setSelected(gTexts[0]
                                                       .isTextAnchorOnBounds());


        // The first addItem on the empty combo selects "Left" and fires an action event, which is
        // ignored while starting is true.
        for (int i=0; i<hAnchors.length; i++)
            hTextAlignment.addItem(hAnchors[i]);
        // Selects the label whose code equals the first text's horizontal alignment; if none
        // matches, the first entry stays selected.
        for (int i=0; i<hAnchors.length; i++)
            if (hAnchorsCode[i]==gTexts[0].getXTextAlignment())
                hTextAlignment.setSelectedIndex(i);
        
        // Same two-step fill for the vertical alignment, driven by vAnchorsCode.
        for (int i=0; i<vAnchors.length; i++)
            vTextAlignment.addItem(vAnchors[i]);
        for (int i=0; i<vAnchors.length; i++)
            if (vAnchorsCode[i]==gTexts[0].getYTextAlignment())
                vTextAlignment.setSelectedIndex(i);
                

        {
            
            // use the name of the font to set choice

            String[] fontNames=gSceneRessources.getFontNames();
            // Combo order follows getFontNames, so a position in this combo is a position in that
            // array.
            for (int i=0; i<fontNames.length; i++)
            {
                jComboBox111.addItem(fontNames[i]);
            }
            // The text's font name is trimmed and lowercased, and each list entry is lowercased,
            // so "Serif" matches "serif"; the list side is not trimmed.
            String fontName=gTexts[0].getFont().getName().trim().toLowerCase();
            for (int i=0; i<fontNames.length; i++)
            {
                if (fontName.equals(fontNames[i].toLowerCase()))
                {
                    jComboBox111.setSelectedIndex(i);
                    // The first match wins when two names differ only by case.
                    break;
                }
            }



            // set font size

            int[] fontSizes=gSceneRessources.getFontSizes();
            // Sizes are stored as Strings so fontHasChanged can parse the selected item back with
            // Integer.valueOf; e.g. 12 becomes "12".
            for (int i=0; i<fontSizes.length; i++)
                    jComboBox121.addItem(String.valueOf(fontSizes[i]));


            // Exact match only: a 13-point font against sizes {10, 12, 14} leaves the first size
            // selected.
            int size=gTexts[0].getFont().getSize();
            for (int i=0; i<fontSizes.length; i++)
            {
                    if (size==fontSizes[i])
                    {
                        jComboBox121.setSelectedIndex(i);
                        break;
                    }
            }



            // the list of line type

            String[] lineTypes=gSceneRessources.getLineTypes();
            Map<String, Icon> dashIcons = gSceneRessources.getDashIcons();
            // The renderer is built with the name-to-icon map from the resources, and the items
            // added below are the line type names.
            jComboBox2011.setRenderer(new ListRendererWithIcon(dashIcons));
            // Position i in this combo is later used as an index into getLineDashs, so the line
            // type list and the dash list are treated as parallel.
            for (String lineType : lineTypes) {
                jComboBox2011.addItem(lineType);
            }


            // set the line type name

            float[][] lineDashs=gSceneRessources.getLineDashs();
            float dash1[]=null;
            // The normal stroke of the first text decides both the selected dash and the selected
            // width.
            Stroke currentStroke1 = gTexts[0].getStyle().normalStroke;

            // A stroke that is not a BasicStroke has no readable dash array, which leaves dash1
            // null and the first line type selected.
            if (currentStroke1 instanceof BasicStroke)
                dash1=((BasicStroke)currentStroke1).getDashArray();

            // A null dash array, or one whose first length is 1, selects entry 0; any other
            // pattern is compared element by element with each resource dash.
            if ((dash1==null) || (dash1[0]==1))
                jComboBox2011.setSelectedIndex(0);
            else
            {
                // If no resource dash equals the stroke's pattern, the combo keeps its first
                // entry.
                for (int i=0; i<lineDashs.length; i++)
                {
                        if (same(dash1, lineDashs[i]))
                        {
                            jComboBox2011.setSelectedIndex(i);
                            break;
                        }
                }
            }


            // the list of stroke width

            float[] lineWidths=gSceneRessources.getLineWidths();
            // Widths are shown through String.valueOf, so a width of 2f appears as "2.0".
            for (int i=0; i<lineWidths.length; i++)
                    jComboBox2021.addItem(String.valueOf(lineWidths[i]));


                // set the stroke width

            float width=1; //default

            // The default of 1 is kept when the stroke is not a BasicStroke.
            if (currentStroke1 instanceof BasicStroke)
                    width=((BasicStroke)currentStroke1).getLineWidth();

            // Float equality: only a width exactly equal to a resource width is selected; e.g.
            // 1.5f matches 1.5f, but 1.49f matches nothing and the first width stays selected.
            for (int i=0; i<lineWidths.length; i++)
            {
                    if (width==lineWidths[i])
                    {
                        jComboBox2021.setSelectedIndex(i);
                        break;
                    }
            }
            width=1;

            // set normal color styles

            jColorChooser1.setPreviewPanel(new JPanel());
            // The dialog listens on each chooser's selection model; stateChanged tells the three
            // apart by comparing the event source with these models.
            jColorChooser1.getSelectionModel().addChangeListener(this);
            // setColor fires a change event here, which stateChanged ignores because starting is
            // still true.
            jColorChooser1.setColor(gTexts[0].getNormalFontColor());

            jColorChooser2.setPreviewPanel(new JPanel());
            jColorChooser2.getSelectionModel().addChangeListener(this);
            // The background chooser starts from the first text's fill colour.
            jColorChooser2.setColor(gTexts[0].getFillNormalColor());

            jColorChooser3.setPreviewPanel(new JPanel());
            jColorChooser3.getSelectionModel().addChangeListener(this);
            // The box chooser starts from the first text's line colour.
            jColorChooser3.setColor(gTexts[0].getLineNormalColor());

        }

        // Packed again after the combos and fields are filled, so the dialog is sized for the real
        // contents rather than the placeholders set in initComponents.
        pack();

        // From here on, control events write into the texts.
        starting=false;

    }

    //compare two dash arrays
    boolean same(float[] tab1, float[] tab2) {
        // Two null arrays count as equal, so two solid strokes match.
        if ((tab1==null) && (tab2==null))
            return true;
        // Exactly one null means a solid stroke compared with a dashed one.
        if ((tab1==null) ||(tab2==null))
            return false;
        if (tab1.length!=tab2.length)
            return false;
        // Element-wise float comparison; e.g. {4,2} equals {4,2} but differs from {4,2,1} by
        // length and from {4,3} by value.
        for (int i=0; i<tab1.length; i++)
            if (tab1[i]!=tab2[i])
                return false;
        return true;
    }

    // the user has force a validate
    void okIsPressed()
    {
        // Set before dispose so a caller blocked in setVisible(true) on a modal dialog sees true
        // once that call returns.
        ok=true;
        // The edits already applied to the texts are kept; no restore is requested.
        dispose();
    }

    /**
     * Stays false unless the Ok button was used. Closing the window from its title bar calls
     * cancelIsPressed, so the texts get their saved state back.
     */
    public boolean isOkPressed() {
        return ok;
    }


    //the user has cancelled: restore the saved parameters
    void cancelIsPressed()
    {
        ok=false;
        // Hands back the same array that was passed to saveGTextsParameters in the constructor, so
        // the listener can bring the saved parameters back.
        target.restoreGTextsParameters(gTexts);
        // Also reached from the window's close box through the windowClosing listener added in
        // initComponents.
        dispose();
    }

    /**
     * Called if the user has hit the opacity button
     */
    public void opacityHasChanged()
    {
        // Skips the events fired while the constructor fills the controls.
        if (!starting)
        {
            // Only the fill mode is written here; the Frame toggle is handled by lookHasChanged.
            for (int i=0; i<gTexts.length; i++)
                gTexts[i].setFilledMode(opaqueToggleButton.isSelected());

            target.redrawGTexts(gTexts);
        }
    }

    /**
     * Called if the user change the look of the frame
     */
    public void lookHasChanged()
    {
        // Writes both the fill mode and the draw mode from their two toggles, so after a click on
        // Frame the texts match both buttons.
        if (!starting)
        {
            for (int i=0; i<gTexts.length; i++)
                gTexts[i].setFilledMode(opaqueToggleButton.isSelected());
            for (int i=0; i<gTexts.length; i++)
                gTexts[i].setDrawMode(cadreToggleButton.isSelected());
            target.redrawGTexts(gTexts);
        }
    }

    /**
     * Called if user has changed text orientation
     */
    public void changeTextAlpha()
    {

        if (!starting)
        {
            // Maps slider positions to radians over a full turn; with JSlider's default range of 0
            // to 100, 25 gives π/2 and 50 gives π. The product is computed in double, so no
            // integer division occurs.
            double alpha=2*Math.PI*jSlider2.getValue()/100;
            for (int i=0; i<gTexts.length; i++)
            {
                // A text with rotation locked turns as a whole through setRotation; otherwise only
                // its text turns through setTextRotation.
                if (gTexts[i].isRotationLocked())
                    gTexts[i].setRotation(alpha);
                else
                    gTexts[i].setTextRotation(alpha);
            }
            // A single redraw covers every text rotated above.
            target.redrawGTexts(gTexts);
        }
    }

    /**
     * Called when user has changed text anchor
     */
    public void lockTexTAnchor()
    {
        // Has no starting guard; the constructor's setSelected call fires no action event, so this
        // is reached only from a user click.
        for (int i=0; i<gTexts.length; i++)
            gTexts[i].setTextAnchorOnBounds(
               lockTextAnchorjToggleButton.isSelected());
        target.redrawGTexts(gTexts);
    }


    public void xOfsethasChanged()
    {
        // Slider positions 0..100 (JSlider defaults, starting at 50) become offsets from -50 to
        // 50; e.g. 70 gives 20 and 50 gives 0.
        double ofset=jSlider8.getValue()-50;
        for (int i=0; i<gTexts.length; i++)
            gTexts[i].setXOfset(ofset);
        target.redrawGTexts(gTexts);
    }

    public void yOfsetHasChanged()
    {
          // Same mapping for the vertical offset; e.g. 10 gives -40.
          double ofset=jSlider9.getValue()-50;
          for (int i=0; i<gTexts.length; i++)
              gTexts[i].setYOfset(ofset);
          target.redrawGTexts(gTexts);
    }


    //reset handler
    public void resetOfset()
    {
          // Moving the sliders fires their change listeners, which write zero offsets to the texts
          // and redraw. A slider already at 50 fires nothing, since its value does not change,
          // so both handlers are also called directly.
          jSlider8.setValue(50);
          jSlider9.setValue(50);
          xOfsethasChanged();
          yOfsetHasChanged();
    }

    /**
     * Called when the use tick the box that will decide is frame turn when the
     * text turn
     */
    public void lockRotation()
    {
        // Reads the state after the click, once buttonGroup2 has already updated both buttons.
        boolean locked=lockRotationjToggleButton.isSelected();
        // Locking rotation turns off size adjustment on every text and unselects its button,
        // keeping the two modes exclusive.
        if (locked)
        {
            // the frame will not adjuste on text. Then the frame won't turn
            adjustButton.setSelected(false);
            for (int i=0; i<gTexts.length; i++)
                gTexts[i].setAdjustOnText(false);
        }
        // Every text gets the same lock state, whichever branch ran above.
        for (int i=0; i<gTexts.length; i++)
                gTexts[i].setRotationLocked(locked);
    }


    public void adjustOnText()
    {
        // Reads the state after the click, once buttonGroup2 has already updated both buttons.
        boolean adjusted=adjustButton.isSelected();
        // Adjusting to the text clears the rotation lock on every text and sets each frame
        // rotation back to 0.
        if (adjusted)
        {
            // the frame wil adjust on text. Then the text cmust turn with text
            lockRotationjToggleButton.setSelected(false);
            for (int i=0; i<gTexts.length; i++)
            {
                gTexts[i].setRotationLocked(false);
                gTexts[i].setFrameRotation(0);
            }
        }
        // Every text gets the same adjust state, whichever branch ran above.
        for (int i=0; i<gTexts.length; i++)
                gTexts[i].setAdjustOnText(adjusted);
    }

    public void alwaysVisibleHasChanged()
    {
        // Copies the toggle state into every text.
        for (int i=0; i<gTexts.length; i++)
            gTexts[i].setAlwaysVisible(alwaysVisiblejToggleButton.isSelected());
    }


    public void hTextAlignmentHasChanged()
    {
         if (!starting)
        {
            // The selected position indexes hAnchorsCode directly, which relies on the combo
            // holding exactly the hAnchors labels in their order.
            for (int i=0; i<gTexts.length; i++)
                gTexts[i].setXTextAlignment(
                        hAnchorsCode[hTextAlignment.getSelectedIndex()]);

            target.redrawGTexts(gTexts);
        }
    }

    
    public void vTextAlignmentHasChanged()
    {
        if (!starting)
       {
           // The selected position indexes vAnchorsCode directly, which relies on the combo
           // holding exactly the vAnchors labels in their order.
           for (int i=0; i<gTexts.length; i++)
               gTexts[i].setYTextAlignment(
                       vAnchorsCode[vTextAlignment.getSelectedIndex()]);

           target.redrawGTexts(gTexts);
       }
    }
    
    /**
     * Called when user has changed color of annotation or things like that
     * @param e the concerned event
     */
     @Override
    public void stateChanged(ChangeEvent e) {
        if (!starting)
        {
            // Identity comparison against the selection models registered in the constructor; a
            // selection model fires on each colour change, so dragging through colours redraws the
            // texts repeatedly.
            Object source=e.getSource();
            if (source==jColorChooser1.getSelectionModel())
            {
                // Font colour tab: sets the text colour.
                Color newColor=jColorChooser1.getColor();
                for (int i=0; i<gTexts.length; i++)
                    gTexts[i].setNormalFontColor(newColor);
                target.redrawGTexts(gTexts);
            }
            else if (source==jColorChooser2.getSelectionModel())
            {
                // Background tab: sets the fill colour.
                Color newColor=jColorChooser2.getColor();
                for (int i=0; i<gTexts.length; i++)
                    gTexts[i].setNormalFillColor(newColor);
                target.redrawGTexts(gTexts);
            }
            else if (source==jColorChooser3.getSelectionModel())
            {
                // Box tab: sets the line colour.
                Color newColor=jColorChooser3.getColor();
                for (int i=0; i<gTexts.length; i++)
                {
                    gTexts[i].setNormalLineColor(newColor);
                }
                target.redrawGTexts(gTexts);
            }
        }
    }

    /**
     * Called when user has changed font or font size
     */
    void fontHasChanged()
    {
        if (!starting)
        {
            // Both combos are read together, so changing either the name or the size rebuilds the
            // whole font; e.g. "Serif" and "12" give new Font("Serif", Font.PLAIN, 12).
            String fontName=(jComboBox111.getSelectedItem()).toString();
            // Relies on the size combo holding the String values added in the constructor.
            int size=Integer.valueOf((String)jComboBox121.getSelectedItem());
            // The style is always plain, so a bold or italic style of the previous font is not
            // carried over.
            Font newFont= new Font(fontName, Font.PLAIN,  size);
            // The same immutable Font instance is given to every text.
            for (int i=0; i<gTexts.length; i++)
                gTexts[i].setFont(newFont);
            target.redrawGTexts(gTexts);
        }
    }

    /**
     * Called when the user has changed the text of annotation
     */
    public void annotationHasChanged()
    {
        if (!starting)
        {
             // Reached on Enter and on focus loss, so the same string may be set twice in a row.
             for (int i=0; i<gTexts.length; i++)
                 gTexts[i].setText(jTextField1.getText());
             target.redrawGTexts(gTexts);
        }
    }


    /**
     * Called when user has changed style of the annotation box
     */
    public void boxLookHasChanged()
    {
        if (!starting)
        {
            float dash[]=null;
            // Index -1 (no selection) keeps dash null, which gives a solid stroke.
            int index=jComboBox2011.getSelectedIndex();
            if (index>=0)
                    dash=gSceneRessources.getLineDashs()[index];
            float width1=1;
            int index2=jComboBox2021.getSelectedIndex();
            // Index into getLineWidths, parallel to the width combo; with no selection the width
            // stays 1.
            if (index2>=0)
                    width1=gSceneRessources.getLineWidths()[index2];
            // Butt caps, mitre joins with limit 1 and dash phase 0; a null dash gives a continuous
            // line, while e.g. width 2 with dash {4,2} draws 4 units on and 2 off.
            BasicStroke stroke= new BasicStroke(width1,
                                                BasicStroke.CAP_BUTT,
                                                BasicStroke.JOIN_MITER,
                                                1.0f,
                                                dash,
                                                0.0f);

            //Set the new stroke
            for (int i=0; i<gTexts.length; i++)
            {
                // Only the normal stroke of each style is replaced; one BasicStroke instance,
                // which has no setters, is shared by all the styles.
                GStyle style= gTexts[i].getStyle();
                style.setNormalStroke(stroke);
            }
            target.redrawGTexts(gTexts);
        }
    }





    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // One group for the Ok and Cancel buttons and one for the two frame rotation modes; each
        // ButtonGroup keeps at most one of its buttons selected.
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel0 = new javax.swing.JPanel();
        jPanel13 = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        jSlider8 = new javax.swing.JSlider();
        jLabel9 = new javax.swing.JLabel();
        jSlider9 = new javax.swing.JSlider();
        jButton1 = new javax.swing.JButton();
        // Horizontal glue: zero minimum and preferred size with a maximum width of 32767 lets it
        // absorb spare width and push the row's other components to the left.
        filler6 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanel10 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jPanel1 = new javax.swing.JPanel();
        jPanel11 = new javax.swing.JPanel();
        jLabel111 = new javax.swing.JLabel();
        // Raw JComboBox fields receive diamond-typed instances; the items are added later as
        // Strings.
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
        jLabel127 = new javax.swing.JLabel();
        hTextAlignment = new javax.swing.JComboBox<>();
        jLabel128 = new javax.swing.JLabel();
        vTextAlignment = new javax.swing.JComboBox<>();
        lockTextAnchorjToggleButton = new javax.swing.JToggleButton();
        jPanel24 = new javax.swing.JPanel();
        filler5 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jLabel7 = new javax.swing.JLabel();
        jSlider2 = new javax.swing.JSlider();
        filler4 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        alwaysVisiblejToggleButton = new javax.swing.JToggleButton();
        jPanel23 = new javax.swing.JPanel();
        jPanel6 = new javax.swing.JPanel();
        opaqueToggleButton = new javax.swing.JToggleButton();
        cadreToggleButton = new javax.swing.JToggleButton();
        adjustButton = new javax.swing.JToggleButton();
        jLabel1 = new javax.swing.JLabel();
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        lockRotationjToggleButton = new javax.swing.JToggleButton();
        jPanel20 = new javax.swing.JPanel();
        jPanel201 = new javax.swing.JPanel();
        jLabel2011 = new javax.swing.JLabel();
        jComboBox2011 = new javax.swing.JComboBox<>();
        jPanel202 = new javax.swing.JPanel();
        jLabel2021 = new javax.swing.JLabel();
        jComboBox2021 = new javax.swing.JComboBox<>();
        filler201 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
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
        // Replaced by the constructor whenever its title argument is not null.
        setTitle("Annotation properties");
        // The content pane stacks three blocks from top to bottom: the Style panel, the Colors
        // panel and the Ok/Cancel row.
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.PAGE_AXIS));

        jPanel0.setBorder(javax.swing.BorderFactory.createTitledBorder("Style"));
        jPanel0.setLayout(new javax.swing.BoxLayout(jPanel0, javax.swing.BoxLayout.PAGE_AXIS));

        // Offset row in a GridBagLayout: X label, X slider, Y label, Y slider, reset button, then
        // a weighted filler in column 5 that takes the spare width.
        jPanel13.setBorder(javax.swing.BorderFactory.createTitledBorder("Ofset"));
        jPanel13.setLayout(new java.awt.GridBagLayout());

        jLabel8.setText("X Ofset");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel13.add(jLabel8, gridBagConstraints);

        // Created with the default JSlider range of 0 to 100 and value 50, which xOfsethasChanged
        // maps to offset 0; its position is not read from the texts.
        jSlider8.setPreferredSize(new java.awt.Dimension(100, 23));
        jSlider8.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                // Every value change, including each step of a drag, updates and redraws the
                // texts.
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

        // Y slider with the same 0..100 range, mapped to -50..50 by yOfsetHasChanged.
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
                // Reset moves both offset sliders back to the middle.
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        jPanel13.add(jButton1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel13.add(filler6, gridBagConstraints);

        jPanel0.add(jPanel13);

        // The "Texte" block holds the text field, the font row and the grid of margins, alignments
        // and rotation.
        jPanel10.setBorder(javax.swing.BorderFactory.createTitledBorder("Texte"));
        jPanel10.setLayout(new javax.swing.BoxLayout(jPanel10, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel7.setLayout(new javax.swing.BoxLayout(jPanel7, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2.setText("Text  ");
        jPanel7.add(jLabel2);

        // Placeholder, replaced by the first text's string in the constructor.
        jTextField1.setText("jTextField1");
        // Focus loss and Enter both push the field's content into every text.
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

        // The font name and size combos both lead to fontHasChanged, which reads the two together.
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
        // Placeholder; the constructor replaces it with 0 before wrapping the field.
        jTextFieldTopMargin.setText("jTextField2");
        // Maximum width 20 with unbounded height (Integer.MAX_VALUE) keeps the BoxLayout row from
        // stretching the field across its width.
        jTextFieldTopMargin.setMaximumSize(new java.awt.Dimension(20, 2147483647));
        // The three listeners below only delegate to the JTextFieldOf wrapper created in the
        // constructor, so that wrapper has to exist before the field can receive focus or keys.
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

        // The left, bottom and right fields repeat the same setup and delegate to their own
        // wrappers.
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
        // The margin row spans five grid columns above the alignment row.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel27.add(jPanel9, gridBagConstraints);

        jLabel127.setText("Horizontal alignment");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel27.add(jLabel127, gridBagConstraints);

        // This combo fires here during the constructor's addItem and setSelectedIndex calls; its
        // handler ignores them while starting is true.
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
        gridBagConstraints.gridy = 2;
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

        // Sets the rotation slider to 0 at each opening, not to the texts' current rotation; the
        // change event this fires comes before starting is lowered, so changeTextAlpha does
        // nothing.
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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel27.add(filler4, gridBagConstraints);

        alwaysVisiblejToggleButton.setText("Always visible");
        alwaysVisiblejToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                alwaysVisiblejToggleButtonActionPerformed(evt);
            }
        });
        // Default GridBagConstraints use relative placement for this button.
        jPanel27.add(alwaysVisiblejToggleButton, new java.awt.GridBagConstraints());

        jPanel10.add(jPanel27);

        jPanel0.add(jPanel10);

        // The "Frame" block holds the opacity, frame and rotation-mode toggles, plus the line type
        // and width row.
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

        // adjustButton and lockRotationjToggleButton share buttonGroup2, so selecting one
        // unselects the other.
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
        jPanel6.add(adjustButton, gridBagConstraints);

        jLabel1.setText("Rotation");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        jPanel6.add(jLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel6.add(filler2, gridBagConstraints);

        buttonGroup2.add(lockRotationjToggleButton);
        // Initial state only; the constructor sets it from the first text's isRotationLocked.
        lockRotationjToggleButton.setSelected(true);
        lockRotationjToggleButton.setText("Lock rotation with text");
        lockRotationjToggleButton.setActionCommand("Rotation locked with text");
        lockRotationjToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                lockRotationjToggleButtonActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        jPanel6.add(lockRotationjToggleButton, gridBagConstraints);

        jPanel23.add(jPanel6);

        jPanel20.setLayout(new javax.swing.BoxLayout(jPanel20, javax.swing.BoxLayout.LINE_AXIS));

        jPanel201.setLayout(new javax.swing.BoxLayout(jPanel201, javax.swing.BoxLayout.LINE_AXIS));

        jLabel2011.setText("Box line type  ");
        jPanel201.add(jLabel2011);

        // Height capped at 25 so the BoxLayout row does not stretch the combo vertically.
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

        getContentPane().add(jPanel0);

        // Colors block: a tabbed pane with one JColorChooser per tab, for the font, background and
        // box colours.
        jPanel5.setBorder(javax.swing.BorderFactory.createTitledBorder("Colors"));
        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel2.setDoubleBuffered(false);
        jPanel2.setOpaque(false);
        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel22.setBorder(javax.swing.BorderFactory.createTitledBorder("Grid color"));
        jPanel22.setLayout(new java.awt.BorderLayout());
        jPanel22.add(jColorChooser1, java.awt.BorderLayout.CENTER);

        jPanel2.add(jPanel22);

        // Tab order matches stateChanged: chooser 1 sets the font colour, chooser 2 the fill
        // colour, chooser 3 the line colour.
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

        // Ok and Cancel are toggle buttons in one group; a click on either disposes the dialog.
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

        // This first pack sizes the form with placeholder content; the constructor packs again
        // after filling it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Ok: keeps the edits and disposes.
     */
    private void jToggleButton31ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton31ActionPerformed
        okIsPressed();
    }//GEN-LAST:event_jToggleButton31ActionPerformed

    /**
     * Cancel: asks the listener to restore the saved parameters, then disposes.
     */
    private void jToggleButton32ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton32ActionPerformed
        cancelIsPressed();

    }//GEN-LAST:event_jToggleButton32ActionPerformed

    private void jComboBox111ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox111ActionPerformed
        fontHasChanged();
    }//GEN-LAST:event_jComboBox111ActionPerformed

    /**
     * Either font combo triggers a rebuild of the whole font.
     */
    private void jComboBox121ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox121ActionPerformed
        fontHasChanged();
    }//GEN-LAST:event_jComboBox121ActionPerformed

    private void opaqueToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_opaqueToggleButtonActionPerformed
        opacityHasChanged();
    }//GEN-LAST:event_opaqueToggleButtonActionPerformed

    private void jTextField1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextField1FocusLost
        annotationHasChanged();
    }//GEN-LAST:event_jTextField1FocusLost

    private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextField1ActionPerformed
        annotationHasChanged();
    }//GEN-LAST:event_jTextField1ActionPerformed

    private void jComboBox2011ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2011ActionPerformed
        boxLookHasChanged();
    }//GEN-LAST:event_jComboBox2011ActionPerformed

    private void jComboBox2021ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox2021ActionPerformed
        boxLookHasChanged();
    }//GEN-LAST:event_jComboBox2021ActionPerformed

    private void jTextFieldTopMarginFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldTopMarginFocusLost
        // Calls into the wrapper built in the constructor, which carries the range check and the
        // write into margin slot 0.
        jTextFieldTopMarginOf.hasChanged();
}//GEN-LAST:event_jTextFieldTopMarginFocusLost

    private void jTextFieldTopMarginActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldTopMarginActionPerformed
        jTextFieldTopMarginOf.hasChanged();
}//GEN-LAST:event_jTextFieldTopMarginActionPerformed

    private void jTextFieldTopMarginKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldTopMarginKeyReleased
        // Runs on every key release, before the user commits with Enter or focus loss.
        jTextFieldTopMarginOf.controlValue();
}//GEN-LAST:event_jTextFieldTopMarginKeyReleased

    private void jTextFieldLeftMarginFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldLeftMarginFocusLost
        // Goes to the left margin wrapper, bound to margin slot 1.
        jTextFieldLeftMarginOf.hasChanged();
}//GEN-LAST:event_jTextFieldLeftMarginFocusLost

    private void jTextFieldLeftMarginActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldLeftMarginActionPerformed
        jTextFieldLeftMarginOf.hasChanged();
}//GEN-LAST:event_jTextFieldLeftMarginActionPerformed

    private void jTextFieldLeftMarginKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldLeftMarginKeyReleased
        jTextFieldLeftMarginOf.controlValue();
}//GEN-LAST:event_jTextFieldLeftMarginKeyReleased

    /**
     * The Frame toggle writes both fill and draw modes through lookHasChanged.
     */
    private void cadreToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cadreToggleButtonActionPerformed
        lookHasChanged();
}//GEN-LAST:event_cadreToggleButtonActionPerformed

    private void hTextAlignmentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_hTextAlignmentActionPerformed
        hTextAlignmentHasChanged();
    }//GEN-LAST:event_hTextAlignmentActionPerformed

    private void vTextAlignmentActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_vTextAlignmentActionPerformed
        vTextAlignmentHasChanged();
    }//GEN-LAST:event_vTextAlignmentActionPerformed

    private void jTextFieldBottomMarginFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldBottomMarginFocusLost
        // Goes to the bottom margin wrapper, bound to margin slot 2.
        jTextFieldBottomMarginOf.hasChanged();
}//GEN-LAST:event_jTextFieldBottomMarginFocusLost

    private void jTextFieldBottomMarginActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldBottomMarginActionPerformed
        jTextFieldBottomMarginOf.hasChanged();
}//GEN-LAST:event_jTextFieldBottomMarginActionPerformed

    private void jTextFieldBottomMarginKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldBottomMarginKeyReleased
        jTextFieldBottomMarginOf.controlValue();
}//GEN-LAST:event_jTextFieldBottomMarginKeyReleased

    private void jTextFieldRightMarginFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldRightMarginFocusLost
        // Goes to the right margin wrapper, bound to margin slot 3.
        jTextFieldRightMarginOf.hasChanged();
}//GEN-LAST:event_jTextFieldRightMarginFocusLost

    private void jTextFieldRightMarginActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldRightMarginActionPerformed
        jTextFieldRightMarginOf.hasChanged();
}//GEN-LAST:event_jTextFieldRightMarginActionPerformed

    private void jTextFieldRightMarginKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldRightMarginKeyReleased
        jTextFieldRightMarginOf.controlValue();
    }//GEN-LAST:event_jTextFieldRightMarginKeyReleased

    private void alwaysVisiblejToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_alwaysVisiblejToggleButtonActionPerformed
        // text view mode has changed
       alwaysVisibleHasChanged();
    }//GEN-LAST:event_alwaysVisiblejToggleButtonActionPerformed

    /**
     * Fires on each slider movement, so the texts turn live while dragging.
     */
    private void jSlider2StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider2StateChanged
        changeTextAlpha();
    }//GEN-LAST:event_jSlider2StateChanged

    private void lockRotationjToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lockRotationjToggleButtonActionPerformed
        lockRotation();
    }//GEN-LAST:event_lockRotationjToggleButtonActionPerformed

    /**
     * Also reached when resetOfset moves the slider back to 50.
     */
    private void jSlider8StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider8StateChanged
        xOfsethasChanged();
    }//GEN-LAST:event_jSlider8StateChanged

    private void jSlider9StateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_jSlider9StateChanged
        yOfsetHasChanged();
    }//GEN-LAST:event_jSlider9StateChanged

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        resetOfset();
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Through buttonGroup2, a click on Adjust has already unselected the rotation lock button
     * before adjustOnText runs.
     */
    private void adjustButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_adjustButtonActionPerformed
        adjustOnText();
    }//GEN-LAST:event_adjustButtonActionPerformed

    private void lockTextAnchorjToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_lockTextAnchorjToggleButtonActionPerformed
        lockTexTAnchor();
    }//GEN-LAST:event_lockTextAnchorjToggleButtonActionPerformed


    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Picks the Nimbus look and feel when it is installed; otherwise the loop ends with no
            // change and the default look remains.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Look-and-feel failures are logged and the dialog still opens with the default look.
            Logger.getLogger(ChangeGTextParameters.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(ChangeGTextParameters.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ChangeGTextParameters.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(ChangeGTextParameters.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Runs on the event dispatch thread, where Swing components are meant to be created.
            public void run() {
                // The Launcher instance is passed as the listener and also provides the parent
                // frame, the resources and the single text to edit.
                Launcher l = new Launcher();
                // Modal, with an empty title, which replaces the default title since it is not
                // null.
                ChangeGTextParameters dialog = new ChangeGTextParameters(l.frame,
                                                                 true, "",l,l.resources,new GText[]{l.text});
                // Added after the constructor's own close listener, so on close the texts are
                // restored first and the program then exits.
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        // Closing the dialog ends the program, as closing the scene frame does.
                        System.exit(0);
                    }
                });
                // Being modal, the dialog blocks here until it is disposed.
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JToggleButton adjustButton;
    private javax.swing.JToggleButton alwaysVisiblejToggleButton;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JToggleButton cadreToggleButton;
    private javax.swing.Box.Filler filler11;
    private javax.swing.Box.Filler filler2;
    private javax.swing.Box.Filler filler201;
    private javax.swing.Box.Filler filler3;
    private javax.swing.Box.Filler filler4;
    private javax.swing.Box.Filler filler5;
    private javax.swing.Box.Filler filler6;
    /**
     * Holds the hAnchors labels; its selected position is the index into hAnchorsCode.
     */
    private javax.swing.JComboBox hTextAlignment;
    private javax.swing.JButton jButton1;
    private javax.swing.JColorChooser jColorChooser1;
    private javax.swing.JColorChooser jColorChooser2;
    private javax.swing.JColorChooser jColorChooser3;
    /**
     * Font names in getFontNames order.
     */
    private javax.swing.JComboBox jComboBox111;
    /**
     * Font sizes as Strings, parsed back in fontHasChanged.
     */
    private javax.swing.JComboBox jComboBox121;
    /**
     * Line type names; position i pairs with getLineDashs()[i].
     */
    private javax.swing.JComboBox jComboBox2011;
    /**
     * Line widths as Strings; position i pairs with getLineWidths()[i].
     */
    private javax.swing.JComboBox jComboBox2021;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel111;
    private javax.swing.JLabel jLabel121;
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
     * Rotation slider, 0..100 mapped to 0..2π radians.
     */
    private javax.swing.JSlider jSlider2;
    /**
     * X offset slider, 0..100 mapped to -50..50.
     */
    private javax.swing.JSlider jSlider8;
    /**
     * Y offset slider, 0..100 mapped to -50..50.
     */
    private javax.swing.JSlider jSlider9;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextFieldBottomMargin;
    private javax.swing.JTextField jTextFieldLeftMargin;
    private javax.swing.JTextField jTextFieldRightMargin;
    private javax.swing.JTextField jTextFieldTopMargin;
    /**
     * Ok button, which leads to okIsPressed.
     */
    private javax.swing.JToggleButton jToggleButton31;
    /**
     * Cancel button, which leads to cancelIsPressed.
     */
    private javax.swing.JToggleButton jToggleButton32;
    private javax.swing.JToggleButton lockRotationjToggleButton;
    private javax.swing.JToggleButton lockTextAnchorjToggleButton;
    private javax.swing.JToggleButton opaqueToggleButton;
    /**
     * Holds the vAnchors labels; its selected position is the index into vAnchorsCode.
     */
    private javax.swing.JComboBox vTextAlignment;
    // End of variables declaration//GEN-END:variables

}

/*
 * Builds the options strip shown beside a curve and keeps its widgets and the curve panel in step.
 * The constructor lays out the widgets, then buildPanel adds, for each cursor line, either a
 * TuiDouble box or a text field plus unit combo, depending on whether the descriptor has units.
 * User edits run from the widget listeners into CurvePanel through verticalLineHasMoved,
 * horizontalLineHasMoved, minMaxHasChanged and setCurveVisible. Model changes come back through
 * updateIhm, setMinMax and setMinMaxRange. The shared disableListener flag stops the widget
 * updates made by those methods from being sent back to the curve panel as new edits.
 */
package org.valnotra.mydep.curves;

import ampere.tui.TuiComponent;
import ampere.tui.TuiComponentListener;
import ampere.tui.TuiConstraint;
import ampere.tui.TuiDouble;
import ampere.tui.TuiEvent;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.VarDescriptor;

/**
 * Listens to its own TuiDouble boxes through process, and to Swing widgets through anonymous
 * listeners that forward to the private handler methods.
 */
public class CurveOptions extends JPanel implements TuiComponentListener {
    /**
     * Possible values of minmax. They pick whether the min/max boxes are labelled with the panel's
     * min-max name (0) or its X name (1), and which cursor box setMinMaxRange rebounds.
     */
    public static int MIN_MAX_VERTICAL = 0;
    public static int MIN_MAX_HORIZONTAL = 1;

    /**
     * The vertical cursor line, its unit combo and slider 1 all read and convert values through
     * horizontalVarDescriptor, not verticalVarDescriptor; the horizontal line and slider 2 use
     * verticalVarDescriptor.
     */
    VarDescriptor horizontalVarDescriptor;
    VarDescriptor verticalVarDescriptor;
    CurvePanel curvePanel;

    /**
     * Scientific pattern "0.0E0"; for example 12345 formats as "1.2E4".
     */
    NumberFormat freqFormat;
    /**
     * Pattern "0.###" keeps at most three decimals and drops trailing zeros: 3.14159 gives "3.142"
     * and 2.0 gives "2". updateIhm uses it to fill the text fields.
     */
    NumberFormat doubleFormat;


    // horizontal var descriptor
    TuiDouble tuiHorizontalLine;
    /**
     * After buildPanel, each line has either the text field and combo pair or the TuiDouble, never
     * both. The unused side is left null, and that null is how the other methods tell the two
     * modes apart.
     */
    JTextField jTextFieldHorizontalLine;
    JComboBox jComboHorizontalUnit;

    // vertical var descriptor
    TuiDouble tuiVerticalLine;
    JTextField jTextFieldVerticalLine;
    JComboBox jComboVerticalUnit;


    // min max
    TuiDouble tuiMin;
    TuiDouble tuiMax;

    /**
     * Re-entrancy guard. It is set while this class pushes values into widgets, or while it
     * handles one edit, so that listeners fired as a side effect return without calling the curve
     * panel again.
     */
    boolean disableListener = false;
    /**
     * Defaults to vertical, but the constructor always overwrites it with its argument.
     */
    int minmax = MIN_MAX_VERTICAL;

    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JSlider jSlider1;
    private JSlider jSlider2;
    private JToggleButton jToggleButton1;
    private JToggleButton jToggleButton2;
    private JToggleButton jToggleButton3;
    private JToggleButton jToggleButton4;
    private JToggleButton jToggleButton5;
    private JToggleButton jToggleButton6;

    /** Creates new form CurveOptions */
    public CurveOptions(CurvePanel curvePanel, VarDescriptor horizontalVarDescriptor,
                        VarDescriptor verticalVarDescriptor,
                        int minmax) {
        // Must run first: everything after it adds children to jPanel3, jPanel10 and jPanel2, or
        // sets text on toggle buttons, and all of those are created here.
        initComponents();

        this.curvePanel = curvePanel;
        this.horizontalVarDescriptor = horizontalVarDescriptor;
        this.verticalVarDescriptor = verticalVarDescriptor;
        this.minmax = minmax;

        // Locale.US fixes '.' as the decimal separator, which matches what Double.parseDouble
        // accepts when the text fields are read back.
        doubleFormat = NumberFormat.getInstance(Locale.US);
        if (doubleFormat instanceof DecimalFormat) {
            ((DecimalFormat) doubleFormat).applyPattern("0.###");
        }

        freqFormat = NumberFormat.getInstance(Locale.US);
        if (freqFormat instanceof DecimalFormat) {
            ((DecimalFormat) freqFormat).applyPattern("0.0E0");
        }

        // Min et max
        String name = "";
        // The label base depends on the axis the min/max boxes control. For example, a name of "Y"
        // renders as Y with a "max" subscript below.
        if (minmax == MIN_MAX_VERTICAL) {
            name = curvePanel.getMinMaxName();
        } else {
            name = curvePanel.getXName();
        }
        String textMax = "<html>" + name + "<sub>max</sub>";
        tuiMax = new TuiDouble("max", "max", textMax, 1d, -1d, 1d, null, MyDEP.mydep.mydepFormat,
                8);
        tuiMax.addTuiComponentListener(this);
        // Starts disabled because jToggleButton4 (min/max auto) is created selected, so the values
        // are computed automatically until the user turns auto off.
        tuiMax.setEnabled(false);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        jPanel3.add(tuiMax.build().getJComponent(), gridBagConstraints);

        String textMin = "<html>" + name + "<sub>min</sub>";
        tuiMin = new TuiDouble("min", "min", textMin, -1d, -1d, 1d, null, MyDEP.mydep.mydepFormat,
                8);
        tuiMin.addTuiComponentListener(this);
        tuiMin.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        jPanel3.add(tuiMin.build().getJComponent(), gridBagConstraints);

        // Set constraints
        TuiConstraint constraint1 = new TuiConstraint("c1", TuiConstraint.LESS, tuiMax);
        TuiConstraint constraint2 = new TuiConstraint("c2", TuiConstraint.GREAT, tuiMin);
        tuiMin.addConstraint(constraint1);
        tuiMax.addConstraint(constraint2);

        // buttons
        int nbButtons = curvePanel.getNumberOfButtons();
        if (nbButtons < 1) {
            jPanel10.remove(jToggleButton1);
            jPanel10.remove(jToggleButton2);
            jPanel10.remove(jToggleButton3);
        } else {
            jToggleButton1.setText(curvePanel.getButton1Text());
            jToggleButton1.setToolTipText(curvePanel.getButton1Tooltip());
            if (nbButtons < 2) {
                jPanel10.remove(jToggleButton2);
                jPanel10.remove(jToggleButton3);
            } else {
                jToggleButton2.setText(curvePanel.getButton2Text());
                jToggleButton2.setToolTipText(curvePanel.getButton2Tooltip());
                if (nbButtons < 3) {
                    jPanel10.remove(jToggleButton3);
                } else {
                    jToggleButton3.setText(curvePanel.getButton3Text());
                    jToggleButton3.setToolTipText(curvePanel.getButton3Tooltip());
                }
            }
        }
        // The 20-pixel height is set on all three buttons, including any removed above, while
        // keeping each button's own preferred width.
        jToggleButton1.setPreferredSize(new Dimension(jToggleButton1.getPreferredSize().width,20));
        jToggleButton2.setPreferredSize(new Dimension(jToggleButton2.getPreferredSize().width,20));
        jToggleButton3.setPreferredSize(new Dimension(jToggleButton3.getPreferredSize().width,20));

        // min max auto
        jToggleButton4.setText("<html><center>Min Max</center><br><center>auto</center></html>");

        // Fix jPanel 1
        jPanel1.setMinimumSize(jPanel1.getPreferredSize());

        // Must come after the descriptor fields are assigned, because buildPanel reads their
        // units, ranges and names.
        buildPanel();
    }

    /**
     * Recreates the two cursor-line editors from the current descriptors. It is called from the
     * constructor and again whenever a descriptor is replaced.
     */
    void buildPanel() {

        // remove old components
        if(jTextFieldVerticalLine != null) {
            jPanel2.remove(jTextFieldVerticalLine);
            jTextFieldVerticalLine = null;
        }
        if(jComboVerticalUnit != null) {
            jPanel2.remove(jComboVerticalUnit);
            jComboVerticalUnit = null;
        }
        if(tuiVerticalLine != null) {
            jPanel2.remove(tuiVerticalLine.getJComponent());
            tuiVerticalLine = null;
        }
        if(jTextFieldHorizontalLine != null) {
            jPanel2.remove(jTextFieldHorizontalLine);
            jTextFieldHorizontalLine = null;
        }
        if(jComboHorizontalUnit != null) {
            jPanel2.remove(jComboHorizontalUnit);
            jComboHorizontalUnit = null;
        }
        if(tuiHorizontalLine != null) {
            jPanel2.remove(tuiHorizontalLine.getJComponent());
            tuiHorizontalLine = null;
        }


        String[] units;
        // build vertical
        units = horizontalVarDescriptor.getUnits();
        if(units != null) {
            jTextFieldVerticalLine = new JTextField();
            jTextFieldVerticalLine.setColumns(6);
            // Placeholder text. It stays until updateIhm writes the descriptor's value, so a focus
            // loss before that would hand "vertical" to Double.parseDouble.
            jTextFieldVerticalLine.setText("vertical");
            jTextFieldVerticalLine.setMinimumSize(new Dimension(54, 30));
            // Both losing focus and pressing Enter commit the text; doing both in a row runs
            // verticalValueHasChanged twice.
            jTextFieldVerticalLine.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(java.awt.event.FocusEvent evt) {
                    jTextFieldVerticalFocusLost(evt);
                }
            });
            jTextFieldVerticalLine.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jTextFieldVerticalActionPerformed(evt);
                }
            });

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.CENTER;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weighty = 1.0;
            jPanel2.add(jTextFieldVerticalLine, gridBagConstraints);

            jComboVerticalUnit = new JComboBox();
            // Guarded so that a unit change made while another update is running does not
            // recompute the line position.
            jComboVerticalUnit.addActionListener(new ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
                    if (!disableListener) {
                        disableListener = true;
                        try {
                            verticalValueHasChanged();
                        } finally {
                            disableListener = false;
                        }
                    }
                }
            });

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.VERTICAL;
            jPanel2.add(jComboVerticalUnit, gridBagConstraints);

            // When the first item is added to an empty JComboBox it becomes selected and fires an
            // action event. The flag makes the listener above ignore that event while the list is
            // filled.
            disableListener = true;
            for (int i = 0; i < units.length; i++) {
                jComboVerticalUnit.addItem(units[i]);
            }
            disableListener = false;

        } else {
            // The box is bounded by the descriptor's min and max. setMinMaxRange can later replace
            // these bounds with the axis range.
            tuiVerticalLine = new TuiDouble("vertical", "vertical", "", 0d,
                    horizontalVarDescriptor.getValueMin(), horizontalVarDescriptor.getValueMax(), null, MyDEP.mydep.mydepFormat,
                    8);
            tuiVerticalLine.addTuiComponentListener(this);

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.CENTER;
            jPanel2.add(tuiVerticalLine.build().getJComponent(), gridBagConstraints);
        }

        // build horizontal
        units = verticalVarDescriptor.getUnits();
        if(units != null) {
            jTextFieldHorizontalLine = new JTextField();
            jTextFieldHorizontalLine.setColumns(6);
            jTextFieldHorizontalLine.setText("horizontal");
            jTextFieldHorizontalLine.setMinimumSize(new Dimension(54, 30));
            jTextFieldHorizontalLine.addFocusListener(new java.awt.event.FocusAdapter() {
                public void focusLost(java.awt.event.FocusEvent evt) {
                    jTextFieldHorizontalFocusLost(evt);
                }
            });
            jTextFieldHorizontalLine.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jTextFieldHorizontalActionPerformed(evt);
                }
            });

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.CENTER;
            gridBagConstraints.fill = GridBagConstraints.BOTH;
            gridBagConstraints.weighty = 1.0;
            jPanel2.add(jTextFieldHorizontalLine, gridBagConstraints);

            jComboHorizontalUnit = new JComboBox();
            jComboHorizontalUnit.addActionListener(new ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
                    if (!disableListener) {
                        disableListener = true;
                        try {
                            horizontalValueHasChanged();
                        } finally {
                            disableListener = false;
                        }
                    }
                }
            });

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = GridBagConstraints.VERTICAL;
            jPanel2.add(jComboHorizontalUnit, gridBagConstraints);

            disableListener = true;
            for (int i = 0; i < units.length; i++) {
                jComboHorizontalUnit.addItem(units[i]);
            }
            disableListener = false;           
        } else {
            tuiHorizontalLine = new TuiDouble("horizontal", "horizontal", "", 0d,
                    verticalVarDescriptor.getValueMin(), verticalVarDescriptor.getValueMax(), null, MyDEP.mydep.mydepFormat,
                    8);
            tuiHorizontalLine.addTuiComponentListener(this);

            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.CENTER;
            jPanel2.add(tuiHorizontalLine.build().getJComponent(), gridBagConstraints);
        }
        // The toggles in column 0 take their label and tooltip from the descriptors, replacing the
        // "fcursor" and "baseline" placeholders.
        jToggleButton5.setText(horizontalVarDescriptor.getName());
        jToggleButton6.setText(verticalVarDescriptor.getName());
        jToggleButton5.setToolTipText(horizontalVarDescriptor.getTooltip());
        jToggleButton6.setToolTipText(verticalVarDescriptor.getTooltip());

        // Set after the text change so the minimum width fits the new label.
        jToggleButton5.setMinimumSize(jToggleButton5.getPreferredSize());
        jToggleButton6.setMinimumSize(jToggleButton6.getPreferredSize());

    }


    /**
     * Curve indexes 0, 1 and 2 match toggle buttons 1, 2 and 3.
     */
    void showFirstCurve(boolean state) {
        curvePanel.setCurveVisible(0, state);
    }

    void showSecondCurve(boolean state) {
        curvePanel.setCurveVisible(1, state);
    }

    void showThirdCurve(boolean state) {
        curvePanel.setCurveVisible(2, state);
    }


    /** Clear all check marks
     */
    public void  clearAll() {
        // Only the two cursor-visibility toggles are cleared. setSelected fires no action event,
        // so MyDEP is not notified.
        jToggleButton5.setSelected(false);
        jToggleButton6.setSelected(false);
    }

    /**
     * Intentionally empty; calling it has no effect.
     */
    public void clearDatas() {
    }

    /**
     * Auto mode (toggle selected) locks the min/max boxes, and manual mode unlocks them. The state
     * is then passed to the curve panel in both cases.
     */
    public void minMaxAutoHasChanged() {
        boolean state = jToggleButton4.isSelected();
        if(state) {
            tuiMin.setEnabled(false);
            tuiMax.setEnabled(false);
        } else {
            tuiMin.setEnabled(true);
            tuiMax.setEnabled(true);            
        }
        curvePanel.setMinMaxAuto(state);
    }

    /**
     * Replacing a descriptor rebuilds both rows, because each row's widgets depend on that
     * descriptor. validate is needed so jPanel2 lays out the newly added components. The new
     * widgets show placeholder values until updateIhm runs.
     */
    public void setHorizontalVarDescriptor(VarDescriptor var) {
        this.horizontalVarDescriptor = var;
        buildPanel();
        jPanel2.validate();
    }

    public void setVerticalVarDescriptor(VarDescriptor var) {
        this.verticalVarDescriptor = var;
        buildPanel();
        jPanel2.validate();
    }

    /**
     * Called by the TuiDouble boxes. Cursor boxes move the matching line and redraw the curve; the
     * min/max boxes only tell the panel that the limits changed. Events that arrive while
     * disableListener is set are dropped.
     */
    public void process(TuiComponent source, TuiEvent tuiEvent) {
        if (!disableListener) {
            disableListener = true;
            // equals against a field that buildPanel left null is just false, so events from the
            // other mode's side fall through to the min/max checks.
            if(source.equals(tuiHorizontalLine)) {
                double value = tuiHorizontalLine.getDouble();
                curvePanel.horizontalLineHasMoved(value);
                curvePanel.updateCurve();
            } else if (source.equals(tuiVerticalLine)) {
                double value = tuiVerticalLine.getDouble();
                curvePanel.verticalLineHasMoved(value);
                curvePanel.updateCurve();
            } else if (source.equals(tuiMin)) {
                curvePanel.minMaxHasChanged();
            } else if (source.equals(tuiMax)) {
                curvePanel.minMaxHasChanged();
            }
            disableListener = false;
        }
    }

    void showLegend(boolean state) {
        curvePanel.setLegendVisible(state);
    }

    /**
     * Pushes values computed elsewhere into the boxes; the constraints set in the constructor
     * compare each box against the other.
     */
    public void setMinMax(double minValue, double maxValue) {
        tuiMin.setDouble(minValue);
        tuiMax.setDouble(maxValue);
    }

    /**
     * Both min/max boxes get the same bounds. After that, one cursor box is re-bounded to the same
     * range and its value is sent back to the panel as the line position.
     */
    public void setMinMaxRange(double min, double max) {
        tuiMin.setMinRange(min);
        tuiMin.setMaxRange(max);
        tuiMax.setMinRange(min);
        tuiMax.setMaxRange(max);

        // set cursor line bounds
        if((minmax == MIN_MAX_VERTICAL) && (tuiVerticalLine != null)) {
            tuiVerticalLine.setMinRange(min);
            tuiVerticalLine.setMaxRange(max);
            double value = tuiVerticalLine.getDouble();
            curvePanel.verticalLineHasMoved(value);
        } else if (tuiHorizontalLine != null) {
                tuiHorizontalLine.setMinRange(min);
                tuiHorizontalLine.setMaxRange(max);
                double value = tuiHorizontalLine.getDouble();
                curvePanel.horizontalLineHasMoved(value);
        }
    }

    /**
     * Returns the box value whatever minmax is, so in horizontal mode it is the X-axis minimum
     * despite the name.
     */
    public double getYMin() {
        return tuiMin.getDouble();
    }

    public double getYMax() {
        return tuiMax.getDouble();
    }

    /**
     * Copies the descriptor values into every widget: cursor boxes or text fields plus combos, and
     * both sliders. The flag is held for the whole method so these programmatic updates do not
     * feed back into the curve panel.
     */
    public void updateIhm() {
        double value;
        int unit;

        disableListener = true;

        // Vertical line
        if (tuiVerticalLine != null) {
            value = horizontalVarDescriptor.getCurrentValue();
            tuiVerticalLine.setDouble(value);
        } else {
            // text field 1
            value = horizontalVarDescriptor.getIhmValue();
            // In unit mode, the text field shows the descriptor's IHM value in the unit given by
            // getIhmRange, formatted with "0.###".
            jTextFieldVerticalLine.setText(doubleFormat.format(value));

            unit = horizontalVarDescriptor.getIhmRange();
            // getIhmRange is used directly as a combo index. JComboBox throws
            // IllegalArgumentException for an index below -1 or at or above the item count.
            jComboVerticalUnit.setSelectedIndex(unit);
        }

        if (tuiHorizontalLine != null) {
            // Horizontal line
            value = verticalVarDescriptor.getCurrentValue();
            tuiHorizontalLine.setDouble(value);
        } else {
            // text field 2
            value = verticalVarDescriptor.getIhmValue();
            jTextFieldHorizontalLine.setText(doubleFormat.format(value));

            unit = verticalVarDescriptor.getIhmRange();
            jComboHorizontalUnit.setSelectedIndex(unit);
        }

        // slider 1
        value = horizontalVarDescriptor.getCurrentValue();
        // On a log axis the slider works in decades. For example, a value of 1000 becomes 3 before
        // scaling.
        if(curvePanel.isXGridLog()) {
            value = Math.log10(value);
        }
        // Maps the value linearly onto 0..1000 between the panel's real min and max. For example,
        // with min 1, max 5 and log10 value 3: 1000*(3-1)/(5-1) = 500. The result is cast to int,
        // so fractions are truncated.
        jSlider1.setValue((int) (1000 * (value - curvePanel.getXRealMin()) /
                (curvePanel.getXRealMax() - curvePanel.getXRealMin())));

        // slider 2
        value = verticalVarDescriptor.getCurrentValue();
        if(curvePanel.isYGridLog()) {
            value = Math.log10(value);
        }
        // Same mapping for slider 2, using the Y range and the Y log flag.
        jSlider2.setValue((int) (1000 * (value - curvePanel.getYRealMin()) /
                (curvePanel.getYRealMax() - curvePanel.getYRealMin())));
        disableListener = false;
    }

    /**
     * Reads the vertical line position from whichever editor exists, converts typed text to a real
     * value using the selected unit, clamps the result to the descriptor's range, and moves the
     * line. Unlike process, it does not call updateCurve.
     */
    void verticalValueHasChanged() {
        int unit;
        double verticalValue;

        if(tuiVerticalLine != null) {
            verticalValue = tuiVerticalLine.getDouble();
        } else {
            // A non-numeric entry makes Double.parseDouble throw NumberFormatException, so no move
            // happens.
            verticalValue = Double.parseDouble(jTextFieldVerticalLine.getText());
            if (jComboVerticalUnit != null) {
                unit = jComboVerticalUnit.getSelectedIndex();
                // The combo index selects the unit that getRealValue converts from.
                verticalValue = horizontalVarDescriptor.getRealValue(verticalValue, unit);
            }
        }
        // Clamp to the descriptor range. For example, with min 10 and max 20, an entry of 25
        // becomes 20 and 5 becomes 10.
        if(verticalValue < horizontalVarDescriptor.getValueMin()) {
            verticalValue = horizontalVarDescriptor.getValueMin();
        }
        if(verticalValue > horizontalVarDescriptor.getValueMax()) {
            verticalValue = horizontalVarDescriptor.getValueMax();
        }
        curvePanel.verticalLineHasMoved(verticalValue);
    }

    /**
     * Mirror of verticalValueHasChanged for the horizontal line, using verticalVarDescriptor for
     * units and clamping.
     */
    void horizontalValueHasChanged() {
        int unit;
        double horizontalValue;

        if(tuiHorizontalLine != null) {
            horizontalValue = tuiHorizontalLine.getDouble();
        } else {
            horizontalValue = Double.parseDouble(jTextFieldHorizontalLine.getText());
            if (jComboHorizontalUnit != null) {
                unit = jComboHorizontalUnit.getSelectedIndex();
                horizontalValue = verticalVarDescriptor.getRealValue(horizontalValue, unit);
            }
        }
        if(horizontalValue < verticalVarDescriptor.getValueMin()) {
            horizontalValue = verticalVarDescriptor.getValueMin();
        }
        if(horizontalValue > verticalVarDescriptor.getValueMax()) {
            horizontalValue = verticalVarDescriptor.getValueMax();
        }
        curvePanel.horizontalLineHasMoved(horizontalValue);
    }



    /**
     * setSelected does not fire the toggle's action listener, so this only updates the check mark
     * and sends nothing to MyDEP.
     */
    public void setFrequencyVisible(boolean state) {
        jToggleButton5.setSelected(state);
    }

    public void setBaselineVisible(boolean state) {
        jToggleButton6.setSelected(state);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Two bordered blocks sit side by side. jPanel1 holds the curve toggles, the auto button
        // and the min/max boxes; jPanel2 holds the cursor-line rows. Slots in jPanel2 column 1 and
        // 2 are left empty for buildPanel.
        jPanel1 = new JPanel();
        jPanel10 = new JPanel();
        jToggleButton1 = new JToggleButton();
        jToggleButton2 = new JToggleButton();
        jToggleButton3 = new JToggleButton();
        jToggleButton4 = new JToggleButton();
        jPanel3 = new JPanel();
        jPanel2 = new JPanel();
        jToggleButton5 = new JToggleButton();
        jSlider1 = new JSlider();
        jToggleButton6 = new JToggleButton();
        jSlider2 = new JSlider();

        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setAlignmentX(0.0F);
        setLayout(new GridBagLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new GridBagLayout());

        jPanel10.setLayout(new GridBagLayout());

        // Curve toggles start selected, so on start all curves are taken as visible.
        jToggleButton1.setSelected(true);
        jToggleButton1.setText("button1");
        jToggleButton1.setAlignmentX(0.5F);
        jToggleButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jToggleButton1.setMargin(new Insets(0, 14, 0, 14));
        jToggleButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButton1ActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        jPanel10.add(jToggleButton1, gridBagConstraints);

        jToggleButton2.setSelected(true);
        jToggleButton2.setText("button2");
        jToggleButton2.setAlignmentX(0.5F);
        jToggleButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jToggleButton2.setMargin(new Insets(0, 14, 0, 14));
        jToggleButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButton2ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        jPanel10.add(jToggleButton2, gridBagConstraints);

        jToggleButton3.setSelected(true);
        jToggleButton3.setText("button3");
        jToggleButton3.setAlignmentX(0.5F);
        jToggleButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jToggleButton3.setMargin(new Insets(0, 14, 0, 14));
        jToggleButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButton3ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        jPanel10.add(jToggleButton3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jPanel10, gridBagConstraints);

        jToggleButton4.setSelected(true);
        jToggleButton4.setText("<html>Min Max  auto</html>");
        jToggleButton4.setActionCommand("<html>Min Max <br> auto</html>");
        jToggleButton4.setAlignmentX(0.5F);
        jToggleButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jToggleButton4.setMargin(new Insets(0, 14, 0, 14));
        jToggleButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButton4ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Spans the three curve-toggle rows so the auto button is as tall as the stack.
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        jPanel1.add(jToggleButton4, gridBagConstraints);

        jPanel3.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        jPanel1.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(jPanel1, gridBagConstraints);

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setLayout(new GridBagLayout());

        jToggleButton5.setText("fcursor");
        jToggleButton5.setAlignmentX(0.5F);
        // Clicking this toggle does not first run the input verifier of the component that
        // currently holds focus.
        jToggleButton5.setVerifyInputWhenFocusTarget(false);
        jToggleButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButton5ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jToggleButton5, gridBagConstraints);

        // Slider maximum 1000 is the same scale used by updateIhm and the change handlers. The
        // minimum stays at the JSlider default of 0.
        jSlider1.setMaximum(1000);
        jSlider1.setMinimumSize(new Dimension(50, 23));
        jSlider1.setPreferredSize(new Dimension(100, 23));
        jSlider1.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider1StateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jSlider1, gridBagConstraints);

        jToggleButton6.setText("baseline");
        jToggleButton6.setAlignmentX(0.5F);
        jToggleButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jToggleButton6ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jToggleButton6, gridBagConstraints);

        jSlider2.setMaximum(1000);
        jSlider2.setMinimumSize(new Dimension(50, 23));
        jSlider2.setPreferredSize(new Dimension(100, 23));
        jSlider2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jSlider2StateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jSlider2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // jPanel2 is the only child with weights, so it takes all extra width and height.
        add(jPanel2, gridBagConstraints);

    }

    private void jToggleButton1ActionPerformed(ActionEvent evt) {
        showFirstCurve(jToggleButton1.isSelected());
    }

    private void jToggleButton3ActionPerformed(ActionEvent evt) {
        showThirdCurve(jToggleButton3.isSelected());
    }

    /**
     * Clicking the auto toggle switches between automatic limits and manual limits.
     */
    private void jToggleButton4ActionPerformed(ActionEvent evt) {
      minMaxAutoHasChanged();
    }

    /**
     * The flag stops this handler from running while another update is in progress. A click then
     * only notifies MyDEP of the new visibility.
     */
    private void jToggleButton5ActionPerformed(ActionEvent evt) {
        if(!disableListener) {
            disableListener = true;

            // Set level cursor visible
            MyDEP.mydep.levelVisibilityHasChanged(jToggleButton5.isSelected());

            disableListener = false;
    }

    }

    /**
     * Inverse of the updateIhm mapping: slider position to axis value, then 10^x on a log axis.
     */
    private void jSlider1StateChanged(ChangeEvent evt) {
        if(!disableListener) {
            disableListener = true;
            
            // The source check makes the handler ignore change events from any other component.
            if(evt.getSource() == jSlider1) {
                int value = jSlider1.getValue();
                // For example, with min 1, max 5 and a log X grid, slider value 500 gives 1 +
                // 0.5*4 = 3, and then 10^3 = 1000.
                double frequency = curvePanel.getXRealMin() + (value / 1000.0) *
                        (curvePanel.getXRealMax() - curvePanel.getXRealMin());
                if(curvePanel.isXGridLog()) {
                    frequency = Math.pow(10, frequency);
                }
                curvePanel.verticalLineHasMoved(frequency);
                curvePanel.updateCurve();
            }
            disableListener = false;
        }
    }

    /**
     * Same guarded pattern as jToggleButton5, for the baseline cursor.
     */
    private void jToggleButton6ActionPerformed(ActionEvent evt) {
        if(!disableListener) {
            disableListener = true;

            // Set baseline cursor visible
            MyDEP.mydep.baseLineVisibilityHasChanged(jToggleButton6.isSelected());

            disableListener = false;        
        }
    }

    private void jSlider2StateChanged(ChangeEvent evt) {
        if(!disableListener) {
            disableListener = true;
            if(evt.getSource() == jSlider2) {
                int value = jSlider2.getValue();
                // Same mapping on the Y range. For example, with min 0 and max 10 on a linear
                // grid, slider value 250 gives a baseline of 2.5.
                double baseline = curvePanel.getYRealMin() + (value / 1000.0) *
                        (curvePanel.getYRealMax() - curvePanel.getYRealMin());
                if(curvePanel.isYGridLog()) {
                    baseline = Math.pow(10, baseline);
                }
                curvePanel.horizontalLineHasMoved(baseline);
                curvePanel.updateCurve();
            }
            disableListener = false;
        }
    }

    private void jToggleButton2ActionPerformed(ActionEvent evt) {
        showSecondCurve(jToggleButton2.isSelected());
    }

    /**
     * Enter in the vertical text field commits the typed value.
     */
    private void jTextFieldVerticalActionPerformed(ActionEvent evt) {
        verticalValueHasChanged();
    }

    private void jTextFieldVerticalFocusLost(FocusEvent evt) {
        verticalValueHasChanged();
    }

    private void jTextFieldHorizontalActionPerformed(ActionEvent evt) {
        horizontalValueHasChanged();
    }

    private void jTextFieldHorizontalFocusLost(FocusEvent evt) {
        horizontalValueHasChanged();
    }


}

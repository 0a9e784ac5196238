/*
 * Swing panel for editing a four-shell cell model: conductivity, relative permittivity and
 * thickness values for cytoplasm, cell membrane, nucleoplasm, nuclear envelope and cell wall.
 * Known models live in the fourShells array and are listed in jComboBoxFour. Choosing one copies
 * it into the single working copy currentFourShell, which every text field reads and writes
 * through a JTextFieldOf wrapper. An accepted edit calls modelHasChanged, which notifies the
 * application and reformats every field from the working copy. Save copies the working copy back
 * to its ancestor entry, Create appends a copy under a new name, and Delete drops the selected
 * entry.
 */
package org.valnotra.mydep.models;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiLabel;
import ampere.tui.TuiPanel;
import ampere.tui.compound.TuiDialog;
import ampere.tui.compound.TuiStringAndGlue;
import ampere.util.desk.CompoundFormat;
import ampere.util.io.ErrorMsg;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.valnotra.mydep.MyDEP;
import ampere.util.desk.JTextFieldOf;

public class FourShellPanel extends JPanel implements ModelPanel {

    /**
     * Application object that this panel reports to. It receives modelHasChanged after edits and
     * selections, updateIhm and databaseHasChanged after a validation toggle, and is asked
     * isSuperUser to decide whether the Validate button is shown.
     */
    MyDEP mydep;
    /**
     * Geometry sub-panel placed in grid row 2 by the constructor. It receives the Rext, Aext, Bext
     * and Cext setters unchanged and is refreshed from updateIhm whenever a model is selected.
     */
    ModelGeometryPanel2 modelGeometryPanel;
    /**
     * Models known to the panel, in combo order once initCombo has run. It stays null until the
     * first addModel, and addModel and removeModel replace the whole array rather than resizing it
     * in place, so a caller holding an old reference keeps seeing the old contents.
     */
    FourShell[] fourShells;
    /**
     * Index of the combo selection, refreshed by currentModelHasChanged. The starting value -1
     * means no model is selected. While it is negative, updateIhm leaves the buttons and text
     * fields untouched, and removeModel ignores it.
     */
    int noFourShell = -1;
    /**
     * Working copy that every text field edits. Selected entries are copied into it with loadFrom
     * rather than shared, so typing changes no entry in fourShells until saveFourShell copies the
     * values back to the ancestor.
     */
    FourShell currentFourShell;
    /**
     * Plain decimal format with at most five fraction digits, Locale.US so the separator is always
     * a dot. It is one of the two formats handed to mydepFormat.
     */
    NumberFormat doubleFormat;
    /**
     * Format used by updateIhm for every displayed parameter. It combines the plain and scientific
     * formats with the bounds 0.01 and 10000.
     */
    CompoundFormat mydepFormat;

    /**
     * One wrapper per parameter text field. Each anonymous subclass built in the constructor ties
     * its field to one getter/setter pair of currentFourShell, and the event handlers at the end
     * of the class call hasChanged and controlValue on these wrappers.
     */
    JTextFieldOf jTextFieldSigmaCpOf, jTextFieldEpsilonCpOf, jTextFieldThCmOf,
            jTextFieldSigmaCmOf, jTextFieldEpsilonCmOf, jTextFieldThCwOf,
            jTextFieldSigmaCwOf, jTextFieldEpsilonCwOf, jTextFieldSigmaNpOf,
            jTextFieldEpsilonNpOf, jTextFieldThNeOf, jTextFieldSigmaNeOf,
            jTextFieldEpsilonNeOf;

    int mode = 0;

    Dimension preferredSize;

    /**
     * Set only around the programmatic selection in loadModelInIhm. While true, the combo's action
     * event still updates noFourShell, but currentModelHasChanged does not reload the working copy
     * from the list entry.
     */
    boolean changing = false;

    /**
     * Creates new form FourShellPanel
     *
     * @param mydep the main application
     */
    public FourShellPanel(MyDEP mydep) {
        this.mydep = mydep;
        // Created before initComponents and the wrappers, and never reassigned afterwards. The
        // wrappers reach it through the field, so every getValue and setValue below always works
        // on this one object.
        currentFourShell = new FourShell(FourShell.EDITABLE);

        // Must run before anything below, because every component used from here on, including
        // jComboBoxFour and all labels and text fields, is null until it has built them.
        initComponents();
        // Hands the freshly built combo to the application once it exists; it must follow
        // initComponents because the combo is created there.
        mydep.initComboBox(jComboBoxFour);

        // This panel is passed to the geometry sub-panel's constructor. The sub-panel is then
        // added at grid row 2, the row initComponents leaves empty between the combo (row 1) and
        // the parameter panel jPanel3 (row 3).
        modelGeometryPanel = new ModelGeometryPanel2(this);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(modelGeometryPanel, gridBagConstraints);

        // Locale.US keeps the decimal point a dot whatever the default locale. The instanceof
        // check is needed because getInstance is declared to return NumberFormat. With pattern
        // 0.#####, 0.123456 prints as 0.12346, 2.5 as 2.5 and 3.0 as 3.
        doubleFormat = NumberFormat.getInstance(Locale.US);
        if (doubleFormat instanceof DecimalFormat) {
            ((DecimalFormat) doubleFormat).applyPattern("0.#####");
        }
        // Scientific pattern with up to five fraction digits in the mantissa: 123456 prints as
        // 1.23456E5 and 0.000123 as 1.23E-4. It is passed only to mydepFormat.
        NumberFormat scientificFormat = NumberFormat.getInstance(Locale.US);
        if (scientificFormat instanceof DecimalFormat) {
            ((DecimalFormat) scientificFormat).applyPattern("0.#####E0");
        }
        // Both formats are combined here with the bounds 0.01 and 10000, and updateIhm formats
        // every field through the result.
        mydepFormat = new CompoundFormat(doubleFormat, scientificFormat, 0.01, 10000);

        // Replaces the placeholder label text set in initComponents with HTML: Greek sigma or
        // epsilon with a layer subscript for the names, and S/m or nm in the unit column. The
        // epsilon rows get no unit label, since their tooltips call them relative permittivities.
        jLabelSigmaNp.setText("<html>\u03c3<sub>np</sub></html>");
        jLabelEpsilonNp.setText("<html>\u03b5<sub>np</sup></html>");
        jLabelSigmaNp2.setText("<html>S/m</html>");
        jLabelThNe.setText("<html>th<sub>ne</sub></html>");
        jLabelSigmaNe.setText("<html>\u03c3<sub>ne</sub></html>");
        jLabelEpsilonNe.setText("<html>\u03b5<sub>ne</sup></html>");
        jLabelThNe2.setText("<html>nm</html>");
        jLabelSigmaNe2.setText("<html>S/m</html>");
        jLabelSigmaCp.setText("<html>\u03c3<sub>cp</sub></html>");
        jLabelEpsilonCp.setText("<html>\u03b5<sub>cp</sub></html>");
        jLabelSigmaCp2.setText("<html>S/m</html>");
        jLabelThCm.setText("<html>th<sub>cm</sub></html>");
        jLabelSigmaCm.setText("<html>\u03c3<sub>cm</sub></html>");
        jLabelEpsilonCm.setText("<html>\u03b5<sub>cm</sub></html>");
        jLabelThCm2.setText("<html>nm</html>");
        jLabelSigmaCm2.setText("<html>S/m</html>");
        jLabelThCw.setText("<html>th<sub>cw</sub></html>");
        jLabelSigmaCw.setText("<html>\u03c3<sub>cw</sub></html>");
        jLabelEpsilonCw.setText("<html>\u03b5<sub>cw</sub></html>");
        jLabelThCw2.setText("<html>nm</html>");
        jLabelCw2Wall5.setText("<html>S/m</html>");

        // jButton2 is the Save button, jButton3 Delete, jButton4 Create and jButton5 the
        // references button, whose text updateIhm switches between Edit references and View
        // references.
        jButton2.setToolTipText("Save the parameters of the model in user database");
        jButton3.setToolTipText("Delete displayed model");
        jButton4.setToolTipText("Create a new model with the displayed parameters");

        jButton5.setToolTipText("Edit model references");
        // These tooltips use HTML entities for sigma and epsilon, whereas the label texts above
        // use Unicode escapes. Both render the same Greek letters.
        jLabelSigmaCp.setToolTipText("<html> &sigma;<sub>cp</sub> is the electrical conductivity of the cytoplasm </html>");
        jLabelEpsilonCp.setToolTipText("<html> &epsilon;<sub>cp</sub> is the relative permittivity of the cytoplasm </html>");
        jLabelThCm.setToolTipText("<html> th<sub>cm</sub> is the thickness of the cell membrane </html>");
        jLabelSigmaCm.setToolTipText("<html> &sigma;<sub>cm</sub> is the electrical conductivity of the cell membrane </html>");
        jLabelEpsilonCm.setToolTipText("<html> &epsilon;<sub>cm</sub> is the relative permittivity of the cell membrane </html>");
        jLabelSigmaNp.setToolTipText("<html> &sigma;<sub>np</sub> is the electrical conductivity of the cytoplasm </html>");
        jLabelEpsilonNp.setToolTipText("<html> &epsilon;<sub>np</sub> is the relative permittivity of the cytoplasm </html>'");
        jLabelThNe.setToolTipText("<html> th<sub>ne</sub> is the thickness of the nuclear envelope </html>");
        jLabelSigmaNe.setToolTipText("<html> &sigma;<sub>ne</sub> is the electrical conductivity of the nuclear envelope </html>");
        jLabelEpsilonNe.setToolTipText("<html> &epsilon;<sub>ne</sub> is the relative permittivity of the nuclear envelope </html>");

        jLabelThCw.setToolTipText("<html> th<sub>cw</sub> is the thickness of the cell wall </html>");
        jLabelSigmaCw.setToolTipText("<html> &sigma;<sub>cw</sub> is the electrical conductivity of the cell wall </html>");
        jLabelEpsilonCw.setToolTipText("<html> &epsilon;<sub>cw</sub> is the relative permittivity of the cell wall </html>");

        // Cytoplasm conductivity wrapper. Like every wrapper below, it overrides four hooks:
        // isValid accepts only strictly positive numbers (0 and -2 fail, 1e-12 passes), setValue
        // writes into the working copy, getValue reads it back, and redraw triggers a full
        // refresh.
        jTextFieldSigmaCpOf = new JTextFieldOf(jTextFieldSigmaCp, "<html> &sigma;<sub>cp</sub> </html>") {
            @Override
            public boolean isValid(Number valueSigma) {
                if (valueSigma.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueSigma) {
                // The incoming Number is narrowed with doubleValue, so an Integer 2 is stored as
                // 2.0.
                currentFourShell.setSigmacp(valueSigma.doubleValue());
            }

            @Override
            public Number getValue() {
                // The double from the working copy is autoboxed to a Double to satisfy the Number
                // return type.
                return currentFourShell.getSigmacp();
            }

            @Override
            public void redraw() {
                // Goes through modelHasChanged, so the application is notified first and then
                // every text field, not only this one, is reformatted from the working copy.
                modelHasChanged();
            }
        };

        // Cytoplasm permittivity wrapper, bound to jTextFieldEpsilonCp and the epsilonrcp
        // accessors. It uses the same positive-only rule as the conductivity fields.
        jTextFieldEpsilonCpOf = new JTextFieldOf(jTextFieldEpsilonCp, "<html> &epsilon;<sub>cp</sub> </html>") {
            @Override
            public boolean isValid(Number valueEpsilon) {
                if (valueEpsilon.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueEpsilon) {
                currentFourShell.setEpsilonrcp(valueEpsilon.doubleValue());
            }

            @Override
            public Number getValue() {
                return currentFourShell.getEpsilonrcp();
            }

            @Override
            public void redraw() {
                modelHasChanged();
            }
        };
        // Cell membrane thickness wrapper. Only the three thickness wrappers pass the extra 1e-9
        // argument. That matches how thickness is handled elsewhere: stored in metres in the
        // working copy (setThcm below multiplies by 1e-9) and shown in nanometres by updateIhm.
        jTextFieldThCmOf = new JTextFieldOf(jTextFieldThCm, "<html> th<sub>cm</sub></html>", 1e-9) {
            @Override
            public boolean isValid(Number valueTh) {
                if (valueTh.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueTh) {
                currentFourShell.setThcm(valueTh.doubleValue());
            }

            @Override
            public Number getValue() {
                return currentFourShell.getThcm();
            }

            @Override
            public void redraw() {
                modelHasChanged();
            }
        };
        // Cell membrane conductivity wrapper, bound to jTextFieldSigmaCm and the sigmacm
        // accessors.
        jTextFieldSigmaCmOf = new JTextFieldOf(jTextFieldSigmaCm, "<html> &sigma;<sub>cm</sub></html>") {
            @Override
            public boolean isValid(Number valueSigma) {
                if (valueSigma.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueSigma) {
                currentFourShell.setSigmacm(valueSigma.doubleValue());
            }

            @Override
            public Number getValue() {
                return currentFourShell.getSigmacm();
            }

            @Override
            public void redraw() {
                modelHasChanged();
            }
        };

        // Cell membrane permittivity wrapper, bound to jTextFieldEpsilonCm and the epsilonrcm
        // accessors.
        jTextFieldEpsilonCmOf = new JTextFieldOf(jTextFieldEpsilonCm, "<html> &epsilon;<sub>cm</sub></html>") {
            @Override
            public boolean isValid(Number valueEpsilon) {
                if (valueEpsilon.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueEpsilon) {
                currentFourShell.setEpsilonrcm(valueEpsilon.doubleValue());
            }

            @Override
            public Number getValue() {
                return currentFourShell.getEpsilonrcm();
            }

            @Override
            public void redraw() {
                modelHasChanged();
            }
        };

        // Nucleoplasm conductivity wrapper, bound to jTextFieldSigmaNp and the sigmanp accessors.
        jTextFieldSigmaNpOf = new JTextFieldOf(jTextFieldSigmaNp, "<html> &sigma;<sub>np</sub></html>") {
            @Override
            public boolean isValid(Number valueSigma) {
                if (valueSigma.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueSigma) {
                currentFourShell.setSigmanp(valueSigma.doubleValue());
            }

            @Override
            public Number getValue() {
                return currentFourShell.getSigmanp();
            }

            @Override
            public void redraw() {
                modelHasChanged();
            }
        };

        // Nucleoplasm permittivity wrapper, bound to jTextFieldEpsilonNp and the epsilonrnp
        // accessors.
        jTextFieldEpsilonNpOf = new JTextFieldOf(jTextFieldEpsilonNp, "<html> &epsilon;<sub>np</sub></html>") {
            @Override
            public boolean isValid(Number valueEpsilon) {
                if (valueEpsilon.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueEpsilon) {
                currentFourShell.setEpsilonrnp(valueEpsilon.doubleValue());
            }

            @Override
            public Number getValue() {
                return currentFourShell.getEpsilonrnp();
            }

            @Override
            public void redraw() {
                modelHasChanged();
            }
        };

        // Nuclear envelope thickness wrapper, built with the 1e-9 argument like the other
        // thickness fields; its value is stored in metres.
        jTextFieldThNeOf = new JTextFieldOf(jTextFieldThNe, "<html> th<sub>ne</sub></html>", 1e-9) {
            @Override
            public boolean isValid(Number valueTh) {
                if (valueTh.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueTh) {
                currentFourShell.setThne(valueTh.doubleValue());
            }

            @Override
            public Number getValue() {
                return currentFourShell.getThne();
            }

            @Override
            public void redraw() {
                modelHasChanged();
            }
        };

        // Nuclear envelope conductivity wrapper, bound to jTextFieldSigmaNe and the sigmane
        // accessors.
        jTextFieldSigmaNeOf = new JTextFieldOf(jTextFieldSigmaNe, "<html> &sigma;<sub>ne</sub></html>") {
            @Override
            public boolean isValid(Number valueSigma) {
                if (valueSigma.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueSigma) {
                currentFourShell.setSigmane(valueSigma.doubleValue());
            }

            @Override
            public Number getValue() {
                return currentFourShell.getSigmane();
            }

            @Override
            public void redraw() {
                modelHasChanged();
            }
        };

        // Nuclear envelope permittivity wrapper, bound to jTextFieldEpsilonNe and the epsilonrne
        // accessors.
        jTextFieldEpsilonNeOf = new JTextFieldOf(jTextFieldEpsilonNe, "<html> &epsilon;<sub>ne</sub></html>") {
            @Override
            public boolean isValid(Number valueEpsilon) {
                if (valueEpsilon.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueEpsilon) {
                currentFourShell.setEpsilonrne(valueEpsilon.doubleValue());
            }

            @Override
            public Number getValue() {
                return currentFourShell.getEpsilonrne();
            }

            @Override
            public void redraw() {
                modelHasChanged();
            }
        };
        
        // Cell wall thickness wrapper, built with the 1e-9 argument; it reads and writes thcw in
        // metres.
        jTextFieldThCwOf = new JTextFieldOf(jTextFieldThCw, "<html> th<sub>cw</sub></html>", 1e-9) {
            @Override
            public boolean isValid(Number valueTh) {
                if (valueTh.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueTh) {
                currentFourShell.setThcw(valueTh.doubleValue());
            }

            @Override
            public Number getValue() {
                return currentFourShell.getThcw();
            }

            @Override
            public void redraw() {
                modelHasChanged();
            }
        };

        // Cell wall conductivity wrapper, bound to jTextFieldSigmaCw and the sigmacw accessors.
        jTextFieldSigmaCwOf = new JTextFieldOf(jTextFieldSigmaCw, "<html> &sigma;<sub>cw</sub></html>") {
            @Override
            public boolean isValid(Number valueSigma) {
                if (valueSigma.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueSigma) {
                currentFourShell.setSigmacw(valueSigma.doubleValue());
            }

            @Override
            public Number getValue() {
                return currentFourShell.getSigmacw();
            }

            @Override
            public void redraw() {
                modelHasChanged();
            }
        };

        // Cell wall permittivity wrapper, bound to jTextFieldEpsilonCw and the epsilonrcw
        // accessors. It is the last of the thirteen wrappers.
        jTextFieldEpsilonCwOf = new JTextFieldOf(jTextFieldEpsilonCw, "<html> &epsilon;<sub>cw</sub></html>") {
            @Override
            public boolean isValid(Number valueEpsilon) {
                if (valueEpsilon.doubleValue() <= 0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number valueEpsilon) {
                currentFourShell.setEpsilonrcw(valueEpsilon.doubleValue());
            }

            @Override
            public Number getValue() {
                return currentFourShell.getEpsilonrcw();
            }

            @Override
            public void redraw() {
                modelHasChanged();
            }
        };

        // Measured only after the geometry panel and all components are in place. super is called
        // because this class's getPreferredSize returns the preferredSize field, which is still
        // null at this point. Wrapping the result in a new Dimension keeps the stored size apart
        // from the object the layout returned.
        preferredSize = new Dimension(super.getPreferredSize());
        // At this point noFourShell is still -1, so this call only sets the Validate button's
        // visibility; the fields stay empty until a model is selected.
        updateIhm();
    }

    @Override
    public void setRext(double Rext) {
        // Geometry values are not kept by this panel; the four setters forward them to the
        // geometry sub-panel unchanged.
        modelGeometryPanel.setRext(Rext);
    }

    @Override
    public void setAext(double Aext) {
        modelGeometryPanel.setAext(Aext);
    }

    @Override
    public void setBext(double Bext) {
        modelGeometryPanel.setBext(Bext);
    }

    @Override
    public void setCext(double Cext) {
        modelGeometryPanel.setCext(Cext);
    }

    /**
     * Goes straight to the wrapper's setValue override, which writes into the working copy without
     * calling isValid or redraw. The text field therefore shows the old value until updateIhm
     * runs.
     */
    public void setSigmacp(double Sigmacp) {
        jTextFieldSigmaCpOf.setValue(Sigmacp);
    }

    public void setEpsiloncp(double Epsiloncp) {
        jTextFieldEpsilonCpOf.setValue(Epsiloncp);
    }

    /**
     * Takes the thickness in nanometres and stores it in metres: setThcm(7.5) stores 7.5e-9, which
     * updateIhm later divides by 1e-9 to show 7.5.
     */
    public void setThcm(double Thcm) {
        jTextFieldThCmOf.setValue(Thcm * 1.e-9);
    }

    public void setSigmacm(double Sigmacm) {
        jTextFieldSigmaCmOf.setValue(Sigmacm);
    }

    public void setEpsiloncm(double Epsiloncm) {
        jTextFieldEpsilonCmOf.setValue(Epsiloncm);
    }
    
    /**
     * Same nanometre-to-metre conversion for the cell wall: 20 becomes 2.0e-8.
     */
    public void setThcw(double Thcw) {
        jTextFieldThCwOf.setValue(Thcw * 1.e-9);
    }

    public void setSigmacw(double Sigmacw) {
        jTextFieldSigmaCwOf.setValue(Sigmacw);
    }

    public void setEpsiloncw(double Epsiloncw) {
        jTextFieldEpsilonCwOf.setValue(Epsiloncw);
    }

    public void setSigmanp(double Sigmanp) {
        jTextFieldSigmaNpOf.setValue(Sigmanp);
    }

    public void setEpsilonnp(double Epsilonnp) {
        jTextFieldEpsilonNpOf.setValue(Epsilonnp);
    }

    /**
     * Same conversion for the nuclear envelope thickness: 40 becomes 4.0e-8.
     */
    public void setThne(double Thne) {
        jTextFieldThNeOf.setValue(Thne* 1.e-9);
    }

    public void setSigmane(double Sigmane) {
        jTextFieldSigmaNeOf.setValue(Sigmane);
    }

    public void setEpsilonne(double Epsilonne) {
        jTextFieldEpsilonNeOf.setValue(Epsilonne);
    }

    /**
     * Returns the size captured at the end of the constructor. Minimum and maximum return the same
     * object, so layout managers can neither grow nor shrink the panel.
     */
    @Override
    public Dimension getPreferredSize() {
        return preferredSize;
    }

    @Override
    public Dimension getMinimumSize() {
        return preferredSize;
    }

    @Override
    public Dimension getMaximumSize() {
        return preferredSize;
    }

    /**
     * Builds an entry from a name and appends it. The combo is not refreshed, so initCombo must
     * run before the entry can be chosen. An exception from the FourShell constructor propagates
     * and nothing is appended.
     */
    public void loadModel(String FourShell_name, boolean editable) throws Exception {
        FourShell fourShell = new FourShell(FourShell_name, editable);
        addModel(fourShell);
    }

    /**
     * The working copy is loaded first, then the combo is pointed at the entry with the same name.
     * The changing flag makes the resulting combo event update noFourShell without copying the
     * list entry over the values just loaded. The loop does not stop early, so with duplicate
     * names the last match is selected. With no match, the selection stays where it was.
     */
    public void loadModelInIhm(Model model) {
        currentFourShell.loadFrom(model);
        for (int i = 0; i < this.fourShells.length; i++) {
            if (fourShells[i].name.equals(model.name)) {
                changing = true;
                jComboBoxFour.setSelectedIndex(i);
                changing = false;
            }
        }
    }

    /**
     * Builds the text lines for either the editable or the non-editable entries. It returns null
     * only while no model has ever been added.
     */
    public String[] saveModels(boolean editable) {
        if (fourShells != null) {
            // The first pass only counts matching entries, so the array can be sized exactly
            // before the second pass fills it.
            int nbModels = 0;
            for (int i = 0; i < fourShells.length; i++) {
                if (editable == fourShells[i].isEditable()) {
                    nbModels++;
                }
            }
            // Slot 0 holds the getFieldsString line of the first entry, whatever that entry's
            // editable flag. The remaining slots hold save() of only the entries whose flag equals
            // editable. With 5 entries of which 2 are editable, saveModels(true) returns 3
            // strings. When fourShells is empty, the working copy supplies that first line.
            // When no model was ever added, the method returns null.
            String FourShell_saved[] = new String[nbModels + 1];
            FourShell_saved[0] = (fourShells.length > 0 ? fourShells[0] : currentFourShell).getFieldsString();
            // The counter is reset and reused as a write index. The pre-increment puts the first
            // match in slot 1. For entries [editable, fixed, editable] and editable true, slots 1
            // and 2 receive save() of entries 0 and 2.
            nbModels = 0;
            for (int i = 0; i < this.fourShells.length; i++) {
                if (editable == fourShells[i].isEditable()) {
                    FourShell_saved[++nbModels] = fourShells[i].save();
                }
            }
            return FourShell_saved;
        }
        return null;
    }

    /**
     * Grows the array by exactly one and appends at the end: null becomes length 1, and a length-3
     * array becomes length 4 with the new entry at index 3. Every call copies all existing
     * references, and the combo is not updated here.
     */
    public void addModel(FourShell fourShell) {
        FourShell fourShells_new[];
        if (fourShells == null) {
            fourShells_new = new FourShell[1];
        } else {
            fourShells_new = new FourShell[fourShells.length + 1];
            for (int i = 0; i < fourShells.length; i++) {
                fourShells_new[i] = fourShells[i];
            }
        }
        fourShells_new[fourShells_new.length - 1] = fourShell;
        fourShells = fourShells_new;
    }

    /**
     * Rebuilds the array one shorter without the given index. Removing index 1 from four entries
     * copies entry 0, then moves entries 2 and 3 down to positions 1 and 2.
     */
    public void removeModel(int index) {
        // The guard skips a null array and a negative index, such as noFourShell still at -1 when
        // nothing is selected.
        if (fourShells != null && index >= 0) {
            FourShell fourShells_new[] = new FourShell[fourShells.length - 1];
            for (int i = 0; i < index; i++) {
                fourShells_new[i] = fourShells[i];
            }
            for (int i = index; i < fourShells_new.length; i++) {
                fourShells_new[i] = fourShells[i + 1];
            }
            fourShells = fourShells_new;
        }
    }

    /**
     * Rebuilds the combo so that combo index i always holds fourShells[i]. The entry objects
     * themselves are added, so the default renderer shows their toString text. Combo events raised
     * while items are removed and added all go through currentModelHasChanged, where an empty
     * selection gives index -1 and is ignored.
     */
    public void initCombo() {
        jComboBoxFour.removeAllItems();
        if (fourShells != null) {
            for (int i = 0; i < fourShells.length; i++) {
                jComboBoxFour.addItem(fourShells[i]);
            }
        }
    }

    /**
     * Returns the working copy itself, not a copy. getCurrentModel below returns the same object
     * typed as Model.
     */
    public FourShell getCurrentFourShell() {
        return currentFourShell;
    }

    @Override
    public Model getCurrentModel() {
        return currentFourShell;
    }

    /**
     * Only Save (and processValidate) writes edits back to the list: the working copy's values are
     * loaded into the entry that getAncestor reports. When that is null, the call does nothing.
     */
    public void saveFourShell() {
        FourShell ancestor = currentFourShell.getAncestor();
        if (ancestor != null) {
            ancestor.loadFrom(currentFourShell);
        }
    }

    /**
     * The dialog starts from a fresh FourShell(true). On OK with a valid name, the working copy
     * takes the new description, a copy of it is appended, the combo is rebuilt and the new last
     * entry is selected. Cancel does nothing. An empty or duplicate name only writes an error
     * message.
     */
    public void createFourShell() {
        NewModelDescription inmd = new NewModelDescription(mydep, "Create a new Four-shell model", true, new FourShell(true));
        inmd.setVisible(true);
        if (inmd.isOkPressed()) {
            String newName = inmd.getModelName();
            if (this.isValidName(newName)) {
                currentFourShell.setModelValues(newName, inmd.getAuthor(), inmd.getYear(),
                        inmd.getJournal(), inmd.getTitle(), inmd.getDoi(), inmd.getRemark(), "", true);
                // A separate copy is stored so the list entry and the working copy stay distinct
                // objects; later typing changes only the working copy until Save.
                FourShell newFourShell = new FourShell(currentFourShell, true);
                addModel(newFourShell);
                initCombo();
                // Selecting the new last index raises the combo event with changing false. That
                // sets noFourShell to the new entry, reloads the working copy from it and
                // refreshes the fields.
                jComboBoxFour.setSelectedIndex(fourShells.length - 1);
            } else {
                ErrorMsg.write("New name is empty or already used ");
            }
        }
    }

    /**
     * Shows a confirmation dialog, then removes the entry at noFourShell and rebuilds the combo. A
     * TuiException thrown while the dialog is built or shown skips everything after it, so nothing
     * is removed. updateIhm disables the Delete button for non-editable models, so the button
     * reaches this method only while an editable model is shown.
     */
    public void deleteFourShell() {
        try {
            TuiDialog tuid = new TuiDialog(MyDEP.mydep, true, "", "ok", "cancel");
            TuiPanel tp = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel1", "panel1", "Delete current Four-shell model");
            TuiLabel s1 = new TuiLabel("s1", "", "Ok to delete current Four-shell model " + currentFourShell.getName());
            tp.addComponent(s1);
            tuid.show(tp);
            removeModel(noFourShell);
            // Read after removeModel but before initCombo, because the combo events raised while
            // the items are rebuilt overwrite noFourShell.
            int deletedIndex = noFourShell;
            initCombo();
            // Selects the entry just before the deleted one: deleting index 3 of five entries
            // leaves four and selects index 2. Deleting index 0 makes no explicit selection and
            // leaves the combo as initCombo left it.
            if (deletedIndex > 0) {
                jComboBoxFour.setSelectedIndex(deletedIndex - 1);
            }
        } catch (TuiException tui) {
        }
    }

    /**
     * A name is accepted only if it is non-empty after trimming and differs from every existing
     * name once both are trimmed. Three spaces trim to an empty string and fail. Existing "Cell A
     * " and a new " Cell A" both trim to "Cell A", so the new name fails too.
     */
    public boolean isValidName(String newName) {
        newName = newName.trim();
        if (newName == null) {
            return false;
        }
        if (newName.equals("")) {
            return false;
        }
        for (int i = 0; i < fourShells.length; i++) {
            if (fourShells[i].name.trim().equals(newName)) {
                return false;
            }
        }
        return true;
    }

    public void saveFourShells() {
    }

    public void exportFourShells() {
    }

    public void importFourShells() {
    }

    /**
     * Asks for a model name in a dialog prefilled with initialState and returns the entered text.
     * If the dialog raises a TuiException, the result is null, so callers must handle null.
     */
    public String getName(String initialState) {
        String name;
        try {
            TuiDialog tuid = new TuiDialog(MyDEP.mydep, true, initialState, "ok", "cancel");
            TuiPanel tp = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel1", "panel1", "Create a new Four-shell model");
            TuiStringAndGlue s1 = new TuiStringAndGlue("s1", "", "Four-shell model name: ", initialState, 50);
            tp.addComponent(s1);
            tuid.show(tp);
            name = s1.getString();
        } catch (TuiException tui) {
            name = null;
        }
        return name;
    }

    /**
     * Pushes the working copy and its editable state into the widgets. It runs at construction,
     * after every accepted edit through modelHasChanged, and after each combo selection.
     */
    public void updateIhm() {
        // Recomputed on every call, so the Validate button appears only while the application
        // reports a super user.
        jButtonValidate.setVisible(mydep.isSuperUser());
        if (noFourShell >= 0) {
            // Editable models get Save and Delete enabled, an Edit references label and a Validate
            // action. Non-editable ones get both buttons disabled, View references and Unvalidate,
            // so processValidate flips the state either way.
            if (currentFourShell.isEditable()) {
                jButton2.setEnabled(true);
                jButton3.setEnabled(true);
                jButton5.setText("Edit references");
                jButtonValidate.setText("Validate");
            } else {
                jButton2.setEnabled(false);
                jButton3.setEnabled(false);
                jButton5.setText("View references");
                jButtonValidate.setText("Unvalidate");
            }
            // The geometry sub-panel is refreshed together with the parameter fields, so both
            // always show the same selected model.
            modelGeometryPanel.updateIhm();

            double value = currentFourShell.getSigmanp();
            jTextFieldSigmaNp.setText(mydepFormat.format(value));
            value = currentFourShell.getEpsilonrnp();
            jTextFieldEpsilonNp.setText(mydepFormat.format(value));
            // Thickness is stored in metres and shown in nanometres: 4e-9 divided by 1e-9 shows 4.
            // The cell membrane and cell wall thicknesses below are converted the same way.
            value = currentFourShell.getThne() / 1.e-9;
            jTextFieldThNe.setText(mydepFormat.format(value));
            value = currentFourShell.getSigmane();
            jTextFieldSigmaNe.setText(mydepFormat.format(value));
            value = currentFourShell.getEpsilonrne();
            jTextFieldEpsilonNe.setText(mydepFormat.format(value));

            value = currentFourShell.getSigmacp();
            jTextFieldSigmaCp.setText(mydepFormat.format(value));
            value = currentFourShell.getEpsilonrcp();
            jTextFieldEpsilonCp.setText(mydepFormat.format(value));
            value = currentFourShell.getThcm()/ 1.e-9;
            jTextFieldThCm.setText(mydepFormat.format(value));
            value = currentFourShell.getSigmacm();
            jTextFieldSigmaCm.setText(mydepFormat.format(value));
            value = currentFourShell.getEpsilonrcm();
            jTextFieldEpsilonCm.setText(mydepFormat.format(value));
            value = currentFourShell.getThcw() / 1.e-9;
            jTextFieldThCw.setText(mydepFormat.format(value));
            value = currentFourShell.getSigmacw();
            jTextFieldSigmaCw.setText(mydepFormat.format(value));
            value = currentFourShell.getEpsilonrcw();
            jTextFieldEpsilonCw.setText(mydepFormat.format(value));
        }
    }

    /**
     * The dialog is seeded with the working copy. The new description is kept when the name is
     * exactly unchanged or passes isValidName; otherwise nothing changes and, unlike
     * createFourShell, no message is written. Only the working copy changes, and the list entry
     * gets the new description on Save.
     */
    public void editDescription() {
        NewModelDescription inmd = new NewModelDescription(mydep, "Edit current Four-shell model", true, currentFourShell);
        inmd.setVisible(true);
        if (inmd.isOkPressed()) {
            String newName = inmd.getModelName();
            // The exact-match test is applied first so that keeping the current name is not
            // rejected as a duplicate. A name that differs only by spaces still goes to
            // isValidName, which rejects it because the trimmed names match.
            if (newName.equals(currentFourShell.getName()) || this.isValidName(newName)) {
                currentFourShell.setModelValues(newName, inmd.getAuthor(), inmd.getYear(),
                        inmd.getJournal(), inmd.getTitle(), inmd.getDoi(), inmd.getRemark(), "", true);
            }
        }
    }

    @Override
    public boolean isReadyToCalculate() {
        // Unconditionally true, so the application never waits on this panel before calculating.
        return true;
    }

    @Override
    public void modelHasChanged() {
        // The application is notified before this panel reformats its own fields; every wrapper's
        // redraw reaches here.
        mydep.modelHasChanged();
        updateIhm();
    }

    /**
     * Runs for every combo action event. The selected index is always recorded, even while
     * changing is set. The working copy is reloaded and the display refreshed only when changing
     * is false and something is selected, so an index of -1 from an emptied combo leaves
     * everything as it was.
     */
    public void currentModelHasChanged() {
        noFourShell = jComboBoxFour.getSelectedIndex();

        if (changing == false) {
            if (noFourShell >= 0) {
                // loadFrom copies values into the persistent working copy instead of replacing it,
                // which keeps the wrappers bound to the same object.
                currentFourShell.loadFrom(fourShells[noFourShell]);
                mydep.modelHasChanged();
                updateIhm();
            }
        }
    }

    @Override
    public void dimensionHasChanged() {
    }

    /**
     * Returns the working copy's orientation value.
     */
    public int getMode() {
        return currentFourShell.orientation;
    }

    /**
     * Returns the internal array itself, which may be null before the first addModel and is
     * replaced, not updated, by later additions and removals.
     */
    public FourShell[] getFourShells() {
        return fourShells;
    }

    public JComboBox getjComboBoxFour() {
        return jComboBoxFour;
    }

    /**
     * Builds an entry from already split fields and appends it; as with the name-based overload,
     * initCombo is needed before it appears in the combo.
     */
    public void loadModel(String[] fields, boolean editable) throws Exception {
        FourShell fourShell = new FourShell(fields, editable);
        addModel(fourShell);
    }

    /**
     * Flips the working copy's editable flag, lets the application refresh and mark its database
     * as changed, then repaints.
     */
    public void processValidate() {
        currentFourShell.setEditable(! currentFourShell.isEditable());
        mydep.updateIhm();
        mydep.databaseHasChanged(true);
        repaint();
        // Runs after the flip, so the ancestor entry is loaded from the working copy in its new
        // state.
        saveFourShell();
        
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the panel as one GridBagLayout column: the button row at row 0, the model combo
        // at row 1, row 2 left for the geometry panel added in the constructor, the parameter
        // panel at row 3 and a vertical filler at row 4.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanelButtons = new javax.swing.JPanel();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButtonValidate = new javax.swing.JButton();
        // Zero minimum and preferred size with a maximum width of 32767, so in the LINE_AXIS box
        // it takes the spare width and pushes jButton5 to the right end of the button row.
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jButton5 = new javax.swing.JButton();
        jComboBoxFour = new javax.swing.JComboBox<>();
        jPanel3 = new javax.swing.JPanel();
        jPanelCyto = new javax.swing.JPanel();
        jLabelSigmaCp = new javax.swing.JLabel();
        jLabelEpsilonCp = new javax.swing.JLabel();
        jLabelSigmaCp2 = new javax.swing.JLabel();
        jTextFieldSigmaCp = new javax.swing.JTextField();
        jTextFieldEpsilonCp = new javax.swing.JTextField();
        jPanelMembrane = new javax.swing.JPanel();
        jLabelThCm = new javax.swing.JLabel();
        jLabelSigmaCm = new javax.swing.JLabel();
        jLabelEpsilonCm = new javax.swing.JLabel();
        jLabelThCm2 = new javax.swing.JLabel();
        jLabelSigmaCm2 = new javax.swing.JLabel();
        jTextFieldThCm = new javax.swing.JTextField();
        jTextFieldSigmaCm = new javax.swing.JTextField();
        jTextFieldEpsilonCm = new javax.swing.JTextField();
        jPanelnucleoplasm = new javax.swing.JPanel();
        jLabelSigmaNp = new javax.swing.JLabel();
        jLabelEpsilonNp = new javax.swing.JLabel();
        jLabelSigmaNp2 = new javax.swing.JLabel();
        jTextFieldSigmaNp = new javax.swing.JTextField();
        jTextFieldEpsilonNp = new javax.swing.JTextField();
        jPanelnuclear = new javax.swing.JPanel();
        jLabelThNe = new javax.swing.JLabel();
        jLabelSigmaNe = new javax.swing.JLabel();
        jLabelEpsilonNe = new javax.swing.JLabel();
        jLabelThNe2 = new javax.swing.JLabel();
        jLabelSigmaNe2 = new javax.swing.JLabel();
        jTextFieldThNe = new javax.swing.JTextField();
        jTextFieldSigmaNe = new javax.swing.JTextField();
        jTextFieldEpsilonNe = new javax.swing.JTextField();
        jPanelWall = new javax.swing.JPanel();
        jLabelThCw = new javax.swing.JLabel();
        jLabelSigmaCw = new javax.swing.JLabel();
        jLabelEpsilonCw = new javax.swing.JLabel();
        jLabelThCw2 = new javax.swing.JLabel();
        jLabelCw2Wall5 = new javax.swing.JLabel();
        jTextFieldThCw = new javax.swing.JTextField();
        jTextFieldSigmaCw = new javax.swing.JTextField();
        jTextFieldEpsilonCw = new javax.swing.JTextField();
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 32767));

        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setAutoscrolls(true);
        // Every child added below uses gridx 0, so the panel is a single column whose row order
        // follows gridy.
        setLayout(new java.awt.GridBagLayout());

        jPanelButtons.setAlignmentX(0.0F);
        jPanelButtons.setLayout(new javax.swing.BoxLayout(jPanelButtons, javax.swing.BoxLayout.LINE_AXIS));

        jButton2.setText("Save");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButton2);

        jButton3.setText("Delete");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButton3);

        jButton4.setText("Create");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButton4);

        jButtonValidate.setText("Validate");
        jButtonValidate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonValidateActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButtonValidate);
        jPanelButtons.add(filler2);

        jButton5.setText("Edit references");
        jButton5.setAutoscrolls(true);
        jButton5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButton5);

        // Row 0 with horizontal fill and weightx 1, so the button row spans the panel width.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jPanelButtons, gridBagConstraints);

        jComboBoxFour.setAlignmentX(0.0F);
        // Every selection change in the combo, whether by the user or by setSelectedIndex in code,
        // goes through this listener to currentModelHasChanged.
        jComboBoxFour.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxFourActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jComboBoxFour, gridBagConstraints);

        // Two-column grid for the layer panels: cytoplasm at (0,0), nucleoplasm at (1,0), membrane
        // at (0,1), nuclear envelope at (1,1) and the cell wall alone at (0,2).
        jPanel3.setAlignmentX(0.0F);
        jPanel3.setLayout(new java.awt.GridBagLayout());

        jPanelCyto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cytoplasm", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        jPanelCyto.setLayout(new java.awt.GridBagLayout());

        // Placeholder text; the constructor replaces it with HTML symbols. In each layer panel,
        // names sit in column 0, text fields in column 1 and units in column 2.
        jLabelSigmaCp.setText("sigmaCp");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelCyto.add(jLabelSigmaCp, gridBagConstraints);

        jLabelEpsilonCp.setText("epsilonCp");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelCyto.add(jLabelEpsilonCp, gridBagConstraints);

        // Unit column label. Its placeholder is replaced by S/m in the constructor.
        jLabelSigmaCp2.setText("sigmaCp");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanelCyto.add(jLabelSigmaCp2, gridBagConstraints);

        // Each parameter field gets six columns and a 54 by 30 minimum size. The size matters
        // because GridBagLayout falls back to minimum sizes when space is short. Three listeners
        // follow: focus loss and Enter both go to the wrapper's hasChanged, and every key release
        // goes to controlValue.
        jTextFieldSigmaCp.setColumns(6);
        jTextFieldSigmaCp.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldSigmaCp.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldSigmaCp.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldSigmaCpFocusLost(evt);
            }
        });
        jTextFieldSigmaCp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldSigmaCpActionPerformed(evt);
            }
        });
        jTextFieldSigmaCp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldSigmaCpKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanelCyto.add(jTextFieldSigmaCp, gridBagConstraints);

        jTextFieldEpsilonCp.setColumns(6);
        jTextFieldEpsilonCp.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldEpsilonCp.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldEpsilonCp.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldEpsilonCpFocusLost(evt);
            }
        });
        jTextFieldEpsilonCp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldEpsilonCpActionPerformed(evt);
            }
        });
        jTextFieldEpsilonCp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldEpsilonCpKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanelCyto.add(jTextFieldEpsilonCp, gridBagConstraints);

        // Cytoplasm panel at (0,0), filling both directions with weight 1 on both axes.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jPanelCyto, gridBagConstraints);

        jPanelMembrane.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cell membrane", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        jPanelMembrane.setLayout(new java.awt.GridBagLayout());

        jLabelThCm.setText("thCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelMembrane.add(jLabelThCm, gridBagConstraints);

        jLabelSigmaCm.setText("sigmaCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelMembrane.add(jLabelSigmaCm, gridBagConstraints);

        jLabelEpsilonCm.setText("epsilonCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelMembrane.add(jLabelEpsilonCm, gridBagConstraints);

        jLabelThCm2.setText("thCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanelMembrane.add(jLabelThCm2, gridBagConstraints);

        jLabelSigmaCm2.setText("sigmaCm");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanelMembrane.add(jLabelSigmaCm2, gridBagConstraints);

        jTextFieldThCm.setColumns(6);
        jTextFieldThCm.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldThCm.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldThCm.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldThCmFocusLost(evt);
            }
        });
        jTextFieldThCm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldThCmActionPerformed(evt);
            }
        });
        jTextFieldThCm.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldThCmKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanelMembrane.add(jTextFieldThCm, gridBagConstraints);

        jTextFieldSigmaCm.setColumns(6);
        jTextFieldSigmaCm.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldSigmaCm.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldSigmaCm.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldSigmaCmFocusLost(evt);
            }
        });
        jTextFieldSigmaCm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldSigmaCmActionPerformed(evt);
            }
        });
        jTextFieldSigmaCm.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldSigmaCmKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanelMembrane.add(jTextFieldSigmaCm, gridBagConstraints);

        jTextFieldEpsilonCm.setColumns(6);
        jTextFieldEpsilonCm.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldEpsilonCm.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldEpsilonCm.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldEpsilonCmFocusLost(evt);
            }
        });
        jTextFieldEpsilonCm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldEpsilonCmActionPerformed(evt);
            }
        });
        jTextFieldEpsilonCm.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldEpsilonCmKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanelMembrane.add(jTextFieldEpsilonCm, gridBagConstraints);

        // Cell membrane panel at (0,1), directly below the cytoplasm panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jPanelMembrane, gridBagConstraints);

        jPanelnucleoplasm.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Nucleoplasm", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        jPanelnucleoplasm.setLayout(new java.awt.GridBagLayout());

        jLabelSigmaNp.setText("sigmaNp");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelnucleoplasm.add(jLabelSigmaNp, gridBagConstraints);

        jLabelEpsilonNp.setText("epsilonNp");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelnucleoplasm.add(jLabelEpsilonNp, gridBagConstraints);

        jLabelSigmaNp2.setText("sigmaNp");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanelnucleoplasm.add(jLabelSigmaNp2, gridBagConstraints);

        jTextFieldSigmaNp.setColumns(6);
        jTextFieldSigmaNp.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jTextFieldSigmaNp.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldSigmaNp.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldSigmaNp.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldSigmaNpFocusLost(evt);
            }
        });
        jTextFieldSigmaNp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldSigmaNpActionPerformed(evt);
            }
        });
        jTextFieldSigmaNp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldSigmaNpKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanelnucleoplasm.add(jTextFieldSigmaNp, gridBagConstraints);

        jTextFieldEpsilonNp.setColumns(6);
        jTextFieldEpsilonNp.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldEpsilonNp.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldEpsilonNp.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldEpsilonNpFocusLost(evt);
            }
        });
        jTextFieldEpsilonNp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldEpsilonNpActionPerformed(evt);
            }
        });
        jTextFieldEpsilonNp.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldEpsilonNpKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanelnucleoplasm.add(jTextFieldEpsilonNp, gridBagConstraints);

        // Nucleoplasm panel at (1,0), to the right of the cytoplasm panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jPanelnucleoplasm, gridBagConstraints);

        jPanelnuclear.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Nuclear envelope", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        jPanelnuclear.setLayout(new java.awt.GridBagLayout());

        jLabelThNe.setText("thNe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelnuclear.add(jLabelThNe, gridBagConstraints);

        jLabelSigmaNe.setText("sigmaNe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelnuclear.add(jLabelSigmaNe, gridBagConstraints);

        jLabelEpsilonNe.setText("epsilonNe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelnuclear.add(jLabelEpsilonNe, gridBagConstraints);

        jLabelThNe2.setText("thNe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanelnuclear.add(jLabelThNe2, gridBagConstraints);

        jLabelSigmaNe2.setText("sigmaNe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanelnuclear.add(jLabelSigmaNe2, gridBagConstraints);

        jTextFieldThNe.setColumns(6);
        jTextFieldThNe.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldThNe.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldThNe.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldThNeFocusLost(evt);
            }
        });
        jTextFieldThNe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldThNeActionPerformed(evt);
            }
        });
        jTextFieldThNe.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldThNeKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanelnuclear.add(jTextFieldThNe, gridBagConstraints);

        jTextFieldSigmaNe.setColumns(6);
        jTextFieldSigmaNe.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldSigmaNe.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldSigmaNe.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldSigmaNeFocusLost(evt);
            }
        });
        jTextFieldSigmaNe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldSigmaNeActionPerformed(evt);
            }
        });
        jTextFieldSigmaNe.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldSigmaNeKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanelnuclear.add(jTextFieldSigmaNe, gridBagConstraints);

        jTextFieldEpsilonNe.setColumns(6);
        jTextFieldEpsilonNe.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldEpsilonNe.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldEpsilonNe.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldEpsilonNeFocusLost(evt);
            }
        });
        jTextFieldEpsilonNe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldEpsilonNeActionPerformed(evt);
            }
        });
        jTextFieldEpsilonNe.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldEpsilonNeKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanelnuclear.add(jTextFieldEpsilonNe, gridBagConstraints);

        // Nuclear envelope panel at (1,1), to the right of the membrane panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jPanelnuclear, gridBagConstraints);

        jPanelWall.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cell wall", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        jPanelWall.setLayout(new java.awt.GridBagLayout());

        jLabelThCw.setText("thCw");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelWall.add(jLabelThCw, gridBagConstraints);

        jLabelSigmaCw.setText("sigmaCw");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelWall.add(jLabelSigmaCw, gridBagConstraints);

        jLabelEpsilonCw.setText("epsilonCw");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        jPanelWall.add(jLabelEpsilonCw, gridBagConstraints);

        jLabelThCw2.setText("thCw");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanelWall.add(jLabelThCw2, gridBagConstraints);

        jLabelCw2Wall5.setText("sigmaCw");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanelWall.add(jLabelCw2Wall5, gridBagConstraints);

        // The three cell wall fields set no margin, unlike the fields of the other layers;
        // otherwise they are wired the same way.
        jTextFieldThCw.setColumns(6);
        jTextFieldThCw.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldThCw.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldThCwFocusLost(evt);
            }
        });
        jTextFieldThCw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldThCwActionPerformed(evt);
            }
        });
        jTextFieldThCw.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldThCwKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanelWall.add(jTextFieldThCw, gridBagConstraints);

        jTextFieldSigmaCw.setColumns(6);
        jTextFieldSigmaCw.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldSigmaCw.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldSigmaCwFocusLost(evt);
            }
        });
        jTextFieldSigmaCw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldSigmaCwActionPerformed(evt);
            }
        });
        jTextFieldSigmaCw.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldSigmaCwKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanelWall.add(jTextFieldSigmaCw, gridBagConstraints);

        jTextFieldEpsilonCw.setColumns(6);
        jTextFieldEpsilonCw.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldEpsilonCw.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldEpsilonCwFocusLost(evt);
            }
        });
        jTextFieldEpsilonCw.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldEpsilonCwActionPerformed(evt);
            }
        });
        jTextFieldEpsilonCw.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldEpsilonCwKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanelWall.add(jTextFieldEpsilonCw, gridBagConstraints);

        // The wall panel occupies only column 0 of row 2, with horizontal fill and no vertical
        // weight, so it keeps its preferred height.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel3.add(jPanelWall, gridBagConstraints);

        // The parameter block sits at row 3, anchored north and filling horizontally.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        add(jPanel3, gridBagConstraints);

        // Row 4 holds the only vertically weighted child, so all spare height goes to this filler
        // and the rows above stay packed at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        add(filler1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The only combo listener; selection handling and the changing guard live in
     * currentModelHasChanged.
     */
    private void jComboBoxFourActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxFourActionPerformed
        currentModelHasChanged();
    }//GEN-LAST:event_jComboBoxFourActionPerformed

    /**
     * Enter in a parameter field commits its text through the wrapper's hasChanged, as does
     * leaving the field (handlers below).
     */
    private void jTextFieldSigmaNpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldSigmaNpActionPerformed
        jTextFieldSigmaNpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaNpActionPerformed

    private void jTextFieldEpsilonNpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonNpActionPerformed
        jTextFieldEpsilonNpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonNpActionPerformed

    private void jTextFieldThNeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldThNeActionPerformed
        jTextFieldThNeOf.hasChanged();
    }//GEN-LAST:event_jTextFieldThNeActionPerformed

    private void jTextFieldSigmaNeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldSigmaNeActionPerformed
        jTextFieldSigmaNeOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaNeActionPerformed

    private void jTextFieldEpsilonNeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonNeActionPerformed
        jTextFieldEpsilonNeOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonNeActionPerformed

    private void jTextFieldSigmaCpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCpActionPerformed
        jTextFieldSigmaCpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaCpActionPerformed

    private void jTextFieldEpsilonCpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCpActionPerformed
        jTextFieldEpsilonCpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCpActionPerformed

    private void jTextFieldThCmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldThCmActionPerformed
        jTextFieldThCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldThCmActionPerformed

    private void jTextFieldSigmaCmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCmActionPerformed
        jTextFieldSigmaCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaCmActionPerformed

    private void jTextFieldEpsilonCmActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCmActionPerformed
        jTextFieldEpsilonCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCmActionPerformed

    /**
     * Focus loss commits like Enter, so a value typed and left by tabbing or clicking elsewhere
     * still reaches the working copy.
     */
    private void jTextFieldSigmaNpFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldSigmaNpFocusLost
        jTextFieldSigmaNpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaNpFocusLost

    private void jTextFieldEpsilonNpFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonNpFocusLost
        jTextFieldEpsilonNpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonNpFocusLost

    private void jTextFieldThNeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldThNeFocusLost
        jTextFieldThNeOf.hasChanged();
    }//GEN-LAST:event_jTextFieldThNeFocusLost

    private void jTextFieldSigmaNeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldSigmaNeFocusLost
        jTextFieldSigmaNeOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaNeFocusLost

    private void jTextFieldEpsilonNeFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonNeFocusLost
        jTextFieldEpsilonNeOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonNeFocusLost

    private void jTextFieldSigmaCpFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCpFocusLost
        jTextFieldSigmaCpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaCpFocusLost

    private void jTextFieldEpsilonCpFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCpFocusLost
        jTextFieldEpsilonCpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCpFocusLost

    private void jTextFieldThCmFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldThCmFocusLost
        jTextFieldThCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldThCmFocusLost

    private void jTextFieldSigmaCmFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCmFocusLost
        jTextFieldSigmaCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaCmFocusLost

    private void jTextFieldEpsilonCmFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCmFocusLost
        jTextFieldEpsilonCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCmFocusLost

    /**
     * Save button: copies the working copy back to its ancestor entry.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        saveFourShell();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Delete button: confirms, then removes the selected entry.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        deleteFourShell();
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Create button: asks for a description and appends a new model.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        createFourShell();
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * Same handler whether the button reads Edit references or View references; updateIhm changes
     * only its label.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        editDescription();
    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Cell wall handlers follow the same pattern as the other layers: focus loss and Enter go to
     * hasChanged.
     */
    private void jTextFieldThCwFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldThCwFocusLost
        jTextFieldThCwOf.hasChanged();
    }//GEN-LAST:event_jTextFieldThCwFocusLost

    private void jTextFieldThCwActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldThCwActionPerformed
        jTextFieldThCwOf.hasChanged();
    }//GEN-LAST:event_jTextFieldThCwActionPerformed

    private void jTextFieldSigmaCwFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCwFocusLost
        jTextFieldSigmaCwOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaCwFocusLost

    private void jTextFieldSigmaCwActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCwActionPerformed
        jTextFieldSigmaCwOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaCwActionPerformed

    private void jTextFieldEpsilonCwFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCwFocusLost
        jTextFieldEpsilonCwOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCwFocusLost

    private void jTextFieldEpsilonCwActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCwActionPerformed
        jTextFieldEpsilonCwOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCwActionPerformed

    /**
     * Every key release in a parameter field calls controlValue on the field's wrapper. The
     * handlers for the other twelve fields below follow the same pattern.
     */
    private void jTextFieldSigmaCpKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCpKeyReleased
        jTextFieldSigmaCpOf.controlValue();
    }//GEN-LAST:event_jTextFieldSigmaCpKeyReleased

    private void jTextFieldEpsilonCpKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCpKeyReleased
        jTextFieldEpsilonCpOf.controlValue();
    }//GEN-LAST:event_jTextFieldEpsilonCpKeyReleased

    private void jTextFieldThCmKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldThCmKeyReleased
        jTextFieldThCmOf.controlValue();
    }//GEN-LAST:event_jTextFieldThCmKeyReleased

    private void jTextFieldSigmaCmKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCmKeyReleased
        jTextFieldSigmaCmOf.controlValue();
    }//GEN-LAST:event_jTextFieldSigmaCmKeyReleased

    private void jTextFieldEpsilonCmKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCmKeyReleased
        jTextFieldEpsilonCmOf.controlValue();
    }//GEN-LAST:event_jTextFieldEpsilonCmKeyReleased

    private void jTextFieldThCwKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldThCwKeyReleased
        jTextFieldThCwOf.controlValue();
    }//GEN-LAST:event_jTextFieldThCwKeyReleased

    private void jTextFieldSigmaCwKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCwKeyReleased
        jTextFieldSigmaCwOf.controlValue();
    }//GEN-LAST:event_jTextFieldSigmaCwKeyReleased

    private void jTextFieldEpsilonCwKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCwKeyReleased
        jTextFieldEpsilonCwOf.controlValue();
    }//GEN-LAST:event_jTextFieldEpsilonCwKeyReleased

    private void jTextFieldSigmaNpKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSigmaNpKeyReleased
        jTextFieldSigmaNpOf.controlValue();
    }//GEN-LAST:event_jTextFieldSigmaNpKeyReleased

    private void jTextFieldEpsilonNpKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonNpKeyReleased
        jTextFieldEpsilonNpOf.controlValue();
    }//GEN-LAST:event_jTextFieldEpsilonNpKeyReleased

    private void jTextFieldThNeKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldThNeKeyReleased
        jTextFieldThNeOf.controlValue();
    }//GEN-LAST:event_jTextFieldThNeKeyReleased

    private void jTextFieldSigmaNeKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSigmaNeKeyReleased
        jTextFieldSigmaNeOf.controlValue();
    }//GEN-LAST:event_jTextFieldSigmaNeKeyReleased

    private void jTextFieldEpsilonNeKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonNeKeyReleased
        jTextFieldEpsilonNeOf.controlValue();
    }//GEN-LAST:event_jTextFieldEpsilonNeKeyReleased

    /**
     * Validate button, visible only to a super user, toggles the editable state through
     * processValidate.
     */
    private void jButtonValidateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonValidateActionPerformed
        processValidate();
    }//GEN-LAST:event_jButtonValidateActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler2;
    /**
     * Buttons in row order: jButton2 is Save, jButton3 Delete, jButton4 Create, jButtonValidate
     * toggles validation and jButton5 opens the references dialog.
     */
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButtonValidate;
    /**
     * Raw-typed combo whose items are the FourShell entries themselves, added in array order by
     * initCombo.
     */
    private javax.swing.JComboBox jComboBoxFour;
    /**
     * Unit label in column 2 of the cell wall conductivity row; the constructor sets its text to
     * S/m.
     */
    private javax.swing.JLabel jLabelCw2Wall5;
    private javax.swing.JLabel jLabelEpsilonCm;
    private javax.swing.JLabel jLabelEpsilonCp;
    private javax.swing.JLabel jLabelEpsilonCw;
    private javax.swing.JLabel jLabelEpsilonNe;
    private javax.swing.JLabel jLabelEpsilonNp;
    private javax.swing.JLabel jLabelSigmaCm;
    private javax.swing.JLabel jLabelSigmaCm2;
    private javax.swing.JLabel jLabelSigmaCp;
    private javax.swing.JLabel jLabelSigmaCp2;
    private javax.swing.JLabel jLabelSigmaCw;
    private javax.swing.JLabel jLabelSigmaNe;
    private javax.swing.JLabel jLabelSigmaNe2;
    private javax.swing.JLabel jLabelSigmaNp;
    private javax.swing.JLabel jLabelSigmaNp2;
    private javax.swing.JLabel jLabelThCm;
    private javax.swing.JLabel jLabelThCm2;
    private javax.swing.JLabel jLabelThCw;
    private javax.swing.JLabel jLabelThCw2;
    private javax.swing.JLabel jLabelThNe;
    private javax.swing.JLabel jLabelThNe2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanelButtons;
    private javax.swing.JPanel jPanelCyto;
    private javax.swing.JPanel jPanelMembrane;
    private javax.swing.JPanel jPanelWall;
    private javax.swing.JPanel jPanelnuclear;
    private javax.swing.JPanel jPanelnucleoplasm;
    private javax.swing.JTextField jTextFieldEpsilonCm;
    private javax.swing.JTextField jTextFieldEpsilonCp;
    private javax.swing.JTextField jTextFieldEpsilonCw;
    private javax.swing.JTextField jTextFieldEpsilonNe;
    private javax.swing.JTextField jTextFieldEpsilonNp;
    private javax.swing.JTextField jTextFieldSigmaCm;
    private javax.swing.JTextField jTextFieldSigmaCp;
    private javax.swing.JTextField jTextFieldSigmaCw;
    private javax.swing.JTextField jTextFieldSigmaNe;
    private javax.swing.JTextField jTextFieldSigmaNp;
    private javax.swing.JTextField jTextFieldThCm;
    private javax.swing.JTextField jTextFieldThCw;
    private javax.swing.JTextField jTextFieldThNe;
    // End of variables declaration//GEN-END:variables
}

/*
 * Edits the parameters of three-shell models in a Swing form. A combo lists the entries of the
 * threeShells array, and choosing one copies its values into a single working object,
 * currentThreeShell. Ten text fields are each wrapped by a JTextFieldOf subclass that reads and
 * writes that working object; on commit the wrapper calls modelHasChanged, which notifies MyDEP
 * and rewrites every field through updateIhm. Save copies the working object back into its
 * ancestor, Create appends a copy of it under a new name, Delete removes the selected entry, and
 * Validate flips its editable flag. Membrane and envelope thicknesses are shown 1e9 times larger
 * than stored, next to an nm label.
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

import org.valnotra.mydep.MyDEP;
import ampere.util.desk.JTextFieldOf;

/**
 * The ModelPanel overrides (the four geometry setters, getCurrentModel, modelHasChanged,
 * dimensionHasChanged and isReadyToCalculate) are how outside code reaches the form. The other
 * public methods manage the model list, the combo and the dialogs.
 */
public class ThreeShellPanel extends javax.swing.JPanel implements ModelPanel
{

    /**
     * Owner window. It receives change notices, supplies the super-user flag used by updateIhm,
     * and is asked to set up the combo in the constructor.
     */
    MyDEP mydep;
    /**
     * Geometry sub-form. It is built with a reference to this panel and is refreshed from
     * updateIhm together with the parameter fields.
     */
    ModelGeometryPanel2 modelGeometryPanel;

    /**
     * Loaded models in combo order: after initCombo, threeShells[i] is item i of jComboBoxThree.
     * Stays null until addModel first runs, and saveModels returns null while it is.
     */
    ThreeShell threeShells[];
    /**
     * Index last read from the combo, or -1 when nothing is selected. While it is negative,
     * updateIhm leaves the buttons and parameter fields untouched.
     */
    int noThreeShell = -1;
    /**
     * Working copy that every field helper reads and writes. List entries receive its values only
     * through loadFrom calls such as the one in saveThreeShell.
     */
    ThreeShell currentThreeShell;

    /**
     * Plain format with pattern "0.#####": at most five decimals and no exponent, so 0.123456789
     * prints as 0.12346 and 2.0 as 2.
     */
    NumberFormat doubleFormat;
    /**
     * Combines the plain and the scientific format with the limits 1.0e-2 and 1.0e4 set in the
     * constructor. Every field text written by updateIhm goes through it.
     */
    CompoundFormat mydepFormat;

    /**
     * Each helper ties one text field to a getter/setter pair of currentThreeShell. All ten are
     * built in the constructor before updateIhm is first called.
     */
    JTextFieldOf jTextFieldSigmaCpOf;
    JTextFieldOf jTextFieldEpsilonCpOf;
    JTextFieldOf jTextFieldThCmOf;
    JTextFieldOf jTextFieldSigmaCmOf;
    JTextFieldOf jTextFieldEpsilonCmOf;
    JTextFieldOf jTextFieldSigmaNpOf;
    JTextFieldOf jTextFieldEpsilonNpOf;
    JTextFieldOf jTextFieldThNeOf;
    JTextFieldOf jTextFieldSigmaNeOf;
    JTextFieldOf jTextFieldEpsilonNeOf;

    int mode = 0;
    /**
     * Size taken once at the end of the constructor. It is returned as the preferred, minimum and
     * maximum size alike.
     */
    Dimension preferredSize;

    /**
     * True only while loadModelInIhm selects a combo entry. During that time
     * currentModelHasChanged records the index but does not reload the working copy from the list.
     */
    boolean changing = false;

    /**
     * Creates new form ThreeShellPanel
     *
     * @param mydep
     */
    public ThreeShellPanel(MyDEP mydep)
    {
        // The working copy must exist before the field helpers are built, because their getValue
        // and setValue dereference it.
        this.mydep = mydep;
        currentThreeShell = new ThreeShell(Model.EDITABLE);

        // Creates every widget used below, so it has to run before any label text, tooltip or
        // helper is set up.
        initComponents();

        // Combo setup is left to MyDEP here; the model items themselves are added later by
        // initCombo.
        mydep.initComboBox(jComboBoxThree);

        // Built after initComponents so it can be added to the grid already in place, at gridy 2:
        // below the combo in row 1 and above the parameter panels in row 3.
        modelGeometryPanel = new ModelGeometryPanel2(this);

        GridBagConstraints gridBagConstraints =
                new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(modelGeometryPanel, gridBagConstraints);

        // plain and scientific formats, combined into mydepFormat
        doubleFormat = NumberFormat.getInstance(Locale.US);
        // getInstance normally returns a DecimalFormat; the instanceof test keeps the default
        // format otherwise. Locale.US makes the decimal separator a dot whatever the user's
        // locale.
        if (doubleFormat instanceof DecimalFormat)
        {
            ((DecimalFormat) doubleFormat).applyPattern("0.#####");
        }

        // Scientific pattern "0.#####E0": one integer digit and up to five decimals, so 12345678
        // prints as 1.23457E7.
        NumberFormat ef = NumberFormat.getInstance(Locale.US);
        if (ef instanceof DecimalFormat)
        {
            ((DecimalFormat) ef).applyPattern("0.#####E0");
        }
        // CompoundFormat receives both formats and the two limits, and chooses between the formats
        // for each value it is given.
        mydepFormat = new CompoundFormat(doubleFormat, ef, 1.0e-2, 1.0e4);

        // Replaces the placeholder texts from initComponents with HTML, so the symbol labels show
        // Greek letters with subscripts and the second label of a row shows the unit.
        jLabelSigmaNp.setText("<html>&sigma;<sub>np</sub></html>");
        jLabelEpsilonNp.setText("<html>&epsilon;<sub>np</sup></html>");
        jLabelEpsilonNp2.setText("<html>S/m</html>");

        jLabelThNe.setText("<html>th<sub>ne</sub></html>");
        jLabelSigmaNe.setText("<html>&sigma;<sub>ne</sub></html>");
        jLabelEpsilonNe.setText("<html>&epsilon;<sub>ne</sup></html>");
        jLabelThNe2.setText("<html>nm</html>");
        jLabelSigmaNe2.setText("<html>S/m</html>");

        jLabelSigmaCp.setText("<html>&sigma;<sub>cp</sub></html>");
        jLabelEpsilonCp.setText("<html>&epsilon;<sub>cp</sub></html>");
        jLabelSigmaCp2.setText("<html>S/m</html>");

        jLabelThCm.setText("<html>th<sub>cm</sub></html>");
        jLabelSigmaCm.setText("<html>&sigma;<sub>cm</sub></html>");
        jLabelEpsilonCm.setText("<html>&epsilon;<sub>cm</sub></html>");
        jLabelThCm2.setText("<html>nm</html>");
        jLabelSigmaCm2.setText("<html>S/m</html>");

        // Buttons as placed in initComponents: jButton2 is Save, jButton3 Delete, jButton4 Create
        // and jButton5 the references button.
        jButton2.setToolTipText("Save the parameters of the model in user database");
        jButton3.setToolTipText("Delete displayed model");
        jButton4.setToolTipText("Create a new model with the displayed parameters");
        jButton5.setToolTipText("Edit model references");

        // Tooltips on the symbol labels describe each quantity. They only change what is shown on
        // hover, not any stored value.
        jLabelSigmaCp.setToolTipText("<html> &sigma;<sub>cp</sub> is the electrical conductivity of the cytoplasm "
                + "</html>");
        jLabelEpsilonCp.setToolTipText("<html> &epsilon;<sub>cp</sub> is the relative permittivity of the cytoplasm "
                + "</html>");
        jLabelThCm.setToolTipText("<html> th<sub>cm</sub> is the thickness of the cell membrane "
                + "</html>");
        jLabelSigmaCm.setToolTipText("<html> &sigma;<sub>cm</sub> is the electrical conductivity of the "
                + "cell membrane "
                + "</html>");
        jLabelEpsilonCm.setToolTipText("<html> &epsilon;<sub>cm</sub> is the relative permittivity of the cell membrane "
                + "</html>");
        jLabelSigmaNp.setToolTipText("<html> &sigma;<sub>np</sub> is the electrical conductivity of the cytoplasm"
                + " </html>");
        jLabelEpsilonNp.setToolTipText("<html> &epsilon;<sub>np</sub> is the relative permittivity of the cytoplasm"
                + " </html>'");
        jLabelThNe.setToolTipText("<html> th<sub>ne</sub> is the thickness of the nuclear envelope "
                + "</html>");
        jLabelSigmaNe.setToolTipText("<html> &sigma;<sub>ne</sub> is the electrical conductivity of "
                + "the nuclear envelope "
                + "</html>");
        jLabelEpsilonNe.setToolTipText("<html> &epsilon;<sub>ne</sub> is the relative permittivity of "
                + "the nuclear envelope "
                + "</html>");

        // All ten helpers follow one pattern. isValid rejects zero and negative numbers (0.0 and
        // -1 fail, 1e-12 passes), setValue stores the number in currentThreeShell, getValue reads
        // it back, and redraw calls modelHasChanged. The text-field listeners call hasChanged on
        // Enter or loss of focus, and controlValue on each key release.
        jTextFieldSigmaCpOf = new JTextFieldOf(jTextFieldSigmaCp, "<html> &sigma;<sub>cp</sub> </html>")
        {

            @Override
            public boolean isValid(Number value)
            {
                // The test is value <= 0.0, so only strictly positive values are accepted.
                if (value.doubleValue() <= 0.0)
                {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value)
            {
                // Writes straight into the working copy; the list entry it came from changes only
                // on Save.
                currentThreeShell.setSigmacp(value.doubleValue());
            }

            @Override
            public Number getValue()
            {
                return currentThreeShell.getSigmacp();
            }

            @Override
            public void redraw()
            {
                // Reports the change to MyDEP and rewrites every field, not just this one.
                modelHasChanged();
            }
        };

        // Cytoplasm permittivity. Same checks as above, stored with setEpsilonrcp.
        jTextFieldEpsilonCpOf = new JTextFieldOf(jTextFieldEpsilonCp, "<html> &epsilon;<sub>cp</sub> </html>")
        {

            @Override
            public boolean isValid(Number value)
            {
                if (value.doubleValue() <= 0.0)
                {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value)
            {
                currentThreeShell.setEpsilonrcp(value.doubleValue());
            }

            @Override
            public Number getValue()
            {
                return currentThreeShell.getEpsilonrcp();
            }

            @Override
            public void redraw()
            {
                modelHasChanged();
            }
        };

        // Membrane thickness. The extra 1.0e-9 argument is the same factor updateIhm divides by
        // and setThcm multiplies by, while getValue and setValue here use the stored value
        // unscaled.
        jTextFieldThCmOf = new JTextFieldOf(jTextFieldThCm, "<html> th<sub>cm</sub></html>", 1.0e-9)
        {

            @Override
            public boolean isValid(Number value)
            {
                if (value.doubleValue() <= 0.0)
                {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value)
            {
                currentThreeShell.setThcm(value.doubleValue());
            }

            @Override
            public Number getValue()
            {
                return currentThreeShell.getThcm();
            }

            @Override
            public void redraw()
            {
                modelHasChanged();
            }
        };

        // Membrane conductivity, stored with setSigmacm.
        jTextFieldSigmaCmOf = new JTextFieldOf(jTextFieldSigmaCm, "<html> &sigma;<sub>cm</sub></html>")
        {

            @Override
            public boolean isValid(Number value)
            {
                if (value.doubleValue() <= 0.0)
                {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value)
            {
                currentThreeShell.setSigmacm(value.doubleValue());
            }

            @Override
            public Number getValue()
            {
                return currentThreeShell.getSigmacm();
            }

            @Override
            public void redraw()
            {
                modelHasChanged();
            }
        };

        // Membrane permittivity, stored with setEpsilonrcm.
        jTextFieldEpsilonCmOf = new JTextFieldOf(jTextFieldEpsilonCm, "<html> &epsilon;<sub>cm</sub></html>")
        {

            @Override
            public boolean isValid(Number value)
            {
                if (value.doubleValue() <= 0.0)
                {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value)
            {
                currentThreeShell.setEpsilonrcm(value.doubleValue());
            }

            @Override
            public Number getValue()
            {
                return currentThreeShell.getEpsilonrcm();
            }

            @Override
            public void redraw()
            {
                modelHasChanged();
            }
        };

        // Nucleoplasm conductivity, stored with setSigmanp.
        jTextFieldSigmaNpOf = new JTextFieldOf(jTextFieldSigmaNp, "<html> &sigma;<sub>np</sub></html>")
        {

            @Override
            public boolean isValid(Number value)
            {
                if (value.doubleValue() <= 0.0)
                {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value)
            {
                currentThreeShell.setSigmanp(value.doubleValue());
            }

            @Override
            public Number getValue()
            {
                return currentThreeShell.getSigmanp();
            }

            @Override
            public void redraw()
            {
                modelHasChanged();
            }
        };
        // Nucleoplasm permittivity, stored with setEpsilonrnp.
        jTextFieldEpsilonNpOf = new JTextFieldOf(jTextFieldEpsilonNp, "<html> &epsilon;<sub>np</sub></html>")
        {

            @Override
            public boolean isValid(Number value)
            {
                if (value.doubleValue() <= 0.0)
                {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value)
            {
                currentThreeShell.setEpsilonrnp(value.doubleValue());
            }

            @Override
            public Number getValue()
            {
                return currentThreeShell.getEpsilonrnp();
            }

            @Override
            public void redraw()
            {
                modelHasChanged();
            }
        };

        // Nuclear-envelope thickness. It gets the same 1e-9 argument as the membrane thickness and
        // is scaled the same way in updateIhm.
        jTextFieldThNeOf = new JTextFieldOf(jTextFieldThNe, "<html> th<sub>ne</sub></html>", 1e-9)
        {

            @Override
            public boolean isValid(Number value)
            {
                if (value.doubleValue() <= 0.0)
                {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value)
            {
                currentThreeShell.setThne(value.doubleValue());
            }

            @Override
            public Number getValue()
            {
                return currentThreeShell.getThne();
            }

            @Override
            public void redraw()
            {
                modelHasChanged();
            }
        };

        // Nuclear-envelope conductivity, stored with setSigmane.
        jTextFieldSigmaNeOf = new JTextFieldOf(jTextFieldSigmaNe, "<html> &sigma;<sub>ne</sub></html>")
        {

            @Override
            public boolean isValid(Number value)
            {
                if (value.doubleValue() <= 0.0)
                {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value)
            {
                currentThreeShell.setSigmane(value.doubleValue());
            }

            @Override
            public Number getValue()
            {
                return currentThreeShell.getSigmane();
            }

            @Override
            public void redraw()
            {
                modelHasChanged();
            }
        };

        // Nuclear-envelope permittivity, stored with setEpsilonrne.
        jTextFieldEpsilonNeOf = new JTextFieldOf(jTextFieldEpsilonNe, "<html> &epsilon;<sub>ne</sub></html>")
        {

            @Override
            public boolean isValid(Number value)
            {
                if (value.doubleValue() <= 0.0)
                {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value)
            {
                currentThreeShell.setEpsilonrne(value.doubleValue());
            }

            @Override
            public Number getValue()
            {
                return currentThreeShell.getEpsilonrne();
            }

            @Override
            public void redraw()
            {
                modelHasChanged();
            }
        };
        // super.getPreferredSize is called because this class's own getPreferredSize returns
        // preferredSize, which is still null here. The size is measured after every component,
        // including the geometry panel, is added, and copying it keeps the stored size apart from
        // the layout's object.
        preferredSize = new Dimension(super.getPreferredSize());
        // If noThreeShell is still -1, this call only sets the Validate button's visibility; the
        // field texts are written once a model is selected.
        updateIhm();
    }

    /**
     * The geometry setters forward to the sub-form and do not touch this panel's fields.
     */
    @Override
    public void setRext(double value)
    {
        modelGeometryPanel.setRext(value);
    }

    @Override
    public void setAext(double value)
    {
        modelGeometryPanel.setAext(value);
    }

    @Override
    public void setBext(double value)
    {
        modelGeometryPanel.setBext(value);
    }

    @Override
    public void setCext(double value)
    {
        modelGeometryPanel.setCext(value);
    }

    /**
     * Setters for callers outside the panel. They route each value through the matching helper's
     * setValue instead of writing currentThreeShell directly.
     */
    public void setSigmacp(double value)
    {
        jTextFieldSigmaCpOf.setValue(value);
    }

    public void setEpsiloncp(double value)
    {
        jTextFieldEpsilonCpOf.setValue(value);
    }

    /**
     * Takes the thickness in the units shown on screen: 5 becomes 5e-9 before it is stored, and
     * updateIhm divides by 1e-9 to show 5 again.
     */
    public void setThcm(double value)
    {
        jTextFieldThCmOf.setValue(value * 1.0e-9);
    }

    public void setSigmacm(double value)
    {
        jTextFieldSigmaCmOf.setValue(value);
    }

    public void setEpsiloncm(double value)
    {
        jTextFieldEpsilonCmOf.setValue(value);
    }

    public void setSigmanp(double value)
    {
        jTextFieldSigmaNpOf.setValue(value);
    }

    public void setEpsilonnp(double value)
    {
        jTextFieldEpsilonNpOf.setValue(value);
    }

    /**
     * Same scaling for the envelope thickness: 40 is stored as 4e-8.
     */
    public void setThne(double value)
    {
        jTextFieldThNeOf.setValue(value * 1.0e-9);
    }

    public void setSigmane(double value)
    {
        jTextFieldSigmaNeOf.setValue(value);
    }

    public void setEpsilonne(double value)
    {
        jTextFieldEpsilonNeOf.setValue(value);
    }

    /**
     * Preferred, minimum and maximum size all return the same preferredSize instance, so a layout
     * manager cannot stretch or shrink the panel.
     */
    @Override
    public Dimension getPreferredSize()
    {
        return preferredSize;
    }

    @Override
    public Dimension getMinimumSize()
    {
        return preferredSize;
    }

    @Override
    public Dimension getMaximumSize()
    {
        return preferredSize;
    }

    /**
     * Reads one model from fileName and appends it. The combo is not rebuilt, so initCombo has to
     * follow before the new entry can be chosen.
     */
    public void loadModel(String fileName, boolean editable) throws Exception
    {
        ThreeShell threeShell = new ThreeShell(fileName, editable);
        addModel(threeShell);
    }

    /**
     * Copies model into the working copy, then selects each list entry with the same name. The
     * loop does not stop at the first match, so with duplicate names the last one stays selected.
     * The fields themselves are not redrawn here.
     */
    public void loadModelInIhm(Model model)
    {
        currentThreeShell.loadFrom(model);
        for (int i = 0; i < threeShells.length; i++)
        {
            if (threeShells[i].name.equals(model.name))
            {
                // Setting changing stops the combo handler from reloading the working copy from
                // the list entry, which would overwrite the values just copied from model.
                // noThreeShell is still updated by that handler.
                changing = true;
                jComboBoxThree.setSelectedIndex(i);
                changing = false;
            }
        }
    }

    /**
     * Returns a header line followed by one save() line per model whose editable flag equals the
     * argument. For example, with three models of which two are editable, saveModels(true) gives 3
     * lines and saveModels(false) gives 2.
     */
    public String[] saveModels(boolean editable)
    {
        if (threeShells != null)
        {
            // The first pass only counts matches, so that the result array can be sized exactly
            // before it is filled.
            int nbModels = 0;
            for (int i = 0; i < threeShells.length; i++)
            {
                if (editable == threeShells[i].isEditable())
                {
                    nbModels++;
                }
            }
            // Slot 0 holds the column header from getFieldsString. If no model matches, the result
            // is that header alone.
            String fileLines[] = new String[nbModels + 1];
            fileLines[0] = ThreeShell.getFieldsString();
            nbModels = 0;
            for (int i = 0; i < threeShells.length; i++)
            {
                if (editable == threeShells[i].isEditable())
                {
                    // nbModels++ + 1 writes the k-th match to slot k+1 and then increments,
                    // keeping list order.
                    fileLines[nbModels++ + 1] = threeShells[i].save();
                }
            }
            return fileLines;
        }
        return null;
    }

    /**
     * Appends by copying into an array one slot longer, so each call takes time linear in the list
     * length. Names are not checked here; createThreeShell runs isValidName before it calls this.
     */
    public void addModel(ThreeShell threeShell)
    {
        ThreeShell newThreeShells[];
        if (threeShells == null)
        {
            newThreeShells = new ThreeShell[1];
        }
        else
        {
            newThreeShells = new ThreeShell[threeShells.length + 1];
            for (int i = 0; i < threeShells.length; i++)
            {
                newThreeShells[i] = threeShells[i];
            }
        }
        newThreeShells[newThreeShells.length - 1] = threeShell;
        threeShells = newThreeShells;
    }

    /**
     * Removes entry no and shifts the later entries down: removing 1 from [A, B, C] gives [A, C].
     * no must lie in 0..length-1. A null list or a negative no is left alone. The combo is not
     * updated.
     */
    public void removeModel(int no)
    {
        if (threeShells != null && no >= 0)
        {
            // With a single entry, removing index 0 leaves an empty array rather than null, so
            // later loops over the list simply run zero times.
            ThreeShell newModels[] = new ThreeShell[threeShells.length - 1];
            for (int i = 0; i < no; i++)
            {
                newModels[i] = threeShells[i];
            }
            for (int i = no; i < newModels.length; i++)
            {
                newModels[i] = threeShells[i + 1];
            }
            threeShells = newModels;
        }
    }

    /**
     * Rebuilds the combo so that item i is threeShells[i]. Item text comes from each ThreeShell's
     * toString through the default renderer. With a null list the combo ends up empty.
     */
    public void initCombo()
    {
        jComboBoxThree.removeAllItems();
        if (threeShells != null)
        {
            for (int i = 0; i < threeShells.length; i++)
            {
                jComboBoxThree.addItem(threeShells[i]);
            }
        }
    }

    /**
     * Returns the working object itself, so a caller's changes appear directly in this panel's
     * state.
     */
    public ThreeShell getCurrentThreeShell()
    {
        return currentThreeShell;
    }

    /**
     * The same object as getCurrentThreeShell, typed as Model.
     */
    @Override
    public Model getCurrentModel()
    {
        return (Model) currentThreeShell;
    }

    /**
     * MyDEP is told first, then every field is rewritten from the working copy, which also
     * reformats the text the user just committed.
     */
    @Override
    public void modelHasChanged()
    {
        mydep.modelHasChanged();
        updateIhm();
    }

    /**
     * Copies the working values back into the object getAncestor returns; with no ancestor,
     * nothing is written. In this class, this is the only step that carries edits into a stored
     * model.
     */
    public void saveThreeShell()
    {
        ThreeShell father = currentThreeShell.getAncestor();
        if (father != null)
        {
            father.loadFrom(currentThreeShell);
        }
    }

    /**
     * Opens the description dialog on a blank editable model. On OK with a non-blank, unused name,
     * the working copy takes the new description and a copy of it is appended and selected, so the
     * new model inherits the parameter values currently shown.
     */
    public void createThreeShell()
    {
        NewModelDescription newModel = new NewModelDescription(mydep,
                "Create a new Three-shell model", true, new ThreeShell(true));
        newModel.setVisible(true);
        if (newModel.isOkPressed())
        {
            String newName = newModel.getModelName();
            if (isValidName(newName))
            {
                // The description goes into the working copy first, so the copy constructor on the
                // next line takes it along with the parameters.
                currentThreeShell.setModelValues(newName, newModel.getAuthor(), newModel.getYear(), newModel.getJournal(),
                        newModel.getTitle(), newModel.getDoi(), newModel.getRemark(), "", true);
                ThreeShell newThreeShell = new ThreeShell(currentThreeShell, true);
                addModel(newThreeShell);
                initCombo();
                // Selecting the last index fires the combo action, so currentModelHasChanged loads
                // the new entry into the working copy and redraws.
                jComboBoxThree.setSelectedIndex(threeShells.length - 1);
            }
            else
            {
                // A blank or duplicate name only produces this message; no model is added.
                ErrorMsg.write("New name is empty or already used ");
            }
        }
    }

    /**
     * Asks for confirmation, then removes the selected entry and rebuilds the combo. If show
     * throws TuiException, the catch skips every following line and nothing is removed.
     */
    public void deleteThreeShell()
    {
        try
        {
            TuiDialog inputDialog = new TuiDialog(MyDEP.mydep, true, "", "ok", "cancel");
            TuiPanel panel1 = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL,
                    "panel1", "panel1", "Delete current Three-shell model");
            TuiLabel actionText
                    = new TuiLabel("s1", "",
                            "Ok to delete current Three-shell model " + currentThreeShell.getName());
            panel1.addComponent(actionText);
            inputDialog.show(panel1);
            // The index is saved before initCombo, because rebuilding the combo changes the
            // selection and therefore noThreeShell.
            int no = noThreeShell;
            removeModel(no);
            initCombo();
            // Selects the entry before the deleted one: deleting index 2 selects index 1. After
            // deleting index 0, the selection is whatever initCombo left.
            if (no > 0)
            {
                jComboBoxThree.setSelectedIndex(no - 1);
            }
        }
        catch (TuiException e)
        {
        }
    }

    /**
     * A name is valid when, after trimming, it is non-empty and differs from every trimmed
     * existing name. With "Cell A" loaded, " Cell A " and "   " are rejected and "Cell B" is
     * accepted; null is rejected before any trim.
     */
    boolean isValidName(String newName)
    {
        if (newName == null)
        {
            return false;
        }
        newName = newName.trim();
        if (newName.equals(""))
        {
            return false;
        }
        // The comparison is exact after trimming, so a difference in case counts as a distinct
        // name: "cell a" is accepted next to "Cell A".
        for (int i = 0; i < threeShells.length; i++)
        {
            if (threeShells[i].name.trim().equals(newName))
            {
                return false;
            }
        }
        return true;
    }

    public void saveThreeShells()
    {
    }

    public void exportThreeShells()
    {
    }

    public void importThreeShells()
    {
    }

    // ask the name to user
    public String getName(String newName)
    {
        // Shows a dialog prefilled with newName and returns the edited text. If the dialog throws
        // TuiException, the method returns null instead.
        try
        {
            TuiDialog inputDialog = new TuiDialog(MyDEP.mydep, true, newName, "ok", "cancel");
            TuiPanel panel1 = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL,
                    "panel1", "panel1", "Create a new Three-shell model");
            TuiStringAndGlue newNames = new TuiStringAndGlue("s1", "", "Three-shell model name: ", newName, 50);
            panel1.addComponent(newNames);
            inputDialog.show(panel1);
            newName = newNames.getString();
        }
        catch (TuiException ex)
        {
            newName = null;
        }

        return newName;
    }

    /**
     * Refreshes the buttons and all ten parameter fields from the working copy. When noThreeShell
     * is negative, only the Validate button's visibility is set.
     */
    public void updateIhm()
    {
        // The Validate button is added for every user but shown only to a super-user.
        jButtonValidate.setVisible(mydep.isSuperUser());
        if (noThreeShell >= 0)
        {

            // For an editable model, Save and Delete are enabled and references can be edited.
            // Otherwise both are disabled and the button offers to view references. The Validate
            // label names the change that processValidate would make.
            if (currentThreeShell.isEditable())
            {
                jButton2.setEnabled(true);
                jButton3.setEnabled(true);
                jButton5.setText("Edit references");
                jButtonValidate.setText("Validate");
            }
            else
            {
                jButton2.setEnabled(false);
                jButton3.setEnabled(false);
                jButton5.setText("View references");
                jButtonValidate.setText("Unvalidate");
            }

            // The geometry sub-form is refreshed in the same pass as this panel's fields.
            modelGeometryPanel.updateIhm();

            // Texts are set directly on the JTextFields and bypass the helpers, so no validation
            // runs and no change is reported while redrawing.
            double value;
            
            value = currentThreeShell.getSigmanp();
            jTextFieldSigmaNp.setText(mydepFormat.format(value));

            value = currentThreeShell.getEpsilonrnp();
            jTextFieldEpsilonNp.setText(mydepFormat.format(value));

            // The stored thickness is divided by 1e-9: 7e-9 is shown as 7, next to the nm unit
            // label.
            value = currentThreeShell.getThne() / 1e-9;
            jTextFieldThNe.setText(mydepFormat.format(value));

            value = currentThreeShell.getSigmane();
            jTextFieldSigmaNe.setText(mydepFormat.format(value));

            value = currentThreeShell.getEpsilonrne();
            jTextFieldEpsilonNe.setText(mydepFormat.format(value));

            value = currentThreeShell.getSigmacp();
            jTextFieldSigmaCp.setText(mydepFormat.format(value));

            value = currentThreeShell.getEpsilonrcp();
            jTextFieldEpsilonCp.setText(mydepFormat.format(value));

            // Same division for the membrane thickness: 5e-9 is shown as 5.
            value = currentThreeShell.getThcm() / 1e-9;
            jTextFieldThCm.setText(mydepFormat.format(value));

            value = currentThreeShell.getSigmacm();
            jTextFieldSigmaCm.setText(mydepFormat.format(value));

            value = currentThreeShell.getEpsilonrcm();
            jTextFieldEpsilonCm.setText(mydepFormat.format(value));

        }
    }

    /**
     * Opens the description dialog on the working copy itself. On OK, the new values are kept if
     * the name is unchanged or passes isValidName; any other name is dropped without a message.
     * The changes reach the stored entry only through Save.
     */
    public void editDescription()
    {
        NewModelDescription newModel = new NewModelDescription(mydep,
                "Edit current Three-shell model", true, currentThreeShell);
        newModel.setVisible(true);
        if (newModel.isOkPressed())
        {
            String newName = newModel.getModelName();
            // Keeping the current name has to be allowed separately, because isValidName would
            // reject it as already used.
            if (newName.equals(currentThreeShell.getName()) || isValidName(newName))
            {
                currentThreeShell.setModelValues(newName, newModel.getAuthor(), newModel.getYear(), newModel.getJournal(),
                        newModel.getTitle(), newModel.getDoi(), newModel.getRemark(), "", true);
            }
        }
    }

    /**
     * No condition is checked here; the method returns true in every state.
     */
    @Override
    public boolean isReadyToCalculate()
    {
        return true;
    }

    /**
     * Runs on every combo action, including the setSelectedIndex calls in this class. noThreeShell
     * is updated before the changing test, so the index is current even when the reload is
     * suppressed.
     */
    public void currentModelHasChanged()
    {
        noThreeShell = jComboBoxThree.getSelectedIndex();
        if (!changing)
        {
            // getSelectedIndex returns -1 for an empty combo, and then nothing is loaded.
            if (noThreeShell >= 0)
            {
                // Copies the chosen entry into the working copy; the entry itself is edited only
                // through saveThreeShell.
                currentThreeShell.loadFrom(threeShells[noThreeShell]);
                mydep.modelHasChanged();
                updateIhm();
            }
        }
    }

    @Override
    public void dimensionHasChanged()
    {
    }

    /**
     * Reads the orientation field of the working copy.
     */
    public int getMode()
    {
        return currentThreeShell.orientation;
    }

    /**
     * Returns the internal array itself, so changes made by a caller affect this panel's list.
     */
    public ThreeShell[] getThreeShells()
    {
        return threeShells;
    }

    public javax.swing.JComboBox getjComboBoxThree()
    {
        return jComboBoxThree;
    }

    /**
     * Builds one model from a string array and appends it. As with the file variant, the combo is
     * not rebuilt, so initCombo is needed afterwards.
     */
    public void loadModel(String[] el, boolean isEditable) throws Exception
    {
        ThreeShell threeShell = new ThreeShell(el, isEditable);
        addModel(threeShell);
    }

    /**
     * Flips the editable flag, which updateIhm shows as Validate or Unvalidate, then updates the
     * main window, marks the database changed and writes the working copy back. saveThreeShell
     * runs last so that the ancestor receives the flipped flag.
     */
    public void processValidate()
    {
        currentThreeShell.setEditable(!currentThreeShell.isEditable());
        mydep.updateIhm();
        mydep.databaseHasChanged(true);
        repaint();
        saveThreeShell();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents()
    {
        java.awt.GridBagConstraints gridBagConstraints;

        buttonGroup1 = new javax.swing.ButtonGroup();
        filler5 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jPanelButtons = new javax.swing.JPanel();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButtonValidate = new javax.swing.JButton();
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        jButton5 = new javax.swing.JButton();
        jComboBoxThree = new javax.swing.JComboBox<>();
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
        jLabelEpsilonNp2 = new javax.swing.JLabel();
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
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 32767));

        // Outer grid, all in column 0: row 0 holds the buttons, row 1 the combo, row 2 the
        // geometry panel added by the constructor, row 3 the parameter panels and row 4 a filler
        // that takes the spare height.
        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setAutoscrolls(true);
        setLayout(new java.awt.GridBagLayout());

        jPanelButtons.setAlignmentX(0.0F);
        // The buttons sit in one row; filler2 stretches up to 32767 wide and pushes jButton5 to
        // the right end.
        jPanelButtons.setLayout(new javax.swing.BoxLayout(jPanelButtons, javax.swing.BoxLayout.LINE_AXIS));

        jButton2.setText("Save");
        jButton2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton2ActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButton2);

        jButton3.setText("Delete");
        jButton3.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton3ActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButton3);

        jButton4.setText("Create");
        jButton4.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton4ActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButton4);

        jButtonValidate.setText("Validate");
        jButtonValidate.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButtonValidateActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButtonValidate);
        jPanelButtons.add(filler2);

        jButton5.setText("Edit references");
        jButton5.setAutoscrolls(true);
        jButton5.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jButton5.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton5ActionPerformed(evt);
            }
        });
        jPanelButtons.add(jButton5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // weightx 1.0 with HORIZONTAL fill lets the button row take the full width of the panel.
        add(jPanelButtons, gridBagConstraints);

        jComboBoxThree.setAlignmentX(0.0F);
        jComboBoxThree.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jComboBoxThreeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(jComboBoxThree, gridBagConstraints);

        // jPanel3 holds the four parameter groups in a 2 by 2 grid: cytoplasm and cell membrane in
        // column 0, nucleoplasm and nuclear envelope in column 1.
        jPanel3.setAlignmentX(0.0F);
        jPanel3.setLayout(new java.awt.GridBagLayout());

        jPanelCyto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cytoplasm", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        jPanelCyto.setLayout(new java.awt.GridBagLayout());

        // Placeholder texts. The constructor replaces them with HTML symbols and units.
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

        // Unit labels go in column 2, to the right of the value fields in column 1, with a
        // 10-pixel inset that separates them.
        jLabelSigmaCp2.setText("sigmaCp");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanelCyto.add(jLabelSigmaCp2, gridBagConstraints);

        // Each value field is 6 columns wide with a 54 by 30 minimum size, and carries three
        // listeners: loss of focus and Enter commit through hasChanged, and key release checks
        // through controlValue.
        jTextFieldSigmaCp.setColumns(6);
        jTextFieldSigmaCp.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldSigmaCp.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldSigmaCp.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                jTextFieldSigmaCpFocusLost(evt);
            }
        });
        jTextFieldSigmaCp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldSigmaCpActionPerformed(evt);
            }
        });
        jTextFieldSigmaCp.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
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
        jTextFieldEpsilonCp.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                jTextFieldEpsilonCpFocusLost(evt);
            }
        });
        jTextFieldEpsilonCp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldEpsilonCpActionPerformed(evt);
            }
        });
        jTextFieldEpsilonCp.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTextFieldEpsilonCpKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanelCyto.add(jTextFieldEpsilonCp, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // weightx and weighty of 1.0 on every group panel share the grid space evenly between the
        // four groups.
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
        jTextFieldThCm.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                jTextFieldThCmFocusLost(evt);
            }
        });
        jTextFieldThCm.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldThCmActionPerformed(evt);
            }
        });
        jTextFieldThCm.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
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
        jTextFieldSigmaCm.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                jTextFieldSigmaCmFocusLost(evt);
            }
        });
        jTextFieldSigmaCm.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldSigmaCmActionPerformed(evt);
            }
        });
        jTextFieldSigmaCm.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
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
        jTextFieldEpsilonCm.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                jTextFieldEpsilonCmFocusLost(evt);
            }
        });
        jTextFieldEpsilonCm.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldEpsilonCmActionPerformed(evt);
            }
        });
        jTextFieldEpsilonCm.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTextFieldEpsilonCmKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanelMembrane.add(jTextFieldEpsilonCm, gridBagConstraints);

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

        jLabelEpsilonNp2.setText("epsilonNp");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        jPanelnucleoplasm.add(jLabelEpsilonNp2, gridBagConstraints);

        jTextFieldSigmaNp.setColumns(6);
        jTextFieldSigmaNp.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        jTextFieldSigmaNp.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldSigmaNp.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldSigmaNp.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                jTextFieldSigmaNpFocusLost(evt);
            }
        });
        jTextFieldSigmaNp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldSigmaNpActionPerformed(evt);
            }
        });
        jTextFieldSigmaNp.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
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
        jTextFieldEpsilonNp.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                jTextFieldEpsilonNpFocusLost(evt);
            }
        });
        jTextFieldEpsilonNp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldEpsilonNpActionPerformed(evt);
            }
        });
        jTextFieldEpsilonNp.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTextFieldEpsilonNpKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        jPanelnucleoplasm.add(jTextFieldEpsilonNp, gridBagConstraints);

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
        jTextFieldThNe.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                jTextFieldThNeFocusLost(evt);
            }
        });
        jTextFieldThNe.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldThNeActionPerformed(evt);
            }
        });
        jTextFieldThNe.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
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
        jTextFieldSigmaNe.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                jTextFieldSigmaNeFocusLost(evt);
            }
        });
        jTextFieldSigmaNe.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldSigmaNeActionPerformed(evt);
            }
        });
        jTextFieldSigmaNe.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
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
        jTextFieldEpsilonNe.addFocusListener(new java.awt.event.FocusAdapter()
        {
            public void focusLost(java.awt.event.FocusEvent evt)
            {
                jTextFieldEpsilonNeFocusLost(evt);
            }
        });
        jTextFieldEpsilonNe.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jTextFieldEpsilonNeActionPerformed(evt);
            }
        });
        jTextFieldEpsilonNe.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                jTextFieldEpsilonNeKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        jPanelnuclear.add(jTextFieldEpsilonNe, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jPanelnuclear, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        // anchor NORTH and HORIZONTAL fill keep the parameter grid at the top of its row and as
        // wide as the panel.
        add(jPanel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        // filler1 takes weighty 1.0, so extra height collects below the parameter panels instead
        // of spreading the rows apart.
        add(filler1, gridBagConstraints);
    }// </editor-fold>                        

    /**
     * Fires both for the user's choices and for the setSelectedIndex calls in createThreeShell,
     * deleteThreeShell and loadModelInIhm.
     */
    private void jComboBoxThreeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jComboBoxThreeActionPerformed
    {//GEN-HEADEREND:event_jComboBoxThreeActionPerformed
        currentModelHasChanged();
    }//GEN-LAST:event_jComboBoxThreeActionPerformed

    /**
     * Pressing Enter in a field commits its text through the field's helper.
     */
    private void jTextFieldSigmaNpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jTextFieldSigmaNpActionPerformed
    {//GEN-HEADEREND:event_jTextFieldSigmaNpActionPerformed
        jTextFieldSigmaNpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaNpActionPerformed

    private void jTextFieldEpsilonNpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jTextFieldEpsilonNpActionPerformed
    {//GEN-HEADEREND:event_jTextFieldEpsilonNpActionPerformed
        jTextFieldEpsilonNpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonNpActionPerformed

    private void jTextFieldThNeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jTextFieldThNeActionPerformed
    {//GEN-HEADEREND:event_jTextFieldThNeActionPerformed
        jTextFieldThNeOf.hasChanged();
    }//GEN-LAST:event_jTextFieldThNeActionPerformed

    private void jTextFieldSigmaNeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jTextFieldSigmaNeActionPerformed
    {//GEN-HEADEREND:event_jTextFieldSigmaNeActionPerformed
        jTextFieldSigmaNeOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaNeActionPerformed

    private void jTextFieldEpsilonNeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jTextFieldEpsilonNeActionPerformed
    {//GEN-HEADEREND:event_jTextFieldEpsilonNeActionPerformed
        jTextFieldEpsilonNeOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonNeActionPerformed

    private void jTextFieldSigmaCpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jTextFieldSigmaCpActionPerformed
    {//GEN-HEADEREND:event_jTextFieldSigmaCpActionPerformed
        jTextFieldSigmaCpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaCpActionPerformed

    private void jTextFieldEpsilonCpActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jTextFieldEpsilonCpActionPerformed
    {//GEN-HEADEREND:event_jTextFieldEpsilonCpActionPerformed
        jTextFieldEpsilonCpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCpActionPerformed

    private void jTextFieldThCmActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jTextFieldThCmActionPerformed
    {//GEN-HEADEREND:event_jTextFieldThCmActionPerformed
        jTextFieldThCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldThCmActionPerformed

    private void jTextFieldSigmaCmActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jTextFieldSigmaCmActionPerformed
    {//GEN-HEADEREND:event_jTextFieldSigmaCmActionPerformed
        jTextFieldSigmaCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaCmActionPerformed

    private void jTextFieldEpsilonCmActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jTextFieldEpsilonCmActionPerformed
    {//GEN-HEADEREND:event_jTextFieldEpsilonCmActionPerformed
        jTextFieldEpsilonCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCmActionPerformed

    /**
     * Leaving a field commits it the same way Enter does, so a value that is typed and then tabbed
     * away from is still stored.
     */
    private void jTextFieldSigmaNpFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldSigmaNpFocusLost
    {//GEN-HEADEREND:event_jTextFieldSigmaNpFocusLost
        jTextFieldSigmaNpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaNpFocusLost

    private void jTextFieldEpsilonNpFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldEpsilonNpFocusLost
    {//GEN-HEADEREND:event_jTextFieldEpsilonNpFocusLost
        jTextFieldEpsilonNpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonNpFocusLost

    private void jTextFieldThNeFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldThNeFocusLost
    {//GEN-HEADEREND:event_jTextFieldThNeFocusLost
        jTextFieldThNeOf.hasChanged();
    }//GEN-LAST:event_jTextFieldThNeFocusLost

    private void jTextFieldSigmaNeFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldSigmaNeFocusLost
    {//GEN-HEADEREND:event_jTextFieldSigmaNeFocusLost
        jTextFieldSigmaNeOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaNeFocusLost

    private void jTextFieldEpsilonNeFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldEpsilonNeFocusLost
    {//GEN-HEADEREND:event_jTextFieldEpsilonNeFocusLost
        jTextFieldEpsilonNeOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonNeFocusLost

    private void jTextFieldSigmaCpFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldSigmaCpFocusLost
    {//GEN-HEADEREND:event_jTextFieldSigmaCpFocusLost
        jTextFieldSigmaCpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaCpFocusLost

    private void jTextFieldEpsilonCpFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldEpsilonCpFocusLost
    {//GEN-HEADEREND:event_jTextFieldEpsilonCpFocusLost
        jTextFieldEpsilonCpOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCpFocusLost

    private void jTextFieldThCmFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldThCmFocusLost
    {//GEN-HEADEREND:event_jTextFieldThCmFocusLost
        jTextFieldThCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldThCmFocusLost

    private void jTextFieldSigmaCmFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldSigmaCmFocusLost
    {//GEN-HEADEREND:event_jTextFieldSigmaCmFocusLost
        jTextFieldSigmaCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldSigmaCmFocusLost

    private void jTextFieldEpsilonCmFocusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_jTextFieldEpsilonCmFocusLost
    {//GEN-HEADEREND:event_jTextFieldEpsilonCmFocusLost
        jTextFieldEpsilonCmOf.hasChanged();
    }//GEN-LAST:event_jTextFieldEpsilonCmFocusLost

    /**
     * Save button: writes the working copy back to its ancestor.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton2ActionPerformed
    {//GEN-HEADEREND:event_jButton2ActionPerformed
        saveThreeShell();
    }//GEN-LAST:event_jButton2ActionPerformed

    /**
     * Delete button: asks for confirmation, then removes the selected entry.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton3ActionPerformed
    {//GEN-HEADEREND:event_jButton3ActionPerformed
        deleteThreeShell();
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Create button: appends a renamed copy of the displayed model.
     */
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton4ActionPerformed
    {//GEN-HEADEREND:event_jButton4ActionPerformed
        createThreeShell();
    }//GEN-LAST:event_jButton4ActionPerformed

    /**
     * References button: edits or views the description of the working copy.
     */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton5ActionPerformed
    {//GEN-HEADEREND:event_jButton5ActionPerformed
        editDescription();
    }//GEN-LAST:event_jButton5ActionPerformed

    /**
     * Runs on every key release, so the partial text is checked while it is being typed.
     */
    private void jTextFieldSigmaCpKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextFieldSigmaCpKeyReleased
    {//GEN-HEADEREND:event_jTextFieldSigmaCpKeyReleased
        jTextFieldSigmaCpOf.controlValue();
    }//GEN-LAST:event_jTextFieldSigmaCpKeyReleased

    private void jTextFieldEpsilonCpKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextFieldEpsilonCpKeyReleased
    {//GEN-HEADEREND:event_jTextFieldEpsilonCpKeyReleased
        jTextFieldEpsilonCpOf.controlValue();
    }//GEN-LAST:event_jTextFieldEpsilonCpKeyReleased

    private void jTextFieldThCmKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextFieldThCmKeyReleased
    {//GEN-HEADEREND:event_jTextFieldThCmKeyReleased
        jTextFieldThCmOf.controlValue();
    }//GEN-LAST:event_jTextFieldThCmKeyReleased

    private void jTextFieldSigmaCmKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextFieldSigmaCmKeyReleased
    {//GEN-HEADEREND:event_jTextFieldSigmaCmKeyReleased
        jTextFieldSigmaCmOf.controlValue();
    }//GEN-LAST:event_jTextFieldSigmaCmKeyReleased

    private void jTextFieldEpsilonCmKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextFieldEpsilonCmKeyReleased
    {//GEN-HEADEREND:event_jTextFieldEpsilonCmKeyReleased
        jTextFieldEpsilonCmOf.controlValue();
    }//GEN-LAST:event_jTextFieldEpsilonCmKeyReleased

    private void jTextFieldSigmaNpKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextFieldSigmaNpKeyReleased
    {//GEN-HEADEREND:event_jTextFieldSigmaNpKeyReleased
        jTextFieldSigmaNpOf.controlValue();
    }//GEN-LAST:event_jTextFieldSigmaNpKeyReleased

    private void jTextFieldEpsilonNpKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextFieldEpsilonNpKeyReleased
    {//GEN-HEADEREND:event_jTextFieldEpsilonNpKeyReleased
        jTextFieldEpsilonNpOf.controlValue();
    }//GEN-LAST:event_jTextFieldEpsilonNpKeyReleased

    private void jTextFieldThNeKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextFieldThNeKeyReleased
    {//GEN-HEADEREND:event_jTextFieldThNeKeyReleased
        jTextFieldThNeOf.controlValue();
    }//GEN-LAST:event_jTextFieldThNeKeyReleased

    private void jTextFieldSigmaNeKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextFieldSigmaNeKeyReleased
    {//GEN-HEADEREND:event_jTextFieldSigmaNeKeyReleased
        jTextFieldSigmaNeOf.controlValue();
    }//GEN-LAST:event_jTextFieldSigmaNeKeyReleased

    private void jTextFieldEpsilonNeKeyReleased(java.awt.event.KeyEvent evt)//GEN-FIRST:event_jTextFieldEpsilonNeKeyReleased
    {//GEN-HEADEREND:event_jTextFieldEpsilonNeKeyReleased
        jTextFieldEpsilonNeOf.controlValue();
    }//GEN-LAST:event_jTextFieldEpsilonNeKeyReleased

    /**
     * Validate button, shown only to a super-user.
     */
    private void jButtonValidateActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButtonValidateActionPerformed
    {//GEN-HEADEREND:event_jButtonValidateActionPerformed

        processValidate();
    }//GEN-LAST:event_jButtonValidateActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler2;
    private javax.swing.Box.Filler filler5;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButtonValidate;
    /**
     * Raw JComboBox that initCombo fills with the ThreeShell objects themselves, in the same order
     * as threeShells.
     */
    private javax.swing.JComboBox jComboBoxThree;
    private javax.swing.JLabel jLabelEpsilonCm;
    private javax.swing.JLabel jLabelEpsilonCp;
    private javax.swing.JLabel jLabelEpsilonNe;
    private javax.swing.JLabel jLabelEpsilonNp;
    private javax.swing.JLabel jLabelEpsilonNp2;
    private javax.swing.JLabel jLabelSigmaCm;
    private javax.swing.JLabel jLabelSigmaCm2;
    private javax.swing.JLabel jLabelSigmaCp;
    private javax.swing.JLabel jLabelSigmaCp2;
    private javax.swing.JLabel jLabelSigmaNe;
    private javax.swing.JLabel jLabelSigmaNe2;
    private javax.swing.JLabel jLabelSigmaNp;
    private javax.swing.JLabel jLabelThCm;
    private javax.swing.JLabel jLabelThCm2;
    private javax.swing.JLabel jLabelThNe;
    private javax.swing.JLabel jLabelThNe2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanelButtons;
    private javax.swing.JPanel jPanelCyto;
    private javax.swing.JPanel jPanelMembrane;
    private javax.swing.JPanel jPanelnuclear;
    private javax.swing.JPanel jPanelnucleoplasm;
    private javax.swing.JTextField jTextFieldEpsilonCm;
    private javax.swing.JTextField jTextFieldEpsilonCp;
    private javax.swing.JTextField jTextFieldEpsilonNe;
    private javax.swing.JTextField jTextFieldEpsilonNp;
    private javax.swing.JTextField jTextFieldSigmaCm;
    private javax.swing.JTextField jTextFieldSigmaCp;
    private javax.swing.JTextField jTextFieldSigmaNe;
    private javax.swing.JTextField jTextFieldSigmaNp;
    private javax.swing.JTextField jTextFieldThCm;
    private javax.swing.JTextField jTextFieldThNe;
    // End of variables declaration//GEN-END:variables
}

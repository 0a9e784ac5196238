/*
 * Swing panel for browsing, editing, creating, deleting and validating two-shell cell models. One
 * editable working copy (currentTwoShell) sits behind eight numeric fields for the cytoplasm,
 * membrane and wall. Known models live in the twoShells array and are listed in jComboBoxTwo;
 * picking an entry copies that model into the working copy through currentModelHasChanged, and
 * Save copies the working copy back to its ancestor. Each text field is wrapped in a JTextFieldOf
 * whose overrides check the value, write it into the working copy and call modelHasChanged, which
 * notifies MyDEP and rewrites every field through updateIhm. Outer geometry values go to an
 * embedded ModelGeometryPanel.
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

import org.valnotra.mydep.MyDEP;
import ampere.util.desk.JTextFieldOf;

/**
 * Implements ModelPanel so MyDEP can ask this panel for its current model, its readiness and
 * change notifications; the panel keeps one fixed size, captured at the end of construction.
 */
public class TwoShellPanel extends javax.swing.JPanel implements ModelPanel {

  // *************************************************************************
  // Attributes
  // *************************************************************************

  MyDEP mydep;
  /**
   * Child panel for the outer geometry. The constructor places it in grid row 2, between the combo
   * in row 1 and the parameter panels in row 3, and setRext through setCext forward to it.
   */
  ModelGeometryPanel modelGeometryPanel;

  /**
   * Every known model, editable or not, in combo order. It stays null until the first addModel,
   * and it is rebuilt by whole-array copies, so after initCombo index i here is combo index i.
   */
  TwoShell[] twoShells;
  /**
   * Index of the selected combo entry, copied from the combo in currentModelHasChanged. The value
   * -1 means nothing is selected; in that state updateIhm leaves the fields alone and
   * deleteTwoShell returns at once.
   */
  int noTwoShell = -1;

  /**
   * Working copy that all eight text fields read and write. List entries are copied into it with
   * loadFrom rather than referenced, so typing changes nothing in twoShells itself.
   */
  TwoShell currentTwoShell;

  /**
   * US locale, so a decimal point is written whatever the default locale is. With the pattern
   * 0.##### set below, 0.123456 prints as 0.12346 and 7.0 prints as 7.
   */
  NumberFormat doubleFormat;
  /**
   * Built in the constructor from doubleFormat, a scientific pattern and the bounds 0.01 and
   * 10000; updateIhm writes every displayed value with it.
   */
  CompoundFormat mydepFormat;

  /**
   * Wrappers that bind each JTextField to one getter/setter pair of currentTwoShell. The two
   * thickness wrappers also receive the 1e-9 factor that updateIhm uses for the nanometre display.
   */
  JTextFieldOf jTextFieldSigmaCpOf;
  JTextFieldOf jTextFieldEpsilonCpOf;
  JTextFieldOf jTextFieldThCmOf;
  JTextFieldOf jTextFieldSigmaCmOf;
  JTextFieldOf jTextFieldEpsilonCmOf;
  JTextFieldOf jTextFieldThCwOf;
  JTextFieldOf jTextFieldSigmaCwOf;
  JTextFieldOf jTextFieldEpsilonCwOf;

  int mode = 0;
  /**
   * Measured once after the layout is built, then returned as preferred, minimum and maximum size,
   * so the panel neither grows nor shrinks when field contents change.
   */
  Dimension preferredSize;

  // set while the combo selection is changed programmatically
  boolean changing = false;

  /**
   * Creates new form TwoShellPanel
   */
  public TwoShellPanel(MyDEP mydep) {

    this.mydep = mydep;


    // Starts from an empty editable working copy, so the field wrappers created below always have
    // a target, even before any model is selected.
    currentTwoShell = new TwoShell(Model.EDITABLE);

    // *** Create graphical components ***
    initComponents();

    // *** Adjust GUI components ***

    // combo
    mydep.initComboBox(jComboBoxTwo);

    // modelGeometryPanel
    modelGeometryPanel = new ModelGeometryPanel(this);
    // The geometry panel goes in grid row 2, which initComponents leaves free between the combo
    // (row 1) and jPanel1 (row 3).
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    this.add(modelGeometryPanel, gridBagConstraints);

    // Created through NumberFormat and cast only when it really is a DecimalFormat, because
    // applyPattern exists only on that subclass; with any other implementation the default pattern
    // stays.
    doubleFormat = NumberFormat.getInstance(Locale.US);
    if (doubleFormat instanceof DecimalFormat) {
      ((DecimalFormat) doubleFormat).applyPattern("0.#####");
    }
    // Scientific pattern for values outside the plain range: 0.#####E0 prints 12345.6 as
    // 1.23456E4, keeping up to five fraction digits in the mantissa.
    NumberFormat scientificFormat = NumberFormat.getInstance(Locale.US);
    if (scientificFormat instanceof DecimalFormat) {
      ((DecimalFormat) scientificFormat).applyPattern("0.#####E0");
    }
    // The bounds 0.01 and 10000 are handed to CompoundFormat, which picks between the plain and
    // the scientific pattern for each value it formats.
    mydepFormat = new CompoundFormat(doubleFormat, scientificFormat, 0.01, 10000);

    jLabelSigmaCp.setText("<html>\u03c3<sub>cp</sub></html>");
    jLabelEpsilonCp.setText("<html>\u03b5<sub>cp</sub></html>");
    jLabelSigmaCp2Cyto3.setText("<html>S/m</html>");
    jLabelThCm.setText("<html>th<sub>cm</sub></html>");
    jLabelSigmaCm.setText("<html>\u03c3<sub>cm</sub></html>");
    jLabelEpsilonCm.setText("<html>\u03b5<sub>cm</sub></html>");
    jLabelThCm2.setText("<html>nm</html>");
    jLabelSigmaCm2.setText("<html>S/m</html>");
    jLabelThCw.setText("<html>th<sub>cw</sub></html>");
    jLabelSigmaCw.setText("<html>\u03c3<sub>cw</sub></html>");
    jLabelEpsilonCw.setText("<html>\u03b5<sub>cw</sub></html>");
    jLabelThCw2.setText("<html>nm</html>");
    jLabelSigmaCw2.setText("<html>S/m</html>");

    // jButton5's text is not fixed here; updateIhm switches it between editing and viewing
    // references depending on whether the model is editable.
    jButton2.setToolTipText("Save the parameters of the model in user database");
    jButton3.setToolTipText("Delete displayed model");
    jButton4.setToolTipText("Create a new model with the displayed parameters");
    jButton5.setToolTipText("Edit model references");

    jLabelSigmaCp.setToolTipText("<html> &sigma;<sub>cp</sub> is the electrical conductivity of the cytoplasm </html>");
    jLabelEpsilonCp.setToolTipText("<html> &epsilon;<sub>cp</sub> is the relative permittivity of the cytoplasm </html>");
    jLabelThCm.setToolTipText("<html> th<sub>cm</sub> is the thickness of the cell membrane </html>");
    jLabelSigmaCm.setToolTipText("<html> &sigma;<sub>cm</sub> is the electrical conductivity of the cell membrane </html>");
    jLabelEpsilonCm.setToolTipText("<html> &epsilon;<sub>cm</sub> is the relative permittivity of the cell membrane </html>");
    jLabelThCw.setToolTipText("<html> th<sub>cw</sub> is the thickness of the cell wall </html>");
    jLabelSigmaCw.setToolTipText("<html> &sigma;<sub>cw</sub> is the electrical conductivity of the cell wall </html>");
    jLabelEpsilonCw.setToolTipText("<html> &epsilon;<sub>cw</sub> is the relative permittivity of the cell wall </html>");

    // Every wrapper has the same shape. isValid accepts only values above zero, so 0 and -1 are
    // both refused. setValue writes straight into currentTwoShell and getValue reads back from it.
    // redraw calls modelHasChanged, so that after a change MyDEP is notified and all fields are
    // rewritten.
    jTextFieldSigmaCpOf = new JTextFieldOf(jTextFieldSigmaCp, "<html> &sigma;<sub>cp</sub> </html>") {

      @Override
      public boolean isValid(Number value) {
        if (value.doubleValue() <= 0) {
          return false;
        }
        return true;
      }

      @Override
      public void setValue(Number value) {
        currentTwoShell.setSigmacp(value.doubleValue());
      }

      @Override
      public Number getValue() {
        return currentTwoShell.getSigmacp();
      }

      @Override
      public void redraw() {
        modelHasChanged();
      }
    };

    // Relative permittivity of the cytoplasm. It has no unit factor, so it is stored and shown as
    // the same number; the checks are the same as for the conductivity field.
    jTextFieldEpsilonCpOf = new JTextFieldOf(jTextFieldEpsilonCp, "<html> &epsilon;<sub>cp</sub> </html>") {
      @Override
      public boolean isValid(Number value) {
        if (value.doubleValue() <= 0) {
          return false;
        }
        return true;
      }

      @Override
      public void setValue(Number value) {
        currentTwoShell.setEpsilonrcp(value.doubleValue());
      }

      @Override
      public Number getValue() {
        return currentTwoShell.getEpsilonrcp();
      }

      @Override
      public void redraw() {
        modelHasChanged();
      }
    };

    // The extra 1e-9 is the same factor that updateIhm divides by: the membrane thickness is held
    // in metres in the model but shown in nanometres, so a stored 7e-9 appears as 7.
    jTextFieldThCmOf = new JTextFieldOf(jTextFieldThCm, "<html> th<sub>cm</sub></html>", 1e-9) {
      @Override
      public boolean isValid(Number value) {
        if (value.doubleValue() <= 0) {
          return false;
        }
        return true;
      }

      @Override
      public void setValue(Number value) {
        // Receives the thickness in metres. The panel's own setThcm multiplies its nanometre
        // argument by 1e-9 before calling this.
        currentTwoShell.setThcm(value.doubleValue());
      }

      @Override
      public Number getValue() {
        return currentTwoShell.getThcm();
      }

      @Override
      public void redraw() {
        modelHasChanged();
      }
    };

    // Membrane conductivity in S/m, stored and shown without conversion.
    jTextFieldSigmaCmOf = new JTextFieldOf(jTextFieldSigmaCm, "<html> &sigma;<sub>cm</sub></html>") {
      @Override
      public boolean isValid(Number value) {
        if (value.doubleValue() <= 0) {
          return false;
        }
        return true;
      }

      @Override
      public void setValue(Number value) {
        currentTwoShell.setSigmacm(value.doubleValue());
      }

      @Override
      public Number getValue() {
        return currentTwoShell.getSigmacm();
      }

      @Override
      public void redraw() {
        modelHasChanged();
      }
    };

    // Membrane relative permittivity, a plain number with no unit conversion.
    jTextFieldEpsilonCmOf = new JTextFieldOf(jTextFieldEpsilonCm, "<html> &epsilon;<sub>cm</sub></html>") {
      @Override
      public boolean isValid(Number value) {
        if (value.doubleValue() <= 0) {
          return false;
        }
        return true;
      }

      @Override
      public void setValue(Number value) {
        currentTwoShell.setEpsilonrcm(value.doubleValue());
      }

      @Override
      public Number getValue() {
        return currentTwoShell.getEpsilonrcm();
      }

      @Override
      public void redraw() {
        modelHasChanged();
      }
    };

    // Cell-wall thickness, handled like the membrane thickness: stored in metres and shown in
    // nanometres through the same 1e-9 factor.
    jTextFieldThCwOf = new JTextFieldOf(jTextFieldThCw, "<html> th<sub>cw</sub></html>", 1e-9) {
      @Override
      public boolean isValid(Number value) {
        if (value.doubleValue() <= 0) {
          return false;
        }
        return true;
      }

      @Override
      public void setValue(Number value) {
        currentTwoShell.setThcw(value.doubleValue());
      }

      @Override
      public Number getValue() {
        return currentTwoShell.getThcw();
      }

      @Override
      public void redraw() {
        modelHasChanged();
      }
    };

    // Wall conductivity in S/m, with no unit conversion.
    jTextFieldSigmaCwOf = new JTextFieldOf(jTextFieldSigmaCw, "<html> &sigma;<sub>cw</sub></html>") {
      @Override
      public boolean isValid(Number value) {
        if (value.doubleValue() <= 0) {
          return false;
        }
        return true;
      }

      @Override
      public void setValue(Number value) {
        currentTwoShell.setSigmacw(value.doubleValue());
      }

      @Override
      public Number getValue() {
        return currentTwoShell.getSigmacw();
      }

      @Override
      public void redraw() {
        modelHasChanged();
      }
    };

    // Wall relative permittivity; like the other seven fields, it refuses zero and negative
    // values.
    jTextFieldEpsilonCwOf = new JTextFieldOf(jTextFieldEpsilonCw, "<html> &epsilon;<sub>cw</sub></html>") {
      @Override
      public boolean isValid(Number value) {
        if (value.doubleValue() <= 0) {
          return false;
        }
        return true;
      }

      @Override
      public void setValue(Number value) {
        currentTwoShell.setEpsilonrcw(value.doubleValue());
      }

      @Override
      public Number getValue() {
        return currentTwoShell.getEpsilonrcw();
      }

      @Override
      public void redraw() {
        modelHasChanged();
      }
    };

    // Taken from super because this class's getPreferredSize returns this very field, which is
    // still null here. The size is copied into a new Dimension, so the panel keeps its own object.
    preferredSize = new Dimension(super.getPreferredSize());

    // update ihm
    updateIhm();
  }

  @Override
  public void setRext(double value) {
    // The geometry setters pass values unchanged to the embedded geometry panel, which holds the
    // outer radius and axis values.
    modelGeometryPanel.setRext(value);
  }

  @Override
  public void setAext(double value) {
    modelGeometryPanel.setAext(value);
  }

  @Override
  public void setBext(double value) {
    modelGeometryPanel.setBext(value);
  }

  @Override
  public void setCext(double value) {
    modelGeometryPanel.setCext(value);
  }

  public void setSigmacp(double value) {
    // Goes straight to the wrapper's overridden setValue, skipping text parsing and isValid.
    // Nothing here rewrites the fields or notifies MyDEP, so call updateIhm afterwards for the new
    // value to show.
    jTextFieldSigmaCpOf.setValue(value);
  }

  public void setEpsiloncp(double value) {
    jTextFieldEpsilonCpOf.setValue(value);
  }

  public void setThcm(double value) {
    // The argument is in nanometres and is stored in metres: 7 becomes 7e-9, which updateIhm shows
    // again as 7.
    jTextFieldThCmOf.setValue(value * 1e-9);
  }

  public void setSigmacm(double value) {
    jTextFieldSigmaCmOf.setValue(value);
  }

  public void setEpsiloncm(double value) {
    jTextFieldEpsilonCmOf.setValue(value);
  }

  public void setThcw(double value) {
    // Same nanometre-to-metre conversion as setThcm, applied to the wall thickness.
    jTextFieldThCwOf.setValue(value * 1e-9);
  }

  public void setSigmacw(double value) {
    jTextFieldSigmaCwOf.setValue(value);
  }

  public void setEpsiloncw(double value) {
    jTextFieldEpsilonCwOf.setValue(value);
  }

  @Override
  public Dimension getPreferredSize() {
    // Returns the size captured at the end of the constructor, not a size computed from the
    // current contents.
    return preferredSize;
  }

  @Override
  public Dimension getMinimumSize() {
    // Minimum and maximum return the same object as the preferred size, so layout managers can
    // neither stretch nor squeeze the panel.
    return preferredSize;
  }

  @Override
  public Dimension getMaximumSize() {
    return preferredSize;
  }

  // ***********************************************************************************
  // Public methods
  // ***********************************************************************************

  public void loadModel(String values, boolean isEditable) {
    // A line that fails to parse is reported, and nothing is added.
    try {
      // The TwoShell constructor parses the text. Any exception it throws lands in the catch
      // below, so one bad entry does not stop the loading of later ones.
      TwoShell twoShell = new TwoShell(values, isEditable);
      // Only appends to the array. The combo is not rebuilt here, so callers must run initCombo
      // once loading is done.
      addModel(twoShell);
    } catch (Exception e) {
      ErrorMsg.write("Two-shell model could not be loaded: " + e.getMessage());
    }
  }

  // charge les données dans l'IHM
  public void loadModelInIhm(Model m) {

    // Copies m into the working copy first. The selection below then runs with changing set, so
    // currentModelHasChanged does not overwrite these values from the list entry.
    currentTwoShell.loadFrom(m);

    // select combo
    for (int i = 0; i < twoShells.length; i++) {
      // Matching is by exact name and reads twoShells without a null check. If several entries
      // share the name, the last one stays selected; if none matches, the combo keeps its old
      // entry while the working copy holds m's values.
      if (twoShells[i].name.equals(m.name)) {
        // changing is true only around setSelectedIndex. The combo's action listener fires during
        // that call, records the new index in noTwoShell and returns early.
        changing = true;
        jComboBoxTwo.setSelectedIndex(i);
        changing = false;
      }
    }
  }

  /**
   * Returns one group of models: a header line from getFieldsString, then one saved line for each
   * model whose editable flag equals isEditable. With three models of which two are editable,
   * saveModels(true) returns 3 strings and saveModels(false) returns 2. With no models at all it
   * returns null, not the header alone.
   */
  public String[] saveModels(boolean isEditable) {
    if (twoShells != null) {
      // filtre
      int n = 0;
      // This first pass only counts the matches, so the result array can be sized exactly before
      // it is filled.
      for (int i = 0; i < twoShells.length; i++) {
        if (isEditable == twoShells[i].isEditable()) {
          n++;
        }
      }
      // Slot 0 holds the header, so the matching models fill slots 1 to n in list order.
      String[] result = new String[n + 1];
      result[0] = TwoShell.getFieldsString();
      n = 0;
      for (int i = 0; i < twoShells.length; i++) {
        if (isEditable == twoShells[i].isEditable()) {
          result[n++ + 1] = twoShells[i].save();
        }
      }
      return result;
    }
    return null;
  }

  /**
   * Builds an array one slot longer, copies the old entries into it and puts the new model last;
   * starting from null, it produces a one-element array.
   */
  public void addModel(TwoShell twoShell) {
    TwoShell[] ts;
    if (twoShells == null) {
      ts = new TwoShell[1];
    } else {
      ts = new TwoShell[twoShells.length + 1];
      for (int i = 0; i < twoShells.length; i++) {
        ts[i] = twoShells[i];
      }
    }
    // Putting the new model in the last slot keeps every existing index, and so every combo
    // position rebuilt from it, unchanged.
    ts[ts.length - 1] = twoShell;
    twoShells = ts;
  }

  /**
   * Removes index no and closes the gap: on [A, B, C], removeModel(1) leaves [A, C]. Entries
   * before no keep their index, and later ones move down by one. The combo is not touched.
   */
  public void removeModel(int no) {
    if (twoShells != null) {

      TwoShell[] ts = new TwoShell[twoShells.length - 1];
      for (int i = 0; i < no; i++) {
        ts[i] = twoShells[i];
      }
      for (int i = no; i < ts.length; i++) {
        ts[i] = twoShells[i + 1];
      }
      twoShells = ts;
    }
  }

  /**
   * Rebuilds the combo from twoShells. With Swing's default combo model, each change of selection
   * here fires the action listener. removeAllItems leaves nothing selected, so noTwoShell becomes
   * -1; adding the first item selects it, which loads that model into the working copy.
   */
  public void initCombo() {
    jComboBoxTwo.removeAllItems();

    if (twoShells != null) {
      for (int i = 0; i < twoShells.length; i++) {
        jComboBoxTwo.addItem(twoShells[i]);
      }
    }
  }

  /**
   * Returns the working-copy object itself, so callers see every later edit made through the
   * fields.
   */
  public TwoShell getCurrentTwoShell() {
    return currentTwoShell;
  }

  // *************************************************************************
  // ModelPanel Implementation
  // *************************************************************************

  @Override
  public Model getCurrentModel() {
    // The same object that getCurrentTwoShell returns, so MyDEP computes with exactly what the
    // fields show.
    return currentTwoShell;
  }

  @Override
  public void modelHasChanged() {
    // MyDEP is told first, then every field is rewritten from the working copy, so text the user
    // typed is replaced by its formatted value.
    mydep.modelHasChanged();
    updateIhm();
  }

  /**
   * Writes the edited working copy back into the model it came from. When getAncestor returns
   * null, nothing is saved and no message is shown.
   */
  public void saveTwoShell() {
    TwoShell user = currentTwoShell.getAncestor();
    if (user != null) {
      user.loadFrom(currentTwoShell);
    }
  }

  public void createTwoShell() {
    // The dialog is given a new TwoShell rather than the current model, so its description fields
    // do not start from the current model's references.
    NewModelDescription ndialog = new NewModelDescription(mydep, "Create a new Two-shell model", true, new TwoShell(true));
    ndialog.setVisible(true);
    if (ndialog.isOkPressed()) {
      String newName = ndialog.getModelName();
      if (isValidName(newName)) {
        // The name and references are written into the working copy first. The copy made on the
        // next line therefore carries these texts together with the parameter values now in the
        // fields.
        currentTwoShell.setModelValues(newName, ndialog.getAuthor(), ndialog.getYear(), ndialog.getJournal(),
                ndialog.getTitle(), ndialog.getDoi(), ndialog.getRemark(), "", true);
        // A separate object goes into the list, so later edits of the working copy do not change
        // this entry directly.
        TwoShell twoShell = new TwoShell(currentTwoShell, true);
        addModel(twoShell);
        initCombo();
        // Selecting the new last entry fires currentModelHasChanged, which loads the new entry
        // back into the working copy and refreshes the panel.
        jComboBoxTwo.setSelectedIndex(twoShells.length - 1);
      } else {
        // Reached for a blank name, or for a name equal to an existing name once both are trimmed.
        ErrorMsg.write("New name is empty or already used ");
      }
    }
  }

  public void deleteTwoShell() {
    // Nothing is selected, so there is no model to delete.
    if (noTwoShell < 0) {
      return;
    }
    // Only the dialog calls, which all come before removeModel, can throw TuiException. When the
    // empty catch runs, the list is therefore unchanged and no message is shown.
    try {
      TuiDialog tdialog = new TuiDialog(MyDEP.mydep, true, "", "ok", "cancel");
      TuiPanel tpanel = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel1", "panel1", "Delete current Two-shell model");
      TuiLabel tlabel = new TuiLabel("s1", "", "Ok to delete current Two-shell model " + currentTwoShell.getName());
      tpanel.addComponent(tlabel);
      tdialog.show(tpanel);
      // The index is saved first, because initCombo changes noTwoShell through the combo's action
      // listener.
      int no = noTwoShell;
      removeModel(no);
      initCombo();
      // The entry just before the removed one gets selected: deleting entry 2 of [A, B, C] leaves
      // [A, B] with B shown. For index 0 the selection is left to what initCombo picks.
      if (no > 0) {
        jComboBoxTwo.setSelectedIndex(no - 1);
      }
    } catch (TuiException te) {
    }
  }

  /**
   * A name is usable when, after trimming, it is not empty and differs from every existing name,
   * also trimmed. With "Yeast" in the list, both " Yeast " and "Yeast" are refused, while "Yeast
   * 2" is accepted. twoShells must already hold at least one model, since the loop reads it
   * without a null check.
   */
  public boolean isValidName(String name) {
    name = name.trim();

    // check empty or null name
    if (name == null) {
      return false;
    } else if (name.equals("")) {
      return false;
    }

    // check reserved name
    for (int i = 0; i < twoShells.length; i++) {
      // Both sides are trimmed, so names that differ only in leading or trailing spaces count as
      // the same name.
      if (twoShells[i].name.trim().equals(name)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Shows a dialog prefilled with name and returns the text the user entered; when a TuiException
   * is thrown, it returns null instead.
   */
  public String getName(String name) {
    try {
      TuiDialog tdialog = new TuiDialog(MyDEP.mydep, true, name, "ok", "cancel");
      TuiPanel tpanel = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel1", "panel1", "Create a new Two-shell model");
      TuiStringAndGlue tstring = new TuiStringAndGlue("s1", "", "Two-shell model name: ", name, 50);
      tpanel.addComponent(tstring);
      tdialog.show(tpanel);
      name = tstring.getString();
    } catch (TuiException te) {
      name = null;
    }
    return name;
  }

  /**
   * Rewrites the buttons and fields from the working copy. While noTwoShell is -1, only the
   * Validate button's visibility is set and the fields keep their old text.
   */
  public void updateIhm() {
    // Visibilité du bouton "validate" uniquement pour les superUsers
    jButtonValidate.setVisible(mydep.isSuperUser());

    if (noTwoShell >= 0) {
      // An editable model can be saved, deleted and validated. A validated model is not editable:
      // Save and Delete are disabled, its references can only be viewed, and the same button
      // offers to undo the validation.
      if (currentTwoShell.isEditable()) {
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

      // The geometry panel rewrites its own fields from the same model before the eight parameter
      // fields below are written.
      modelGeometryPanel.updateIhm();

      double x;

      x = currentTwoShell.getSigmacp();
      jTextFieldSigmaCp.setText(mydepFormat.format(x));

      x = currentTwoShell.getEpsilonrcp();
      jTextFieldEpsilonCp.setText(mydepFormat.format(x));

      // A thickness stored in metres is shown in nanometres: 5e-9 / 1e-9 gives about 5, which
      // mydepFormat then writes out.
      x = currentTwoShell.getThcm() / 1e-9;
      jTextFieldThCm.setText(mydepFormat.format(x));

      x = currentTwoShell.getSigmacm();
      jTextFieldSigmaCm.setText(mydepFormat.format(x));

      x = currentTwoShell.getEpsilonrcm();
      jTextFieldEpsilonCm.setText(mydepFormat.format(x));

      x = currentTwoShell.getThcw() / 1e-9;
      jTextFieldThCw.setText(mydepFormat.format(x));

      x = currentTwoShell.getSigmacw();
      jTextFieldSigmaCw.setText(mydepFormat.format(x));

      x = currentTwoShell.getEpsilonrcw();
      jTextFieldEpsilonCw.setText(mydepFormat.format(x));
    }
  }

  /**
   * Edits the name and references of the working copy only. Keeping the same name is allowed, and
   * a new name must pass isValidName; otherwise the dialog's changes are dropped without a
   * message.
   */
  public void editDescription() {
    // changeName
    NewModelDescription ndialog = new NewModelDescription(mydep, "Edit current Two-shell model", true, currentTwoShell);
    ndialog.setVisible(true);
    if (ndialog.isOkPressed()) {
      // check name
      String newName = ndialog.getModelName();
      if (newName.equals(currentTwoShell.getName()) || isValidName(newName)) {
        currentTwoShell.setModelValues(newName, ndialog.getAuthor(), ndialog.getYear(), ndialog.getJournal(), ndialog.getTitle(), ndialog.getDoi(), ndialog.getRemark(), "", true);
      }
    }
  }

  @Override
  public boolean isReadyToCalculate() {
    // Always returns true; this panel sets no extra condition before a calculation.
    return true;
  }

  /**
   * Runs for every selection change of the combo, whether the user made it or code did.
   */
  public void currentModelHasChanged() {
    // Stored before the changing test, so noTwoShell follows the combo even while loadModelInIhm
    // moves the selection.
    noTwoShell = jComboBoxTwo.getSelectedIndex();

    if (changing) {
      return;
    }
    if (noTwoShell < 0) {
      return;
    }

    // Copies the list entry rather than referencing it, so edits stay in the working copy until
    // Save.
    currentTwoShell.loadFrom(twoShells[noTwoShell]);
    // MyDEP is notified before the fields are refreshed, the same order that modelHasChanged uses.
    mydep.modelHasChanged();

    updateIhm();
  }

  /**
   * Does nothing here; this panel takes no action when the dimension changes.
   */
  @Override
  public void dimensionHasChanged() {
  }

  public int getMode() {
    // Reads orientation from the working copy; this panel's own mode field plays no part in the
    // result.
    return currentTwoShell.orientation;
  }

  public TwoShell[] getTwoShells() {
    return twoShells;
  }

  public JComboBox getjComboBoxTwo() {
    return jComboBoxTwo;
  }

  /**
   * Same as loadModel(String, boolean), but the TwoShell constructor receives the values already
   * split into an array.
   */
  public void loadModel(String[] sa, boolean isEditable) {
    try {
      TwoShell twoShell = new TwoShell(sa, isEditable);
      addModel(twoShell);
    } catch (Exception e) {
      ErrorMsg.write("Two-shell model could not be loaded: " + e.getMessage());
    }
  }

  /**
   * Switches the working copy between editable and validated. The flag is flipped first, then
   * MyDEP refreshes its display and marks the database as changed, and saveTwoShell runs last, so
   * the ancestor is updated from a working copy that already has the new flag.
   */
  public void processValidate() {
    currentTwoShell.setEditable(!currentTwoShell.isEditable());
    mydep.updateIhm();
    mydep.databaseHasChanged(true);
    repaint();
    saveTwoShell();
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    // Rows of this panel's grid: row 0 holds the button bar, row 1 the combo, row 3 jPanel1 with
    // the three layer panels, and row 4 a vertical filler. The filler's weighty of 1 takes all
    // spare height, so everything sits at the top. Row 2 is filled later by the constructor with
    // the geometry panel.
    buttonGroup1 = new javax.swing.ButtonGroup();
    jDialog1 = new javax.swing.JDialog();
    jPanelButtons = new javax.swing.JPanel();
    jButton2 = new javax.swing.JButton();
    jButton3 = new javax.swing.JButton();
    jButton4 = new javax.swing.JButton();
    jButtonValidate = new javax.swing.JButton();
    // Horizontal filler with a maximum width of 32767. It takes the spare width of the button bar
    // and pushes jButton5 to its right end.
    filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
    jButton5 = new javax.swing.JButton();
    jComboBoxTwo = new javax.swing.JComboBox<TwoShell>();
    jPanel1 = new javax.swing.JPanel();
    jPanelCytoplasme = new javax.swing.JPanel();
    jLabelSigmaCp = new javax.swing.JLabel();
    jLabelEpsilonCp = new javax.swing.JLabel();
    jLabelSigmaCp2Cyto3 = new javax.swing.JLabel();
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
    jPanelWall = new javax.swing.JPanel();
    jLabelThCw = new javax.swing.JLabel();
    jLabelSigmaCw = new javax.swing.JLabel();
    jLabelEpsilonCw = new javax.swing.JLabel();
    jLabelThCw2 = new javax.swing.JLabel();
    jLabelSigmaCw2 = new javax.swing.JLabel();
    jTextFieldThCw = new javax.swing.JTextField();
    jTextFieldSigmaCw = new javax.swing.JTextField();
    jTextFieldEpsilonCw = new javax.swing.JTextField();
    filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 32767));

    setBorder(javax.swing.BorderFactory.createEtchedBorder());
    setLayout(new java.awt.GridBagLayout());

    jPanelButtons.setAlignmentX(0.0F);
    jPanelButtons.setLayout(new javax.swing.BoxLayout(jPanelButtons, javax.swing.BoxLayout.LINE_AXIS));

    jButton2.setText("Save");
    // This empty tooltip is replaced by the constructor, which sets tooltips after initComponents
    // returns.
    jButton2.setToolTipText("");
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

    java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    add(jPanelButtons, gridBagConstraints);

    jComboBoxTwo.setAlignmentX(0.0F);
    // Every selection change, from the user or from code such as initCombo and loadModelInIhm,
    // goes through currentModelHasChanged.
    jComboBoxTwo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jComboBoxTwoActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    add(jComboBoxTwo, gridBagConstraints);

    jPanel1.setAlignmentX(0.0F);
    jPanel1.setLayout(new java.awt.GridBagLayout());

    // In jPanel1, the cytoplasm panel sits at (0,0), the membrane panel at (1,0) beside it, and
    // the wall panel at (0,1) below the cytoplasm.
    jPanelCytoplasme.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cytoplasm", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
    jPanelCytoplasme.setLayout(new java.awt.GridBagLayout());

    jLabelSigmaCp.setText("sigmaCp");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
    jPanelCytoplasme.add(jLabelSigmaCp, gridBagConstraints);

    jLabelEpsilonCp.setText("epsilonCp");
    // gridy is left at its RELATIVE default, so this label goes right below the previously added
    // label, in row 1 beside its text field.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
    jPanelCytoplasme.add(jLabelEpsilonCp, gridBagConstraints);

    // Placeholder text; the constructor replaces it with the unit S/m.
    jLabelSigmaCp2Cyto3.setText("simacp2");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    jPanelCytoplasme.add(jLabelSigmaCp2Cyto3, gridBagConstraints);

    jTextFieldSigmaCp.setColumns(6);
    jTextFieldSigmaCp.setMinimumSize(new java.awt.Dimension(54, 30));
    // Each parameter field gets three listeners. Focus loss and Enter make the same hasChanged
    // call, so leaving the field and pressing Enter finish input the same way; key release calls
    // controlValue after every keystroke.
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
    jPanelCytoplasme.add(jTextFieldSigmaCp, gridBagConstraints);

    jTextFieldEpsilonCp.setColumns(6);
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
    jPanelCytoplasme.add(jTextFieldEpsilonCp, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel1.add(jPanelCytoplasme, gridBagConstraints);

    jPanelMembrane.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cell membrane", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
    jPanelMembrane.setLayout(new java.awt.GridBagLayout());

    // Membrane rows: thickness in row 0, conductivity in row 1, permittivity in row 2. Unit labels
    // sit in column 2 for the first two rows only.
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

    jLabelThCm2.setText("thCm2");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    jPanelMembrane.add(jLabelThCm2, gridBagConstraints);

    jLabelSigmaCm2.setText("sigmaCm2");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    jPanelMembrane.add(jLabelSigmaCm2, gridBagConstraints);

    jTextFieldThCm.setColumns(6);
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

    // The membrane panel stands beside the cytoplasm panel in the same row and fills only
    // horizontally.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    jPanel1.add(jPanelMembrane, gridBagConstraints);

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

    // Placeholder text; the constructor replaces it with the unit nm.
    jLabelThCw2.setText("thCw");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    jPanelWall.add(jLabelThCw2, gridBagConstraints);

    jLabelSigmaCw2.setText("sigmaCw");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
    jPanelWall.add(jLabelSigmaCw2, gridBagConstraints);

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

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    jPanel1.add(jPanelWall, gridBagConstraints);

    // jPanel1 goes in row 3, anchored to the top of its cell; the filler in row 4 absorbs extra
    // height.
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 1.0;
    add(jPanel1, gridBagConstraints);

    filler1.setVerifyInputWhenFocusTarget(false);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
    gridBagConstraints.weighty = 1.0;
    add(filler1, gridBagConstraints);
  }//GEN-END:initComponents

  /**
   * The combo's action handler; all selection logic lives in currentModelHasChanged.
   */
  private void jComboBoxTwoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxTwoActionPerformed
    currentModelHasChanged();
  }//GEN-LAST:event_jComboBoxTwoActionPerformed

  /**
   * Enter in a parameter field lands here. The focus-loss handlers below make the same hasChanged
   * call on the same wrapper.
   */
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

  private void jTextFieldThCwActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldThCwActionPerformed
    jTextFieldThCwOf.hasChanged();
  }//GEN-LAST:event_jTextFieldThCwActionPerformed

  private void jTextFieldSigmaCwActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCwActionPerformed
    jTextFieldSigmaCwOf.hasChanged();
  }//GEN-LAST:event_jTextFieldSigmaCwActionPerformed

  private void jTextFieldEpsilonCwActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCwActionPerformed
    jTextFieldEpsilonCwOf.hasChanged();
  }//GEN-LAST:event_jTextFieldEpsilonCwActionPerformed

  /**
   * Leaving the field calls the same hasChanged as pressing Enter, so a value typed without Enter
   * is still handled.
   */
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

  private void jTextFieldThCwFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldThCwFocusLost
    jTextFieldThCwOf.hasChanged();
  }//GEN-LAST:event_jTextFieldThCwFocusLost

  private void jTextFieldSigmaCwFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCwFocusLost
    jTextFieldSigmaCwOf.hasChanged();
  }//GEN-LAST:event_jTextFieldSigmaCwFocusLost

  private void jTextFieldEpsilonCwFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCwFocusLost
    jTextFieldEpsilonCwOf.hasChanged();
  }//GEN-LAST:event_jTextFieldEpsilonCwFocusLost

  /**
   * Save button: copies the working copy back into its ancestor model.
   */
  private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
    saveTwoShell();
  }//GEN-LAST:event_jButton2ActionPerformed

  /**
   * Delete button: asks for confirmation in a dialog, then removes the selected entry.
   */
  private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
    deleteTwoShell();
  }//GEN-LAST:event_jButton3ActionPerformed

  /**
   * Create button: adds a copy of the working copy under a new, unused name.
   */
  private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
    createTwoShell();
  }//GEN-LAST:event_jButton4ActionPerformed

  /**
   * References button: edits the description of the working copy, or only shows it when the model
   * is not editable.
   */
  private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
    editDescription();
  }//GEN-LAST:event_jButton5ActionPerformed

  /**
   * Key-release handlers call controlValue after each keystroke, before Enter or focus loss calls
   * hasChanged.
   */
  private void jTextFieldSigmaCpKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCpKeyReleased
    jTextFieldSigmaCpOf.controlValue();
  }//GEN-LAST:event_jTextFieldSigmaCpKeyReleased

  private void jTextFieldEpsilonCpKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCpKeyReleased
    jTextFieldEpsilonCpOf.controlValue();
  }//GEN-LAST:event_jTextFieldEpsilonCpKeyReleased

  private void jTextFieldThCwKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldThCwKeyReleased
    jTextFieldThCwOf.controlValue();
  }//GEN-LAST:event_jTextFieldThCwKeyReleased

  private void jTextFieldSigmaCwKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCwKeyReleased
    jTextFieldSigmaCwOf.controlValue();
  }//GEN-LAST:event_jTextFieldSigmaCwKeyReleased

  private void jTextFieldEpsilonCwKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCwKeyReleased
    jTextFieldEpsilonCwOf.controlValue();
  }//GEN-LAST:event_jTextFieldEpsilonCwKeyReleased

  private void jTextFieldThCmKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldThCmKeyReleased
    jTextFieldThCmOf.controlValue();
  }//GEN-LAST:event_jTextFieldThCmKeyReleased

  private void jTextFieldSigmaCmKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldSigmaCmKeyReleased
    jTextFieldSigmaCmOf.controlValue();
  }//GEN-LAST:event_jTextFieldSigmaCmKeyReleased

  private void jTextFieldEpsilonCmKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldEpsilonCmKeyReleased
    jTextFieldEpsilonCmOf.controlValue();
  }//GEN-LAST:event_jTextFieldEpsilonCmKeyReleased

  /**
   * Validate button, which updateIhm makes visible only for super users.
   */
  private void jButtonValidateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonValidateActionPerformed
    processValidate();
  }//GEN-LAST:event_jButtonValidateActionPerformed

  // Variables declaration//GEN-BEGIN:variables
  private javax.swing.ButtonGroup buttonGroup1;
  private javax.swing.Box.Filler filler1;
  private javax.swing.Box.Filler filler2;
  private javax.swing.JButton jButton2;
  private javax.swing.JButton jButton3;
  private javax.swing.JButton jButton4;
  private javax.swing.JButton jButton5;
  private javax.swing.JButton jButtonValidate;
  /**
   * Items are the TwoShell objects of twoShells, added by initCombo, so combo index i is
   * twoShells[i].
   */
  private javax.swing.JComboBox<TwoShell> jComboBoxTwo;
  private javax.swing.JDialog jDialog1;
  private javax.swing.JLabel jLabelEpsilonCm;
  private javax.swing.JLabel jLabelEpsilonCp;
  private javax.swing.JLabel jLabelEpsilonCw;
  private javax.swing.JLabel jLabelSigmaCm;
  private javax.swing.JLabel jLabelSigmaCm2;
  private javax.swing.JLabel jLabelSigmaCp;
  private javax.swing.JLabel jLabelSigmaCp2Cyto3;
  private javax.swing.JLabel jLabelSigmaCw;
  private javax.swing.JLabel jLabelSigmaCw2;
  private javax.swing.JLabel jLabelThCm;
  private javax.swing.JLabel jLabelThCm2;
  private javax.swing.JLabel jLabelThCw;
  private javax.swing.JLabel jLabelThCw2;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanelButtons;
  private javax.swing.JPanel jPanelCytoplasme;
  private javax.swing.JPanel jPanelMembrane;
  private javax.swing.JPanel jPanelWall;
  private javax.swing.JTextField jTextFieldEpsilonCm;
  private javax.swing.JTextField jTextFieldEpsilonCp;
  private javax.swing.JTextField jTextFieldEpsilonCw;
  private javax.swing.JTextField jTextFieldSigmaCm;
  private javax.swing.JTextField jTextFieldSigmaCp;
  private javax.swing.JTextField jTextFieldSigmaCw;
  private javax.swing.JTextField jTextFieldThCm;
  private javax.swing.JTextField jTextFieldThCw;
  // End of variables declaration//GEN-END:variables
}

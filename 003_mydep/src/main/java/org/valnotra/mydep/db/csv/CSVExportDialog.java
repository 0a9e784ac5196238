/*
 * Modal or non-modal dialog that collects CSV export options: which curve groups to write, which
 * columns of each, the delimiter, quoting, header and target file. Checkbox state lives in two
 * parallel arrays, one box per curve group and a jagged array of column boxes, and updateGUI keeps
 * each column box enabled only while its group is checked. Export stores the path and hides the
 * dialog, and the caller then reads the options through the getters; closing or cancelling leaves
 * the path as "".
 */
package org.valnotra.mydep.db.csv;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.db.FileUtil;

/**
 * Dialog used to specify exportation options: the curves, their columns, the
 * delimiter and the file.
 *
 */
@SuppressWarnings("serial")
public final class CSVExportDialog extends JDialog {
  /**
   * Curve groups, in the order of getCurvesToExport.
   */
  private static final String[] CURVES = {"CM Factor", "Complex Permittivity", "Permittivity", "Conductivity", "Crossover"};
  /**
   * Columns of each curve group, in the order of getCurvesTypeToInclude; the
   * crossover group has none.
   */
  private static final String[][] COLUMNS = {{"Re[CM(f)]", "Im[CM(f)]"},
      {"|\u03b5*| particle", "|\u03b5*| medium", "|\u03b5*| mixture"},
      {"\u03b5 particle", "\u03b5 medium", "\u03b5 mixture"},
      {"\u03c3 particle", "\u03c3 medium", "\u03c3 mixture"}, {}};
  /**
   * Entries match the first four combo items by index; the fifth item, "Custom", has no entry and
   * takes the text field instead.
   */
  private static final String[] DELIMITERS = {",", ";", "|", "\t"};

  private JCheckBox[] jCheckBoxCurves = new JCheckBox[CURVES.length];
  /**
   * Jagged array: row i holds one box per COLUMNS[i] entry, and the crossover row is empty.
   */
  private JCheckBox[][] jCheckBoxColumns = new JCheckBox[CURVES.length][];
  private JComboBox<String> jComboBoxDelimiter = new JComboBox<String>(new String[]{"Comma (,)", "Semicolon (;)", "Pipe (|)", "Tab (\\t)", "Custom"});
  private JTextField jTextFieldCustom = new JTextField(4);
  private JCheckBox jCheckBoxQuotes = new JCheckBox("Quotes (\") between values");
  private JCheckBox jCheckBoxHeader = new JCheckBox("Include header", true);
  /**
   * Defaults to export.csv in the working directory.
   */
  private JTextField jTextFieldPath = new JTextField(new File(System.getProperty("user.dir"), "export.csv").getPath(), 30);
  /**
   * Set when the user confirms; getPath returns "" otherwise.
   */
  private String path = "";

  public CSVExportDialog(MyDEP parent, boolean modal) {
    super(parent, "CSV Export", modal);

    JPanel curves = new JPanel(new GridLayout(0, 1));
    curves.setBorder(BorderFactory.createTitledBorder("Curves"));
    for (int i = 0; i < CURVES.length; i++) {
      // Only the first group, the CM factor, starts checked.
      jCheckBoxCurves[i] = new JCheckBox(CURVES[i], i == 0);
      jCheckBoxCurves[i].addActionListener(e -> updateGUI());
      JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
      row.add(jCheckBoxCurves[i]);
      jCheckBoxColumns[i] = new JCheckBox[COLUMNS[i].length];
      for (int j = 0; j < COLUMNS[i].length; j++) {
        // By default the particle's values are exported.
        jCheckBoxColumns[i][j] = new JCheckBox(COLUMNS[i][j], j == 0 || i == 0);
        row.add(jCheckBoxColumns[i][j]);
      }
      curves.add(row);
    }

    JPanel settings = new JPanel();
    settings.setLayout(new BoxLayout(settings, BoxLayout.Y_AXIS));
    settings.setBorder(BorderFactory.createTitledBorder("Settings"));
    JPanel delimiter = new JPanel(new FlowLayout(FlowLayout.LEFT));
    delimiter.add(new JLabel("CSV Delimiter:"));
    delimiter.add(jComboBoxDelimiter);
    delimiter.add(jTextFieldCustom);
    jComboBoxDelimiter.addActionListener(e -> updateGUI());
    settings.add(delimiter);
    settings.add(jCheckBoxQuotes);
    settings.add(jCheckBoxHeader);
    JPanel file = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JButton browse = new JButton("Browse...");
    browse.addActionListener(e -> choosePath());
    file.add(new JLabel("File:"));
    file.add(jTextFieldPath);
    file.add(browse);
    settings.add(file);
    // BoxLayout aligns children by alignmentX, so every row is set to the left edge to keep them
    // from being centred.
    for (java.awt.Component c : settings.getComponents()) {
      ((javax.swing.JComponent) c).setAlignmentX(LEFT_ALIGNMENT);
    }

    JButton ok = new JButton("Export");
    ok.addActionListener(e -> {
      // The path is assigned only here, so cancelling or closing the window leaves getPath
      // returning "".
      path = FileUtil.appendExtensionIfMissing(jTextFieldPath.getText().trim(), "csv");
      // Hiding rather than disposing keeps the components, so the getters still return what the
      // user chose after a modal show returns.
      setVisible(false);
    });
    JButton cancel = new JButton("Cancel");
    cancel.addActionListener(e -> setVisible(false));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);

    JPanel south = new JPanel(new BorderLayout());
    south.add(settings, BorderLayout.CENTER);
    south.add(buttons, BorderLayout.SOUTH);
    getContentPane().add(curves, BorderLayout.CENTER);
    getContentPane().add(south, BorderLayout.SOUTH);
    // Closing from the window frame disposes without touching path, the same as Cancel.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // Runs before pack so the custom field and column boxes open with the right enabled state.
    updateGUI();
    pack();
    setLocationRelativeTo(parent);
  }

  private void updateGUI() {
    // Index 4 is "Custom", the only choice that uses the text field.
    jTextFieldCustom.setEnabled(jComboBoxDelimiter.getSelectedIndex() == 4);
    for (int i = 0; i < CURVES.length; i++) {
      for (JCheckBox box : jCheckBoxColumns[i]) {
        // Disabling leaves the column box's check mark as it is; getCurvesTypeToInclude masks it
        // with the group's state.
        box.setEnabled(jCheckBoxCurves[i].isSelected());
      }
    }
  }

  private void choosePath() {
    JFileChooser chooser = new JFileChooser();
    // The chooser opens on the path currently typed.
    chooser.setSelectedFile(new File(jTextFieldPath.getText()));
    chooser.setFileFilter(new FileNameExtensionFilter("Comma-separated values (*.csv)", "csv"));
    if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      jTextFieldPath.setText(chooser.getSelectedFile().getAbsolutePath());
    }
  }

  public boolean getQuotes() {
    return jCheckBoxQuotes.isSelected();
  }

  /**
   * Returns the path of the file to write, or "" when the dialog was cancelled.
   */
  public String getPath() {
    return path;
  }

  public String getDelimiter() {
    int index = jComboBoxDelimiter.getSelectedIndex();
    // Example: index 1 gives ";", index 3 gives a tab, and index 4 returns the custom text as
    // typed, which may be empty or longer than one character.
    return index < DELIMITERS.length ? DELIMITERS[index] : jTextFieldCustom.getText();
  }

  /**
   * [0] CM, [1] complex permittivity, [2] permittivity, [3] conductivity, [4] crossover.
   */
  public boolean[] getCurvesToExport() {
    boolean[] curves = new boolean[CURVES.length];
    for (int i = 0; i < CURVES.length; i++) {
      curves[i] = jCheckBoxCurves[i].isSelected();
    }
    return curves;
  }

  public boolean getIncludeHeader() {
    return jCheckBoxHeader.isSelected();
  }

  /**
   * One flag per column: Re CM, Im CM, |e*| particle, medium, mixture, e particle,
   * medium, mixture, sigma particle, medium, mixture. Columns of curves not
   * exported are false.
   */
  public boolean[] getCurvesTypeToInclude() {
    // 11 is 2 + 3 + 3 + 3 + 0, the column counts of the five groups.
    boolean[] columns = new boolean[11];
    int k = 0;
    for (int i = 0; i < CURVES.length; i++) {
      for (JCheckBox box : jCheckBoxColumns[i]) {
        // k advances for every box whatever its state, so each column keeps a fixed position in
        // the result.
        columns[k++] = jCheckBoxCurves[i].isSelected() && box.isSelected();
      }
    }
    return columns;
  }

}
// End CSVExportDialog

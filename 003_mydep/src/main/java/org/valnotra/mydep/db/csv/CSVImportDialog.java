/*
 * Builds a Swing dialog that embeds a CSV file chooser above a panel of import settings and hands
 * those settings to a caller. Every control's listener calls updateGUI, which relabels the
 * result-option radio buttons for the chosen data type and recomputes the delimiter from the
 * delimiter combo box. Approving a file in the embedded chooser hides the dialog and records the
 * file's absolute path, but only when at least one drawing mode is checked. Cancelling just hides
 * the dialog. Once it is hidden, the caller reads the settings through the getters, which return
 * the stored path and delimiter or read the controls directly.
 */
package org.valnotra.mydep.db.csv;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.valnotra.mydep.MyDEP;

/**
 * Dialog used to specify importation options.
 *
 */
@SuppressWarnings("serial")
public final class CSVImportDialog extends JDialog {
    private MyDEP mydep;
    /**
     * The default delimiter, ','.
     */
    private String delimiter = ",";
    /**
     * Path to the selected file.
     */
    private String path = "";
    private ButtonGroup buttonGroup1;
    /**
     * Quotes option; getQuotes reads its checked state directly.
     */
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBoxCurve;
    private JCheckBox jCheckBoxSpots;
    /**
     * Delimiter choice, whose item order (comma, semicolon, pipe, tab, custom) is the index order
     * that updateGUI's switch relies on.
     */
    private JComboBox<String> jComboBox1;
    /**
     * Data type choice, whose index is reported as the first element of getCurveToImport.
     */
    private JComboBox<String> jComboBoxData;
    private JFileChooser jFileChooser1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    /**
     * The three result options share buttonGroup1, so at most one is selected at a time.
     */
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JRadioButton jRadioButton3;
    /**
     * Start line for the import, read by getStartLine.
     */
    private JSpinner jSpinner1;
    /**
     * Custom delimiter text, enabled only while the Custom entry (index 4) is chosen.
     */
    private JTextField jTextField1;
    /**
     * Legend text, returned by getCustomLegend.
     */
    private JTextField jTextField2;

    /**
     * Creates a new dialog.
     *
     * @param parent the parent frame
     * @param modal 'true' if it will be launched as a modal dialog
     */
    public CSVImportDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        // The parent is cast to MyDEP, so it must be the program's frame.
        this.mydep = (MyDEP) parent;

        initComponents();
        // Index 0 (comma) is selected at start, so the custom delimiter field starts disabled.
        // updateGUI later keeps this flag in step with the combo box.
        jTextField1.setEnabled(jComboBox1.getSelectedIndex() == 4);

        try {
            // Opens the chooser in the process's working directory. Any exception here is ignored,
            // and the chooser keeps its default folder.
            jFileChooser1.setCurrentDirectory(new File(System.getProperty("user.dir")));
        } catch (Exception e) {
        }

        // Applies the labels for the default data type (CM Factor: Re[CM(f)] and Im[CM(f)], third
        // button hidden) and sets the delimiter to ",".
        updateGUI();

        // Packs again because updateGUI has just replaced the placeholder radio labels, which
        // changes their preferred sizes.
        pack();
    }

    /**
     * Dangerous to manually edit this method...
     */
    private void initComponents() {

        // Creates every component, then wires each control's listener to a handler. It lays out
        // the settings and data panels with GroupLayout and places both above the embedded
        // chooser.
        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jFileChooser1 = new JFileChooser();
        jPanel4 = new JPanel();
        jPanel2 = new JPanel();
        jComboBox1 = new JComboBox<String>();
        jCheckBox1 = new JCheckBox();
        jTextField1 = new JTextField();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jSpinner1 = new JSpinner();
        jCheckBoxCurve = new JCheckBox();
        jCheckBoxSpots = new JCheckBox();
        jLabel4 = new JLabel();
        jPanel3 = new JPanel();
        jComboBoxData = new JComboBox<String>();
        jRadioButton1 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        jRadioButton3 = new JRadioButton();
        jLabel3 = new JLabel();
        jTextField2 = new JTextField();

        // Closing the window disposes the dialog without passing through the approve branch, so
        // getPath still returns "".
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "CSV Import", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));
        jPanel1.setMaximumSize(new Dimension(664, 536));
        jPanel1.setPreferredSize(new Dimension(700, 540));
        jPanel1.setRequestFocusEnabled(false);
        jPanel1.setLayout(new BorderLayout());

        jFileChooser1.setDialogTitle("");
        // Limits the chooser's listing to files with the csv extension.
        jFileChooser1.setFileFilter(new FileNameExtensionFilter("Comma-separated values (*.csv)", "csv"));
        jFileChooser1.setDoubleBuffered(true);
        // The chooser is embedded rather than shown on its own, so its Open and Cancel buttons
        // arrive here as action events whose commands are APPROVE_SELECTION and CANCEL_SELECTION.
        jFileChooser1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jFileChooser1ActionPerformed(evt);
            }
        });
        jPanel1.add(jFileChooser1, BorderLayout.CENTER);

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Settings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));

        // The Tab entry's text uses an escaped backslash, so it displays a literal backslash-t,
        // while updateGUI maps this index to a real tab character.
        jComboBox1.setModel(new DefaultComboBoxModel<String>(new String[]{"Comma (,)", "Semicolon (;)", "Pipe (|)", "Tab (\\t)", "Custom"}));
        jComboBox1.setDoubleBuffered(true);
        jComboBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });

        jCheckBox1.setText("Quotes (\") between values");
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        jTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });
        // Updating on key release keeps the delimiter current as the user types, not only when
        // Enter fires the action listener.
        jTextField1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextField1KeyReleased(evt);
            }
        });

        jLabel2.setText("CSV Delimiter:");

        jLabel1.setText("Import from line:");

        // Initial value 1, minimum 1, no maximum and step 1, so the start line is always a
        // positive whole number.
        jSpinner1.setModel(new SpinnerNumberModel(1, 1, null, 1));

        // Curve starts checked, so approving a file without touching the drawing modes passes the
        // check in jFileChooser1ActionPerformed.
        jCheckBoxCurve.setSelected(true);
        jCheckBoxCurve.setText("Curve");
        jCheckBoxCurve.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxCurveActionPerformed(evt);
            }
        });

        jCheckBoxSpots.setText("Spots");

        jLabel4.setText("Drawing mode:");

        // Horizontally, the start-line row and the delimiter row share a trailing-aligned column
        // with the 72-pixel custom field beside them. Vertically, the rows stack as drawing mode,
        // start line, quotes and delimiter.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING, false)
                                                .addGroup(jPanel2Layout.createSequentialGroup()
                                                        .addComponent(jLabel1)
                                                        .addPreferredGap(ComponentPlacement.RELATED)
                                                        .addComponent(jSpinner1))
                                                .addGroup(Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                                        .addGap(6, 6, 6)
                                                        .addComponent(jLabel2)
                                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                        .addGap(18, 18, 18)
                                        .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                                .addComponent(jCheckBox1)
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addComponent(jLabel4)
                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                        .addComponent(jCheckBoxCurve)
                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                        .addComponent(jCheckBoxSpots)))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel4)
                                .addComponent(jCheckBoxCurve)
                                .addComponent(jCheckBoxSpots))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel1)
                                .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jCheckBox1)
                        .addGap(9, 9, 9)
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel2)
                                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(7, 7, 7))
        );

        jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Data", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));

        // Indices 0 to 4 of this list are the cases tested in updateRadioButtonText and reported
        // by getCurveToImport, so reordering the entries changes what callers receive.
        jComboBoxData.setModel(new DefaultComboBoxModel<String>(new String[]{"CM Factor", "Complex Permittivity", "Permittivity", "Conductivity", "Crossover"}));
        jComboBoxData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jComboBoxDataActionPerformed(evt);
            }
        });

        // The first option starts selected, so the group has a selection from the outset.
        buttonGroup1.add(jRadioButton1);
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("Re");
        jRadioButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButton2);
        jRadioButton2.setText("Im");
        jRadioButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioButton3);
        // This text is replaced in updateRadioButtonText for data types with three options, and
        // the button is hidden for the others.
        jRadioButton3.setText("third");
        jRadioButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton3ActionPerformed(evt);
            }
        });

        jLabel3.setText("Display name :");

        // Default legend, returned unchanged by getCustomLegend unless the user edits it.
        jTextField2.setText("Experimental values");
        jTextField2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField2ActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel3Layout.createSequentialGroup()
                                        .addComponent(jLabel3)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jTextField2, GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE))
                                .addGroup(jPanel3Layout.createSequentialGroup()
                                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(jRadioButton3)
                                                .addComponent(jComboBoxData, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jRadioButton1)
                                                .addComponent(jRadioButton2))
                                        .addGap(0, 0, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jComboBoxData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jRadioButton1)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jRadioButton2)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jRadioButton3)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(jLabel3)
                                .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(19, Short.MAX_VALUE))
        );

        // The data panel takes the left side and grows horizontally, while the settings panel
        // stays at its preferred width on the right. Both stretch to the same height.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
        );

        // The option panels sit at the top of jPanel1, and the chooser fills the centre beneath
        // them.
        jPanel1.add(jPanel4, BorderLayout.PAGE_START);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }

    /**
     * Each handler below only calls updateGUI, so the delimiter and radio labels always reflect
     * the controls after any user change.
     */
    private void jTextField1KeyReleased(KeyEvent evt) {
        updateGUI();
    }

    private void jTextField1ActionPerformed(ActionEvent evt) {
        updateGUI();
    }

    private void jCheckBox1ActionPerformed(ActionEvent evt) {
        updateGUI();
    }

    private void jComboBox1ActionPerformed(ActionEvent evt) {
        updateGUI();
    }

    /**
     * Runs updateGUI first so that text typed into the custom delimiter field is captured before
     * the dialog closes.
     */
    private void jFileChooser1ActionPerformed(ActionEvent evt) {
        updateGUI();

        // Cancel hides the dialog and leaves path as it was, which is "" unless a file was
        // approved earlier.
        if (evt.getActionCommand().equals(JFileChooser.CANCEL_SELECTION)) {
            setVisible(false);
        } else if (evt.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
            // With neither drawing mode checked, an error box appears and the dialog stays open
            // with path unchanged, so the user can fix the choice and approve again.
            if (!jCheckBoxCurve.isSelected() && !jCheckBoxSpots.isSelected()) {
                JOptionPane.showMessageDialog(this, "Please select at least one drawing mode (Curve or Spots)", "Error", JOptionPane.ERROR_MESSAGE);
            } else {
                setVisible(false);
                // Stored only after a successful approve, so a non-empty getPath result means a
                // file was chosen with at least one drawing mode.
                path = jFileChooser1.getSelectedFile().getAbsolutePath();
            }
        }
    }

    private void jComboBoxDataActionPerformed(ActionEvent evt) {
        updateGUI();
    }

    private void jRadioButton2ActionPerformed(ActionEvent evt) {
        updateGUI();
    }

    private void jRadioButton1ActionPerformed(ActionEvent evt) {
        updateGUI();
    }

    private void jTextField2ActionPerformed(ActionEvent evt) {
        updateGUI();
    }

    /**
     * The Curve state is read when needed by getCurveMode and by the approve check, so there is
     * nothing to refresh here.
     */
    private void jCheckBoxCurveActionPerformed(ActionEvent evt) {
    }

    /**
     * Choosing the third option changes no labels. getNoCurveToImport reads the selection when it
     * is called.
     */
    private void jRadioButton3ActionPerformed(ActionEvent evt) {
    }

    /**
     * Shows the dialog on its own.
     *
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Uses Nimbus if it is installed. Otherwise the loop ends without a change and the
            // default look and feel stays in place.
            for (LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is only logged, and the dialog is still shown with the
            // current look and feel.
            Logger.getLogger(CSVImportDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(CSVImportDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(CSVImportDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(CSVImportDialog.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // A new MyDEP is passed as the parent because the constructor casts its parent to
                // MyDEP.
                CSVImportDialog dialog = new CSVImportDialog(new MyDEP(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        // Ends the JVM when the window's close button is used, since no other
                        // window keeps this standalone run alive.
                        System.exit(0);
                    }
                });
                // The dialog is modal, so this call blocks until it is hidden by approve, cancel
                // or close.
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Maps the data type index to option labels. Indices 0 (CM Factor) and 4 (Crossover) offer two
     * options and hide the third button, while indices 1 to 3 offer three and show it.
     */
    private void updateRadioButtonText() {
        if (jComboBoxData.getSelectedIndex() == 0) {
            jRadioButton1.setText("Re[CM(f)]");
            jRadioButton2.setText("Im[CM(f)]");
            jRadioButton3.setVisible(false);
        } else if (jComboBoxData.getSelectedIndex() == 1) {
            jRadioButton1.setText("<html>|&epsilon;<sub>eq</sub><sup>*</sup>|/&epsilon;<sub>0</sub></html>");
            jRadioButton2.setText("<html>|&epsilon;<sub>m</sub><sup>*</sup>|/&epsilon;<sub>0</sub></html>");
            jRadioButton3.setText("<html>|&epsilon;<sub>mix</sub><sup>*</sup>|/&epsilon;<sub>0</sub></html>");
            jRadioButton3.setVisible(true);
        } else if (jComboBoxData.getSelectedIndex() == 2) {
            jRadioButton1.setText("<html>&epsilon;<sub>eq</sub></html>");
            jRadioButton2.setText("<html>&epsilon;<sub>m</sub></html>");
            jRadioButton3.setText("<html>&epsilon;<sub>mix</sub></html>");
            jRadioButton3.setVisible(true);
        } else if (jComboBoxData.getSelectedIndex() == 3) {
            jRadioButton1.setText("<html>&sigma;<sub>eq</sub></html>");
            jRadioButton2.setText("<html>&sigma;<sub>m</sub></html>");
            jRadioButton3.setText("<html>&sigma;<sub>mix</sub></html>");
            jRadioButton3.setVisible(true);
        } else if (jComboBoxData.getSelectedIndex() == 4) {
            jRadioButton1.setText("Lower crossover");
            jRadioButton2.setText("Upper crossover");
            jRadioButton3.setVisible(false);
        }
        // Keeps the selection on a visible button. For example, after choosing Permittivity and
        // its third option, switching to CM Factor hides that button and selects the first, so
        // getCurveToImport returns {0, 0} rather than {0, 2}.
        if (!jRadioButton3.isVisible() && jRadioButton3.isSelected()) {
            jRadioButton1.setSelected(true);
        }
    }

    /**
     * Refreshes the radio button labels and the delimiter from the current
     * settings.
     */
    private void updateGUI() {

        // The custom field is usable only while index 4 is chosen. A disabled field keeps its
        // text, but the text is ignored for the other indices.
        jTextField1.setEnabled(jComboBox1.getSelectedIndex() == 4);

        updateRadioButtonText();

        // Example: index 3 sets a real tab character as the delimiter. Index 4 copies the field
        // text as typed, which may be several characters or empty. Any other index, such as -1
        // with nothing selected, keeps the previous delimiter.
        switch (jComboBox1.getSelectedIndex()) {
            case 0:
                delimiter = ",";
                break;
            case 1:
                delimiter = ";";
                break;
            case 2:
                delimiter = "|";
                break;
            case 3:
                delimiter = "\t";
                break;
            case 4:
                delimiter = jTextField1.getText();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the delimiter chosen.
     *
     * @return a String that contains the delimiter
     */
    public String getDelimiter() {
        // Holds the value computed by the last updateGUI call. Every control change and the
        // approve action run updateGUI, so the value matches the controls when the dialog closes.
        return delimiter;
    }

    /**
     * Returns the path of the selected file. Used when importing.
     *
     * @return a String representing the path of the selected file
     */
    public String getPath() {
        // Returns "" until a file is approved with a drawing mode checked, and stays "" after
        // cancel or closing the window.
        return path;
    }

    /**
     * Returns the state of the quotes settings. Used when importing.
     *
     * @return a boolean, 'true' if quotes are enabled
     */
    public boolean getQuotes() {
        // Read directly from the checkbox, so it reflects the state at the moment of the call.
        return jCheckBox1.isSelected();
    }

    /**
     * Returns the value contained in the spinner. Used when importing.
     *
     * @return the value of the spinner
     */
    public int getStartLine() {
        // The cast holds because the spinner model was built from int values, which are boxed as
        // Integer. The result is at least 1.
        return (Integer) jSpinner1.getValue();
    }

    /**
     * Returns the option of the Radio Button currently selected.
     *
     * @return the ordinal number of the Radio Button currently selected
     */
    public int getNoCurveToImport() {
        // Stays -1 only when no button is selected. The group starts with the first button
        // selected, and later checks overwrite earlier ones, although the group allows only one
        // selection.
        int noCurve = -1;
        if (jRadioButton1.isSelected()) {
            noCurve = 0;
        }
        if (jRadioButton2.isSelected()) {
            noCurve = 1;
        }

        // Hiding jRadioButton3 moves the selection to the first button, so 2 is reported only
        // for data types offering three options.
        if (jRadioButton3.isSelected()) {
            noCurve = 2;
        }
        return noCurve;
    }

    /**
     * Returns the option of the combo box (CM Factor, Permittivity, etc.) and
     * the radio button (first, second, etc.) selected
     *
     * @return int[2] array which describes which curve is selected
     */
    public int[] getCurveToImport() {
        // Example: Conductivity (index 3) with its middle option selected gives {3, 1}. Crossover
        // with Upper crossover gives {4, 1}.
        return new int[]{
                    jComboBoxData.getSelectedIndex(),
                    getNoCurveToImport()
                };
    }

    /**
     * Returns the custom legend set by the user.
     *
     * @return a String representing the custom legend
     */
    public String getCustomLegend() {
        // Returned exactly as typed, so it may be empty if the user clears the field.
        return jTextField2.getText();
    }

    /**
     * Returns the state of the "Curve" drawing mode.
     *
     * @return a boolean, 'true' if the values are drawn as a curve
     */
    public boolean getCurveMode() {
        // Both drawing modes may be true at once. A successful approve guarantees that at least
        // one of them is.
        return jCheckBoxCurve.isSelected();
    }

    /**
     * Returns the state of the "Spots" drawing mode.
     *
     * @return a boolean, 'true' if the values are drawn as spots
     */
    public boolean getSpotMode() {
        // Read directly from the checkbox. Spots starts unchecked, unlike Curve.
        return jCheckBoxSpots.isSelected();
    }
}

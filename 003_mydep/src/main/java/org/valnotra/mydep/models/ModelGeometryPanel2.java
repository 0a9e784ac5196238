/*
 * Edits the size and shape of a particle and its nucleus, held by the current model of a
 * ModelPanel, through a Swing panel with eight size fields, Sphere and Ellipsoid toggles, a lock
 * toggle and an orientation box. Values flow out of the model through updateIhm, which sets each
 * control and writes each size divided by 1e-6 into its field. They flow back through eight
 * JTextFieldOf wrappers and three small handlers, which write the model and then call modelPanel's
 * dimensionHasChanged or modelHasChanged. The panel keeps no geometry of its own: the model
 * reached through modelPanel.getCurrentModel() is the only shared state, and it is fetched again
 * on every event. initComponents must run before anything touches a control, and modelPanel must
 * be set before the orientation box gets its items.
 */
package org.valnotra.mydep.models;

import ampere.util.desk.CompoundFormat;

import java.awt.GridBagConstraints;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.ImageIcon;

import org.valnotra.mydep.MyDEP;
import ampere.util.desk.JTextFieldOf;

/**
 * A panel with a Geometry border, laid out on a GridBag grid of three rows: the shape row, then
 * the particle row, then the nucleus row. The control names say little, so which control is which
 * follows from initComponents: jToggleButton1 is Sphere, jToggleButton2 is Ellipsoid,
 * jToggleButton3 is the lock and jComboBox1 is the orientation box.
 */
public class ModelGeometryPanel2  extends javax.swing.JPanel {

    /**
     * Owner of the current model and target of every change notice; set once in the constructor.
     * The wrappers capture the constructor parameter, not this field, so reassigning the field
     * would not redirect them.
     */
    ModelPanel modelPanel;

    /**
     * Both formats use the US locale, so their output has a point as decimal mark whatever the
     * default locale is.
     */
    NumberFormat scientificFormat;
    NumberFormat  doubleFormat;
    /**
     * Built from the two formats above with the bounds 0.1 and 1000.0; updateIhm renders every
     * size through it.
     */
    CompoundFormat mydepFormat;

    /**
     * One wrapper per size field, each tying its JTextField to one getter and setter pair of the
     * current model; they are created in the constructor and stay null until it gets there.
     */
    JTextFieldOf jTextFieldRextOf;
    JTextFieldOf jTextFieldAextOf;
    JTextFieldOf jTextFieldBextOf;
    JTextFieldOf jTextFieldCextOf;
    JTextFieldOf jTextFieldRnOf;
    JTextFieldOf jTextFieldAnOf;
    JTextFieldOf jTextFieldBnOf;
    JTextFieldOf jTextFieldCnOf;

    /**
     * Builds the controls first, since every later step uses them. modelPanel is stored before the
     * orientation items are added, because adding the first item to an empty JComboBox selects it
     * and fires the action listener that initComponents already registered, and that listener
     * reads this field through orientationHasChanged.
     */
    public ModelGeometryPanel2(ModelPanel modelPanel) {
        initComponents();

        this.modelPanel = modelPanel;
        // Item indexes are the values stored in model.orientation: 0 random, 1 along a, 2 along b,
        // 3 along c.
        jComboBox1.addItem("Randomly oriented");
        jComboBox1.addItem("Oriented along a");
        jComboBox1.addItem("Oriented along b");
        jComboBox1.addItem("Oriented along c");

        try {
            // The selected state shows the closed icon, so a selected lock button means locked, in
            // line with lockEllipseHasChanged and updateIhm. getResource gives null for a missing
            // file, and ImageIcon then throws, which the catch below absorbs.
            ImageIcon lockedIcon = new ImageIcon(this.getClass().getResource(MyDEP.mydep.repIcones + "closed.gif"));
            ImageIcon openedIcon = new ImageIcon(this.getClass().getResource(MyDEP.mydep.repIcones + "opened.gif"));

            jToggleButton3.setIcon(openedIcon);
            jToggleButton3.setRolloverIcon(openedIcon);
            jToggleButton3.setSelectedIcon(lockedIcon);
            jToggleButton3.setRolloverSelectedIcon(lockedIcon);
        } catch (Exception e) {
            // the lock button keeps its default look if the icons can't be loaded
        }

        // These HTML texts replace the plain ones set in initComponents, so they must come after
        // it; Swing renders text that starts with <html> as HTML, which gives the subscripts and
        // the mu sign.
        jLabel9.setText("<html>Radius (&mu;m)</html>");

        jLabel4.setText("<html>Particle</html>");
        jLabel5.setText("<html>Nucleus</html>");
        jLabelRext.setText("<html>r<sub>ext</sub></html>");
        jLabelAext.setText("<html>a<sub>ext</sub></html>");
        jLabelBext.setText("<html>b<sub>ext</sub></html>");
        jLabelCext.setText("<html>c<sub>ext</sub></html>");
        jLabelRn.setText("<html>r<sub>n</sub></html>");
        jLabelAn.setText("<html>a<sub>n</sub></html>");
        jLabelBn.setText("<html>b<sub>n</sub></html>");
        jLabelCn.setText("<html>c<sub>n</sub></html>");

        jLabelRext.setToolTipText("<html> r<sub>ext</sub> is the outer radius of the particle </html>");
        jLabelAext.setToolTipText("<html> a<sub>ext</sub> is the semi-axis of the particle along the x-axis</html>");
        jLabelBext.setToolTipText("<html> b<sub>ext</sub> is the semi-axis of the particle along the y-axis</html>");
        jLabelCext.setToolTipText("<html> c<sub>ext</sub> is the semi-axis of the particle along the z-axis</html>");

        jLabelRn.setToolTipText("<html> r<sub>n</sub> is the outer radius of the nucleus </html>");
        jLabelAn.setToolTipText("<html> a<sub>n</sub> is the semi-axis of the nucleus along the x-axis</html>");
        jLabelBn.setToolTipText("<html> b<sub>n</sub> is the semi-axis of the nucleus along the y-axis</html>");
        jLabelCn.setToolTipText("<html> c<sub>n</sub> is the semi-axis of the nucleus along the z-axis</html>");

        // NumberFormat.getInstance may return another subclass, so the pattern is applied only
        // after the instanceof check; otherwise the locale's default pattern stays. The pattern
        // keeps one integer digit and up to five decimals in the mantissa, so 0.05 prints as 5E-2
        // and 1234567 as 1.23457E6.
        scientificFormat = NumberFormat.getInstance(Locale.US);
        if (scientificFormat instanceof DecimalFormat) {
            ((DecimalFormat) scientificFormat).applyPattern("0.#####E0");
            }

        // Up to five decimals and no grouping: 2.5 prints as 2.5, 1.234567 as 1.23457 and 1234.5
        // as 1234.5.
        doubleFormat = NumberFormat.getInstance(Locale.US);
        if (doubleFormat instanceof DecimalFormat) {
            ((DecimalFormat) doubleFormat).applyPattern("0.#####");
        }

        mydepFormat = new CompoundFormat(doubleFormat, scientificFormat, 0.1, 1000.0);

        // Each wrapper receives its text field, the HTML name and the factor 1e-6, the same factor
        // updateIhm divides by. isValid accepts only values above zero: 0 and -3 are refused, 1e-9
        // passes. setValue writes the model and then calls dimensionHasChanged, getValue reads the
        // same property back, and redraw asks modelPanel for a full model refresh.
        jTextFieldRextOf = new JTextFieldOf(jTextFieldRext, "<html> r<sub>ext</sub></html>", 1e-6) {

            public boolean isValid(Number value) {
                if     (value.doubleValue() <= 0) return false;
                return true;
            }

            // Passes the value to the model setter unchanged; setRext below supplies values
            // already multiplied by 1e-6.
            public void setValue(Number value) {
                modelPanel.getCurrentModel().setRext(value.doubleValue());
                modelPanel.dimensionHasChanged();
            }

            public Number getValue() {
                return modelPanel.getCurrentModel().getRext();
            }

            public void redraw() {
                modelPanel.modelHasChanged();
            }

        };

        // Same pattern as the r_ext wrapper, bound to the model's Aext accessors; the a, b and c
        // particle fields are the ones updateIhm enables in ellipsoid mode.
        jTextFieldAextOf = new JTextFieldOf(jTextFieldAext, "<html> a<sub>ext</sub></html>", 1e-6) {

            public boolean isValid(Number value) {
                if     (value.doubleValue() <= 0) return false;
                return true;
            }

            public void setValue(Number value) {
                modelPanel.getCurrentModel().setAext(value.doubleValue());
                modelPanel.dimensionHasChanged();
            }

            public Number getValue() {
                return modelPanel.getCurrentModel().getAext();
            }

            public void redraw() {
                modelPanel.modelHasChanged();
            }

        };

        // Same pattern on the model's Bext accessors.
        jTextFieldBextOf = new JTextFieldOf(jTextFieldBext, "<html> b<sub>ext</sub></html>", 1e-6) {

            public boolean isValid(Number value) {
                if     (value.doubleValue() <= 0) return false;
                return true;
            }

            public void setValue(Number value) {
                modelPanel.getCurrentModel().setBext(value.doubleValue());
                modelPanel.dimensionHasChanged();
            }

            public Number getValue() {
                return modelPanel.getCurrentModel().getBext();
            }

            public void redraw() {
                modelPanel.modelHasChanged();
            }

        };

        // Same pattern on the model's Cext accessors.
        jTextFieldCextOf = new JTextFieldOf(jTextFieldCext, "<html> c<sub>ext</sub></html>", 1e-6) {

            public boolean isValid(Number value) {
                if     (value.doubleValue() <= 0) return false;
                return true;
            }

            public void setValue(Number value) {
                modelPanel.getCurrentModel().setCext(value.doubleValue());
                modelPanel.dimensionHasChanged();
            }

            public Number getValue() {
                return modelPanel.getCurrentModel().getCext();
            }

            public void redraw() {
                modelPanel.modelHasChanged();
            }

        };

        // The four nucleus wrappers repeat the particle pattern on the model's Rn, An, Bn and Cn
        // accessors, with the same positive-only check and the same two notices.
        jTextFieldRnOf = new JTextFieldOf(jTextFieldRn, "<html> r<sub>n</sub></html>", 1e-6) {

            public boolean isValid(Number value) {
                if     (value.doubleValue() <= 0) return false;
                return true;
            }

            public void setValue(Number value) {
                modelPanel.getCurrentModel().setRn(value.doubleValue());
                modelPanel.dimensionHasChanged();
            }

            public Number getValue() {
                return modelPanel.getCurrentModel().getRn();
            }

            public void redraw() {
                modelPanel.modelHasChanged();
            }

        };

        jTextFieldAnOf = new JTextFieldOf(jTextFieldAn, "<html> a<sub>n</sub></html>", 1e-6) {

            public boolean isValid(Number value) {
                if     (value.doubleValue() <= 0) return false;
                return true;
            }

            public void setValue(Number value) {
                modelPanel.getCurrentModel().setAn(value.doubleValue());
                modelPanel.dimensionHasChanged();
            }

            public Number getValue() {
                return modelPanel.getCurrentModel().getAn();
            }

            public void redraw() {
                modelPanel.modelHasChanged();
            }

        };

        // The b_n field is editable only in unlocked ellipsoid mode, per updateIhm, so user edits
        // reach this wrapper only then.
        jTextFieldBnOf = new JTextFieldOf(jTextFieldBn, "<html> b<sub>n</sub></html>", 1e-6) {

            public boolean isValid(Number value) {
                if     (value.doubleValue() <= 0) return false;
                return true;
            }

            public void setValue(Number value) {
                modelPanel.getCurrentModel().setBn(value.doubleValue());
                modelPanel.dimensionHasChanged();
            }

            public Number getValue() {
                return modelPanel.getCurrentModel().getBn();
            }

            public void redraw() {
                modelPanel.modelHasChanged();
            }

        };

        // Like b_n, the c_n field is disabled while the ellipsoid is locked.
        jTextFieldCnOf = new JTextFieldOf(jTextFieldCn, "<html> c<sub>n</sub></html>", 1e-6) {

            public boolean isValid(Number value) {
                if     (value.doubleValue() <= 0) return false;
                return true;
            }

            public void setValue(Number value) {
                modelPanel.getCurrentModel().setCn(value.doubleValue());
                modelPanel.dimensionHasChanged();
            }

            public Number getValue() {
                return modelPanel.getCurrentModel().getCn();
            }

            public void redraw() {
                modelPanel.modelHasChanged();
            }

        };

    }

    /**
     * Multiplies by 1e-6 before the model write, the inverse of the division in updateIhm:
     * setRext(2.5) stores 2.5e-6, which updateIhm shows again as 2.5. The call goes to the
     * overriding setValue above, so it writes the model and calls dimensionHasChanged but does not
     * itself set the field text.
     */
    public void setRext(double value) {
        jTextFieldRextOf.setValue(value * 1e-6);
    }

    /**
     * Same scaling for a_ext: setAext(0.5) stores 5e-7.
     */
    public void setAext(double value) {
        jTextFieldAextOf.setValue(value * 1e-6);
    }

    /**
     * Same scaling for b_ext, through the same overriding setValue.
     */
    public void setBext(double value) {
        jTextFieldBextOf.setValue(value * 1e-6);
    }

    /**
     * Same scaling for c_ext, through the same overriding setValue.
     */
    public void setCext(double value) {
        jTextFieldCextOf.setValue(value * 1e-6);
    }

    /**
     * Copies the current model into the controls: the mode buttons, which fields are editable, and
     * the text of all eight size fields, and the orientation. setSelected, setEnabled and setText
     * fire no action listeners; the orientation box fires only when it shows another orientation,
     * and then writes back the model's own. A null model leaves the panel as it was.
     */
    void updateIhm() {
        Model model = modelPanel.getCurrentModel();
        if (model == null)
            return;
        // Ellipsoid mode: the orientation box and the a, b and c fields are live and both radius
        // fields are off; a_n stays editable whether or not the lock is on.
        if (model.isEllipse()) {

            jToggleButton2.setSelected(true);
            jToggleButton3.setSelected(true);

            jComboBox1.setEnabled(true);

            jTextFieldRext.setEnabled(false);
            jTextFieldRn.setEnabled(false);
            jTextFieldAext.setEnabled(true);
            jTextFieldBext.setEnabled(true);
            jTextFieldCext.setEnabled(true);
            jTextFieldAn.setEnabled(true);

            // When locked, b_n and c_n are disabled, so a_n is the only editable nucleus axis;
            // their texts are still rewritten below.
            if (model.ellipseLocked) {
                jToggleButton3.setSelected(true);

                jTextFieldBn.setEnabled(false);
                jTextFieldCn.setEnabled(false);

            } else {
                jToggleButton3.setSelected(false);

                jTextFieldBn.setEnabled(true);
                jTextFieldCn.setEnabled(true);
            }    
   
        } else {
            // Sphere mode: selecting Sphere unselects Ellipsoid through buttonGroup1, only the two
            // radius fields stay editable, and the lock button is shown open.
            jToggleButton1.setSelected(true);
            jToggleButton3.setSelected(false);

            jComboBox1.setEnabled(false);

            jTextFieldRext.setEnabled(true);
            jTextFieldRn.setEnabled(true);
            jTextFieldAext.setEnabled(false);
            jTextFieldBext.setEnabled(false);
            jTextFieldCext.setEnabled(false);
            jTextFieldAn.setEnabled(false);
            jTextFieldBn.setEnabled(false);
            jTextFieldCn.setEnabled(false);
        }
        // model.orientation must be a valid index from 0 to 3; JComboBox.setSelectedIndex throws
        // IllegalArgumentException for any other value except -1, which clears the selection.
        if (jComboBox1.getSelectedIndex() != model.orientation) {
            jComboBox1.setSelectedIndex(model.orientation);
        }
        double value;

        // Each model value is divided by 1e-6 before formatting, so a stored 2.5e-6 becomes about
        // 2.5. All eight fields are rewritten whether enabled or not, so the disabled ones still
        // show current values.
        value = model.getRext() / 1e-6;
        jTextFieldRext.setText(mydepFormat.format(value));
        value = model.getAext() / 1e-6;
        jTextFieldAext.setText(mydepFormat.format(value));
        value = model.getBext() / 1e-6;
        jTextFieldBext.setText(mydepFormat.format(value));
        value = model.getCext() / 1e-6;
        jTextFieldCext.setText(mydepFormat.format(value));

        value = model.getRn() / 1e-6;
        jTextFieldRn.setText(mydepFormat.format(value));
        value = model.getAn() / 1e-6;
        jTextFieldAn.setText(mydepFormat.format(value));
        value = model.getBn() / 1e-6;
        jTextFieldBn.setText(mydepFormat.format(value));
        value = model.getCn() / 1e-6;
        jTextFieldCn.setText(mydepFormat.format(value));
    }

    /**
     * Both shape buttons call this. Because of buttonGroup1, the Ellipsoid button's state alone
     * gives the shape: pressing Sphere passes false and pressing Ellipsoid passes true, even when
     * the pressed button was already selected. It does not refresh the controls itself; that is
     * left to modelHasChanged.
     */
    void ellipseModelHasChanged() {
        Model model = modelPanel.getCurrentModel();
        model.setEllipseModel(jToggleButton2.isSelected());
        modelPanel.modelHasChanged();
    }

    /**
     * Stores the combo index directly, so the order in which the constructor added the items
     * defines what each stored value means. JComboBox also sends action events for changes made in
     * code, so this also runs on the constructor's first addItem and on updateIhm's
     * setSelectedIndex.
     */
    void orientationHasChanged() {
        Model model = modelPanel.getCurrentModel();
        model.orientation = jComboBox1.getSelectedIndex();
        modelPanel.modelHasChanged();
    }

    /**
     * Chooses the format from the value itself: 0.1 and below, zero and negatives included, or
     * above 1000000 goes scientific, and the rest goes plain. So 0.1 gives 1E-1, 0.2 gives 0.2, 0
     * gives 0E0 and 2000000 gives 2E6.
     */
    String getFormat(double value) {
        String string;
        if ((value <= 0.1) || (value > 1000000)) {
            string = scientificFormat.format(value);
        } else {
            string = doubleFormat.format(value);
        }
        return string;
    }

    /**
     * The lock button's selected state, shown with the closed icon, is passed to the model as the
     * locked flag, then a full model refresh follows.
     */
    void lockEllipseHasChanged() {
        Model model = modelPanel.getCurrentModel();
        model.setEllipseLocked(jToggleButton3.isSelected());
        modelPanel.modelHasChanged();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // Every control is created before any is configured or placed.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel9 = new javax.swing.JLabel();
        jToggleButton1 = new javax.swing.JToggleButton();
        jToggleButton2 = new javax.swing.JToggleButton();
        jToggleButton3 = new javax.swing.JToggleButton();
        jComboBox1 = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        jLabelRext = new javax.swing.JLabel();
        jTextFieldRext = new javax.swing.JTextField();
        jLabelAext = new javax.swing.JLabel();
        jTextFieldAext = new javax.swing.JTextField();
        jLabelBext = new javax.swing.JLabel();
        jTextFieldBext = new javax.swing.JTextField();
        jLabelCext = new javax.swing.JLabel();
        jTextFieldCext = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabelRn = new javax.swing.JLabel();
        jTextFieldRn = new javax.swing.JTextField();
        jLabelAn = new javax.swing.JLabel();
        jTextFieldAn = new javax.swing.JTextField();
        jLabelBn = new javax.swing.JLabel();
        jTextFieldBn = new javax.swing.JTextField();
        jLabelCn = new javax.swing.JLabel();
        jTextFieldCn = new javax.swing.JTextField();
        // The border title carries the panel's heading; the constructor later replaces the Radius
        // label text with an HTML version.
        setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Geometry", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        setLayout(new java.awt.GridBagLayout());
        jLabel9.setText("Radius");
        // Each control gets a fresh GridBagConstraints, so fill, anchor or insets set for one
        // control never carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(jLabel9, gridBagConstraints);
        // buttonGroup1 holds only the two shape buttons, so at most one of them is selected at a
        // time; the lock button stays outside the group and toggles on its own.
        buttonGroup1.add(jToggleButton1);
        jToggleButton1.setText("Sphere");
        jToggleButton1.setAlignmentX(0.5F);
        jToggleButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(jToggleButton1, gridBagConstraints);
        buttonGroup1.add(jToggleButton2);
        jToggleButton2.setText("Ellipsoid");
        jToggleButton2.setAlignmentX(0.5F);
        jToggleButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(jToggleButton2, gridBagConstraints);
        jToggleButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton3ActionPerformed(evt);
            }
        });
        // The lock sits in the column right of the Ellipsoid button, anchored west so it stays
        // next to it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jToggleButton3, gridBagConstraints);
        jComboBox1.setAlignmentX(0.0F);
        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });
        // The orientation box spans columns 6 to 8, above the b field and the c label and field of
        // the rows below.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        add(jComboBox1, gridBagConstraints);
        jLabel4.setText("Particle");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jLabel4, gridBagConstraints);
        // Row 1 holds the particle: its name label in column 0, then label and field pairs in
        // columns 1-2, 3-4, 5-6 and 7-8 for r, a, b and c. Row 2 repeats the layout for the
        // nucleus, and the constructor replaces every label text set here.
        jLabelRext.setText("rext");
        jLabelRext.setAlignmentX(0.5F);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jLabelRext, gridBagConstraints);
        jTextFieldRext.setColumns(6);
        // GridBagLayout falls back to minimum sizes when preferred sizes don't fit, so this keeps
        // the field readable when the panel is squeezed.
        jTextFieldRext.setMinimumSize(new java.awt.Dimension(54, 30));
        // Leaving the field and pressing Enter, which fires a JTextField's action event, both lead
        // to hasChanged on the wrapper; each key release leads to controlValue. Every size field
        // is wired the same way.
        jTextFieldRext.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldRextFocusLost(evt);
            }
        });
        jTextFieldRext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldRextActionPerformed(evt);
            }
        });
        jTextFieldRext.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldRextKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        add(jTextFieldRext, gridBagConstraints);
        jLabelAext.setText("aext");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        add(jLabelAext, gridBagConstraints);
        jTextFieldAext.setColumns(6);
        jTextFieldAext.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldAext.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldAextFocusLost(evt);
            }
        });
        jTextFieldAext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldAextActionPerformed(evt);
            }
        });
        jTextFieldAext.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldAextKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        add(jTextFieldAext, gridBagConstraints);
        jLabelBext.setText("bext");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        add(jLabelBext, gridBagConstraints);
        jTextFieldBext.setColumns(6);
        jTextFieldBext.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldBext.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldBextFocusLost(evt);
            }
        });
        jTextFieldBext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldBextActionPerformed(evt);
            }
        });
        jTextFieldBext.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldBextKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        add(jTextFieldBext, gridBagConstraints);
        jLabelCext.setText("c ext");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        add(jLabelCext, gridBagConstraints);
        jTextFieldCext.setColumns(6);
        jTextFieldCext.setAlignmentX(0.0F);
        jTextFieldCext.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldCext.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldCextFocusLost(evt);
            }
        });
        jTextFieldCext.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCextActionPerformed(evt);
            }
        });
        jTextFieldCext.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldCextKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        add(jTextFieldCext, gridBagConstraints);
        jLabel5.setText("Nucleus");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(jLabel5, gridBagConstraints);
        // This plain text never shows, because the constructor replaces it with the HTML r_n
        // label.
        jLabelRn.setText("rext");
        jLabelRn.setAlignmentX(0.5F);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jLabelRn, gridBagConstraints);
        jTextFieldRn.setColumns(6);
        // Only the nucleus fields get a two-pixel margin on each side inside the text.
        jTextFieldRn.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldRn.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldRn.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldRnFocusLost(evt);
            }
        });
        jTextFieldRn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldRnActionPerformed(evt);
            }
        });
        jTextFieldRn.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldRnKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        add(jTextFieldRn, gridBagConstraints);
        jLabelAn.setText("an");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        add(jLabelAn, gridBagConstraints);
        jTextFieldAn.setColumns(6);
        jTextFieldAn.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldAn.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldAn.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldAnFocusLost(evt);
            }
        });
        jTextFieldAn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldAnActionPerformed(evt);
            }
        });
        jTextFieldAn.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldAnKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        add(jTextFieldAn, gridBagConstraints);
        jLabelBn.setText("b");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        add(jLabelBn, gridBagConstraints);
        jTextFieldBn.setColumns(6);
        jTextFieldBn.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldBn.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldBn.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldBnFocusLost(evt);
            }
        });
        jTextFieldBn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldBnActionPerformed(evt);
            }
        });
        jTextFieldBn.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldBnKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        add(jTextFieldBn, gridBagConstraints);
        jLabelCn.setText("c");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        add(jLabelCn, gridBagConstraints);
        jTextFieldCn.setColumns(6);
        jTextFieldCn.setAlignmentX(0.0F);
        jTextFieldCn.setMargin(new java.awt.Insets(0, 2, 0, 2));
        jTextFieldCn.setMinimumSize(new java.awt.Dimension(54, 30));
        jTextFieldCn.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldCnFocusLost(evt);
            }
        });
        jTextFieldCn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldCnActionPerformed(evt);
            }
        });
        jTextFieldCn.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldCnKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        add(jTextFieldCn, gridBagConstraints);
    }

    /**
     * Sphere and Ellipsoid share one path into the model; see ellipseModelHasChanged.
     */
    private void jToggleButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        ellipseModelHasChanged();
    }

    private void jToggleButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        ellipseModelHasChanged();
    }

    /**
     * Focus loss and Enter on any size field go to hasChanged on its wrapper, while key releases
     * go to controlValue.
     */
    private void jTextFieldRextFocusLost(java.awt.event.FocusEvent evt) {
        jTextFieldRextOf.hasChanged();
    }

    private void jTextFieldRextActionPerformed(java.awt.event.ActionEvent evt) {
        jTextFieldRextOf.hasChanged();
    }

    private void jTextFieldRextKeyReleased(java.awt.event.KeyEvent evt) {
        jTextFieldRextOf.controlValue();
    }

    private void jTextFieldAextFocusLost(java.awt.event.FocusEvent evt) {
        jTextFieldAextOf.hasChanged();
    }

    private void jTextFieldAextActionPerformed(java.awt.event.ActionEvent evt) {
        jTextFieldAextOf.hasChanged();
    }

    private void jTextFieldAextKeyReleased(java.awt.event.KeyEvent evt) {
        jTextFieldAextOf.controlValue();
    }

    private void jTextFieldBextFocusLost(java.awt.event.FocusEvent evt) {
        jTextFieldBextOf.hasChanged();
    }

    private void jTextFieldBextActionPerformed(java.awt.event.ActionEvent evt) {
        jTextFieldBextOf.hasChanged();
    }

    private void jTextFieldCextFocusLost(java.awt.event.FocusEvent evt) {
        jTextFieldCextOf.hasChanged();
    }

    private void jTextFieldCextActionPerformed(java.awt.event.ActionEvent evt) {
        jTextFieldCextOf.hasChanged();
    }

    /**
     * Also reached when the selection is changed in code, not only by the user.
     */
    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {
        orientationHasChanged();
    }

    private void jTextFieldBextKeyReleased(java.awt.event.KeyEvent evt) {
        jTextFieldBextOf.controlValue();
    }

    private void jTextFieldCextKeyReleased(java.awt.event.KeyEvent evt) {
        jTextFieldCextOf.controlValue();
    }

    private void jTextFieldRnFocusLost(java.awt.event.FocusEvent evt) {
        jTextFieldRnOf.hasChanged();
    }

    private void jTextFieldRnActionPerformed(java.awt.event.ActionEvent evt) {
        jTextFieldRnOf.hasChanged();
    }

    private void jTextFieldAnFocusLost(java.awt.event.FocusEvent evt) {
        jTextFieldAnOf.hasChanged();
    }

    private void jTextFieldAnActionPerformed(java.awt.event.ActionEvent evt) {
        jTextFieldAnOf.hasChanged();
    }

    private void jTextFieldBnFocusLost(java.awt.event.FocusEvent evt) {
        jTextFieldBnOf.hasChanged();
    }

    private void jTextFieldBnActionPerformed(java.awt.event.ActionEvent evt) {
        jTextFieldBnOf.hasChanged();
    }

    private void jTextFieldCnFocusLost(java.awt.event.FocusEvent evt) {
        jTextFieldCnOf.hasChanged();
    }

    private void jTextFieldCnActionPerformed(java.awt.event.ActionEvent evt) {
        jTextFieldCnOf.hasChanged();
    }

    /**
     * Pressing the lock button toggles its selected state before this runs, so the new state is
     * the one passed on.
     */
    private void jToggleButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        lockEllipseHasChanged();
    }

    private void jTextFieldRnKeyReleased(java.awt.event.KeyEvent evt) {
        jTextFieldRnOf.controlValue();
    }

    private void jTextFieldAnKeyReleased(java.awt.event.KeyEvent evt) {
        jTextFieldAnOf.controlValue();
    }

    private void jTextFieldBnKeyReleased(java.awt.event.KeyEvent evt) {
        jTextFieldBnOf.controlValue();
    }

    private void jTextFieldCnKeyReleased(java.awt.event.KeyEvent evt) {
        jTextFieldCnOf.controlValue();
    }

    /**
     * Groups the Sphere and Ellipsoid buttons so selecting one unselects the other.
     */
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Raw JComboBox holding the four orientation strings; its selected index is what goes into
     * model.orientation.
     */
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelAext;
    private javax.swing.JLabel jLabelAn;
    private javax.swing.JLabel jLabelBext;
    private javax.swing.JLabel jLabelBn;
    private javax.swing.JLabel jLabelCext;
    private javax.swing.JLabel jLabelCn;
    private javax.swing.JLabel jLabelRext;
    private javax.swing.JLabel jLabelRn;
    private javax.swing.JTextField jTextFieldAext;
    private javax.swing.JTextField jTextFieldAn;
    private javax.swing.JTextField jTextFieldBext;
    private javax.swing.JTextField jTextFieldBn;
    private javax.swing.JTextField jTextFieldCext;
    private javax.swing.JTextField jTextFieldCn;
    private javax.swing.JTextField jTextFieldRext;
    private javax.swing.JTextField jTextFieldRn;
    /**
     * jToggleButton1 is Sphere, jToggleButton2 is Ellipsoid and jToggleButton3 is the lock, whose
     * selected state means locked.
     */
    private javax.swing.JToggleButton jToggleButton1;
    private javax.swing.JToggleButton jToggleButton2;
    private javax.swing.JToggleButton jToggleButton3;
}

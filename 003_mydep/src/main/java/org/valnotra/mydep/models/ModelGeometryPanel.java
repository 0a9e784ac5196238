/*
 * Swing panel that edits the particle geometry of the current model of a ModelPanel. The particle
 * is either a sphere with one outer radius or an ellipsoid with three semi-axes and an
 * orientation. Edits to the text fields pass through four JTextFieldOf wrappers, whose overrides
 * write the model and then call dimensionHasChanged. The toggle buttons and the combo box write
 * the model and call modelHasChanged. updateIhm works in the other direction and copies the model
 * back into the widgets. Lengths are typed and shown in micrometres, and they are stored in the
 * model multiplied by 1.0e-6.
 */
package org.valnotra.mydep.models;

import ampere.util.desk.CompoundFormat;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import ampere.util.desk.JTextFieldOf;

public class ModelGeometryPanel extends javax.swing.JPanel {

    /**
     * Owner that supplies the current model and receives change notices. It is set once in the
     * constructor, and every wrapper override, handler and updateIhm reads it.
     */
    ModelPanel modelPanel;
    /**
     * Exponent-style display pattern, set up in the constructor.
     */
    NumberFormat scientificFormat;
    /**
     * Plain decimal display pattern, with at most five fraction digits.
     */
    NumberFormat doubleFormat;
    /**
     * Built from the two patterns above and the bounds 0.1 and 1000.0. updateIhm uses it to render
     * every length.
     */
    CompoundFormat mydepFormat;
    /**
     * One wrapper per text field. Each pairs a JTextField with overrides that check, read and
     * write one model length.
     */
    JTextFieldOf jTextFieldRextOf,
            jTextFieldAextOf,
            jTextFieldBextOf,
            jTextFieldCextOf;

    /**
     * Creates new form ModelGeometryPanel
     */
    public ModelGeometryPanel(ModelPanel modelPanel) {
        // Must run first, because it creates every widget that the following lines relabel, fill
        // or wrap.
        initComponents();

        // Assigned before the combo box is filled. Adding the first item to an empty combo box
        // selects it and can fire its action listener, and that listener reaches
        // orientationHasChanged, which reads modelPanel.
        this.modelPanel = modelPanel;


        // Combo box for selecting the orientation
        jComboBox1.addItem("Randomly oriented");
        // The item order matters: orientationHasChanged stores the selected index as
        // model.orientation. Index 0 is random, and indices 1, 2 and 3 mean along a, b and c.
        jComboBox1.addItem("Oriented along a");
        jComboBox1.addItem("Oriented along b");
        jComboBox1.addItem("Oriented along c");

        // Labels
        jLabel9.setText("<html>Radius (&mu;m)</html>");
        // These HTML texts replace the plain texts that initComponents set, because initComponents
        // has already run.
        jLabel4.setText("<html>Particle</html>");
        jLabelRext.setText("<html>r<sub>ext</sub></html>");

        jLabelAext.setText("<html>a<sub>ext</sub></html>");
        jLabelBext.setText("<html>b<sub>ext</sub></html>");
        jLabelCext.setText("<html>c<sub>ext</sub></html>");

        jLabelRext.setToolTipText("<html> r<sub>ext</sub> is the outer radius of the particle </html>");

        jLabelAext.setToolTipText("<html> a<sub>ext</sub> is the semi-axis of the particle along the x-axis</html>");
        jLabelBext.setToolTipText("<html> b<sub>ext</sub> is the semi-axis of the particle along the y-axis</html>");
        jLabelCext.setToolTipText("<html> c<sub>ext</sub> is the semi-axis of the particle along the z-axis </html>");

        // Define the format used for displaying
        scientificFormat = NumberFormat.getInstance(Locale.US);
        // NumberFormat.getInstance only promises a NumberFormat, so the pattern is applied only
        // when the instance is a DecimalFormat. Locale.US keeps '.' as the decimal separator
        // whatever the default locale is. With this pattern 0.0123 renders as "1.23E-2".
        if (scientificFormat instanceof DecimalFormat) {
            ((DecimalFormat) scientificFormat).applyPattern("0.#####E0");
        }

        // Same guard as above. With "0.#####" the value 12.3456789 renders as "12.34568", and 2.0
        // renders as "2".
        doubleFormat = NumberFormat.getInstance(Locale.US);
        if (doubleFormat instanceof DecimalFormat) {
            ((DecimalFormat) doubleFormat).applyPattern("0.#####");
        }

        // Combines the plain and exponent patterns with the bounds 0.1 and 1000.0.
        mydepFormat = new CompoundFormat(doubleFormat, scientificFormat, 0.1, 1000.0);

        //Create JTextFieldOf
        jTextFieldRextOf = new JTextFieldOf(jTextFieldRext, "<html> r<sub>ext</sub></html>", 1.0e-6) {
            // Accepts only strictly positive lengths. "0" and "-2" are rejected, and 0.001 passes.
            @Override
            public boolean isValid(Number value) {

                if (value.doubleValue() <= 0.0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value) {

                // The value is in model units. The public setRext below passes micrometres times
                // 1.0e-6. The model is written before the owner is notified, so the notice sees
                // the new radius.
                modelPanel.getCurrentModel().setRext(value.doubleValue());
                modelPanel.dimensionHasChanged();
            }

            @Override
            public Number getValue() {
                // Reads straight from the current model, so the wrapper keeps no copy of the
                // value.
                return modelPanel.getCurrentModel().getRext();
            }

            @Override
            public void redraw() {
                // Any redraw request becomes a general model-change notice on the owner.
                modelPanel.modelHasChanged();
            }
        };

        // Same pattern as the radius wrapper, bound to semi-axis a through setAext and getAext.
        jTextFieldAextOf = new JTextFieldOf(jTextFieldAext, "<html> a<sub>ext</sub></html>", 1.0e-6) {
            @Override
            public boolean isValid(Number value) {

                if (value.doubleValue() <= 0.0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value) {

                // Writes the a semi-axis in model units, then reports a size change.
                modelPanel.getCurrentModel().setAext(value.doubleValue());
                modelPanel.dimensionHasChanged();
            }

            @Override
            public Number getValue() {
                return modelPanel.getCurrentModel().getAext();
            }

            @Override
            public void redraw() {
                modelPanel.modelHasChanged();
            }
        };

        // Same pattern, bound to semi-axis b through setBext and getBext.
        jTextFieldBextOf = new JTextFieldOf(jTextFieldBext, "<html> b<sub>ext</sub></html>", 1.0e-6) {
            @Override
            public boolean isValid(Number value) {

                if (value.doubleValue() <= 0.0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value) {

                // Writes the b semi-axis in model units, then reports a size change.
                modelPanel.getCurrentModel().setBext(value.doubleValue());
                modelPanel.dimensionHasChanged();
            }

            @Override
            public Number getValue() {
                return modelPanel.getCurrentModel().getBext();
            }

            @Override
            public void redraw() {
                modelPanel.modelHasChanged();
            }
        };


        // Same pattern, bound to semi-axis c through setCext and getCext.
        jTextFieldCextOf = new JTextFieldOf(jTextFieldCext, "<html> c<sub>ext</sub></html>", 1.0e-6) {
            @Override
            public boolean isValid(Number value) {

                if (value.doubleValue() <= 0.0) {
                    return false;
                }
                return true;
            }

            @Override
            public void setValue(Number value) {

                // Writes the c semi-axis in model units, then reports a size change.
                modelPanel.getCurrentModel().setCext(value.doubleValue());
                modelPanel.dimensionHasChanged();
            }

            @Override
            public Number getValue() {
                return modelPanel.getCurrentModel().getCext();
            }

            @Override
            public void redraw() {
                modelPanel.modelHasChanged();
            }
        };


    }

    /**
     * Set the radius value (in micrometers)
     *
     * @param value radius
     */
    public void setRext(double value) {
        // Converts micrometres to model units and goes through the wrapper's setValue override,
        // which writes the model and calls dimensionHasChanged. For example, setRext(2.5) stores
        // 2.5e-6.
        jTextFieldRextOf.setValue(value * 1.0e-6);
    }

    /**
     * Set the semi-axis a value (in micrometers)
     *
     * @param value semi-axis a
     */
    public void setAext(double value) {
        // setAext(4.0) stores 4.0e-6 as the a semi-axis and reports a size change.
        jTextFieldAextOf.setValue(value * 1.0e-6);
    }

    /**
     * Micrometre setter for semi-axis b. It scales by 1.0e-6 and delegates like setRext.
     */
    public void setBext(double value) {
        jTextFieldBextOf.setValue(value * 1.0e-6);
    }

    /**
     * Micrometre setter for semi-axis c. It scales by 1.0e-6 and delegates like setRext.
     */
    public void setCext(double value) {
        jTextFieldCextOf.setValue(value * 1.0e-6);
    }

    /**
     * Update the ihm from the current model.
     */
    void updateIhm() {
        double value;
        // When there is no current model, the method leaves every widget as it is.
        Model model = modelPanel.getCurrentModel();
        if (model != null) {
            // Ellipsoid mode: the three semi-axis fields and the orientation box are editable, and
            // the radius field is locked.
            if (model.isEllipse() == true) {
                jToggleButton2.setSelected(true);
                jTextFieldRext.setEnabled(false);
                jTextFieldAext.setEnabled(true);
                jTextFieldBext.setEnabled(true);
                jTextFieldCext.setEnabled(true);
                jComboBox1.setEnabled(true);
            } else {
                // Sphere mode: only the radius field is editable. Because the button group is
                // exclusive, selecting Sphere deselects Ellipsoid.
                jToggleButton1.setSelected(true);
                jTextFieldRext.setEnabled(true);
                jTextFieldAext.setEnabled(false);
                jTextFieldBext.setEnabled(false);
                jTextFieldCext.setEnabled(false);
                jComboBox1.setEnabled(false);
            }
            // setSelectedIndex makes the combo box fire its action listener, which runs
            // orientationHasChanged and then modelHasChanged. This guard skips that when the box
            // already shows the model's orientation.
            if (jComboBox1.getSelectedIndex() != model.orientation) {
                jComboBox1.setSelectedIndex(model.orientation);
            }

            // Undoes the 1.0e-6 scaling. For example, 2.5e-6 becomes 2.5. Any floating-point
            // residue is rounded away by the five-digit patterns.
            value = model.getRext() / 1.0e-6;
            jTextFieldRext.setText(mydepFormat.format(value));

            // Axes
            value = model.getAext() / 1.0e-6;
            // All four fields are refreshed even in sphere mode. The disabled fields still show
            // the stored values.
            jTextFieldAext.setText(mydepFormat.format(value));

            value = model.getBext() / 1.0e-6;
            jTextFieldBext.setText(mydepFormat.format(value));

            value = model.getCext() / 1.0e-6;
            jTextFieldCext.setText(mydepFormat.format(value));
        }
    }

    /**
     * Handles switching between the sphere and the ellipsoid model
     */
    void ellipseModelHasChanged() {

        // Both toggle buttons route here. Because they share one button group, the state of the
        // Ellipsoid button alone tells which shape is chosen.
        Model model = modelPanel.getCurrentModel();

        model.setEllipseModel(jToggleButton2.isSelected());
        modelPanel.modelHasChanged();
    }

    /**
     * Handles orientation changes of the ellipse model
     */
    void orientationHasChanged() {
        Model model = modelPanel.getCurrentModel();
        // The selected combo index is stored as is, so the item order set in the constructor
        // defines the orientation codes.
        model.orientation = jComboBox1.getSelectedIndex();

        modelPanel.modelHasChanged();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Holds the two shape toggle buttons, so that at most one of them is selected.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel9 = new javax.swing.JLabel();
        jToggleButton1 = new javax.swing.JToggleButton();
        jToggleButton2 = new javax.swing.JToggleButton();
        jLabel4 = new javax.swing.JLabel();
        jLabelRext = new javax.swing.JLabel();
        jTextFieldRext = new javax.swing.JTextField();
        jLabelAext = new javax.swing.JLabel();
        jTextFieldAext = new javax.swing.JTextField();
        jLabelBext = new javax.swing.JLabel();
        jTextFieldBext = new javax.swing.JTextField();
        jLabelCext = new javax.swing.JLabel();
        jTextFieldCext = new javax.swing.JTextField();
        jComboBox1 = new javax.swing.JComboBox<>();

        // Titled border with a grid layout. Row 0 holds the radius label, the shape buttons and
        // the orientation box. Row 1 holds the label and field pairs for r, a, b and c.
        setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Geometry", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        setLayout(new java.awt.GridBagLayout());

        // Placeholder text, replaced by the constructor.
        jLabel9.setText("Radius");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(jLabel9, gridBagConstraints);

        // Membership in the group makes Sphere and Ellipsoid mutually exclusive.
        buttonGroup1.add(jToggleButton1);
        jToggleButton1.setText("Sphere");
        jToggleButton1.setAlignmentX(0.5F);
        jToggleButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(jToggleButton1, gridBagConstraints);

        buttonGroup1.add(jToggleButton2);
        jToggleButton2.setText("Ellipsoid");
        jToggleButton2.setAlignmentX(0.5F);
        jToggleButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(jToggleButton2, gridBagConstraints);

        jLabel4.setText("Particle");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        add(jLabel4, gridBagConstraints);

        jLabelRext.setText("rext");
        jLabelRext.setAlignmentX(0.5F);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jLabelRext, gridBagConstraints);

        jTextFieldRext.setColumns(6);
        jTextFieldRext.setMinimumSize(new java.awt.Dimension(54, 30));
        // Leaving the field commits its text through the wrapper's hasChanged, as pressing Enter
        // does.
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
        // Every key release calls the wrapper's controlValue, so the text is checked while it is
        // typed, not only on commit.
        jTextFieldRext.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldRextKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        add(jTextFieldRext, gridBagConstraints);

        jLabelAext.setText("aext");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        add(jLabelAext, gridBagConstraints);

        jTextFieldAext.setColumns(6);
        jTextFieldAext.setMinimumSize(new java.awt.Dimension(54, 30));
        // The a field is wired like the radius field: focus loss and Enter call hasChanged, and
        // key release calls controlValue.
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        add(jTextFieldAext, gridBagConstraints);

        jLabelBext.setText("bext");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        add(jLabelBext, gridBagConstraints);

        jTextFieldBext.setColumns(6);
        jTextFieldBext.setMinimumSize(new java.awt.Dimension(54, 30));
        // The b field uses the same three listeners.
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        add(jTextFieldBext, gridBagConstraints);

        jLabelCext.setText("c ext");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 2);
        add(jLabelCext, gridBagConstraints);

        jTextFieldCext.setColumns(6);
        jTextFieldCext.setAlignmentX(0.0F);
        jTextFieldCext.setMinimumSize(new java.awt.Dimension(54, 30));
        // The c field uses the same three listeners.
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
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        add(jTextFieldCext, gridBagConstraints);

        jComboBox1.setAlignmentX(0.0F);
        jComboBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBox1ActionPerformed(evt);
            }
        });
        // The orientation box sits in row 0 and spans columns 6 to 8, above the b and c pairs.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        add(jComboBox1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void jToggleButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton1ActionPerformed
        // Sphere button handler.
        ellipseModelHasChanged();
    }//GEN-LAST:event_jToggleButton1ActionPerformed

    private void jToggleButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jToggleButton2ActionPerformed
        // Ellipsoid button handler.
        ellipseModelHasChanged();
    }//GEN-LAST:event_jToggleButton2ActionPerformed

    private void jTextFieldRextFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldRextFocusLost
        jTextFieldRextOf.hasChanged();
    }//GEN-LAST:event_jTextFieldRextFocusLost

    // shall a value change, the particle is changed
    private void jTextFieldRextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldRextActionPerformed
        jTextFieldRextOf.hasChanged();
    }//GEN-LAST:event_jTextFieldRextActionPerformed

    private void jTextFieldRextKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldRextKeyReleased
        // Checks the radius text on each keystroke, without committing it.
        jTextFieldRextOf.controlValue();
    }//GEN-LAST:event_jTextFieldRextKeyReleased

    private void jTextFieldAextFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldAextFocusLost
        jTextFieldAextOf.hasChanged();
    }//GEN-LAST:event_jTextFieldAextFocusLost

    // shall a value change, the particle is changed
    private void jTextFieldAextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldAextActionPerformed
        jTextFieldAextOf.hasChanged();
    }//GEN-LAST:event_jTextFieldAextActionPerformed

    private void jTextFieldAextKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldAextKeyReleased
        jTextFieldAextOf.controlValue();
    }//GEN-LAST:event_jTextFieldAextKeyReleased

    private void jTextFieldBextFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldBextFocusLost
        jTextFieldBextOf.hasChanged();
    }//GEN-LAST:event_jTextFieldBextFocusLost

    // shall a value change, the particle is changed
    private void jTextFieldBextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldBextActionPerformed
        jTextFieldBextOf.hasChanged();
    }//GEN-LAST:event_jTextFieldBextActionPerformed

    private void jTextFieldCextFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldCextFocusLost
        jTextFieldCextOf.hasChanged();
    }//GEN-LAST:event_jTextFieldCextFocusLost

    // shall a value change, the particle is changed
    private void jTextFieldCextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldCextActionPerformed
        jTextFieldCextOf.hasChanged();
    }//GEN-LAST:event_jTextFieldCextActionPerformed

    private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBox1ActionPerformed
        // Any change of the orientation selection, including ones made by code, is written to the
        // model.
        orientationHasChanged();
    }//GEN-LAST:event_jComboBox1ActionPerformed

    private void jTextFieldBextKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldBextKeyReleased
        jTextFieldBextOf.controlValue();
    }//GEN-LAST:event_jTextFieldBextKeyReleased

    private void jTextFieldCextKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jTextFieldCextKeyReleased
        jTextFieldCextOf.controlValue();
    }//GEN-LAST:event_jTextFieldCextKeyReleased
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Orientation choices, filled in the constructor. Its index is the orientation code.
     */
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelAext;
    private javax.swing.JLabel jLabelBext;
    private javax.swing.JLabel jLabelCext;
    private javax.swing.JLabel jLabelRext;
    private javax.swing.JTextField jTextFieldAext;
    private javax.swing.JTextField jTextFieldBext;
    private javax.swing.JTextField jTextFieldCext;
    private javax.swing.JTextField jTextFieldRext;
    /**
     * Sphere button.
     */
    private javax.swing.JToggleButton jToggleButton1;
    /**
     * Ellipsoid button. Its selected state is the ellipsoid flag that ellipseModelHasChanged
     * writes.
     */
    private javax.swing.JToggleButton jToggleButton2;
    // End of variables declaration//GEN-END:variables
}

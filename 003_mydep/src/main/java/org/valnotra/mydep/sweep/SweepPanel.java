/*
 * Shows and edits a frequency sweep (start frequency, stop frequency and point count) as a small
 * three-row Swing form. The constructor builds the components and then wraps each text field in a
 * JTextFieldOf subclass whose overrides check a number, write it into the shared sweep object and
 * read it back. Enter, focus loss and key release on a field are forwarded to that wrapper. When a
 * wrapper redraws, sweepHasChanged tells the mydep instance and rewrites all three fields from
 * sweep.
 */
package org.valnotra.mydep.sweep;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.valnotra.mydep.MyDEP;
import ampere.util.desk.JTextFieldOf;

public class SweepPanel extends JPanel {

    /**
     * Owner that is told about every sweep change; it also supplies the initial point count in the
     * constructor.
     */
    MyDEP mydep;
    /**
     * Assigned at the end of the constructor; the wrapper overrides below read and write it, so
     * they rely on it being set before any of them runs.
     */
    public Sweep sweep;
    /**
     * One wrapper per text field, each tying its field to a positivity check and to the matching
     * getter and setter on sweep.
     */
    JTextFieldOf jTextFieldFStartOf, jTextFieldFStopOf, jTextFieldNbPointsOf;
    /**
     * doubleFormat prints small frequencies plainly and freqFormat prints them in scientific
     * notation; updateIhm picks between them.
     */
    NumberFormat doubleFormat, freqFormat;

    public SweepPanel(MyDEP mydep) {
        // Must run first, because it creates the labels and text fields that the lines below
        // relabel and wrap.
        initComponents();
        this.mydep = mydep;

// fixer les formats d'affichages
        doubleFormat = NumberFormat.getInstance(Locale.US);
        // Locale.US keeps the decimal separator a dot whatever the default locale. The pattern
        // "0.#" prints at most one decimal, so 2.56 becomes "2.6" and 1000.0 becomes "1000". The
        // instanceof check keeps the cast from failing if getInstance returns another NumberFormat
        // type, in which case that type's default pattern stays.
        if (doubleFormat instanceof DecimalFormat) {
            ((DecimalFormat) doubleFormat).applyPattern("0.#");
        }
        // "0.0E0" gives one mantissa decimal and an exponent, so 1000000000.0 shows as "1.0E9" and
        // 12345 as "1.2E4".
        freqFormat = NumberFormat.getInstance(Locale.US);
        if (freqFormat instanceof DecimalFormat) {
            ((DecimalFormat) freqFormat).applyPattern("0.0E0");
        }

        // Replaces the plain texts set in initComponents with HTML so the labels show subscripts.
        jLabelFStart.setText("<html>f<sub>start</sub></html>");
        jLabelFStop.setText("<html>f<sub>stop</sub></html>");
        jLabelNbPoints.setText("<html>nb<sub>points</sub></html>");

        jLabelFStart2.setText("Hz");
        jLabelFStop2.setText("Hz");

        jLabelFStart.setToolTipText("<html>f<sub>start</sub> is the start frequency of the calculation </html>");
        jLabelFStop.setToolTipText("<html>f<sub>stop</sub> is the stop frequency of the calculation </html>");
        jLabelNbPoints.setToolTipText("<html> nb<sub>points</sub> is the number of frequency points used for the calculation </html>");

        // isValid rejects zero and negative values such as 0 or -5. setValue stores the start
        // frequency in sweep, getValue reads it back, and redraw runs the panel-wide refresh.
        jTextFieldFStartOf = new JTextFieldOf(jTextFieldFStart, "<html> f<sub>start</sub></html>") {

            @Override
            public boolean isValid(Number value) {
                if (value.doubleValue() <= 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public void setValue(Number value) {
                sweep.setStart(value.doubleValue());
            }

            @Override
            public Number getValue() {
                return sweep.getValueMin();
            }

            @Override
            public void redraw() {
                sweepHasChanged();
            }
        };

        // Same pattern as the start field, bound to the stop frequency. Its only check is
        // positivity, so the value is accepted independently of the start value.
        jTextFieldFStopOf = new JTextFieldOf(jTextFieldFStop, "<html> f<sub>stop</sub></html>") {

            @Override
            public boolean isValid(Number value) {
                if (value.doubleValue() <= 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public void setValue(Number value) {
                sweep.setStop(value.doubleValue());
            }

            @Override
            public Number getValue() {
                return sweep.getValueMax();
            }

            @Override
            public void redraw() {
                sweepHasChanged();
            }
        };

        // Built with JTextFieldOf.TYPE_INTEGER, and its hooks use intValue; a count of 0 or less
        // is rejected.
        jTextFieldNbPointsOf = new JTextFieldOf(jTextFieldNbPoints, "<html> nb<sub>points</sub></html>", JTextFieldOf.TYPE_INTEGER) {

            @Override
            public boolean isValid(Number value) {
                if (value.intValue() <= 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public void setValue(Number value) {
                sweep.setNbPoints(value.intValue());
            }

            @Override
            public Number getValue() {
                return sweep.getNbPoints();
            }

            @Override
            public void redraw() {
                sweepHasChanged();
            }
        };
        // The default sweep runs from 1 kHz to 1 GHz, with the point count taken from mydep. It is
        // created after the wrappers, so their hooks must not be invoked before this line.
        sweep = new Sweep(1000.0, 1000000000.0, mydep.nbPoints);

        // Pins the minimum size to the preferred size so an enclosing layout does not shrink the
        // form below its natural size.
        setMinimumSize(getPreferredSize());
    }

    /**
     * Order matters: mydep is told first, and then the fields are rewritten from sweep, so they
     * show the values sweep holds rather than the raw typed text.
     */
    public void sweepHasChanged() {
        mydep.sweepHasChanged();
        updateIhm();
    }

    /**
     * Returns the same object the panel edits. Changes made through it do not appear in the fields
     * until updateIhm runs.
     */
    public Sweep getSweep() {
        return sweep;
    }

    /**
     * Rewrites all three fields from sweep; the null check skips this while sweep is unassigned.
     * Frequencies up to 10000 use doubleFormat and larger ones use freqFormat, so 10000 shows as
     * "10000" but 10001 shows as "1.0E4". The fields keep their placeholder text from
     * initComponents until this method runs.
     */
    public void updateIhm() {
        if (sweep != null) {
            double value = sweep.getValueMin();
            if (value <= 10000) {
                jTextFieldFStart.setText(doubleFormat.format(value));
            } else {
                jTextFieldFStart.setText(freqFormat.format(value));
            }
            value = sweep.getValueMax();
            if (value <= 10000) {
                jTextFieldFStop.setText(doubleFormat.format(value));
            } else {
                jTextFieldFStop.setText(freqFormat.format(value));
            }
            // The point count is printed with String.valueOf and no formatting.
            jTextFieldNbPoints.setText(String.valueOf(sweep.getNbPoints()));
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabelFStart = new JLabel();
        jTextFieldFStart = new JTextField();
        jLabelFStart2 = new JLabel();
        jLabelFStop = new JLabel();
        jTextFieldFStop = new JTextField();
        jLabelFStop2 = new JLabel();
        jLabelNbPoints = new JLabel();
        jTextFieldNbPoints = new JTextField();

        setFont(new Font("Tahoma", Font.PLAIN, 10));
        setLayout(new GridBagLayout());

        jLabelFStart.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelFStart.setText("fStart");
        // Labels sit in column 0, anchored east with a 10-pixel gap before the text fields in
        // column 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        add(jLabelFStart, gridBagConstraints);

        jTextFieldFStart.setColumns(6);
        // Placeholder text, shown until updateIhm overwrites it.
        jTextFieldFStart.setText("jTextField3");
        jTextFieldFStart.setMinimumSize(new Dimension(54, 30));
        // Focus loss and Enter both call hasChanged on the wrapper, and each key release calls
        // controlValue. An edit therefore reaches the wrapper whichever way the user leaves the
        // field.
        jTextFieldFStart.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextFieldFStartFocusLost(evt);
            }
        });
        jTextFieldFStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldFStartActionPerformed(evt);
            }
        });
        jTextFieldFStart.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextFieldFStartKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        add(jTextFieldFStart, gridBagConstraints);

        jLabelFStart2.setText("Hz");
        // No gridx or gridy is set, so both stay GridBagConstraints.RELATIVE and this "Hz" label
        // lands right after the last added component, in row 0, column 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(jLabelFStart2, gridBagConstraints);

        jLabelFStop.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelFStop.setText("fStop");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        add(jLabelFStop, gridBagConstraints);

        jTextFieldFStop.setColumns(6);
        jTextFieldFStop.setText("jTextField4");
        jTextFieldFStop.setMinimumSize(new Dimension(54, 30));
        jTextFieldFStop.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextFieldFStopFocusLost(evt);
            }
        });
        jTextFieldFStop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldFStopActionPerformed(evt);
            }
        });
        jTextFieldFStop.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextFieldFStopKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(jTextFieldFStop, gridBagConstraints);

        // The stop row's "Hz" label sets its cell explicitly, at column 2, row 1.
        jLabelFStop2.setText("Hz");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(jLabelFStop2, gridBagConstraints);

        jLabelNbPoints.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabelNbPoints.setText("nbPoints");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        add(jLabelNbPoints, gridBagConstraints);

        // The point-count row has no unit label, so column 2 stays empty in row 2.
        jTextFieldNbPoints.setColumns(6);
        jTextFieldNbPoints.setText("jTextField5");
        jTextFieldNbPoints.setMinimumSize(new Dimension(54, 30));
        jTextFieldNbPoints.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextFieldNbPointsFocusLost(evt);
            }
        });
        jTextFieldNbPoints.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextFieldNbPointsActionPerformed(evt);
            }
        });
        jTextFieldNbPoints.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                jTextFieldNbPointsKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        add(jTextFieldNbPoints, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * These handlers only forward each field's events to its wrapper, where the value checks and
     * sweep updates live.
     */
    private void jTextFieldFStartActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldFStartActionPerformed
        jTextFieldFStartOf.hasChanged();
    }//GEN-LAST:event_jTextFieldFStartActionPerformed

    private void jTextFieldFStopActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldFStopActionPerformed
        jTextFieldFStopOf.hasChanged();
    }//GEN-LAST:event_jTextFieldFStopActionPerformed

    private void jTextFieldNbPointsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jTextFieldNbPointsActionPerformed
        jTextFieldNbPointsOf.hasChanged();
    }//GEN-LAST:event_jTextFieldNbPointsActionPerformed

    private void jTextFieldFStartFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldFStartFocusLost
        jTextFieldFStartOf.hasChanged();
    }//GEN-LAST:event_jTextFieldFStartFocusLost

    private void jTextFieldFStopFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldFStopFocusLost
        jTextFieldFStopOf.hasChanged();
    }//GEN-LAST:event_jTextFieldFStopFocusLost

    private void jTextFieldNbPointsFocusLost(FocusEvent evt) {//GEN-FIRST:event_jTextFieldNbPointsFocusLost
        jTextFieldNbPointsOf.hasChanged();
    }//GEN-LAST:event_jTextFieldNbPointsFocusLost

    /**
     * Key release goes to controlValue rather than hasChanged, so typing alone does not call
     * hasChanged; that is left to Enter and focus loss.
     */
    private void jTextFieldFStartKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldFStartKeyReleased
        jTextFieldFStartOf.controlValue();
    }//GEN-LAST:event_jTextFieldFStartKeyReleased

    private void jTextFieldFStopKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldFStopKeyReleased
        jTextFieldFStopOf.controlValue();
    }//GEN-LAST:event_jTextFieldFStopKeyReleased

    private void jTextFieldNbPointsKeyReleased(KeyEvent evt) {//GEN-FIRST:event_jTextFieldNbPointsKeyReleased
        jTextFieldNbPointsOf.controlValue();
    }//GEN-LAST:event_jTextFieldNbPointsKeyReleased
    // Variables declaration//GEN-BEGIN:variables
    private JLabel jLabelFStart;
    /**
     * The text fields below are the ones wrapped by the JTextFieldOf instances, and the labels
     * ending in 2 hold the unit text.
     */
    private JLabel jLabelFStart2;
    private JLabel jLabelFStop;
    private JLabel jLabelFStop2;
    private JLabel jLabelNbPoints;
    private JTextField jTextFieldFStart;
    private JTextField jTextFieldFStop;
    private JTextField jTextFieldNbPoints;
    // End of variables declaration//GEN-END:variables
}

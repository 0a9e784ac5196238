package org.valnotra.mydep.curves;

import ampere.graphic2d.objects.GCurveImage;
import ampere.graphic2d.primitives.RotatingLabel;
import ampere.util.desk.CompoundFormat;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.Datas;

//    This panel displays the value of the relative complex permittivity of the particle, the relative complex permittivity of the
//    medium and the relative complex permittivity of the suspension at the frequency cursor, for the currently investigated curve.

public class EpsiResultsPanel extends javax.swing.JPanel implements ResultsPanel
{
    // Currently investigated data set
    Datas               datas   = null;
    
    /**
     * Index of the curve being investigated, set by setCurrentCurve; clearAll and clearDatas reset
     * it to -1.
     */
    int                 noCurve = 0; 
    
    // This panel manages the displays of the 3 following panels that show the current color of the various curves
    GCurveImage         jPanel12;       // Samples color
    GCurveImage         jPanel22;       // Medium color
    GCurveImage         jPanel32;       // Suspension color
    NumberFormat        doubleFormat;   // Interface number double format
    NumberFormat        scientificFormat;   // Interface number scientific format
    CompoundFormat      mydepFormat;    // Combination of the two previous formats
    
    // Creates new form EpsiResultsPanel
    public EpsiResultsPanel()
    {
        // Must run first: it builds jPanel1, the labels and the text fields that everything below
        // uses.
        initComponents();
        // Next free jPanel1 column. The form already fills columns 2-3, 5-6 and 8-10, so the
        // swatches land in the gaps at 1, 4 and 7.
        int i = 0;
        // add the cursor frequency label (vertical text)
        JLabel verticalLabel = new RotatingLabel("<html>At f<sub>cursor</sub></html>");
        verticalLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        verticalLabel.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = i++;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 1;
        // The 20-pixel right inset separates the vertical label from the first swatch.
        gridBagConstraints.insets = new Insets(0,0,0,20);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jPanel1.add(verticalLabel, gridBagConstraints);
        
        // add the displays of the current color of samples
        jPanel12 = new GCurveImage(20,5);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = i++;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0,15,0,0);
        jPanel1.add(jPanel12,gridBagConstraints);    
        
        // add the displays of the current color of the medium (after the label and text field of the samples)
        i += 2;
        jPanel22 = new GCurveImage(20,5);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = i++;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0,15,0,0);
        jPanel1.add(jPanel22,gridBagConstraints);      
        
        // add the displays of the current color of the suspension (after the label and text field of the medium)
        i += 2;
        jPanel32 = new GCurveImage(20,5);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = i++;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0,15,0,0);
        jPanel1.add(jPanel32,gridBagConstraints);         
        
        // A FORMAT TO DISPLAY VALUES AS DOUBLES OR AS SCIENTIFIC NUMBER
        doubleFormat = NumberFormat.getInstance(Locale.US);
        // Locale.US keeps '.' as the decimal separator whatever the default locale is. The pattern
        // is applied only to a DecimalFormat. "0.#####" gives at most five decimals and no
        // grouping, e.g. 1234.567891 -> "1234.56789".
        if (doubleFormat instanceof DecimalFormat) 
        {
            ((DecimalFormat) doubleFormat).applyPattern("0.#####");
        }
        // Same for the scientific format: "0.#####E0" turns 0.0012345 into "1.2345E-3" and 123456
        // into "1.23456E5".
        scientificFormat = NumberFormat.getInstance(Locale.US);
        if (scientificFormat instanceof DecimalFormat) 
        {
            ((DecimalFormat) scientificFormat).applyPattern("0.#####E0");
        }
        // The two formats are combined with the bounds 0.1 and 10000
        mydepFormat = new CompoundFormat(doubleFormat, scientificFormat, 1e-1, 1e4);   
        
        // Label texts
        jLabel11.setText("<html>&epsilon;<sub>eq</sub></html>");
        jLabel21.setText("<html>&epsilon;<sub>m</sub></html>");
        jLabel31.setText("<html>&epsilon;<sub>mix</sub></html>");
        
        // Display the tooltips
        jTextField1.setToolTipText("<html> Investigated curve </html>");
        jLabel11.setToolTipText("<html> &epsilon;<sub>eq</sub> is the equivalent relative permittivity of the particle at the investigated frequency f<sub>cursor</sub> </html>");
        jLabel21.setToolTipText("<html> &epsilon;<sub>m</sub> is the relative permittivity of the medium at the investigated frequency f<sub>cursor</sub> </html>");
        jLabel31.setToolTipText("<html> &epsilon;<sub>mix</sub> is the equivalent relative permittivity of the mixture at the investigated frequency f<sub>cursor</sub> </html>");
    }

    // Enables the display of the value of this curve
    public void setCurveEnabled(int noCurve, boolean visible)
    {
        // 0, 1 and 2 select the particle, medium and suspension fields, and any other index is
        // ignored. Only the text field changes; its colour swatch is untouched.
        if(noCurve == 0) jTextField10.setEnabled(visible);
        if(noCurve == 1) jTextField20.setEnabled(visible);
        if(noCurve == 2) jTextField30.setEnabled(visible);
    }    
    
    // Sets which sample, medium and suspension are displayed and whether it is selected currently
    public void setSelectedDatas(Datas datas, boolean selected)
    {
        // An unselected data set is not shown, so the panel empties rather than keeping the
        // argument. noCurve is left as it was.
        if(selected)    this.datas = datas;
        else            this.datas = null;

        // Swatches first, then the text fields, both read from the new datas.
        updateCurveColor();
        updateIhm();
    }
    
    // Which sample is currently being investigated
    public void setCurrentCurve(Datas datas, int noCurve)
    {
        // datas may be null; both updates below then blank the panel.
        this.datas      = datas;
        this.noCurve    = noCurve;
        
        updateCurveColor();
        updateIhm();
    }    
    
    // Updates the displays of the current colors of the curves
    public void updateCurveColor()
    {
        if(datas != null)
        {
            // A null curve leaves that swatch empty.
            if(datas.epsi_curve         != null)    jPanel12.setCurve(datas.epsi_curve);
            else                                    jPanel12.setCurve(null);

            if(datas.epsi_medium_curve  != null)    jPanel22.setCurve(datas.epsi_medium_curve);
            else                                    jPanel22.setCurve(null);

            if(datas.epsi_susp_curve    != null)    jPanel32.setCurve(datas.epsi_susp_curve);
            else                                    jPanel32.setCurve(null);
        }
        else
        {
            jPanel12.setCurve(null);
            jPanel22.setCurve(null);
            jPanel32.setCurve(null);
        }
        // Re-lays out and repaints jPanel1 so the new swatch contents show.
        jPanel1.doLayout();
        jPanel1.repaint();
    }
    
    // Update the ihm values
    public void updateIhm()
    {
        // With no data set, all four fields are blanked.
        if(datas != null)
        {
            jTextField1.setText(datas.idString);
            
            // Values at the frequency cursor, formatted by mydepFormat.
            jTextField10.setText( mydepFormat.format(datas.getCurrent_epsi()) );

            jTextField20.setText( mydepFormat.format(datas.getCurrent_epsi_medium()) );
            
            jTextField30.setText( mydepFormat.format(datas.getCurrent_epsi_susp()) );
        }
        else
        {
            jTextField1.setText("");
            jTextField10.setText("");
            jTextField20.setText("");
            jTextField30.setText("");
        }
    } 
    
    /**
     * Only resets the state. The swatches and fields keep showing the last values until
     * updateCurveColor or updateIhm runs.
     */
    public void clearAll()
    {        
        datas    = null;   
        noCurve  = -1;
    }     

    /**
     * Same effect as clearAll.
     */
    public void clearDatas()
    {        
        datas    = null;   
        noCurve  = -1;
    }    
    
    /**
     * Opens the legend chooser for the current data set; nothing happens when datas is null.
     */
    void setLegend()
    {
        if(datas != null)
        {
            // The dialog is modal (true), so setVisible below blocks until it is closed.
            ChooseLegend setLegend = new ChooseLegend(MyDEP.mydep, "Choose legend components", true, datas);
            setLegend.setVisible(true);
            // Only OK applies the choice: the legend fields are copied into datas, the main window
            // is told, and the fields are refreshed.
            if(setLegend.isOkPressed())
            {
                datas.setLegendFields(setLegend);
                MyDEP.mydep.legendHasChanged();
                updateIhm();
            }
        }
    }    
    
    // Label and value field of curve noCurve (0 particle, 1 medium, 2 suspension), and the panel
    // that holds them, for CEpsiResultsPanel
    JLabel getLabel(int noCurve)
    {
        return noCurve == 0 ? jLabel11 : noCurve == 1 ? jLabel21 : jLabel31;
    }

    JTextField getTextField(int noCurve)
    {
        return noCurve == 0 ? jTextField10 : noCurve == 1 ? jTextField20 : jTextField30;
    }

    JPanel getValuesPanel()
    {
        return jPanel1;
    }

    // This method is called from within the constructor to initialize the form.
    // WARNING: Do NOT modify this code. The content of this method is always
    // regenerated by the Form Editor.
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel2 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jTextField1 = new javax.swing.JTextField();
        filler2 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 32767));
        jPanel1 = new javax.swing.JPanel();
        jLabel11 = new javax.swing.JLabel();
        jTextField10 = new javax.swing.JTextField();
        jLabel21 = new javax.swing.JLabel();
        jTextField20 = new javax.swing.JTextField();
        jLabel31 = new javax.swing.JLabel();
        jTextField30 = new javax.swing.JTextField();
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));

        setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setAlignmentX(0.0F);
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.PAGE_AXIS));

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel2.setAlignmentX(0.0F);
        jPanel2.setLayout(new java.awt.GridBagLayout());

        jButton1.setText("Legend");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        jPanel2.add(jButton1, gridBagConstraints);

        jTextField1.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jTextField1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel2.add(filler2, gridBagConstraints);

        add(jPanel2);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setAlignmentX(0.0F);
        jPanel1.setVerifyInputWhenFocusTarget(false);
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel11.setText("jLabel1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Columns 1, 4 and 7 of jPanel1 are left free for the colour swatches that the constructor
        // adds.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        jPanel1.add(jLabel11, gridBagConstraints);

        jTextField10.setEditable(false);
        jTextField10.setColumns(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel1.add(jTextField10, gridBagConstraints);

        jLabel21.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel21.setText("jLabel2");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        jPanel1.add(jLabel21, gridBagConstraints);

        jTextField20.setEditable(false);
        jTextField20.setColumns(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel1.add(jTextField20, gridBagConstraints);

        jLabel31.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel31.setText("jLabel3");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        jPanel1.add(jLabel31, gridBagConstraints);

        jTextField30.setEditable(false);
        jTextField30.setColumns(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        jPanel1.add(jTextField30, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // With weightx 1 this filler takes all spare width, keeping the row packed to the left.
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        jPanel1.add(filler1, gridBagConstraints);

        add(jPanel1);

    }//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        setLegend();
    }//GEN-LAST:event_jButton1ActionPerformed

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.Box.Filler filler1;
    private javax.swing.Box.Filler filler2;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel31;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField10;
    private javax.swing.JTextField jTextField20;
    private javax.swing.JTextField jTextField30;
    // End of variables declaration//GEN-END:variables
    
}

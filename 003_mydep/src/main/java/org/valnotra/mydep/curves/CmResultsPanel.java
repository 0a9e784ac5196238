/*
 * Shows the results of a Clausius-Mossotti calculation for one selected dataset: Re and Im of
 * CM(f), F_DEP/∇E² and the torque at the cursor frequency, up to two Re crossover frequencies, and
 * the frequencies of the Im minimum and maximum. A caller selects data through setSelectedDatas or
 * setCurrentCurve. Both store it in the shared datas field, then run updateCurveColor and
 * updateIhm to refresh the curve swatches and the text fields. Clicking a crossover or Im min/max
 * label or value sends that frequency to MyDEP.mydep.setCurrentFrequency. The Legend button opens
 * a ChooseLegend dialog whose result is written back into the data. Frequencies are scaled to Hz,
 * KHz, MHz or GHz before display.
 */
package org.valnotra.mydep.curves;

import ampere.graphic2d.objects.GCurveImage;
import ampere.graphic2d.primitives.RotatingLabel;
import ampere.util.desk.CompoundFormat;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.Datas;

/**
 * panneau résultat dans le cas d'un calcul de coefficient de Clausius-Mossotti
 */
public class CmResultsPanel extends JPanel implements ResultsPanel{
    
    /**
     * Dataset whose results are shown; null means no selection, and then updateIhm blanks the
     * value fields and updateCurveColor clears both swatches. Only the selection setters and the
     * two clear methods change it.
     */
    Datas datas = null;
    /**
     * Curve index stored by setCurrentCurve; clearAll and clearDatas set it to -1.
     */
    int noCurve = 0;
    /**
     * Swatch for the real-part curve, placed beside the first results row (Re and F_DEP).
     */
    GCurveImage jPanel12;
    /**
     * Swatch for the imaginary-part curve, placed beside the second results row (Im and torque).
     */
    GCurveImage jPanel14;
    
    /**
     * Crossover value fields in display order, so updateIhm can write crossover i into slot i;
     * only indices 0 and 1 exist, which is why updateIhm writes at most two crossovers.
     */
    JTextField []crossOverValues  = new JTextField[2];
    /**
     * Unit labels paired index for index with crossOverValues.
     */
    JLabel []crossOverUnits = new JLabel[2];
    
    /**
     * Index 0 holds the Im minimum frequency and index 1 the maximum, the same numbering as the
     * argument of setICmMinMaxFrequency.
     */
    JTextField []fImMinMaxValues  = new JTextField[2];
    JLabel []fImMinMaxUnits = new JLabel[2];
      
    /**
     * Plain format for result values with at most five decimals: 0.123456 is printed as 0.12346.
     */
    java.text.NumberFormat doubleFormat; 
    /**
     * Frequency format with exactly two decimals, applied after the value is scaled to its unit:
     * 2.5 is printed as 2.50.
     */
    java.text.NumberFormat formatFreq ; 
    /**
     * Scientific format with up to five mantissa decimals: 12345678 is printed as 1.23457E7.
     */
    java.text.NumberFormat scientificFormat;
    /**
     * Format used for all four result fields, built in the constructor from doubleFormat,
     * scientificFormat and the bounds 0.1 and 10000.
     */
    CompoundFormat mydepFormat;
    /**
     * Indexed by the number of divisions by 1000 done in getIhmFreqRange, so entries 0 to 3 must
     * stay in the order Hz, KHz, MHz, GHz.
     */
    String[] frequencyUnits = new String[] {"   Hz ", "KHz ", "MHz ", "GHz "};
            
    /** Creates new form CmResultsPanel */
    public CmResultsPanel() {
        
        // Builds the panels and fields first; everything below adds to resultsPanel or relabels
        // components that must already exist.
        initComponents();
        
        // Vertical caption for the results grid. initComponents places its own components from
        // column 2 on, which leaves columns 0 and 1 for this caption and the two swatches.
        RotatingLabel verticalLabel = new RotatingLabel("<html>At f<sub>cursor</sub></html>", -1);
        
        verticalLabel.setHorizontalAlignment(SwingConstants.CENTER);
        verticalLabel.setVerticalAlignment(SwingConstants.CENTER);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spans both result rows so that one caption covers the Re/F_DEP row and the Im/torque
        // row.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        resultsPanel.add(verticalLabel, gridBagConstraints);

        // Swatch in row 0, next to Re[CM(f)] and F_DEP; updateCurveColor loads the real-part curve
        // into it.
        jPanel12 = new GCurveImage(20,5);
        jPanel12.setAlignmentX(0.0F);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        resultsPanel.add(jPanel12, gridBagConstraints);

        // Swatch in row 1, next to Im[CM(f)] and the torque; updateCurveColor loads the
        // imaginary-part curve into it.
        jPanel14 = new GCurveImage(20,5);
        jPanel14.setAlignmentX(0.0F);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        resultsPanel.add(jPanel14, gridBagConstraints);
        
        // Locale.US keeps a dot as the decimal separator whatever the default locale is. The
        // instanceof test is needed because getInstance is only declared to return NumberFormat;
        // the pattern is applied only when the instance is a DecimalFormat.
        doubleFormat = java.text.NumberFormat.getInstance(java.util.Locale.US);
        if ( doubleFormat instanceof java.text.DecimalFormat ) {
            ((java.text.DecimalFormat)doubleFormat).applyPattern("0.#####");
        }
         
        formatFreq  = java.text.NumberFormat.getInstance(java.util.Locale.US);
        if ( formatFreq instanceof java.text.DecimalFormat ) {
            ((java.text.DecimalFormat)formatFreq).applyPattern("0.00");
        } 
         
        scientificFormat  = java.text.NumberFormat.getInstance(java.util.Locale.US);
        if ( scientificFormat instanceof java.text.DecimalFormat ) {
            ((java.text.DecimalFormat)scientificFormat).applyPattern("0.#####E0");    
        } 
        mydepFormat = new CompoundFormat(doubleFormat, scientificFormat, 0.1, 10000);


        // Gathers the separate fields and labels into arrays so that updateIhm can fill crossovers
        // and Im extrema by index.
        crossOverValues[0] = jTextField01;
        crossOverValues[1] = jTextField02;
        
        fImMinMaxValues[0] = jTextField03;
        fImMinMaxValues[1] = jTextField04;
         
        crossOverUnits[0] = jLabel02;
        crossOverUnits[1] = jLabel04;
        
        fImMinMaxUnits[0] = jLabel06;
        fImMinMaxUnits[1] = jLabel08;
        
        // These HTML texts replace the placeholder texts set in initComponents, so they must run
        // after it.
        this.jLabe11.setText("<html>Re[CM(f)]</html>");
        this.jLabel13.setText("<html>Im[CM(f)]</html>");
        this.jLabel15.setText("<html>F<sub>DEP</sub>/&Nabla;E<sub>RMS</sub><sup>2</sup></html>");
        this.jLabel16.setText("<html>N/(V<sup>2</sup>/m<sup>3</sup>)</html>");
        this.jLabel17.setText("<html>&Gamma;<sub>ROT</sub>/|E<sup>2</sup>|");
        this.jLabel18.setText("<html>N.m/(V<sup>2</sup>/m<sup>2</sup>)");

        this.jLabel01.setText("<html>f<sub>c1</sub></html>");
        this.jLabel03.setText("<html>f<sub>c2</sub></html>");
        this.jLabel05.setText("<html>f<sub>min</sub></html>");
        this.jLabel07.setText("<html>f<sub>max</sub></html>");
      
        // Unit labels start as Hz, replacing the hz set in initComponents, until updateIhm writes
        // the scaled unit.
        jLabel02.setText(frequencyUnits[0]);
        jLabel04.setText(frequencyUnits[0]);
        jLabel06.setText(frequencyUnits[0]);
        jLabel08.setText(frequencyUnits[0]);
        
        this.jTextField1.setToolTipText("<html> Investigated curve </html>");
        this.jLabe11.setToolTipText("<html>Re[CM(f)] is the real part of the Clausius-Mossotti factor at the investigated frequency f<sub>cursor</sub> </html>");
        this.jLabel13.setToolTipText("<html>Im[CM(f)] is the imaginary part of the Clausius-Mossotti factor at the investigated frequency f<sub>cursor</sub> </html>");
        this.jLabel15.setToolTipText("<html>F<sub>DEP</sub>/&Nabla;E<sub>RMS</sub><sup>2</sup> is the dielectrophoretic force on the particle " +
                "divided by the gradient of the square of the field at the investigated frequency f<sub>cursor</sub> </html>");
        this.jLabel17.setToolTipText("<html>&Gamma;<sub>ROT</sub>/|E<sup>2</sup>| is the electrorotational torque on the particle " +
                "particle divided by the square of the field at the investigated frequency f<sub>cursor</sub> </html>");
        
        this.jLabel00.setToolTipText("<html>Re Crossover are the frequencies at which Re[CM(f)]=0 in the specified frequency range</html>");
        this.jLabel01.setToolTipText("<html>f<sub>c1</sub> is the 1<sup>st</sup> frequency at which Re[CM(f)]=0 in the specified frequency range </html>");
        this.jLabel03.setToolTipText("<html>f<sub>c2</sub> is the 2<sup>nd</sup> frequency at which Re[CM(f)]=0 in the specified frequency range </html>");

        this.jLabel1.setToolTipText("<html>Im MinMax are the frequencies at which Im[CM(f)] is minimal and maximal</html>");
        this.jLabel05.setToolTipText("<html>f<sub>min</sub> is the frequency at which the Im[CM(f)]is minimum</html>");
        this.jLabel07.setToolTipText("<html>f<sub>max</sub> is the frequency at which the Im[CM(f)]is maximum</html>");
        
   }
    
    /**
     * modification du mode d'affichage du resultat  de la courbe sélectionnée
     * @param noCurve    numero de la courbe
     * @param visible     TRUE si le résultat dois être affiché
     */
    public void setCurveEnabled(int noCurve, boolean visible) {
        // Curve 0 governs the Re and F_DEP fields and curve 1 governs the Im and torque fields;
        // any other number changes nothing. The argument shadows the noCurve field, which stays
        // unchanged.
        if ( noCurve == 0 ) {
            jTextField11.setEnabled(visible);
            jTextField13.setEnabled(visible);
        }
        if ( noCurve == 1 ) {
            jTextField12.setEnabled(visible);
            jTextField14.setEnabled(visible);
        }
    }
    
    /**
     * selectionne un ensemble de donnees
     * @param datas  données sélectionnées
     * @param selected TRUE si la courbe doit étre afficher
     */
    public void setSelectedDatas(Datas  datas, boolean selected) {
        
        // When deselected, the stored data is dropped whichever datas is passed; the argument only
        // matters when selected is true.
        if ( selected ) {
            this.datas = datas;
        }
        else {
            this.datas = null;
        }
        // Swatches are refreshed before the text, and both read the datas field just set.
        updateCurveColor();
        updateIhm();
    }
    
    /**
     *  sélectionne une courbes
     * @param datas  // données associées
     * @param noCurve  // no de la courbe
     */
    public void setCurrentCurve(Datas datas, int noCurve) {
          // Unlike setSelectedDatas, stores datas exactly as given, so a null argument also blanks
          // the panel.
          this.datas = datas;
          this.noCurve = noCurve;
           
         updateCurveColor();
         updateIhm();    
    }
    
    /**
     *  modifie la couleur du résultat en fonction de la courbe superviser
     */
    public void updateCurveColor() {
 
        // Each swatch mirrors one curve of the data; a missing curve, or missing data, sets that
        // swatch to null.
        if ( datas != null ) {
            if ( datas.r_cm_curve != null ) {
                jPanel12.setCurve( datas.r_cm_curve);
            }
            else {
                jPanel12.setCurve(null);
            }
            
            if ( datas.i_cm_curve != null ) {
                jPanel14.setCurve( datas.i_cm_curve);
            }
            else {
                jPanel14.setCurve(null); 
            }
        }
        else {
            jPanel12.setCurve(null);
            jPanel14.setCurve(null); 
         }
        
        // Lays out and repaints the grid so that the swatches are redrawn with their new curves at
        // once.
        resultsPanel.doLayout();
        resultsPanel.repaint();
    }
    
    /**
     * met à jour le panneau résultat avec les valeurs courantes
     */
    public void updateIhm() {
        // The four frequency fields are blanked first, so any slot without a crossover, or every
        // slot when there is no data, is left empty.
        jTextField01.setText("");
        jTextField02.setText("");
        jTextField03.setText("");
        jTextField04.setText("");

        if ( datas != null ) {
            // The legend field shows the idString of the current data.
            jTextField1.setText(datas.idString);
            
            double value = datas.getCurrent_r_cm();
            
            // Real parts smaller than 0.0001 in magnitude are shown as 0, so 0.00003 appears as 0.
            // The Im, F_DEP and torque values are formatted as returned.
            if ( Math.abs(value) < 0.0001 ) value = 0.0;
            jTextField11.setText( mydepFormat.format(value));
            jTextField12.setText( mydepFormat.format( datas.getCurrent_i_cm()));
            jTextField13.setText( mydepFormat.format( datas.getCurrent_f_dep()));
            jTextField14.setText( mydepFormat.format( datas.getCurrent_torque()));

            // Walks every crossover but writes only the first two, because only two fields exist.
            // With a single crossover, the second field stays blank from the reset above.
            for ( int i = 0 ; i < datas.r_cm_crossOvers.length ; i++ ) {
                if ( i <= 1 ) {
                    CrossOver crossOver = datas.r_cm_crossOvers[i] ;
                    
                    // x of the crossover is the frequency shown as fc1 or fc2, where Re[CM(f)]
                    // equals zero according to the label tool tips.
                    double frequency = crossOver.x;
                    
                    // Value and unit come from the same scaling loop run twice, so they match:
                    // 2500000 gives 2.50 and MHz.
                    String freqValue = getIhmFreqValue(frequency);
                    String frequencyUnit = getIhmFreqRange(frequency);
                  
                    crossOverValues[i].setText(freqValue);
                    crossOverUnits[i].setText(frequencyUnit);
                }
            }
            
            // The Im minimum goes in slot 0 and the maximum in slot 1, the same indices that the
            // click handlers pass to setICmMinMaxFrequency.
            String freqValue = getIhmFreqValue(datas.f_i_cm_min);
            String frequencyUnit = getIhmFreqRange(datas.f_i_cm_min);
            
            fImMinMaxValues[0].setText(freqValue);
            fImMinMaxUnits[0].setText(frequencyUnit);
            
            freqValue = getIhmFreqValue(datas.f_i_cm_max);
            frequencyUnit = getIhmFreqRange(datas.f_i_cm_max);
            
            fImMinMaxValues[1].setText(freqValue);
            fImMinMaxUnits[1].setText(frequencyUnit);
        }
        else {
            // With no data, the legend field and the four result values are cleared.
            jTextField1.setText(""); 
            jTextField11.setText("");
            jTextField12.setText("");
            jTextField13.setText("");
            jTextField14.setText("");
        }
    }

    /**
     * remise à zero de toutes les données
     */
    public void clearAll() {
        // Only resets the state; nothing is redrawn, so the panel keeps its last text and swatches
        // until updateIhm and updateCurveColor run.
        datas = null;
        noCurve = -1;
    }
 
   
    /**
     * force la réinitialisation des données
     */
    public void clearDatas() {
        // Performs the same reset as clearAll, again without redrawing.
        datas = null;
        noCurve = -1;
    }
    
    /**
     * choisi les paramêtres de légende d'une courbe
     */
    void setLegend() {
        // Does nothing when no dataset is selected.
        if ( datas != null ) {
            // The dialog is built with MyDEP.mydep, a title, the flag true and the current data.
            ChooseLegend setLegend = new ChooseLegend(MyDEP.mydep, "Choose legend components", true, datas);
            setLegend.setVisible(true);
            // isOkPressed is read right after setVisible returns. Only on OK are the legend fields
            // copied into the data, the application told through legendHasChanged, and the panel
            // refreshed from the updated data.
            if ( setLegend.isOkPressed() ) {
               datas.setLegendFields(setLegend);
               MyDEP.mydep.legendHasChanged();
               updateIhm();
            }
        }
    }
        
    /**
     * Divides a frequency in Hz by 1000 up to three times while it is above 1000, then formats it
     * with two decimals. For example, 2500000 becomes 2500, then 2.5, printed as 2.50. Exactly
     * 1000 is not scaled, because the test is strict, and prints as 1000.00. 5e12 stops after the
     * third step and prints as 5000.00. getIhmFreqRange repeats the same loop to pick the unit, so
     * any change here must be made there too.
     */
    String getIhmFreqValue(double freq) {
        int freqUnit = 0 ; 
        if ( freq < 1 ) {
            while ( freq < 1 &&  freqUnit > 0 ) {
                freq *= 1000;
                freqUnit--;
            }
        }
        else if ( freq > 1000 ) {
            // The cap of 3 matches the last index of frequencyUnits, so the unit lookup in
            // getIhmFreqRange stays in range.
            while ( freq > 1000 && freqUnit < 3 ) {
                freq /= 1000;
                freqUnit++;
            }
        }              
        return  formatFreq.format(freq);
    }

    /**
     * Returns the unit that goes with the value printed by getIhmFreqValue. It runs the identical
     * scaling loop and uses the step count as the index into frequencyUnits: 2500000 takes two
     * steps and gives MHz.
     */
    String getIhmFreqRange(double freq) {
        int freqUnit = 0 ; 
        if ( freq < 1 ) {
            while ( freq < 1 &&  freqUnit > 0 ) {
                freq *= 1000;
                freqUnit--;
            }
        }
        else if ( freq > 1000 ) {
            while ( freq > 1000 && freqUnit < 3 ) {
                freq /= 1000;
                freqUnit++;
            }
        }              
        return frequencyUnits[freqUnit] ;
    }

    
   /**
     * Mesure du panneau légende
     * @return  LegendPanelSize
     */
    public Dimension getLegendPanelSize() {
        // Preferred size of the legend row, which holds the Legend button and the curve-name
        // field.
        return  legendPanel.getPreferredSize();      
    }

   /**
     * Mesure du panneau Crossover
     * @return  CrossOverPanelSize
     */
    public Dimension getCrossOverPanelSize() {
        // Preferred size of the crossover box alone; the Im min/max box beside it is not included.
        return  crossoverPanel.getPreferredSize();
    }

  /**
     * Mesure du panneau résultat
     * @return  ResultsPanelSize
     */
    public Dimension getResultsPanelSize() {
        // Preferred size of the results grid, with its caption, swatches, labels and four value
        // fields.
        return  resultsPanel.getPreferredSize();
    }

    /**
     * sélection d'un crossover
     * @param noCrossover  numero du crossover (partant de 0)
     */
    void setCrossOverFrequency(int noCrossover) {
        
        // The length check skips a slot with no crossover, so clicking an empty fc2 does nothing;
        // the callers pass only 0 or 1.
        if ( datas != null && datas.r_cm_crossOvers.length > noCrossover ) {
            CrossOver crossOver = datas.r_cm_crossOvers[noCrossover] ;
            double frequency = crossOver.x; 
            // Sends the crossover frequency to the application through setCurrentFrequency.
            MyDEP.mydep.setCurrentFrequency(frequency);
         }
    }

     /**
     * sélection d'un des extremum de Im(CM(f) )
     * @param noIcmMinMax  numero de l'extremum (partant de 0 pour le mimimum)
     */
    void setICmMinMaxFrequency(int noIcmMinMax) {
        // With no data the click is ignored; an index other than 0 or 1 is ignored as well.
        if ( datas == null ) {
            return;
        }
        if ( noIcmMinMax == 0 ) {
             MyDEP.mydep.setCurrentFrequency(datas.f_i_cm_min);
        }
        else if ( noIcmMinMax == 1 ) {
             MyDEP.mydep.setCurrentFrequency(datas.f_i_cm_max);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        legendPanel = new JPanel();
        jButton1 = new JButton();
        jTextField1 = new JTextField();
        filler2 = new Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 32767));
        jPanel1 = new JPanel();
        crossoverPanel = new JPanel();
        jLabel00 = new JLabel();
        jLabel01 = new JLabel();
        jTextField01 = new JTextField();
        jLabel02 = new JLabel();
        jLabel03 = new JLabel();
        jTextField02 = new JTextField();
        jLabel04 = new JLabel();
        imMinMaxPanel = new JPanel();
        jLabel1 = new JLabel();
        jLabel05 = new JLabel();
        jTextField03 = new JTextField();
        jLabel06 = new JLabel();
        jLabel07 = new JLabel();
        jTextField04 = new JTextField();
        jLabel08 = new JLabel();
        filler3 = new Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        resultsPanel = new JPanel();
        jLabe11 = new JLabel();
        jTextField11 = new JTextField();
        jLabel13 = new JLabel();
        jTextField12 = new JTextField();
        jLabel15 = new JLabel();
        jTextField13 = new JTextField();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        jTextField14 = new JTextField();
        jLabel18 = new JLabel();
        filler1 = new Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));

        // Stacks, from top to bottom, the legend row, the row holding the crossover and Im min/max
        // boxes, a filler, and the results grid.
        setBorder(BorderFactory.createEtchedBorder());
        setAlignmentX(0.0F);
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        legendPanel.setBorder(BorderFactory.createEtchedBorder());
        legendPanel.setAlignmentX(0.0F);
        legendPanel.setLayout(new GridBagLayout());

        jButton1.setText("Legend");
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        legendPanel.add(jButton1, gridBagConstraints);

        jTextField1.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The curve-name field stretches across the remaining width of the legend row.
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        legendPanel.add(jTextField1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        legendPanel.add(filler2, gridBagConstraints);

        add(legendPanel);

        jPanel1.setAlignmentX(0.0F);
        // Places the crossover box and the Im min/max box side by side.
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));

        crossoverPanel.setBorder(BorderFactory.createEtchedBorder());
        crossoverPanel.setAlignmentX(0.0F);
        crossoverPanel.setLayout(new GridBagLayout());

        jLabel00.setText("Re Crossover");
        jLabel00.setMaximumSize(new java.awt.Dimension(200, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        crossoverPanel.add(jLabel00, gridBagConstraints);

        jLabel01.setText("fc1");
        // Each crossover and extremum has click handlers on both its label and its value field
        // that call the same selection method, so clicking either one moves the frequency.
        jLabel01.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jLabel01MouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        crossoverPanel.add(jLabel01, gridBagConstraints);

        // Value fields are not editable; they only display results and react to clicks.
        jTextField01.setEditable(false);
        jTextField01.setColumns(6);
        jTextField01.setMinimumSize(new java.awt.Dimension(80, 30));
        jTextField01.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jTextField01MouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        crossoverPanel.add(jTextField01, gridBagConstraints);

        jLabel02.setText("hz");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        crossoverPanel.add(jLabel02, gridBagConstraints);

        jLabel03.setText("fc2");
        jLabel03.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jLabel03MouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        crossoverPanel.add(jLabel03, gridBagConstraints);

        jTextField02.setEditable(false);
        jTextField02.setColumns(6);
        jTextField02.setMinimumSize(new java.awt.Dimension(80, 30));
        jTextField02.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jTextField02MouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        crossoverPanel.add(jTextField02, gridBagConstraints);

        jLabel04.setText("hz");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        crossoverPanel.add(jLabel04, gridBagConstraints);

        jPanel1.add(crossoverPanel);

        imMinMaxPanel.setBorder(BorderFactory.createEtchedBorder());
        imMinMaxPanel.setLayout(new GridBagLayout());

        jLabel1.setText("Im MinMax");
        jLabel1.setName("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Columns 8 to 14 belong to imMinMaxPanel's own grid, separate from crossoverPanel's; they
        // only set the left-to-right order of its components.
        gridBagConstraints.gridx = 8;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        imMinMaxPanel.add(jLabel1, gridBagConstraints);

        jLabel05.setText("f1");
        jLabel05.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jLabel05MouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        imMinMaxPanel.add(jLabel05, gridBagConstraints);

        jTextField03.setEditable(false);
        jTextField03.setColumns(6);
        jTextField03.setMinimumSize(new java.awt.Dimension(80, 30));
        jTextField03.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jTextField03MouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        imMinMaxPanel.add(jTextField03, gridBagConstraints);

        jLabel06.setText("hz");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        imMinMaxPanel.add(jLabel06, gridBagConstraints);

        jLabel07.setText("f2");
        jLabel07.setToolTipText("");
        jLabel07.setFocusTraversalPolicyProvider(true);
        jLabel07.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jLabel07MouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        imMinMaxPanel.add(jLabel07, gridBagConstraints);

        jTextField04.setEditable(false);
        jTextField04.setColumns(6);
        jTextField04.setMinimumSize(new java.awt.Dimension(80, 30));
        jTextField04.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                jTextField04MouseClicked(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 0;
        imMinMaxPanel.add(jTextField04, gridBagConstraints);

        jLabel08.setText("hz");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 0;
        imMinMaxPanel.add(jLabel08, gridBagConstraints);

        jPanel1.add(imMinMaxPanel);

        add(jPanel1);

        filler3.setOpaque(true);
        add(filler3);

        resultsPanel.setBorder(BorderFactory.createEtchedBorder());
        resultsPanel.setAlignmentX(0.0F);
        resultsPanel.setVerifyInputWhenFocusTarget(false);
        resultsPanel.setLayout(new GridBagLayout());

        jLabe11.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabe11.setText("jLabel3");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        resultsPanel.add(jLabe11, gridBagConstraints);

        jTextField11.setEditable(false);
        jTextField11.setColumns(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        resultsPanel.add(jTextField11, gridBagConstraints);

        jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText("jLabel4");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        resultsPanel.add(jLabel13, gridBagConstraints);

        jTextField12.setEditable(false);
        jTextField12.setColumns(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        resultsPanel.add(jTextField12, gridBagConstraints);

        jLabel15.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel15.setText("jLabel5");
        jLabel15.setMinimumSize(new java.awt.Dimension(50, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        resultsPanel.add(jLabel15, gridBagConstraints);

        jTextField13.setEditable(false);
        jTextField13.setColumns(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        resultsPanel.add(jTextField13, gridBagConstraints);

        jLabel16.setText("jLabel6");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        resultsPanel.add(jLabel16, gridBagConstraints);

        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("jLabel17");
        jLabel17.setMinimumSize(new java.awt.Dimension(50, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        resultsPanel.add(jLabel17, gridBagConstraints);

        jTextField14.setEditable(false);
        jTextField14.setColumns(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        resultsPanel.add(jTextField14, gridBagConstraints);

        jLabel18.setText("jLabel18");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        resultsPanel.add(jLabel18, gridBagConstraints);

        // The filler in column 7 takes all spare width and height through its weights of 1.0,
        // which keeps the result columns packed together.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        resultsPanel.add(filler1, gridBagConstraints);

        add(resultsPanel);

    }//GEN-END:initComponents
    
    private void jButton1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
    {//GEN-HEADEREND:event_jButton1ActionPerformed
        // The Legend button goes through setLegend, which does nothing when no data is selected.
        setLegend();
    }//GEN-LAST:event_jButton1ActionPerformed
    
    private void jTextField01MouseClicked(MouseEvent evt)//GEN-FIRST:event_jTextField01MouseClicked
    {//GEN-HEADEREND:event_jTextField01MouseClicked
        // Clicking the first crossover value has the same effect as clicking its fc1 label.
        setCrossOverFrequency(0);
    }//GEN-LAST:event_jTextField01MouseClicked
    
    private void jTextField02MouseClicked(MouseEvent evt)//GEN-FIRST:event_jTextField02MouseClicked
    {//GEN-HEADEREND:event_jTextField02MouseClicked
        setCrossOverFrequency(1);
    }//GEN-LAST:event_jTextField02MouseClicked
    
    private void jTextField03MouseClicked(MouseEvent evt)//GEN-FIRST:event_jTextField03MouseClicked
    {//GEN-HEADEREND:event_jTextField03MouseClicked
        // The value field for the Im minimum selects slot 0, and the maximum's field selects slot
        // 1.
        setICmMinMaxFrequency(0);
    }//GEN-LAST:event_jTextField03MouseClicked
    
    private void jTextField04MouseClicked(MouseEvent evt)//GEN-FIRST:event_jTextField04MouseClicked
    {//GEN-HEADEREND:event_jTextField04MouseClicked
        setICmMinMaxFrequency(1);
    }//GEN-LAST:event_jTextField04MouseClicked
    
    private void jLabel01MouseClicked(MouseEvent evt)//GEN-FIRST:event_jLabel01MouseClicked
    {//GEN-HEADEREND:event_jLabel01MouseClicked
        setCrossOverFrequency(0);
    }//GEN-LAST:event_jLabel01MouseClicked
    
    private void jLabel03MouseClicked(MouseEvent evt)//GEN-FIRST:event_jLabel03MouseClicked
    {//GEN-HEADEREND:event_jLabel03MouseClicked
        setCrossOverFrequency(1);
    }//GEN-LAST:event_jLabel03MouseClicked
    
    private void jLabel05MouseClicked(MouseEvent evt)//GEN-FIRST:event_jLabel05MouseClicked
    {//GEN-HEADEREND:event_jLabel05MouseClicked
        setICmMinMaxFrequency(0);
    }//GEN-LAST:event_jLabel05MouseClicked
    
    private void jLabel07MouseClicked(MouseEvent evt)//GEN-FIRST:event_jLabel07MouseClicked
    {//GEN-HEADEREND:event_jLabel07MouseClicked
        setICmMinMaxFrequency(1);
    }//GEN-LAST:event_jLabel07MouseClicked
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel crossoverPanel;
    private Box.Filler filler1;
    private Box.Filler filler2;
    private Box.Filler filler3;
    private JPanel imMinMaxPanel;
    private JButton jButton1;
    private JLabel jLabe11;
    private JLabel jLabel00;
    private JLabel jLabel01;
    private JLabel jLabel02;
    private JLabel jLabel03;
    private JLabel jLabel04;
    private JLabel jLabel05;
    private JLabel jLabel06;
    private JLabel jLabel07;
    private JLabel jLabel08;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JPanel jPanel1;
    private JTextField jTextField01;
    private JTextField jTextField02;
    private JTextField jTextField03;
    private JTextField jTextField04;
    /**
     * Read-only field showing the idString of the current data.
     */
    private JTextField jTextField1;
    private JTextField jTextField11;
    private JTextField jTextField12;
    private JTextField jTextField13;
    private JTextField jTextField14;
    private JPanel legendPanel;
    /**
     * After initComponents builds this grid, the constructor adds the vertical caption and the two
     * curve swatches to it.
     */
    private JPanel resultsPanel;
    // End of variables declaration//GEN-END:variables
    
}

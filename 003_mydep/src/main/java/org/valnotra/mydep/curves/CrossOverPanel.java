/*
 * Shows up to four frequencies at which the real part of CM(f) crosses zero, taken from the
 * r_cm_crossOvers array of a CalculatedDatas, in a two-row grid of read-only text fields, each
 * followed by a unit label. setDatas stores the data set and refreshes the display at once through
 * updateIhm. clearDatas only drops the reference, so the fields keep their text until updateIhm
 * runs again. Each frequency in Hz is split into a scaled number by getIhmFreqValue and a unit by
 * getIhmFreqRange, which repeat the same scaling loop so the two agree.
 */
package org.valnotra.mydep.curves;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.CalculatedDatas;

/**********************************************************************************************
 *Panneau contenant les valeurs de <b>fc</b> (cross-over), frequences auxquelles Re(CM)=0
 *
 * @see CrossOver
 */
public class CrossOverPanel extends javax.swing.JPanel
{
	MyDEP mydep;
	
	/**
	 * The index is the number of times the frequency was divided by 1000: 0 for Hz, 1 for KHz, 2
	 * for MHz, 3 for GHz.
	 */
	String frequencyUnits[]={"   Hz ","KHz ","MHz ","GHz "};	

	/**
	 * Data set whose cross-overs are displayed; while it is null, updateIhm leaves every field
	 * empty.
	 */
	CalculatedDatas datas;
	
	/**
	 * Slot i shows element i of r_cm_crossOvers, that is fc1 to fc4 in order; the constructor
	 * fills it from the generated text fields.
	 */
	JTextField crossOvers[]=new JTextField[4];
	/**
	 * Unit label shown next to the text field of the same index in crossOvers.
	 */
	JLabel crossOverLabels[]=new JLabel[4];
	
	/**
	 * Two-decimal pattern with a period as separator whatever the default locale, because
	 * Locale.US is requested.
	 */
	NumberFormat doubleFormat;
	NumberFormat freqFormat;
    
	
	/** Creates new form */
	public CrossOverPanel(MyDEP mydep)
	{
	  // Must come first: it creates the generated fields and labels that the arrays and text
	  // settings below refer to, which are null before this call.
	  initComponents();
	  
	  this.mydep=mydep;
	  
	  crossOvers[0]=jTextField1;
	  crossOvers[1]=jTextField2;
	  crossOvers[2]=jTextField3;
	  crossOvers[3]=jTextField4;
	  
	  crossOverLabels[0]=jLabel3;
	  crossOverLabels[1]=jLabel4;
	  crossOverLabels[2]=jLabel7;
	  crossOverLabels[3]=jLabel8;
	  
	  doubleFormat=NumberFormat.getInstance(Locale.US);
	  // applyPattern exists only on DecimalFormat, while getInstance is declared to return
	  // NumberFormat, so the cast is guarded.
	  if (doubleFormat instanceof DecimalFormat)
	  {
	  	((DecimalFormat)doubleFormat).applyPattern("0.00");
	  }
	  
	  freqFormat=NumberFormat.getInstance(Locale.US);
	  if (freqFormat instanceof DecimalFormat)
	  { 
		((DecimalFormat)freqFormat).applyPattern("0.0000E0");
	  }
	  
	  jLabel1.setText("<html>f<sub>c1</sub></html>");
	  jLabel2.setText("<html>f<sub>c2</sub></html>");
	  // Every unit label starts as Hz; updateIhm replaces the text for each cross-over that is
	  // present.
	  jLabel3.setText(frequencyUnits[0]);
	  jLabel4.setText(frequencyUnits[0]);
	  
	  jLabel5.setText("<html>f<sub>c3</sub></html>");
	  jLabel6.setText("<html>f<sub>c4</sub></html>");
	  jLabel7.setText(frequencyUnits[0]);
	  jLabel8.setText(frequencyUnits[0]);
						
	  jLabel1.setToolTipText("<html> f<sub>c1</sub> is the 1<sup>st</sup> frequency at which Re(CM)=0 in the specified frequency range </html>");
	  jLabel2.setToolTipText("<html> f<sub>c2</sub> is the 2<sup>nd</sup> frequency at which Re(CM)=0 in the specified frequency range </html>");
	  jLabel5.setToolTipText("<html> f<sub>c3</sub> is the 3<sup>rd</sup> frequency at which Re(CM)=0 in the specified frequency range </html>");
	  jLabel6.setToolTipText("<html> f<sub>c4</sub> is the 4<sup>th</sup> frequency at which Re(CM)=0 in the specified frequency range </html>");
	}
	
	/**************************************************************************************************
	 * Mettre a jour la partie graphique du panneau
	 */
	public void updateIhm()
	{
	  // All four fields are emptied first, so a data set with fewer cross-overs than the previous
	  // one does not leave old values on screen.
	  for (int i=0; i < crossOvers.length; i++)
	  {
	  	crossOvers[i].setText("");
	  }
	  
	  if (datas==null) return;
	  
	  if (datas.r_cm_crossOvers==null) return;
	  
	  // Cross-over i goes to field i and unit label i; the number and the unit are both derived
	  // from the same x value.
	  for (int i=0; i < datas.r_cm_crossOvers.length; i++)
	  {
		CrossOver crossOver=datas.r_cm_crossOvers[i];
		double frequency=crossOver.x;
		String freqValue=getIhmFreqValue(frequency);
		String frequencyUnit=getIhmFreqRange(frequency);
		
		crossOvers[i].setText(freqValue);
		crossOverLabels[i].setText(frequencyUnit);
	  }
	}	
	
	  /**************************************************************************************************
	   * Reinitialiser les donnee
	   */
	  public void clearDatas()
	  {
		  // No refresh is done here: the displayed values stay until setDatas or updateIhm is
		  // called.
		  datas=null;
	  }
  
	/**************************************************************************************************
	 * Mutateur de la classe CalculatedDatas  datas
	 * @param datas
	 */
	public void setDatas(CalculatedDatas datas)
	{
		this.datas=datas;
		updateIhm();
	}
	
	//---------------------------------------------------------------------------------------------------
	/**************************************************************************************************
	 * Conversion d'un double en Hertz, retourne un string de la valeur de la frequence
	 * @param freq
	 * @return String
     */
	String getIhmFreqValue(double freq)
	{
	  int freqUnit=0;
	  // freqUnit is still 0 here, so the loop condition freqUnit>0 fails at once and values below
	  // 1 Hz are formatted unchanged, e.g. 0.5 gives "0.50".
	  if (freq<1)
	  {
	   for(;((freq<1)&&(freqUnit>0));freqUnit--,freq*=1E3);
	  }
	  else if (freq>1E3)
	  {
	    // Divides by 1000 while the value is above 1000 and the unit is below GHz. Example: 2.5E6
	    // becomes 2.5E3 with unit 1, then 2.5 with unit 2, giving "2.50". Exactly 1000 is not
	    // above 1E3, so it stays "1000.00". Above the GHz range scaling stops: 5E12 gives
	    // "5000.00".
	    for(;((freq>1E3)&&(freqUnit<3));freqUnit++,freq/=1E3);
	  }	  	  
	  return doubleFormat.format(freq);
	} 
	//---------------------------------------------------------------------------------------------------
		
	/**************************************************************************************************
	 * Conversion d'un double en Hertz, retourne un string incluant l'unite de la frequence
	 * @param freq
	 * @return String
	 */
	String getIhmFreqRange(double freq)
	{
	  // Repeats the scaling of getIhmFreqValue and returns only the unit: 2.5E6 ends at index 2,
	  // "MHz ". Both loops must change together or the unit will not match the number.
	  int freqUnit=0;
	  if (freq<1)
	  {
	   for(;((freq<1)&&(freqUnit>0));freqUnit--,freq*=1E3);
	  }
	  else if (freq>1E3)
	  {
	    for(;((freq>1E3)&&(freqUnit<3));freqUnit++,freq/=1E3);
	  }
	  
	  return frequencyUnits[freqUnit];
	}
	//---------------------------------------------------------------------------------------------------

	private void initComponents()//GEN-BEGIN:initComponents
    {
        jCheckBoxMenuItem1 = new JCheckBoxMenuItem();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        jTextField2 = new JTextField();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jTextField3 = new JTextField();
        jLabel7 = new JLabel();
        jLabel6 = new JLabel();
        jTextField4 = new JTextField();
        jLabel8 = new JLabel();

        jCheckBoxMenuItem1.setSelected(true);
        jCheckBoxMenuItem1.setText("jCheckBoxMenuItem1");

        // Two rows and six columns: columns 0 to 2 hold label, value and unit of fc1 (row 0) and
        // fc2 (row 1); columns 3 to 5 do the same for fc3 and fc4.
        setLayout(new GridBagLayout());

        jLabel1.setText("jLabel1");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 10);
        add(jLabel1, gridBagConstraints1);

        // Values are only displayed, never typed; the minimum size is what GridBagLayout falls
        // back to when the panel is too small for the preferred size.
        jTextField1.setEditable(false);
        jTextField1.setColumns(6);
        jTextField1.setMinimumSize(new Dimension(80, 30));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        add(jTextField1, gridBagConstraints1);

        jLabel3.setText("jLabel3");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 10);
        add(jLabel3, gridBagConstraints1);

        jLabel2.setText("jLabel2");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 10);
        add(jLabel2, gridBagConstraints1);

        jTextField2.setEditable(false);
        jTextField2.setColumns(6);
        jTextField2.setMinimumSize(new Dimension(80, 30));

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        add(jTextField2, gridBagConstraints1);

        jLabel4.setText("jLabel4");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 10);
        add(jLabel4, gridBagConstraints1);

        // Placeholder texts are replaced in the constructor by the fc3 and fc4 names and their
        // tooltips.
        jLabel5.setText("jLabel1");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 10);
        add(jLabel5, gridBagConstraints1);

        jTextField3.setEditable(false);
        jTextField3.setColumns(6);
        jTextField3.setMinimumSize(new Dimension(80, 30));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        add(jTextField3, gridBagConstraints1);

        jLabel7.setText("jLabel3");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
        add(jLabel7, gridBagConstraints1);

        jLabel6.setText("jLabel2");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 10);
        add(jLabel6, gridBagConstraints1);

        jTextField4.setEditable(false);
        jTextField4.setColumns(6);
        jTextField4.setMinimumSize(new Dimension(80, 30));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        add(jTextField4, gridBagConstraints1);

        jLabel8.setText("jLabel4");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 0);
        add(jLabel8, gridBagConstraints1);
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    /**
     * Generated components; the constructor copies the text fields into crossOvers and the unit
     * labels into crossOverLabels, and updateIhm works through those arrays.
     */
    private JTextField jTextField1;
    private JLabel jLabel3;
    private JLabel jLabel2;
    private JTextField jTextField2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JTextField jTextField3;
    private JLabel jLabel7;
    private JLabel jLabel6;
    private JTextField jTextField4;
    private JLabel jLabel8;
    private JCheckBoxMenuItem jCheckBoxMenuItem1;
    // End of variables declaration//GEN-END:variables

  }

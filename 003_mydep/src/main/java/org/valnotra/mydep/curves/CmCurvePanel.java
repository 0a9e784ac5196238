package org.valnotra.mydep.curves;

import ampere.graphic2d.GMouseListener;
import ampere.graphic2d.GMouseMotionListener;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GPanel;
import ampere.graphic2d.objects.GPanelBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.valnotra.mydep.MyDEP;
import org.valnotra.mydep.datas.Datas;
import org.valnotra.mydep.sweep.Sweep;

/**
 * Plots the real and imaginary parts of CM(f) against the sweep frequency, one pair of curves per
 * Datas, and builds its own colour legend. Index 0 of curveVisible, getCurve and the buttons is
 * always the real part; index 1 is always the imaginary part.
 */
public class CmCurvePanel extends CurvePanel
   implements GMouseListener,GMouseMotionListener,GPanelBuilder,ActionListener
{	

	/**************************************************************************************************
	 * Composant graphique contenant le CurvePanel
	 */
	JPanel							 jPanel;	


	/**************************************************************************************************
	 * Labels des axes
	 */
	String leftLabel="CM(f)";
	String downLabel="Frequency (Hz)";

	/**************************************************************************************************
	 * Panneau affichant les resultats <b>Re[CM(f)]</b> (partie reelle)
	 * <b>Im[CM(f)]</b> (partie imaginaire) 
	 */
	CmResultsPanel cmResultsPanel;

	/**************************************************************************************************
	 * baseLine de valeur constante
	 */
	BaseLine				baseLine;

	/**************************************************************************************************
	 * Tableau contenant les  étiquettes coloree (a gauche dans le GPanel, dans la legende) des courbes
	 *  <b>Re[CM(f)]</b> et <b>Im[CM(f)]</b>. Attention: la taille de ce tableau peut varier car il depend du 
	 * nombre  de courbe a affichees.<br>
	 * L'affichage (et donc la taille de ce tableau) varie en fonction de la visibilite de la legende
	 * des <i>Datas</i> et de la visibilite des courbes. 
	 */
	JComponent[] colorLabels=null;

	/**************************************************************************************************
	 * Index des donnees (indice dans le vecteur des Datas) correspondant aux courbes de la legende
	 */
	int[]       datasIndex=null;


	/**************************************************************************************************
	 * Constructeur
	 * @param mydep
	 * @param sweep
	 */
	public CmCurvePanel(MyDEP mydep, Sweep sweep) 
	  {
	  	super(mydep,sweep);

		// Default vertical range; the same [-1, 1] is the fallback in computeMinMax when no curve
		// is visible.
		baseLine=new BaseLine(-1.0,1.0);
		horizontalVarDescriptor=sweep;
		verticalVarDescriptor=baseLine;

		//curveVisible est defini dans la classe CurvePanel
	  	curveVisible=new boolean[2];
	  	curveVisible[0]=true; //Re[CM(f)]
	  	curveVisible[1]=true; //Im[CM(f)]

	  	setFormatHUnits(scientificFormat);
	  	setFormatVUnits(realFormat);
	  	setLegendLeft(leftLabel);
	  	setLegendDown(downLabel);

		jPanel=new JPanel();
		jPanel.setLayout(new BorderLayout());
		// The plot fills the centre, and the titled "Results" box sits below it.
		jPanel.add(getPanel(),BorderLayout.CENTER);
	
		JPanel jPanel1=new JPanel();
		jPanel1.setBorder(BorderFactory.createTitledBorder(null,"Results",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.TOP));

		jPanel1.setLayout(new BoxLayout(jPanel1,BoxLayout.PAGE_AXIS));
		
		jPanel.add(jPanel1,java.awt.BorderLayout.SOUTH);
		
		// Built only after both descriptors are set, since it receives them.
		curveOptions=new CurveOptions(this,horizontalVarDescriptor,verticalVarDescriptor,CurveOptions.MIN_MAX_VERTICAL);

		cmResultsPanel=new CmResultsPanel();
		// The base-class field and cmResultsPanel are the same object, so inherited code that
		// calls resultsPanel updates this panel.
		resultsPanel=cmResultsPanel;
	
	  }
  


	  /*************************************************************************************
	   * Retourne le panneau des resultats de CM(f)
	   * 
	   * @return CmResultsPanel
	   */
	  public CmResultsPanel getResultsPanel()
	  {
	  	return cmResultsPanel;
	  }

	  /*
	   * (Non Javadoc)
	   * @see org.valnotra.mydep.curves.CurvePanel#getMinMaxName()
	   */
	  public String getMinMaxName(){
	    return "yAxis";
	  }
	  
	  /* (Non-Javadoc)
	   * @see org.valnotra.mydep.curves.CurvePanel#getNumberOfButtons()
	   */
	  public int getNumberOfButtons()
	  {
		// Two buttons, real and imaginary parts; the button-3 text and tooltip are left empty.
		return 2;
	  }
	  
	  /* (Non-Javadoc)
	   * @see org.valnotra.mydep.curves.CurvePanel#getButton1Text()
	   */
	  public String getButton1Text()
	  {
		return "<html>Re[CM(f)]</html>";
	  }

	  /* (Non-Javadoc)
	   * @see org.valnotra.mydep.curves.CurvePanel#getButton2Text()
	   */
	  public String getButton2Text()
	  {
		return "<html>Im[CM(f)]</html>";
	  }

	  /* (Non-Javadoc)
	   * @see org.valnotra.mydep.curves.CurvePanel#getButton3Text()
	   */
	  public String getButton3Text()
	  {
		return "";
	  }

	  /* (Non-Javadoc)
	   * @see org.valnotra.mydep.curves.CurvePanel#getButton1Tooltip()
	   */
	  public String getButton1Tooltip()
	  {
		return "<html> Re[CM(f)] displays the real part of the Claussius-Mossotti factor </html>";
	  }

	  /* (Non-Javadoc)
	   * @see org.valnotra.mydep.curves.CurvePanel#getButton2Tooltip()
	   */
	  public String getButton2Tooltip()
	  {
		return "<html> Im[CM(f)] displays the imaginary part of the Claussius-Mossotti factor </html>";
	  }

	  /* (Non-Javadoc)
	   * @see org.valnotra.mydep.curves.CurvePanel#getButton3Tooltip()
	   */
	  public String getButton3Tooltip()
	  {
		return "";
	  }

	  /**************************************************************************************************
	   * Mutateur utilise par la sweep pour changer la frequence 
	   */
	  public void fireHorizontalValueHasChanged()
	  {
		 mydep.currentFrequencyHasChanged(horizontalVarDescriptor.getCurrentValue());
	  }
	  
	  /**************************************************************************************************
	   * Utilise par la baseline de valeur constante le cas echeant
	   */
	  public void fireVerticalValueHasChanged()
	  {
	  }


	  /**************************************************************************************************
	   * Affecte un selected a dataset donne <b>datas</b>
	   * @param datas Les donnees sur lesquelles agir
	   * @param selected Le booleen pour modifier l'etat selected
	   */
	  public void setSelectedDatas(Datas datas,boolean selected)
	  {
		//test evitant une exception si la courbe est null
		if (datas.r_cm_curve != null)
	    	datas.r_cm_curve.setSelected(selected);

		// Either curve may be absent, since addDatas creates each one only when its values are
		// non-null, so the two checks are independent.
		if (datas.i_cm_curve != null)
	    	datas.i_cm_curve.setSelected(selected);

		resultsPanel.setSelectedDatas(datas,selected);
	  }
	  

		/**************************************************************************************************
	     * Initialisation des valeurs par defaut (methode virtuelle)
	     */
	  public void initLinesValues()
		{
		  // Resets the baseline to 0. addDatas calls this for every new dataset, so adding data
		  // moves the line back to 0.
		  verticalVarDescriptor.setCurrentValue(0);

		}


	  
	  
	  /**************************************************************************************************
	   * Selectionne la courbe choisie et la rend selected
	   * @param datas Donnees choisies
	   * @param index index de la courbe
	   * @param selected booleen <b>true</b> si la courbe est selectionnee et <b>false</b> sinon
	   */
	  public void setSelectedCurve(Datas datas,int index,boolean selected)
	  {				 
		// The index does not choose which curve is selected. Both curves of the Datas take the new
		// state, and the index only goes to the results panel.
		if (datas.r_cm_curve != null)
		{
	    	datas.r_cm_curve.setSelected(selected);
		}
		
		if (datas.i_cm_curve != null)
		{
	    	datas.i_cm_curve.setSelected(selected);
		}

	     resultsPanel.setCurrentCurve(datas,index);
	  }
  
	  /**************************************************************************************************
	   * Ajoute une courbe au curve panel
	   * 
	   * @param datas
	   */
	  public void addDatas(Datas datas)
	  {      		
	    double[] xValues=datas.xValues;
	    double[] y1Values=datas.rcmValues;
	    double[] y2Values=datas.icmValues;

	    initLinesValues();	 
	    curveOptions.updateIhm();

	    // Each curve is created only when its values exist, so a Datas may carry one curve, both,
	    // or none.
	    if (y1Values!=null)	  
	    {	  	
		  MydepCurve g1Curve=new MydepCurve(datas,null,Datas.R_CM_CURVE,
											xValues,y1Values,true,false,false);
		  // A new curve takes the current on/off state of its button instead of always appearing.
		  g1Curve.setVisible(curveVisible[0]);
		  g1Curve.setSelectable(true);			 
		  GStyle curve1Style=new GStyle(datas.color1A,datas.color1A,
									   datas.color1B,
									   curve1Stroke,curve2Stroke,curve3Stroke);					 
		  g1Curve.fillStyle(curve1Style);	
		  g1Curve.name="Re[CM(f)]";
		  //record courbe
		  datas.r_cm_curve=g1Curve;
		  // The curve is also kept in the Datas field set just above; deleteCurves, getCurve and
		  // the legend reach it only through that field.
		  add(g1Curve);		
	    }

	    
	    if (y2Values!=null)	  
	    {	  	
	  	  MydepCurve g2Curve=new MydepCurve(datas,null,Datas.I_CM_CURVE,
										    xValues,y2Values,true,false,false);

	  	  g2Curve.setVisible(curveVisible[1]);
	  	  g2Curve.setSelectable(true);
	  	  GStyle curve2Style=new GStyle(datas.color2A,datas.color2A,
	  								  datas.color2B,
	  								  curve1Stroke,curve2Stroke,curve3Stroke);					 
	  	  g2Curve.fillStyle(curve2Style);	
	  	  g2Curve.name="Im[CM(f)]";
		  //record courbe
		  datas.i_cm_curve=g2Curve;
	  	  add(g2Curve);		
	    }
	    
		// Legend visibility follows the application setting and the legend is rebuilt; the axes
		// are then rescaled to include the new curves.
		gPanelLegend.setVisible(mydep.isLegendVisible());
	  	gPanelLegend.hasChanged();
	    computeMinMax();		
	    // The new dataset becomes the current one in the results panel, on its real-part curve
	    // (index 0).
	    resultsPanel.setCurrentCurve(datas,0);
	
	  }
	  
	  /**************************************************************************************************
	   * Efface les courbes "Cm(f)" 
	   * @param datas donnees
	   */
	  public void deleteCurves(Datas datas)
	  {
	    if (datas.r_cm_curve!=null)
	  	  {
	  		remove(datas.r_cm_curve);
	  	  }
	    if (datas.i_cm_curve!=null)
	    {
	  		remove(datas.i_cm_curve);
	    }
		// The legend is rebuilt and the axes rescaled after removal.
		gPanelLegend.hasChanged();
		computeMinMax();
	  }

	  /**************************************************************************************************
	   * Calcule les valeurs Minimales et Maximales sur l'axe des coordonees et pour tous
	   * les Datas concernees
	   */
	  public void computeMinMax() 
	  {      
		// Axe des abscisses (Hz)  
		xMin=horizontalVarDescriptor.getValueMin();
		xMax=horizontalVarDescriptor.getValueMax();


		//Axe des ordonnees (-1,1)									 
	    yMin=-1;
	    yMax=1;

	    
	    // first makes the first visible curve's own range replace the [-1, 1] defaults instead of
	    // merging with them; later curves can only widen it. Example: one dataset with Re from
	    // -0.5 to 0.8 and Im hidden gives yMin -0.5 and yMax 0.8. With no dataset, or with both
	    // buttons off, the range stays [-1, 1].
	    boolean first=true;
	    Vector vDatas=mydep.getDatas();	   
	  
	    
 	    for (int i=0; i < vDatas.size(); i++)
		{
		  Datas localDatas=(Datas)vDatas.elementAt(i);
	
		  // Hidden curve types and curves never created do not count toward the range.
		  if ((curveVisible[0])&&(localDatas.r_cm_curve!=null))
		  {
		  	if (first||(localDatas.r_cm_min<yMin))
		  	{
				yMin=localDatas.r_cm_min;
		  	}
		  	if (first||(localDatas.r_cm_max>yMax))
		  	{
		  	  yMax=localDatas.r_cm_max;
		  	}
		  	
		  	first=false;
		  }
		  
		  if ((curveVisible[1])&&(localDatas.i_cm_curve!=null))
		  {   
		  	if (first||(localDatas.i_cm_min<yMin)) 
		  	{
		  	  yMin=localDatas.i_cm_min;    
		  	}
		  	if (first||(localDatas.i_cm_max>yMax)) 
			{
			  yMax=localDatas.i_cm_max;
		     }  
		     first=false;
		  }
		     
		}
  
	    // Mise a jour auto-echelle	
	    if (minMaxAuto)
	    {
		  // Auto mode uses the data range; otherwise the user bounds held by curveOptions set the
		  // vertical axis. The horizontal axis always spans the sweep.
		  setMinMax(xMin,xMax,yMin,yMax);
	    }
	    else
	    {
		  setMinMax(xMin,xMax,curveOptions.getYMin(), curveOptions.getYMax());
	    }
	    
	    // Mise à jour des options des courbes
	    curveOptions.setMinMaxRange(-5,5);
	    // Only in auto mode are the option fields overwritten with the applied data range; in
	    // manual mode the user's bounds are kept.
	    if (minMaxAuto)
	    {
	      curveOptions.setMinMax(getYDataMin(), getYDataMax());
	    }
		// Runs last, after the axes have been set here.
		super.computeMinMax();

	 }
	  
	  /**************************************************************************************************
	    * Retourne la courbe de numero correspondant demandee
	    * 
	    * @param datas Les donnees (classe de type datas) 
	    * @param noCurve Numero de la courbe demandee
	    * 
	    * @return la courbe demandee
	    */
	  public MydepCurve getCurve(Datas datas,int noCurve)
	  {
	    MydepCurve curve=null;
	    
	    // Only 0 (real) and 1 (imaginary) are valid. Any other number, or a curve never created,
	    // gives null.
	    if (noCurve==0)
	    {
	      curve=datas.r_cm_curve;			
	    }
	    else if (noCurve==1)
	    {
	      curve=datas.i_cm_curve;			
	    }

	    
	    return curve;
	  }	  
	
  
	  
	  /**************************************************************************************************
	   * Selectionne les donnees dont l'etiquette coloree de la legende se trouve sous la souris
	   */
	  public void setSelectedIndexInGPanel()
	  {
	    Vector vDatas=mydep.getDatas(); 
	    // Preconditions: getComponent must have run, because colorLabels is null until then. The
	    // Datas vector must also not have changed since, because datasIndex holds positions in it.
	    // getMousePosition returns null when the pointer is outside a swatch, and the first swatch
	    // under the pointer wins.
	    for (int i=0; i< colorLabels.length; i++)
	    {
	      Point point=colorLabels[i].getMousePosition();
	      if (point!=null)
	      {
	        mydep.setSelectedDatas((Datas)vDatas.elementAt(datasIndex[i]));
	        break;
	      }
	    }
	  }
	  
	 
	  /**************************************************************************************************
	   * (non-Javadoc)
	   * @see ampere.graphic2d.objects.GPanelBuilder#getComponent(java.awt.Graphics2D, ampere.graphic2d.objects.GPanel)
	   */
	  public JComponent getComponent(Graphics2D g2, GPanel gPanel)
	  {
	    // Local panel, distinct from the jPanel field.
	    JPanel jPanel=null;
	    
	    
	    Vector vDatas=mydep.getDatas(); 
	    
	    // The counting test here must stay identical to the two tests in the building loop below.
	    // Otherwise colorLabels and datasIndex get the wrong size.
	    int nbCurves=0;

	    //Determination du nombre de courbes à afficher dans la legende
	    for (int i=0; i < vDatas.size(); i++)
	    {
	      Datas datas=(Datas)vDatas.elementAt(i);
	      
	      if ((datas.legendVisible)&&(datas.r_cm_curve!=null)&&(curveVisible[0]))
	      {	    	  
	    		nbCurves++;
	      } 
	      
	      if ((datas.legendVisible)&&(datas.i_cm_curve!=null)&&(curveVisible[1]))
	      {	    	  
	    		nbCurves++;
	      }
	    }
	    //Creation du tableau de JComponent representant les courbes et
	    //d'un tableau d'entiers representent les index dans le vecteur des Datas.
	    colorLabels=new JComponent[nbCurves];
	    // Both arrays are rebuilt on every call, even when empty, so setSelectedIndexInGPanel
	    // never sees rows from an earlier legend.
	    datasIndex=new int[nbCurves];
	    // With no row to show, no panel is built and null is returned.
	    if (nbCurves > 0)
	    {
	      GStyle style=gPanel.getStyle();
	      jPanel=new JPanel();
	      jPanel.setBorder(BorderFactory.createCompoundBorder(
	    	  BorderFactory.createLineBorder(new Color(0x0)),
	    	  BorderFactory.createEmptyBorder(5,0,5,0)));
	      jPanel.setLayout(new GridBagLayout());
	      jPanel.setOpaque(style.isFillMode());
	      jPanel.setForeground(style.normalLineColor);
	     
	      jPanel.setBackground(style.normalFillColor);
	      // Row counter: each dataset gives its real-part row before its imaginary-part row, and
	      // the same number indexes colorLabels and datasIndex.
	      int noCurve=0;
	      for (int i=0; i < vDatas.size(); i++)
	      {	        
	        Datas datas=(Datas)vDatas.elementAt(i);
	        
	        //Curve Re[CM(f)]
	        //-----------------------------------------------------------------------
	        if ((datas.legendVisible)&&(datas.r_cm_curve!=null)&&(curveVisible[0]))
	        {	        	               	          
	          // The legend text is also pushed into the curve itself.
	          String legend=datas.getLegend("Re[CM(f)]",null);
	          datas.r_cm_curve.setLegend(legend);
	  
		      int mode=0;
	          if (datas.r_cm_curve.isSelected())
	          {
	        	mode=1;
	          }
	          JPanel jPanelA=datas.r_cm_curve.getImage(30,5,mode);
	                   
	          GridBagConstraints gridBagConstraints=new GridBagConstraints();
	          gridBagConstraints.gridx=0;
	          gridBagConstraints.gridy=noCurve;
	          gridBagConstraints.anchor=GridBagConstraints.CENTER;
	          gridBagConstraints.insets=new Insets(0,5,0,5); 	            
	          jPanel.add(jPanelA,gridBagConstraints);	  
	          colorLabels[noCurve]=jPanelA;
	          // Maps this row back to Datas position i for mouse selection.
	          datasIndex[noCurve]=i;
	            //Partie droite
	         
	          JLabel labelB=new JLabel();
	          labelB.setText(legend);
	          labelB.setFont(style.font);
	          labelB.setForeground(style.normalLineColor);
	          gridBagConstraints.gridx=1;
	          // Post-increment: the text goes on the same row as the swatch, then the counter
	          // moves to the next row.
	          gridBagConstraints.gridy=noCurve++;
	          gridBagConstraints.anchor=GridBagConstraints.WEST;
	          gridBagConstraints.insets=new Insets(0,5,0,5);
	          jPanel.add(labelB,gridBagConstraints);                       
	          
	        }
	        
	        //Curve Im[CM(f)]
	        //-----------------------------------------------------------------------
	        if ((datas.legendVisible)&&(datas.i_cm_curve!=null)&&(curveVisible[1]))
	        {	        	               	          
	          String legend=datas.getLegend("Im[CM(f)]",null);
	          datas.i_cm_curve.setLegend(legend);
	 
	          int mode=0;
	          if (datas.i_cm_curve.isSelected())
	          { 
	        	 mode=1;  
	          }
	          JPanel jPanelA=datas.i_cm_curve.getImage(30,5,mode);
	                   
	          GridBagConstraints gridBagConstraints=new GridBagConstraints();
	          gridBagConstraints.gridx=0;
	          gridBagConstraints.gridy=noCurve;
	          gridBagConstraints.anchor=GridBagConstraints.CENTER;
	          gridBagConstraints.insets=new Insets(0,5,0,5); 
	            
	          jPanel.add(jPanelA,gridBagConstraints);	  
	          colorLabels[noCurve]=jPanelA;
	          datasIndex[noCurve]=i;
	            //Partie droite
	         
	          JLabel labelB=new JLabel();
	          labelB.setText(legend);
	          labelB.setFont(style.font);
	          labelB.setForeground(style.normalLineColor);
	          gridBagConstraints.gridx=1;
	          gridBagConstraints.gridy=noCurve++;
	          gridBagConstraints.anchor=GridBagConstraints.WEST;
	          gridBagConstraints.insets=new Insets(0,5,0,5);
	          jPanel.add(labelB,gridBagConstraints); 	            	      
	          
	      }	        	      
	    }
	    }
	    return jPanel;
	  }	  
}

package org.valnotra.mydep.curves;

/**********************************************************************************************
 * Les cross-over sont utilises pour mesurer la frequence d'annulation
 * d'une courbe .<br>
 * Elle contient la valeur en X et les valeurs en Y1 et Y2.<br>
 * Si le booleen <b>sens</b> est a <b>true</b>cela signifie
 * que l'on est dans une intersection ascendante, <b>false</b> dans 
 * l'autre cas.
 */
public class CrossOver 
{	
  public double 	x;
  public double 	y1;
  public double 	y2;
  public boolean   sens; //true: ascendant
  
  /**
   * Values are stored as given, with no check of sens against y1 and y2.
   */
  public CrossOver(double x,double y1,double y2,boolean sens)
  {
	this.x=x;
	this.y1=y1;
	this.y2=y2;
	this.sens=sens;
  }
}

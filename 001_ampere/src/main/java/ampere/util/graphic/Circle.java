package ampere.util.graphic;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.text.DecimalFormat;

/**
 * Dial scale in model units. Tick and label points are computed around (0,0) with the y axis
 * pointing up, then mapped to pixels by scale().
 */
public class Circle {
  Ellipse2D.Double circle;
  double xOrigin;                       // xCentre
  double yOrigin;                       // yCentre
  double rayon;
  double dWidth;
  double dHeight;
  double[] angles;
  double[] x1Ticks;
  double[] x2Ticks;
  double[] y1Ticks;
  double[] y2Ticks;
  Line2D.Float[] ticks;
  int nbTicks = 12;
  double tickLength;
  double startTicks;
  double stopTicks;
  int nbStrings = 8;                    // Le nombre de chaines d'affichage
  String[] strings;
  double startStrings;
  int sens = 1;                         // sens des valeurs d'échelle 1 : sens trigo sinon sens inverse trigo
  double valMin;
  double valMax;
  
  DecimalFormat fFloat;
  
  float[] xPos;
  float[] yPos;

  // La position du cadran sur le panel ecran
  int[] xPosLocal;
  int[] yPosLocal;
  int xText;
  int yText;
// Le texte du cadran
  String text = null;
  boolean lastString = true;    // Si false alors pas de string pour la dernière valeur
  
  int nbLabels;
  
  /**
   * 
   * @param rayon le rayon du cadran.
   * @param tickLength la longueur d'une division.
   * @param nbTicks le nombre de divisions.
   * @param startTicks l'angle de départ de l'échelle (en radians).
   * @param stopTicks l'angle de fin de l'échelle (en radians).
   * @param nbStrings le nombre de chaines pour les valeurs.
   * @param valMin la valeur minimale de l'échelle.
   * @param valMax la valeur maximale de l'échelle.
   * @param fFloat le format des valeurs.
   * @param lastString si une valeur est affichée pour la dernière division.
   */
  public Circle(double rayon, double tickLength, int nbTicks, double startTicks, double stopTicks,
      int nbStrings, double valMin, double valMax, DecimalFormat fFloat, boolean lastString) {
    
// Le sens des valeurs (dans le sens trigo ou inverse)
    if(nbStrings < 0)  {// Si nbStrings est négatif , on inverse le sens
      sens = -1;
      nbStrings = -nbStrings;
    }
    if(sens == 1) {     // Si le sens n'est pas bon , on l'inverse
      // Forces the sweep to run in the chosen direction. For example, with sens 1, start 1 and
      // stop 0, stop becomes about 6.283 and the sweep is about 5.28 rad counter-clockwise.
      if(startTicks >= stopTicks) {
        stopTicks += Math.PI + Math.PI;
      }
    }
    else {
      if(startTicks <= stopTicks) {
        stopTicks -= Math.PI + Math.PI;
      }
    }
    this.rayon = rayon;
    this.tickLength = tickLength;
    this.nbTicks = nbTicks;
    this.startTicks = startTicks;
    this.stopTicks = stopTicks;
    this.nbStrings = nbStrings;
    this.valMin = valMin;
    this.valMax = valMax;
    this.fFloat = fFloat;
    this.lastString = lastString;
   // Le cercle
    circle = new Ellipse2D.Double();
    angles = new double[nbTicks];
// Les ticks
    ticks = new Line2D.Float[nbTicks];
    x1Ticks = new double[nbTicks];
    x2Ticks = new double[nbTicks];
    y1Ticks = new double[nbTicks];
    y2Ticks = new double[nbTicks];
    for(int i = 0; i < nbTicks; i++) {
      ticks[i] = new Line2D.Float();
      // Spreads the ticks over nbTicks - 1 equal gaps, so the first tick sits at startTicks and
      // the last at stopTicks. With nbTicks 1 the step divides by zero and the angle is NaN.
      angles[i] = startTicks + (stopTicks - startTicks) / (nbTicks - 1) * i;
      double cos = Math.cos(angles[i]);
      double sin = Math.sin(angles[i]);
      x1Ticks[i] = cos * (rayon - tickLength);
      y1Ticks[i] = sin * (rayon - tickLength);
      x2Ticks[i] = cos * (rayon + tickLength);
      y2Ticks[i] = sin * (rayon + tickLength);
    }
// Les labels
    nbLabels = nbStrings;
    if(!lastString) {
      nbLabels--;
    }
    // Replaces the tick angles. From here on, angles holds label angles.
    angles = new double[nbLabels];
    strings = new String[nbLabels];
    xPos = new float[nbLabels];
    yPos = new float[nbLabels];
    xPosLocal = new int[nbLabels];
    yPosLocal = new int[nbLabels];
    for (int i = 0; i < nbLabels; i++) {
      // Spacing keeps nbStrings - 1 gaps even when the last label is dropped, so the remaining
      // labels stay in place. For example, valMin 0, valMax 10 and nbStrings 6 give 0, 2, 4, 6, 8,
      // 10.
      strings[i] = fFloat.format(valMin + (valMax - valMin) / (nbStrings - 1) * i);
      if(sens ==1) {  // pour le sens positif des angles dans le sens trigo
        angles[i] = startTicks + (stopTicks - startTicks) / (nbStrings -1) * i;
      }
      else {     // Pour le sens négatif des angles
        angles[i] = startTicks + (stopTicks - startTicks) / (nbStrings - 1) * i;
      }
      double cos = Math.cos(angles[i]);
      double sin = Math.sin(angles[i]);
      xPos[i] = (float)(cos * rayon);
      yPos[i] = (float)(sin * rayon);
    }
  }
  
  public void setText(String text) {
    this.text = text;
  }
  
  public void scale(double width, double height,double theta,
	  double xAlpha, double yAlpha, double xOfset, double yOfset) {
        
    this.dWidth = width;
    this.dHeight = height;

    // The component size has changed the scale computations are necessary
    double xOriginLocal = Math.round(xAlpha * (xOrigin - rayon) + xOfset);
    double yOriginLocal = Math.round(yAlpha * (yOrigin + rayon) + yOfset);
    double xRayLocal = Math.round(xAlpha * 2.0 * rayon);
    double yRayLocal = -Math.round(yAlpha * 2.0 * rayon);
    circle.setFrame(xOriginLocal, yOriginLocal, xRayLocal, yRayLocal);
    for(int i = 0; i < nbTicks; i++) {
      double x1Loc = Math.round(xAlpha * x1Ticks[i] + xOfset);
      double y1Loc = Math.round(yAlpha * y1Ticks[i] + yOfset);
      double x2Loc = Math.round(xAlpha * x2Ticks[i] + xOfset);
      double y2Loc = Math.round(yAlpha * y2Ticks[i] + yOfset);
      ticks[i].setLine(x1Loc,y1Loc,x2Loc,y2Loc);
    }
    for (int i = 0; i < nbLabels; i++) {
      xPosLocal[i] = (int)Math.round(xAlpha * xPos[i] + xOfset);
      yPosLocal[i] = (int)Math.round(yAlpha * yPos[i] + yOfset);
    }
    xText = (int)Math.round(xOfset);
    yText = (int)Math.round(yOfset);
  }
  
  /**
   * Radius in direction theta of an ellipse with semi-axes a and b. For example, a 2, b 1, theta
   * pi/2 gives 1.
   */
  public double computeEllipseRay(double a, double b, double theta) {
    double cos = Math.cos(theta);
    double sin = Math.sin(theta);
    return 1.0 / Math.sqrt(cos * cos / a / a + sin * sin / b / b);
  }
  
  public void paint(Graphics2D g2) {
    Font font = g2.getFont();
    FontMetrics fm = g2.getFontMetrics(font);
    int size = 0;

    g2.setColor(Color.BLACK);
    g2.draw(circle);
    for(int i = 0; i < nbTicks; i++) {
      g2.draw(ticks[i]);
    }
    for (int i = 0; i < nbLabels; i++) {
      int localSize = fm.stringWidth(strings[i]);
      int localHeight = fm.getHeight();
      // The 0.001 margin treats near-zero cosines and sines as on the axis, since cos(pi/2) is not
      // exactly 0. Labels are pushed outward from the circle: left-hand text ends 5 px before the
      // point, and lower text drops by one font height.
      if(xPos[i] < - 0.001) {  // -0.001 De triche sans quoi il y a des pb d'étalement du texte !!
                               // Le string est à gauche du cercle
        if(yPos[i] < - 0.001) { // Le string est en bas du cercle
          g2.drawString(strings[i], xPosLocal[i] - localSize - 5, yPosLocal[i] + localHeight);
        }
        else if(yPos[i] > 0.001) {    // Le string est en haut du cercle
          g2.drawString(strings[i], xPosLocal[i] - localSize - 5, yPosLocal[i]);
        }
        else {
          g2.drawString(strings[i], xPosLocal[i] - localSize - 5, yPosLocal[i] + localHeight / 2);
        }
      } 
      else if(xPos[i] > 0.001) {  // Le string est à droite du cercle
        if(yPos[i] < - 0.001) {   // Le string est en bas du cercle
          g2.drawString(strings[i], xPosLocal[i] + 5, yPosLocal[i] + localHeight);
        }
        else if(yPos[i] > 0.001) {  // Le string est en haut du cercle
          g2.drawString(strings[i], xPosLocal[i] + 5, yPosLocal[i]);
        }
        else {
          g2.drawString(strings[i], xPosLocal[i] + 5, yPosLocal[i] + localHeight / 2);
        }
      }
      else {  // Le string est juste en haut ou en bas
        if(yPos[i] < - 0.001) { // Le string est en bas juste en dessous du cercle
          g2.drawString(strings[i], xPosLocal[i] - localSize / 2, yPosLocal[i] + localHeight + 5);
        }
        else if (yPos[i] > 0.001) {  // Le string est en haut juste au dessus du cercle
          g2.drawString(strings[i], xPosLocal[i] - localSize / 2, yPosLocal[i] - 5);
        }
      }
    }
    if(text != null) {
      int localSize = fm.stringWidth(text);
      int localHeight = fm.getHeight();
      // Text is centred horizontally under the dial centre, one font height plus 10 px below it.
      g2.drawString(text, xText - localSize / 2, yText + localHeight + 10);
    }
  }
}

/*
 * Draws a red needle as a line from the dial centre out to needleLength at angle theta. scale
 * turns that angle into screen coordinates using the dial's scale factors and offsets, and paint
 * draws only the line last built there, so scale must run after each angle or size change.
 */
package ampere.util.graphic;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class Needle {
  Line2D.Float needle;
  double needleLength;
  int needleThick;
  double theta = 0;
  double dWidth;
  double dHeight;
  double xPos1;     // debut du trait de l'aiguille
  double xPos2;     // fin du trait de l'aiguille
  double yPos1;
  double yPos2;
  BasicStroke basicStroke;
  
  public Needle(double needleLength, int NeedleThick) {
    this.needleLength = needleLength;
    this.needleThick = NeedleThick;
    needle = new Line2D.Float();
    // The stroke width is fixed at 2; needleThick does not feed into it.
    basicStroke = new BasicStroke(2);  
  }
  
  public void scale(double width, double height,double theta,
	  double xAlpha, double yAlpha, double xOfset, double yOfset) {
    this.theta = theta;
    double cos = Math.cos(theta);
    double sin = Math.sin(theta);
    xPos2 = cos * needleLength;
    yPos2 = sin * needleLength;
    double x1Loc = Math.round(xOfset);
    double y1Loc = Math.round(yOfset);
    double x2Loc = Math.round(xAlpha * xPos2 + xOfset);
    double y2Loc = Math.round(yAlpha * yPos2 + yOfset);
    needle.setLine(x1Loc,y1Loc,x2Loc,y2Loc);
  }
  
  /**
   * Polar radius of an ellipse with semi-axes a and b at angle theta: a=2, b=1, theta=0 gives
   * 1/sqrt(1/4) = 2.
   */
  public double computeEllipseRay(double a, double b, double theta) {
    double cos = Math.cos(theta);
    double sin = Math.sin(theta);
    return 1.0 / Math.sqrt(cos * cos / a / a + sin * sin / b / b);
  }
  
  public void paint(Graphics2D g2) {
    g2.setColor(Color.RED);
    g2.setStroke(basicStroke);
    g2.draw(needle);
  }
}

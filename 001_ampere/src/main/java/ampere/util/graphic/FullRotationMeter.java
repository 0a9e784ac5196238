package ampere.util.graphic;

import java.awt.AlphaComposite;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;

/**
 * Class to display a rotation meter for the most of the 2 * Pi range rotations,
 * like a clock it is composed of:
 * - A circle with ticks
 * - Values.
 * - a meter moving on the circle.
 * - A label (optional).
 * @param tickLength = the tick length for svisual display
 * @param nbTicks = number of division in the circle
 * @param startTicks = start angle for the division, in anti-clock vise.
 * @param stopTicks = stop angle for the division.
 * @param nbStrings = number of labels, negative to reverse the direction.
 * @param valMin = value of the first labels. Could be greater than valMax.
 * @param valMax = value of the last labels. Could be smaller than valMin.
 * @param fFloat = Formater to display values.
 * @param lastString = false if no label for the last tick.
 * 
 */
public class FullRotationMeter extends Canvas {
/**
 * control the drawing mode :
 * no drawing, only the background is filled.
 * draw directly on the component.
 * draw through an off-screen image.
 */
  public static int NO_DRAWING = -1;
  public static int SIMPLE_BUFFER = 0;
  public static int DOUBLE_BUFFER = 1;
  public static int PRINTING = 2;  
  public boolean scaled = false;              // false si pas fait de cacul d'échelle
  boolean toScale = true;                     // true si calcul à faire au prochain paint
  int width = 1;                              // La largeur du FullRotationMeter
  int height = 1;                             // La hauteur du FullRotationMeter
  Dimension dim = new Dimension(width, height);
  double theta = 0;                            // L'angle courant du sélecteur en radians
  BufferedImage bi = null;
  Graphics2D g2bi  = null;
  Color background = null;                      // La couleur de fond

  int doubleBuffer = DOUBLE_BUFFER;
  boolean drawXORMode = false;                  // Le mode de tracé XOR pour l'effaçage rapide du sélecteur
  double dWidth;                                // La largeur en double du FullRotationMeter
  double dHeight;                               // La hauteur en double du FullRotationMeter
  public double xMin = -1;
  public double xMax = 1;
  public double yMin = -1;
  public double yMax = 1;
  
  double xAlpha;
  double xOfset;
  double yAlpha;
  double yOfset;

  Circle circle;
  Needle needle;

  public FullRotationMeter(double tickLength, int nbTicks, double startTicks, double stopTicks,
      int nbStrings, double valMin, double valMax, DecimalFormat fFloat, boolean lastString) {
    addComponentListener(new ComponentAdapter() {
        public void componentResized(ComponentEvent evt) {
            formComponentResized(evt);
        }
    });
    circle = new Circle(0.6, tickLength, nbTicks, startTicks, stopTicks, nbStrings, valMin, valMax,
        fFloat, lastString);
    needle = new Needle(0.6, 3);
  }
  
  /**
   * Permet de définir la couleur de fond du selecteur.
   * @param color la couleur de fond du selecteur.
   */
  public void setBackground(Color color) {
    background = color;
  }

  /**
   * To set the dial text.
   * @param text 
   */
  public void setText(String text) {
    circle.setText(text);
  }
  
public void setDoubleBuffer(int DoubleBuffer) {
 this.doubleBuffer = DoubleBuffer;
}

  public void draw(double theta) {
    this.theta = theta;
    needle.scale(dWidth, dHeight, theta,
        xAlpha, yAlpha, xOfset, yOfset);
    repaint();
  }
  
  public void setValue(double value) {
    // Linear map from value to angle. For example, valMin -5, valMax 5, start 0 and stop 3 put
    // value 0 at 1.5 rad. valMin equal to valMax divides by zero.
    this.theta = circle.startTicks +
      (circle.stopTicks - circle.startTicks) * (value - circle.valMin) / (circle.valMax - circle.valMin);
    draw(theta);
  }

  public void createBufferedImage() {
    // BufferedImage rejects a zero or negative size, so each side is kept at least 1.
    if (width <= 0) {
      width = 1;
    }
    if (height <= 0) {
      height = 1;
    }
    dim = new Dimension(width, height);
    bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    g2bi = (Graphics2D) bi.getGraphics();
  }

  /**
   * Skips the default clear before painting, which avoids flicker.
   */
  public void update(Graphics g) {
    paint(g);
  }
  public synchronized void paint(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
// Pour éviter l'écriture en mode XOR (édtcahage du sélecteur ou l'échelle)
    if(drawXORMode) {
      drawXORMode = false;
      return;
    }
    if(toScale) {
      computeScale();
      // Dropping the image makes it be recreated at the new size.
      bi = null;
    }
    toScale = false;
    if(doubleBuffer == NO_DRAWING) {
      g2.setColor(background);
      int tx = width;
      int ty = height;
      g2.fill(new Rectangle(-1, -1, tx + 2, ty + 2));
    }
    else if(doubleBuffer == SIMPLE_BUFFER) {
      paint(g2);
      // After one direct paint, later paints go through the off-screen image.
      doubleBuffer = 1;
    }
    else if(doubleBuffer == DOUBLE_BUFFER) {
      if (bi == null) {
        createBufferedImage();
      }
      Container parent = this.getParent();
      // SRC makes clearRect replace the pixels instead of blending with them. When no background
      // is set, a parent container is required.
      g2bi.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC));
    // Sans couleur de fond définie, on prend celle du parent
      if(background == null) {
        g2bi.setBackground(parent.getBackground());
      }
      else {
        g2bi.setBackground(background);
      }
      g2bi.clearRect(0, 0, dim.width, dim.height);
      paint(g2bi);
      g2.drawImage(bi, 0, 0, this);
    }
  }

private void formComponentResized(ComponentEvent evt) {
  Dimension newDim = evt.getComponent().getSize();
  // Rescaling is flagged only on a real size change, but a repaint always follows.
  if((height != newDim.height) || (width != newDim.width)) {
    width = newDim.width;
    height = newDim.height;
    toScale = true;
  }
  repaint();
}
  
  public void computeScale() {
    scaled = true;        // Pour indiquer que le calcul d'échelle n'est plus nécessaire

    dWidth = width;
    dHeight = height;
    // Stays unscaled at the initial 1x1 size. The earlier factors are kept.
    if((dWidth <= 1) && (dHeight <= 1)) {
      return;
    }
    // Maps [xMin, xMax] to [0, width] and [yMin, yMax] to [height, 0], so model y points up. For
    // 120x120 this gives xAlpha 60, xOfset 60, yAlpha -60, yOfset 60.
    xAlpha = dWidth / (xMax - xMin);
    xOfset = -xAlpha * xMin;
    yAlpha = -dHeight / (yMax - yMin);
    yOfset = dHeight - yAlpha * yMin;
    circle.scale(dWidth, dHeight, theta, xAlpha, yAlpha, xOfset, yOfset);
    needle.scale(dWidth, dHeight, theta, xAlpha, yAlpha, xOfset, yOfset);
  }
  
  public void paint(Graphics2D g2) {
    if((dWidth <= 1) && (dHeight <= 1)) {
      return;
    }
    if(!scaled) {
      computeScale();
    }

    g2.setColor(Color.BLACK);
    circle.paint(g2);
    needle.paint(g2);
  }
  
}

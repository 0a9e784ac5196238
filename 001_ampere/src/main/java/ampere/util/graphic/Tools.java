package ampere.util.graphic;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * La classe général graphique de tous petits outils indispensables
 */
public class Tools {
  static float[] oppositeColor = {0, 0, 0};
  /**
   * Donne la couleur opposée de la couleur passée en paramètre.<br>
   * La couleur opposée est obtenue en travllant sur sa composante Hue en HSB,<br>
   * en ajoutant 0.5, ce qui revient à aller de l'autre coté d'un cercle chromatique.<br>
   * En fait la Hue varie de 0 à 1.0 correspondant au 2*PI.<br>
   * Les teintes obtenues entre 0.083 et 0.22 sont ramenées aux bornes de cet intervalle<br>
   * pour avoir des contrastes plus marqués.<br>
   * @param color la couleur dont on veut l'opposée.
   * @return la couleur opposée.
   */
  public static Color getOppositeColor(Color color) {

    Color.RGBtoHSB(color.getRed(),color.getGreen(), color.getBlue(), oppositeColor);
    // Adding 0.5 moves to the other side of the hue circle, wrapping above 1. For example, 0.7
    // becomes 0.2, then is snapped to 0.22. Saturation and brightness are kept.
    float h= oppositeColor[0] + 0.5f;
    if(h > 1.f) {
      h = h - 1.f;
    }
    if(h > 0.083f && h < 0.15f) {
      h = 0.083f;
    }
    else if(h > 0.15f && h < 0.22f) {
      h = 0.22f;
    }
    Color color2 = Color.getHSBColor(h, oppositeColor[1], oppositeColor[2]);
    return color2;
  }
    
// Construit un tableau de couleurs dont les teintes sont prises de 0 à colorMin
// puis de colorMax à 1, environ 10 couleurs au total.
// colorMin et colorMax doivent etre dans l'intervalle [0, 1]
// les couleurs sont choisies dans l'ordre dans le cercle chromatique.
// Les couleurs sont réparties alternativement entre les deux moitiés de la liste pour avoir
// des couleurs voisines contrastées.
  public static Color[] buildTabOfColors(float colorMin, float colorMax) {
    float s = 1f, b = 1f ;
    // Roughly ten colours are shared between both hue ranges. For example, colorMin 0.5 and
    // colorMax 0.75 give a step of 0.075, then 6 and 3 colours. Each count is at least 1 so the
    // later steps never divide by zero.
    float step = (colorMin + (1f - colorMax)) / 10f;
    int nbColor1 = (int) (colorMin / step);
    int nbColor2 = (int) ((1f - colorMax) / step);
    if (nbColor1 <= 0) {nbColor1 = 1;}
    if (nbColor2 <= 0) {nbColor2 = 1;}
    Color[] _colors= new Color[nbColor1 + nbColor2 + 1];
    step = (float) colorMin / (float) nbColor1;
    float h = 0f;
    // Inclusive loop, so nbColor1 + 1 hues run from 0 through colorMin. In the example this gives
    // 7 hues from 0 to 0.5, then 0.75, 0.833 and 0.917, for 10 colours in total.
    for (int i = 0; i <= nbColor1; i++) {
    _colors[i] = Color.getHSBColor(h, s, b);
    h += step;
     }
    step = (1f - (float) colorMax) / (float) nbColor2;
    h = colorMax;
    for (int i = 0; i < nbColor2; i++) {
    _colors[nbColor1 + 1 +i] = Color.getHSBColor(h, s, b);
    h += step;
     }
    Color [] colors = new Color[_colors.length];
    // Interleaves the first half with the second. For 10 colours the order is 0, 5, 1, 6, and so
    // on. With an odd length the last slot takes the middle entry.
    int halfIndex = (int)Math.ceil((float)colors.length / 2f);
    for (int i = 0, j = 0; i < colors.length; j++){
      colors[i++] = _colors[j];
      if (i < colors.length) {
        colors[i++] = _colors[j+halfIndex];
      }
    }
    return colors;
  }


  public static HashMap<String,Icon> buildDashIcons(float[][] lineDashs, String[] dashNames) {
    Icon[] icones = new ImageIcon[lineDashs.length];
   // les icones des différentes styles du trait
    for(int i = 0; i < lineDashs.length; i++) {
      // ARGB images start fully transparent, so only the 2 px dash line through the middle shows.
      BufferedImage bi = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB );
      Graphics2D g2bi = (Graphics2D)bi.getGraphics(); 
      g2bi.setBackground(null);
      g2bi.setColor(Color.black);
      g2bi.setStroke(new BasicStroke(2, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER,
       10, lineDashs[i], 0));
      Line2D.Float line = new Line2D.Float(0, 10, 40, 10);
      g2bi.draw(line);
      icones[i] = new ImageIcon(bi);
    }
    HashMap<String, Icon> dashIcons = new HashMap<String, Icon>();
    // Names and dash patterns are paired by index. dashNames must not be longer than lineDashs,
    // and a duplicate name keeps the last icon.
    for(int i = 0; i < dashNames.length; i++) {
      dashIcons.put(dashNames[i], icones[i]);
    }
    return dashIcons;
  }

}

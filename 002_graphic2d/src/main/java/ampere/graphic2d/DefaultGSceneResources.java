/*
 * Holds fixed choices for fonts, font sizes, line widths and dash patterns, exposed through the
 * GSceneRessources getters, and at construction renders a sample icon for each dash pattern keyed
 * by its line-type name. The getters hand out the field arrays and map directly, so any caller
 * change affects every user of this instance.
 */
package ampere.graphic2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Default resources for graphic scenes. They can be adjusted as needed.
 */
public class DefaultGSceneResources implements GSceneRessources {

    /**
     * Available fonts for texts.
     */
    public String[] fontNames = {"Arial", "Calibri", "Cambria", "Cambria Math", "Helvetica", "Times", "TimesRoman"};

    /**
     * Possible font sizes.
     */
    int[] fontSizes = {8, 9, 10, 11, 12, 13, 14, 15, 16};

    /**
     * Possible line widths.
     */
    float[] lineWidths = {0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 1, 1.5f, 2, 2.5f, 3, 3.5f};

    /**
     * Possible (dashed) line types names.
     */
    String[] lineTypes = {"Solid line", "Dashed line 1", "Dashed line 2", "Dotted line 1", "Dotted line 2", "Dash-Dotted line"};

    /**
     * Possible (dashed) line types.
     */
    float[][] lineDashs = {
            null,
            {5.f, 5.f},
            {4.f, 7.f},
            {2.f, 4.f},
            {2.f, 6.f},
            {5.f, 5.f, 2.f, 5.f}
    };

    /**
     * Icons associated to line types names for the menu.
     */
    Map<String, Icon> dashIcons;
    // constructor that generates the Icons.

    public DefaultGSceneResources() {
        // lineTypes and lineDashs are parallel by index, so they must keep the same length: icon i
        // is drawn from lineDashs[i] and later stored under lineTypes[i].
        Icon[] icones = new ImageIcon[lineDashs.length];
        for (int i=0; i<lineDashs.length; i++) {
            BufferedImage bi = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2bi = (Graphics2D) bi.getGraphics();
            g2bi.setBackground(null);
            g2bi.setColor(Color.black);
            // A 2-pixel stroke with the pattern; index 0 is null, which gives a solid line, while
            // {5,5} draws 5 pixels on and 5 off.
            g2bi.setStroke(new BasicStroke(2, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10f, lineDashs[i], 0f));
            // Spans the full 40-pixel width at y=10, the vertical middle of the 20-pixel image.
            Line2D.Float line = new Line2D.Float(0f, 10f, 40f, 10f);
            g2bi.draw(line);
            icones[i] = new ImageIcon(bi);
        }
        dashIcons = new HashMap<>();
        for (int i=0; i < lineTypes.length; i++) {
            dashIcons.put(lineTypes[i], icones[i]);
        }
    }

    public String[] getFontNames() {
        return fontNames;
    }

    public int[] getFontSizes() {
        return fontSizes;
    }

    public float[] getLineWidths() {
        return lineWidths;
    }

    public String[] getLineTypes() {
        return lineTypes;
    }

    public float[][] getLineDashs() {
        return lineDashs;
    }

    public Map<String, Icon> getDashIcons() {
        return dashIcons;
    }
}

package ampere.graphic2d.objects;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * This interface can be used with objects that draw in an image with 
 * the Graphics2D provided in GObject.rebuild method.
 */
public interface GImageBuilder {
    /**
     * Called from rebuild with its Graphics2D. A null result leaves the stored image size
     * unchanged.
     */
    public BufferedImage getImage(Graphics2D g2);
}

package org.valnotra.mydep.icones;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.valnotra.mydep.MyDEP;

/**
 * The program icon at a given size, from the image "mydep.png" of a classpath folder.
 */
public class Image {
	static String iconName = "mydep.png";

	/**
	 * Returns the icon scaled to size x size.
	 */
	public static ImageIcon buildIcon(MyDEP owner, String rep, int size) {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.drawImage(new ImageIcon(Image.class.getResource(rep + iconName)).getImage(), 0, 0, size, size, null);
		g.dispose();
		return new ImageIcon(image);
	}
}

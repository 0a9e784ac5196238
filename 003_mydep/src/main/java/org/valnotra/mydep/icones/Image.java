package org.valnotra.mydep.icones;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

import org.valnotra.mydep.MyDEP;

/**
 * The program icon at a given size, from the image "mydep.png" of a classpath folder.
 */
public class Image {
	static String iconName = "mydep.png";

	/**
	 * Returns the icon scaled to size x size; when the image cannot be read, a plain drawn icon of
	 * that size. Never null.
	 */
	public static ImageIcon buildIcon(MyDEP owner, String rep, int size) {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		URL url = Image.class.getResource(rep + iconName);
		ImageIcon icon = url != null ? new ImageIcon(url) : null;
		if (icon != null && icon.getIconWidth() > 0) {
			g.drawImage(icon.getImage(), 0, 0, size, size, null);
		} else {
			g.setColor(new Color(40, 80, 160));
			g.fillRect(0, 0, size, size);
			g.setColor(Color.white);
			g.fillOval(size / 4, size / 4, size / 2, size / 2);
		}
		g.dispose();
		return new ImageIcon(image);
	}
}

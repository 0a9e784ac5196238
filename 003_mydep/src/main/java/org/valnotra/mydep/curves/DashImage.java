package org.valnotra.mydep.curves;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

/**
 * Legend swatch: a horizontal line across the panel, drawn in a colour and a stroke.
 */
public class DashImage extends JPanel {
	Color color;
	Stroke stroke;

	public DashImage(int width, int height, Color color, Stroke stroke) {
		this.color = color;
		this.stroke = stroke;
		// Transparent, so the legend background shows around the line.
		setOpaque(false);
		setPreferredSize(new Dimension(width, height));
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (color != null && stroke != null) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setColor(color);
			g2.setStroke(stroke);
			g2.draw(new Line2D.Double(0, getHeight() / 2.0, getWidth(), getHeight() / 2.0));
		}
	}
}

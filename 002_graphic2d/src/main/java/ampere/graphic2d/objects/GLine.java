/*
 * Represents a line segment between two points given in user coordinates. On each scale, both
 * endpoints are mapped to screen coordinates, through log10 on any axis the scene draws
 * logarithmically, and the move and offset values are added. The Shape queries (bounds,
 * containment, intersection and path iteration) all delegate to the resulting Line2D. record and
 * restore keep a copy of the style for later rollback.
 */
package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.graphic2d.GStyle;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * The GLine specified by the start point (xYOrigin) 
 * and the stop point  (xYOst).
 * 
 *    (xYOrigin) ------------- (xYOst)
 * 
 */
public class GLine extends GObject
{	
	/**
	 * Holds screen coordinates after scale, not the user values.
	 */
	Line2D.Double line = new Line2D.Double();

	// Geometric Coordinate
	// ( xAnchorUser, yAnchorUser ) is (x1,y1)
	double x2;
	double y2;

	GStyle oldStyle;

	public GLine()
	{
		this(0, 0, 0, 0);
	}
	
	/**
	 * The shape is bound to line before the coordinates are stored, so GObject always works on
	 * this segment.
	 */
	public GLine(double xOrigin, double yOrigin, double xOst, double yOst)
	{
		shape = line;
		setGCoords(xOrigin, yOrigin, xOst, yOst);
		setStrokeSelectable(true);
	}
	
	public Point getScreenOrigin()
	{
		return new Point((int)line.x1, (int)line.y1);
	}
	
	/**
	 * A no-op: the segment is placed only by setGCoords.
	 */
	public void setAnchorScreen(int xOrigin, int yOrigin) {} 
	
	public void buildShape()
	{
		// A segment needs no text box, so the shape bounds are zero by zero.
		buildShapeBounds(0,0);
	}

	public void setGCoords(double xOrigin, double yOrigin, double xOst, double yOst)
	{
		xAnchorUser = xOrigin;
		yAnchorUser = yOrigin;
		x2 = xOst;
		y2 = yOst;
	}
	
	public boolean contains(GObject gObject)
	{
		// No Text
		return false;
	}

	/**
	 * restore reads the copy made here, so record has to run first.
	 */
	public void record()
	{
		oldStyle = new GStyle(getStyle());
	}
	
	public void restore()
	{
		getStyle().loadFrom(oldStyle);
	}

	public void scale(GScene gScene)
	{
		// On a log axis the shifted value passes through log10; for example 99 plus an xMove of 1
		// gives log10(100) = 2 before mapping. Values of zero or below yield -Infinity or NaN.
		if(gScene.xGridLog) 
		{
			line.x1 = gScene.getDXLocalCoordinates(Math.log10(xAnchorUser + xMove)) + xOfset;
			line.x2 = gScene.getDXLocalCoordinates(Math.log10(x2 + xMove)) + xOfset;
		}
		else
		{
			line.x1 = gScene.getDXLocalCoordinates(xAnchorUser + xMove) + xOfset;
			line.x2 = gScene.getDXLocalCoordinates(x2 + xMove) + xOfset;
		}		
		if(gScene.yGridLog) 
		{
			line.y1 = gScene.getDYLocalCoordinates(Math.log10(yAnchorUser + yMove)) + yOfset;
			line.y2 = gScene.getDYLocalCoordinates(Math.log10(y2 + yMove)) + yOfset;
		}
		else
		{
			line.y1 = gScene.getDYLocalCoordinates(yAnchorUser + yMove) + yOfset;
			line.y2 = gScene.getDYLocalCoordinates(y2 + yMove) + yOfset;
		}
		// The endpoints must be mapped before the common GObject scaling runs.
		super.scale(gScene);
		
		super.afterScale(gScene);

	}
	
	/**
	 * Bounds come from the bare segment and do not include stroke width.
	 */
	public Rectangle getBounds()
	{
		return line.getBounds();
	}
	
	public Rectangle2D getBounds2D()
	{
		return line.getBounds2D();
	}
	
	public boolean contains(double x, double y)
	{
		return line.contains(x, y);
	}
	
	public boolean contains(Point2D p)
	{
		return line.contains(p);
	}

	public boolean intersects(double x, double y, double w, double h)
	{
		return line.intersects(x, y, w, h);
	}
	
	public boolean intersects(Rectangle2D r)
	{
		return line.intersects(r);
	}
	
	public boolean contains(double x, double y, double w, double h)
	{
		return line.contains(x, y, w, h);
	}
	
	public boolean contains(Rectangle2D r)
	{
		return line.contains(r);
	}
	
	public PathIterator getPathIterator(AffineTransform at)
	{
		return line.getPathIterator(at);
	}

	public PathIterator getPathIterator(AffineTransform at, double flatness)
	{
		return line.getPathIterator(at,flatness);
	}
}

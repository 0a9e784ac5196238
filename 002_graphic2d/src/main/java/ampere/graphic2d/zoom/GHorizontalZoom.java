/*
 * Draws a horizontal zoom slider as two screen rectangles of height sliderSize at a vertical pixel
 * offset: a plain strip and a half-transparent orange band. Each scale takes the band's left and
 * right edges from the scene's zoom screen range. inZoom then classifies a pointer position
 * against the band's edges, and setPosition shifts both rectangles together.
 */
package ampere.graphic2d.zoom;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GRectangleScreen;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

/** 
* A GObject used to draw the zoom rectangle for horizontal zoom.<br>
* This GObject is unselectable.<br>
* 
*/
public class GHorizontalZoom extends GObject 
{
	int yPos;

	/**
	 * Both rectangles start with top set to sliderSize and every other coordinate zero, offset
	 * down by yPos; the band gets its horizontal extent only later, in scale.
	 */
	public GHorizontalZoom(int sliderSize,int yPos)
	{
		super(true,false,false);
		height=sliderSize;
		this.yPos= yPos;
		
		GStyle zoomStyle=new GStyle(Color.BLACK,
									Color.WHITE,
									Color.BLACK,
									Color.RED,
									Color.BLACK,
									Color.BLUE);
		fillStyle(zoomStyle);
		
		rectangle1 = new GRectangleScreen(true,false,false);
		rectangle1.setFlags(GRectangleScreen.DOWN__USABLE_FLAGS);
		rectangle1.setCoords(sliderSize,0,0,0);
		rectangle1.setOfset(0,yPos);
		
		rectangle2 = new GRectangleScreen(true,false,false);
		rectangle2.setNormalFillColor(Color.ORANGE);
		rectangle2.setTransparent(0.5f);
		rectangle2.setFlags(GRectangleScreen.DOWN__ABSOLUTE_FLAGS);
		rectangle2.setCoords(sliderSize,0,0,0);
		rectangle2.setOfset(0,yPos);

		add(rectangle1);
		add(rectangle2);

		setSelectable(false);
	}

	public Point getScreenOrigin()
	{
		Point p = new Point(0,yPos);
		return p;
	}

	public void setAnchorScreen(int x,int y)
	{}

	/**
	 * Keeps yPos, which getScreenOrigin returns, in step with the offsets of both rectangles.
	 */
	public void setPosition(int yPos)
	{
		this.yPos = yPos;
		rectangle1.setOfset(0,yPos);
		rectangle2.setOfset(0,yPos);
	}

	public void buildShape()
	{}

	public void _move(int dx,int dy)
	{}

	public void _move(double dx,double dy)
	{}

	public void update()
	{}

	public void fillStyle(GStyle style)
	{
		super.fillStyle(style);
	}

	public void setNormalFillColor(Color color)
	{	
		super.setNormalFillColor(color);
	}

	/**
	 * The band's edges are set before it is scaled, so its screen shape follows the scene's
	 * current zoom range.
	 */
	public void scale(GScene scene)
	{
		rectangle1.scale(scene);
		
		double left = scene.getZoomScreenLeft();
		double right = scene.getZoomScreenRight();


		rectangle2.setLeftCoords(left);
		rectangle2.setRightCoords(right);

		rectangle2.scale(scene);

		super.scale(scene);
		super.afterScale(scene);
	}

	public Rectangle2D getBounds() 
	{ 
		Rectangle2D rectangle2D = rectangle1.getBounds();
		Rectangle2D rectangle2D2 = rectangle2.getBounds();
		rectangle2D.add(rectangle2D2);
		return rectangle2D; 
	} 

	/**
	 * Returns 2 near the band's left edge, 4 near its right edge, 0 between them and -1 otherwise,
	 * with gScene.xPickOfset pixels of tolerance per edge. With left=100 and an offset of 3, x
	 * from 98 to 103 returns 2, because the left edge is tested first.
	 */
	public int inZoom(Point p)
	{
		int left = (int)rectangle2.getMinX();
		int right = (int)rectangle2.getMaxX();
		int bottom = (int)rectangle2.getMinY();
		int top = (int)rectangle2.getMaxY();
		
		if( p.y > top && p.y < bottom)
		{	
		    if( (p.x <=  left+gScene.xPickOfset) && (p.x >  left-gScene.xPickOfset))
			{
			    return 2;
			}
			else if( (p.x <=  right+gScene.xPickOfset) && (p.x > right-gScene.xPickOfset))
			{
			    return 4;
			}
			else if( (p.x <=  right-gScene.xPickOfset) && (p.x >  left+gScene.xPickOfset))
			{
			    return 0;
			}
		}
	
		return -1;
		
	}

	GRectangleScreen rectangle1;
	GRectangleScreen rectangle2;
	
	int height;
}

package ampere.graphic2d.zoom;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GRectangleScreen;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

/** 
* A GObject used to draw the zoom rectangle for vertical zoom.<br>
* This GObject is unselectable.<br>
* 
*/
public class GVerticalZoom extends GObject 
{
	int xPos;

	public GVerticalZoom(int sliderSize,int xPos)
	{
		super(true,false,false);
		width=sliderSize;
		this.xPos= xPos;
		
		GStyle zoomStyle=new GStyle(  Color.BLACK,
									Color.WHITE,
									Color.BLACK,
									Color.RED,
									Color.BLACK,
									Color.BLUE);
		fillStyle(zoomStyle);
		
		rectangle1 = new GRectangleScreen(true,false,false);
		rectangle1.setFlags(GRectangleScreen.LEFT__USABLE_FLAGS);
		// A strip sliderSize pixels wide; the offset places it at xPos.
		rectangle1.setCoords(0,0,0,sliderSize);
		rectangle1.setOfset(xPos,0);
		
		rectangle2 = new GRectangleScreen(true,false,false);
		rectangle2.setNormalFillColor(Color.ORANGE);
		rectangle2.setTransparent(0.5f);
		rectangle2.setFlags(GRectangleScreen.LEFT__ABSOLUTE_FLAGS);
		rectangle2.setCoords(0,0,0,sliderSize);
		rectangle2.setOfset(xPos,0);

		add(rectangle1);
		add(rectangle2);

		setSelectable(false);
	}

	public Point getScreenOrigin()
	{
		Point p = new Point(xPos,0);
		return p;
	}

	public void setAnchorScreen(int x,int y)
	{}

	/**
	 * Both rectangles take the same offset that getScreenOrigin reports.
	 */
	public void setPosition(int xPos)
	{
		this.xPos = xPos;
		rectangle1.setOfset(xPos,0);
		rectangle2.setOfset(xPos,0);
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

	public void scale(GScene scene)
	{
		rectangle1.scale(scene);
		
		double bottom = scene.getZoomScreenBottom();
		double top = scene.getZoomScreenTop();


		// The band takes the scene's current zoom range before rectangle2 is scaled, so the
		// scaling uses that range.
		rectangle2.setTopCoords(top);
		rectangle2.setBottomCoords(bottom);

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
	 * Classifies p against the orange band: 3 near its bottom edge (rectangle2's min y, the larger
	 * pixel y), 1 near its top edge (max y), 0 between them, -1 otherwise. Each edge has a
	 * tolerance of gScene.yPickOfset pixels; with bottom=350 and an offset of 3, y from 348 to 353
	 * returns 3.
	 */
	public int inZoom(Point p)
	{
		int left = (int)rectangle2.getMinX();
		int right = (int)rectangle2.getMaxX();
		int bottom = (int)rectangle2.getMinY();
		int top = (int)rectangle2.getMaxY();
		
		if( p.x < right && p.x > left)
		{	
		    // The bottom edge is tested first, so in a band shorter than twice the offset a point
		    // near both edges returns 3.
		    if( (p.y <=  bottom+gScene.yPickOfset) && (p.y >  bottom-gScene.yPickOfset))
			{
			    return 3;
			}
			else if( (p.y <=  top+gScene.yPickOfset) && (p.y > top-gScene.yPickOfset))
			{
			    return 1;
			}
			else if( (p.y >=  top+gScene.yPickOfset) && (p.y <  bottom-gScene.yPickOfset))
			{
			    return 0;
			}
		}
	
		return -1;
		
	}

	GRectangleScreen rectangle1;
	GRectangleScreen rectangle2;
	
	int width;
}

package ampere.graphic2d.zoom;

import ampere.graphic2d.objects.GRectangleScreen;

import java.awt.Graphics2D;

/** 
* A GObject used to draw the zoom rectangle.<br>
* This GObject is unselectable.<br>
* it uses coordinates in pixel that coordinates 
* can be reversed (left > right,etc..).
* <br>
* 
*/
public class GZoom extends GRectangleScreen
{
	public GZoom()
	{
		super(true,false,false);
		setFlags(ALL_ABSOLUTE_FLAGS);
		setSelectable(false);
	}

	public void update()
	{

	}

	/**
	 * Example: top=10, bottom=40 is stored as top=40, bottom=10, so a drag in any direction gives
	 * the same rectangle.
	 */
	public void setDrawCoordinates(int top,int left,int bottom,int right)
	{
		// normalize so that top >= bottom and right >= left
		if((int)top < (int)bottom)
		{ this.top=(int)bottom; this.bottom=(int)top; }
		else
		{ this.top=(int)top; this.bottom=(int)bottom; }

		if((int)right < (int)left)
		{ this.right=(int)left; this.left=(int)right; }
		else
		{ this.left=(int)left; this.right=(int)right; }
	}

	public void paint(Graphics2D g)
	{
		// Coordinates are applied only at paint time, so the last values given to
		// setDrawCoordinates are drawn.
		setCoords(top,left,bottom,right);
		computeScale();
		super.paint(g);
	}

	public void setVisible(boolean flag)
	{
		super.setVisible(flag);
	}

	public void _move(int x,int y)
	{}

	public void _move(double x,double y)
	{}

	public String getString()
	{
		return new String("zoom ,rectangle1 : "+ super.getString());
	}

	int top=0;
	int left=0;
	int bottom=0;
	int right=0;

	boolean first=true;
}

package ampere.graphic2d.zoom;

import ampere.graphic2d.objects.GRectangleScreen;

import java.awt.Graphics2D;

/** 
* A GObject used to draw the zoom rectangle.<br>
* This GObject is unselectable.<br>
* It is also drawn in 'XOR mode'.<br>
* it uses coordinates in pixel that coordinates 
* can be reversed (left > right,etc..).
* <br>
* 
*/
public class GZoomXORMode extends GRectangleScreen
{
	public GZoomXORMode()
	{
		super(true,false,false);
		setXOrMode(true);
		setFlags(ALL_ABSOLUTE_FLAGS);
		setSelectable(false);
	}

	/**
	 * Call before a new drag so the first paint does not erase a rectangle that is not on screen.
	 */
	public void start()
	{
		first=true;
	}

	public void update()
	{

	}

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
		// repaint the previous rectangle first so XOR drawing erases it
		if (!first) 
			super.paint(g);

		// The new coordinates are set only after the erase, which must still use the old ones.
		// Painting the same XOR rectangle twice restores the pixels under it.
		setCoords(top,left,bottom,right);
		computeScale();
		super.paint(g);
		first=false;
	}

	public String getString()
	{
		return new String("zoom ,rectangle1 : "+ super.getString());
	}

	public void _move(int x,int y)
	{}

	public void _move(double x,double y)
	{}


	int top=0;
	int left=0;
	int bottom=0;
	int right=0;

	boolean first=true;
}

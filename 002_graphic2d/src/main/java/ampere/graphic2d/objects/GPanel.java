package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.graphic2d.GStyle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JComponent;

/**
 *  GPanel an element of drawing similar to a JPanel. Draw a Panel using JCOMPONENT
 */
public class GPanel
{
	/**
	 * Not a GObject: it places a Swing component built on demand, and needs setScene before
	 * setCoords or rebuild.
	 */
	GScene gScene;
    
	GPanelBuilder componentBuilder;
	
	JComponent jComponent;

	/**
	 * Starts true, so the first rebuild creates the component.
	 */
	boolean imageHasChanged = true;
	double imageWidth = 0;
	double imageHeight = 0;
	
	// Position in user coordinates
	double xUserOrigin;
	double yUserOrigin;
	// Position in screen coordinates
	double xScreenOrigin = 0;
	double yScreenOrigin = 0;
	
	boolean selectable;
	boolean visible;
	
	GStyle gStyle;
	
	public int xAnchor = GObject.LEFT;  // by default
    public int yAnchor = GObject.UP ;   // by default
	
	// For the form/modification purpose.
	GStyle oldStyle;

	int oldXAnchor;
	int oldYAnchor;
		
	public GPanel(GPanelBuilder componentBuilder, double x, double y)
	{
		this(componentBuilder,x,y,GObject.CENTER,GObject.CENTER);
		GStyle legendStyle = new GStyle(GStyle.UNKNOWN, Color.black, Color.WHITE, new Font("times",Font.PLAIN,12));
		this.setStyle(legendStyle);
	}
	
	public GPanel(GPanelBuilder componentBuilder, double xOrigin, double yOrigin, int xAnchor, int yAnchor)
	{
		this.componentBuilder = componentBuilder;
		xUserOrigin = xOrigin;
		yUserOrigin = yOrigin;
		this.xAnchor = xAnchor;
		this.yAnchor = yAnchor;
	}
	
	public GStyle getStyle()
	{
		return gStyle;
	}
	
	public void setStyle(GStyle gStyle)
	{
		this.gStyle = gStyle;
	}
	
	public void setScene(GScene gScene)
	{
		this.gScene = gScene;
	}
		
	public void setSelectable(boolean selectable)
	{
		this.selectable = selectable;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
		hasChanged();
	}

	public void record()
	{
		oldStyle = new GStyle(getStyle());
		oldXAnchor = xAnchor;
		oldYAnchor = yAnchor;
	}
	
	public void restore()
	{
		getStyle().loadFrom(oldStyle);
		xAnchor = oldXAnchor;
		yAnchor = oldYAnchor;
	}
	
	/**
	 * Gets the screen origin of this component.
	 * @return the Point object representing the screen origin of this component
	 */
	public Point getOriginOfset(){
		return new Point((int)(this.xScreenOrigin), (int)(this.yScreenOrigin));
	}
	
	public JComponent getComponent()
	{
		return jComponent;
	}
	
	/**
	 * When invisible is true, hidden panels can also be hit. Both edges count as inside: a
	 * component 100 wide at x 10 matches x 10 through 110.
	 */
	public boolean contains(Point point, boolean invisible)
	{
		// Check whether the point lies inside the component
        if((jComponent != null) &&
               selectable &&
               (visible || invisible) &&
               (point.x >= jComponent.getX()) &&
               (point.x <= jComponent.getX() + jComponent.getWidth()) &&
               (point.y >= jComponent.getY()) &&
               (point.y <= jComponent.getY() + jComponent.getHeight()))
		{
			return true;
		}
		return false;
	}
	
	public boolean contains(Point point)
	{
		// Check whether the point lies inside the component
		if((jComponent != null) &&
               (point.x >= jComponent.getX()) &&
               (point.x <= jComponent.getX() + jComponent.getWidth()) &&
               (point.y >= jComponent.getY()) &&
               (point.y <= jComponent.getY() + jComponent.getHeight()))
		{
			return true;
		}
		return false;
	}

	/**
	 * set the upper left component corner coordinates
	 */
	public void setCoords(int x, int y)
	{
        if(xAnchor != GObject.LEFT)
        {
            if(xAnchor == GObject.CENTER)
            {
                x = (int) (x + imageWidth / 2.);
            }
            else if(xAnchor == GObject.RIGHT)
            {
                x = (int) (x + imageWidth);
            }
        }
		xUserOrigin = gScene.getXWorldCoordinates(x);
     	
        if(yAnchor != GObject.UP)
        {
            if(yAnchor == GObject.CENTER)
            {
                y = (int) (y + imageHeight / 2.);
            }
            else if(yAnchor == GObject.DOWN)
            {
                y = (int) (y + imageHeight);
            }
        }
		yUserOrigin = gScene.getYWorldCoordinates(y);		
	}
	
	/**
	 * move the component by dX, dY pixels
	 */
	public void moveCoords(int dX, int dY)
	{
		jComponent.setLocation(jComponent.getX() + dX,
									  jComponent.getY() + dY);
	}

	/**
	 * Rebuild the component when it has changed
	 */
	public void rebuild(Graphics2D g2, GScene gScene)
	{
		if(imageHasChanged)
		{
			if(componentBuilder != null)
			{
				jComponent = componentBuilder.getComponent(g2, this);
			}
			
			if(jComponent != null)
			{
				jComponent.invalidate();
				jComponent.validate();
				
				Dimension dim = jComponent.getPreferredSize();
				imageWidth = dim.width;
				imageHeight = dim.height;
				jComponent.setBounds(0, 0, dim.width, dim.height);
				 
				scale(gScene);
			}
			imageHasChanged = false;
			gScene.showGPanel(jComponent, visible);
			gScene.validateScene();
		}
	}

	/**
	 * Set the coordinates of the component on the screen using the gScene
	 */
	public void scale(GScene gScene)
	{
	    double xMinUsable = gScene.getVisibleScreenLeft();
	    double xMaxUsable = gScene.getVisibleScreenRight();

	    // These bounds grow downward, so the top is the smaller value.
	    double yDownUsable = gScene.getVisibleScreenBottom2();
	    double yUpUsable = gScene.getVisibleScreenTop2();
	    
		xScreenOrigin = gScene.getXLocalCoordinates(xUserOrigin);
		
		// Left - Center - Right
	    if(xAnchor != GObject.LEFT)
	    {
	        if(xAnchor == GObject.CENTER)
	        {
	            xScreenOrigin -= imageWidth / 2.;
	        }
	        else if(xAnchor == GObject.RIGHT)
	        {
	            xScreenOrigin -= imageWidth;
	        }
	    }
	    if((xScreenOrigin  + imageWidth) > xMaxUsable)
	    {
	    	xScreenOrigin = xMaxUsable - imageWidth;
	    }
	    if(xScreenOrigin < xMinUsable)
	    {
	    	xScreenOrigin = xMinUsable;
	    }

		yScreenOrigin = gScene.getYLocalCoordinates(yUserOrigin);
		
	    // Up - Down - Center
	    if(yAnchor != GObject.UP)
	    {
	        if(yAnchor == GObject.CENTER)
	        {
	            yScreenOrigin -= imageHeight / 2.;
	        }
	        else if(yAnchor == GObject.DOWN)
	        {
	            yScreenOrigin -= imageHeight;
	        }
	    }
	    if(yScreenOrigin < yUpUsable)
	    {
	    	yScreenOrigin = yUpUsable;
	    }
	    if((yScreenOrigin + imageHeight) > yDownUsable)
	    {
	    	yScreenOrigin = yDownUsable - imageHeight;
	    }
	    
	    if(jComponent != null)
	    {
	        // setBounds(x, y, width, height) 
	        jComponent.setBounds((int) xScreenOrigin ,
	                (int) yScreenOrigin, (int) imageWidth, (int) imageHeight);
	    }
	}
	
	public void paint(Graphics2D g2)
	{
		// jComponent is null until a rebuild has produced a component.
		jComponent.paint(g2);
	}
	
	public void hasChanged()
	{
		imageHasChanged = true;
	}
	
	/**
	 * Set the anchor of the component compared to coordinate given
	 * @param xAnchor  should be GObject.LEFT, GObject.CENTER or GObject.RIGHT
	 * @param yAnchor  should be GObject.UP, GObject.CENTER or GObject.DOWN
	 */
	public void setAnchor(int xAnchor, int yAnchor)
	{
		this.xAnchor = xAnchor;
		this.yAnchor = yAnchor;
		
		computeScale();
	}
	
	/**
     * Set the horizontal anchor
     * @param hAnchor Specified the horizontal anchor relative to the coordinate data.
     *          This parameter can be LEFT, CENTER, and RIGHT.
     */
	public void setHAnchor(int hAnchor)
	{
		this.xAnchor = hAnchor;
		
		computeScale();
	}
	
	/** 
     * Set the vAnchor
     * @param vAnchor specified the vertical anchor relative to the coordinates.
     *           This parameter can be UP, CENTER, and DOWN.
     */
	public void setVAnchor(int vAnchor)
	{
		this.yAnchor = vAnchor;
		
		computeScale();
	}
	/**
	 * Specific to GPanel 
	 * Recompute the coordinate of the component on the screen using
	 * anchor and the values of the coordinates in pixels
	 */
	public void computeScale()
	{
		if(gScene != null) scale(gScene);
	}
}

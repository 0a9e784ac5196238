package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.graphic2d.primitives.RotatingLabel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import javax.swing.CellRendererPane;

/**
 * This class is used for labels in screen coordinates.
 * The label shape is a Rectangle2D.Float in the GObject.
 * 
 * The rectangle position is bound by the setRightCoord, setLeftCoord, 
 * setTopCoord, setBottomCoord methods or setCoords method,
 * each side being measured from the frame anchor given in flags.
 * 
 * The label contains a coordinates system to position the text inside
 * the rectangle :
 * 
 *        xWest, yNorth
 *            -------
 *            |     |
 *            |     |   xText, yText
 *            |     |
 *            |     |
 *            |     |
 *            -------
 *                   xEast, ySouth
 *     
 * xWest, yNorth are the coordinates of the top left rectangle point
 * xEast, ySouth are the coordinates of the bottom right rectangle point
 * xText, yText are the coordinates of the text top left point.
 * 
 */
public class GLabelScreen extends GObject
{
	/**
	 * Shape of this object; scale() resets it on every pass from xShape, yShape and the current
	 * side coordinates.
	 */
	Rectangle2D.Float rectangle;
	
	CellRendererPane crp;
	Container container;
	RotatingLabel jLabel;

	/**
	 * Label sides in pixels with y growing upward from the screen bottom, so yNorth is normally
	 * above ySouth.
	 */
	double xWest;
	double xEast;
	double ySouth;
	double yNorth;
	
    /**
     * When auto[i] is true the matching side of the label is computed
     * from the rotated text size instead of its coordinate.
     * When both opposite sides are auto, the label is centered between
     * their coordinates.
     * auto [0 1 2 3] index :  top left bottom right
     */
	boolean[] auto = new boolean[]{false,false,false,false};
	
	/**
	 * Coordinates in pixels.
	 * In AWT : Width Height X Y
	 * Here   : Insets Top Left Bottom Right
	 * The insets are measured from flags[...]
	 */
	Insets coords = new Insets(0,0,0,0);
	
	/**
	 * Flag for the insets ( anchor )
	 * flags[0] is the top anchor position
	 * flags[1] is the left anchor position
	 * flags[2] is the bottom anchor position
	 * flags[3] is the right anchor position
	 */
	int[] flags =  new int[]{0,0,0,0};
	
	/**
	 * Each of these constructors makes its own CellRendererPane; pass one in to share it between
	 * labels.
	 */
	public GLabelScreen(Container container)
	{
		this(new CellRendererPane(),container,true,false,false);
	}
	
	public GLabelScreen(Container container, boolean visible, boolean selectable, boolean rollover)
	{
		this(new CellRendererPane(),container,visible,selectable,rollover);
	}

	public GLabelScreen(CellRendererPane crp, Container container)
	{
		this(crp,container,true,false,false);
	}

	public GLabelScreen(CellRendererPane crp, Container container, boolean visible, boolean selectable, boolean rollover)
	{
		super(visible, selectable, rollover);
		
		this.crp       = crp;
		this.container = container;
		
		jLabel         = new RotatingLabel();
		
		rectangle      = new Rectangle2D.Float();
		shape          = rectangle;
		
		xShapeAlignment = LEFT;
		yShapeAlignment = UP;
		
		coordinateType = SCREEN_COORDINATES;
	}
	
	public void setRotation(double alpha)
	{
		alphaText = alpha;
		shapeHasChanged();
	}
		
	/**
	 * Bound Flags
	 * 
	 * If the flag is on a screen border, the inset is related to the screen
     * and the rectangle will move with it.
     * 
	 * @param flags
	 *  	flags[0] is the top anchor position :
	 *  	CENTER, MIN, MAX, CENTER_USABLE, MIN_USABLE or MAX_USABLE
	 *  	if you need more you can modify the values in getXValue and getYValue
	 *  	flags[1] is the left anchor position
	 *  	flags[2] is the bottom anchor position
	 *  	flags[3] is the right anchor position
	 */
	public void setFlags(int[] flags)
	{
		this.flags = flags;
		shapeHasChanged();
	}
	
	public void setTopFrameAnchor(int anchor)
	{
		flags[0] = anchor;
		shapeHasChanged();
	}
	
	public void setLeftFrameAnchor(int anchor)
	{
		flags[1] = anchor;
		shapeHasChanged();
	}
	
	public void setBottomFrameAnchor(int anchor)
	{
		flags[2] = anchor;
		shapeHasChanged();
	}
	
	public void setRightFrameAnchor(int anchor)
	{
		flags[3] = anchor;
		shapeHasChanged();
	}
	
	public int getTopFrameAnchor()
	{
		return flags[0];
	}
	
	public int getLeftFrameAnchor()
	{
		return flags[1];
	}
	
	public int getBottomFrameAnchor()
	{
		return flags[2];
	}
	
	public int getRightFrameAnchor()
	{
		return flags[3];
	}	
	
	public void setCoords(int top, int left, int bottom, int right)
	{
		coords.top    = top;
		coords.left   = left;
		coords.bottom = bottom;
		coords.right  = right;
		shapeHasChanged();
	}
	
	public void setTopCoord(int top)
	{
		coords.top = top;
		shapeHasChanged();
	}
	
	public void setLeftCoord(int left)
	{
		coords.left = left;
		shapeHasChanged();
	}
	
	public void setBottomCoord(int bottom)
	{
		coords.bottom = bottom;
		shapeHasChanged();
	}
	
	public void setRightCoord(int right)
	{
		coords.right = right;
		shapeHasChanged();
	}
	
	public int getTopCoord()
	{
		return coords.top;
	}
	
	public int getLeftCoord()
	{
		return coords.left;
	}
	
	public int getBottomCoord()
	{
		return coords.bottom;
	}
	
	public int getRightCoord()
	{
		return coords.right;
	}	

    /**
     * Take in account the text size to compute the rectangle size...
     * auto[i] = true :  Depending auto rectangle will move, change size or not.
     * auto [0 1] index :  top left 
     * auto [2 3] index :  bottom right
     */
    public void setCoordAuto(boolean[] values)
    {
    	this.auto = values;
    	shapeHasChanged();
    }

    /**
     * Take in account the text size to compute the rectangle size...
     * auto[i] = true :  Depending auto rectangle will move, change size or not.
     * auto [0 1] index :  top left 
     * auto [2 3] index :  bottom right
     */
    public void setCoordAuto(boolean top,boolean left,boolean bottom,boolean right)
    {
    	auto[0] = top;
    	auto[1] = left;
    	auto[2] = bottom;
    	auto[3] = right;
    	shapeHasChanged();
    }
    
    /**
     * Take in account the text size to compute the rectangle size...
     * auto[i] = true :  Depending auto rectangle will move, change size or not.
     * auto [0 1] index :  top left 
     * auto [2 3] index :  bottom right
     */
    public void setTopCoordAuto(boolean value)
    {
    	auto[0] = value;
    	shapeHasChanged();
    }

    /**
     * Take in account the text size to compute the rectangle size...
     * auto[i] = true :  Depending auto rectangle will move, change size or not.
     * auto [0 1] index :  top left 
     * auto [2 3] index :  bottom right
     */
    public void setLeftCoordAuto(boolean value)
    {
    	auto[1] = value;
    	shapeHasChanged();
    }
    
    /**
     * Take in account the text size to compute the rectangle size...
     * auto[i] = true :  Depending auto rectangle will move, change size or not.
     * auto [0 1] index :  top left 
     * auto [2 3] index :  bottom right
     */
    public void setBottomCoordAuto(boolean value)
    {
    	auto[2] = value;
    	shapeHasChanged();
    }
    
    /**
     * Take in account the text size to compute the rectangle size...
     * auto[i] = true :  Depending auto rectangle will move, change size or not.
     * auto [0 1] index :  top left 
     * auto [2 3] index :  bottom right
     */
    public void setRightCoordAuto(boolean value)
    {
    	auto[3] = value;
    	shapeHasChanged();
    }

    public boolean isTopCoordAuto()
    {
    	return auto[0];
    }
    
    public boolean isLeftCoordAuto()
    {
    	return auto[1];
    }
    
    public boolean isBottomCoordAuto()
    {
    	return auto[2];
    }
    
    public boolean isRightCoordAuto()
    {
    	return auto[3];
    }

    public Point getScreenOrigin()
    {
    	return new Point((int)rectangle.x, (int)rectangle.y);
    }

	/**
	 * Pixel offset of a vertical anchor with y growing upward: MIN is 0 and MAX is the screen
	 * height. An unknown flag gives 0, like MIN. The result is cut to int, so CENTER on a 601
	 * pixel screen gives 300.
	 */
	int getYValue(int flag)
	{
        double origin = 0.0;

        if(flag == GObject.CENTER)
		{
			origin += gScene.getScreenHeight()/2.;
		}
        else if(flag == GObject.CENTER_USABLE)
		{
			origin += (gScene.getVisibleScreenBottom() + gScene.getVisibleScreenTop()) / 2.;
		}
        else if(flag == GObject.MIN)
		{
			// nothing to add
		}
        else if(flag == GObject.MIN_USABLE)
		{
			origin += gScene.getVisibleScreenBottom();
		}
        else if(flag == GObject.MAX)
        {
			origin += gScene.getScreenHeight();
		}
        else if(flag == GObject.MAX_USABLE)
		{
			origin += gScene.getVisibleScreenTop();
		}
		
        return (int)origin;
	}

	/**
	 * Pixel offset of a horizontal anchor, from the left edge. An unknown flag gives 0, like MIN,
	 * and the result is cut to int.
	 */
	int getXValue(int flag)
	{
        double origin = 0.0;

		if(flag == GObject.CENTER)
		{
			origin += gScene.getScreenWidth() / 2.;
		}
        else if(flag == GObject.CENTER_USABLE)
		{
			origin += (gScene.getVisibleScreenLeft() + 
						gScene.getVisibleScreenRight()) / 2.;
		}
        else if(flag == GObject.MIN)
		{

		}
        else if(flag == GObject.MIN_USABLE)
		{
			origin += gScene.getVisibleScreenLeft();
		}
        else if(flag == GObject.MAX)
        {
			origin += gScene.getScreenWidth();
		}
        else if(flag == GObject.MAX_USABLE)
		{
			origin += gScene.getVisibleScreenRight();
		}

        return (int)origin;
	}		

	/**
	 * x and y are screen pixels with y growing downward, so y is flipped first. With height 600, y
	 * 100 and a rotated text height of 20, top is 500 and bottom is 480.
	 */
	public void setAnchorScreen(int x, int y)
	{
		int y2= (int)gScene.getScreenHeight() - y;
				
		setAnchorScreen(y2, x,
						y2 - (int)rotateTextHeight2, x + (int)rotateTextWidth2);
	}
	
	/**
	 * Set the rectangle anchor 
	 */
	public void setAnchorScreen(int top, int left, int bottom, int right)
	{
        int origin = 0;
		
		origin = getYValue(flags[0]);
        coords.top = top - origin;

		origin = getXValue(flags[1]);
        coords.left = left - origin;

		origin = getYValue(flags[2]);
        coords.bottom = bottom - origin;

		origin = getXValue(flags[3]);
        coords.right = right - origin;
        
        shapeHasChanged();
	}	
	
	// depending on font
	// not on scene scaling
	public void build()
	{
        // Sizes depend only on the font and text, not on the scene scale. The font test is by
        // identity, so an equal but distinct Font is set again.
        Font font = getFont();
		
		if((font != null) && (font != jLabel.getFont()))
		{
			jLabel.setFont(font);
		}
		
		jLabel.setText(text);
		Dimension dim = jLabel.getPreferredSize();

        textWidth  = dim.width;
        textHeight = dim.height;
        
		buildTextBounds(0, 0, textWidth, textHeight);
	}
									
    /**
     * Turns the anchored insets into absolute sides, then lets the auto sides follow the rotated
     * text size.
     */
    public void computeAnchor()
    {
        yNorth = coords.top;  
        yNorth += getYValue(flags[0]);
        ySouth = coords.bottom;
        ySouth += getYValue(flags[2]);
        
        xWest = coords.left;
        xWest += getXValue(flags[1]);
        xEast = coords.right;
        xEast += getXValue(flags[3]);
        
        // Automatic sizing of the label from the text size
        if(auto[1] && auto[3]) // automatic movement
        {
            double center = (xWest + xEast) / 2.;
            xWest = center - rotateTextWidth2 / 2.; 
            xEast = center + rotateTextWidth2 / 2.; 
        }
        else if(auto[1]) // automatic movement
        {
        	// Only the left side is auto, so the right side stays fixed and the left side moves.
        	xWest = xEast - rotateTextWidth2;
        }
        else if(auto[3]) // automatic movement
        {
        	xEast = xWest + rotateTextWidth2;
        }
        
        if(auto[0] && auto[2]) // automatic movement
        {
            double center = (yNorth + ySouth) / 2.;
            // North is center plus half because y grows upward here.
            yNorth = center + rotateTextHeight2 / 2.;
            ySouth = center - rotateTextHeight2 / 2.;
        }
        else if(auto[0]) // automatic movement
        {
        	yNorth = ySouth + rotateTextHeight2;
        }
        else if(auto[2]) // automatic movement
        {
        	ySouth = yNorth - rotateTextHeight2;
        }
        
        // Back to downward screen y, measured to the top edge.
        xAnchorScreen = xWest;
        yAnchorScreen = gScene.getScreenHeight() - yNorth;
    }
							
	/**
	 * Text is measured again only when it changed. The sides must be computed before the shape
	 * bounds, which take their size from them.
	 */
	public void scale(GScene gScene)
	{
		if(textHasChanged) build();
		
		computeAnchor();
		buildShapeBounds(xEast-xWest, yNorth-ySouth);
		
		super.scale(gScene);
		constraintShape();
		super.afterScale(gScene);
		
		// Set last, after the base passes have placed xShape and yShape.
		rectangle.setRect(xShape, yShape,
						  xEast-xWest, yNorth-ySouth);
	}
		
	public void paintText(Graphics2D g2)
	{		
		if(transformationText != null)
		{
			// The transform is saved in a field and restored after painting, so nested paintText
			// calls on this object would overwrite it.
			identity = g2.getTransform();
			g2.transform(transformationText);
		}
		
		Font font = getFont();
		if(font != null)
		{
			if(font != g2.getFont())
			{
				g2.setFont(font);
			}
		}

		Color fontColor = getNormalFontColor();
		
		if(fontColor != null)
		{
			if(fontColor != jLabel.getForeground())
			{
				jLabel.setForeground(fontColor);
			}
		}
				
		paintText(g2, crp, container);
		
		if(transformationText != null)
		{
			g2.setTransform(identity);
		}
	}

	public void paintText(Graphics g2,
						  CellRendererPane crp,
						  Container container)
	{
		// Paints at the unrotated text size; any rotation comes from the transform already applied
		// to g2.
		crp.paintComponent(g2, jLabel, container,
						   (int)xText, (int)yText, (int)textWidth, (int)textHeight);
	}

}

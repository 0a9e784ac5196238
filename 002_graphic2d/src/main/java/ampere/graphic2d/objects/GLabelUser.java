/*
 * Draws a text label placed at a point in user (real) coordinates. When the text changes, scale
 * measures it through a RotatingLabel's preferred size and sizes the shape from that measure. It
 * then hands positioning to the GObject scale, constraintText and afterScale steps and refreshes
 * the selection rectangle and anchor marker. The paint methods draw the label through a
 * CellRendererPane into the given container.
 */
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
import java.awt.Point;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import javax.swing.CellRendererPane;

/**
 * This class is used for labels.
 * The label is a Rectangle2D.Float in the GObject and contains 
 * H and W values of the text
 * 
 * It's anchored in user coordinates, the text being centered
 * on the anchor point.
 *   
 */
public class GLabelUser extends GObject
{
	Rectangle2D.Float rectangle;
	
	CellRendererPane crp;
	Container container;
	RotatingLabel jLabel;

	/**
	 * Small 4 by 4 pixel circle around the anchor's screen point; it is refreshed in scale and
	 * drawn only while rollover is on.
	 */
	Ellipse2D.Double anchor;
	
	public GLabelUser(Container container)
	{
		this(new CellRendererPane(),container,true,false,false);
	}
	
	public GLabelUser(Container container, boolean visible, boolean selectable, boolean rollover)
	{
		this(new CellRendererPane(),container,visible,selectable,rollover);
	}

	public GLabelUser(CellRendererPane crp, Container container)
	{
		this(crp,container,true,false,false);
	}

	public GLabelUser(CellRendererPane crp, Container container, boolean visible, boolean selectable, boolean rollover)
	{
		super(visible, selectable, rollover);
		
		this.crp       = crp;
		this.container = container;
		
		jLabel         = new RotatingLabel();
		
		rectangle      = new Rectangle2D.Float();
		shape = rectangle;

		anchor = new Ellipse2D.Double();
		
		coordinateType = REAL_COORDINATES;
		xShapeAlignment = GObject.LEFT;
		yShapeAlignment = GObject.UP;
		xTextAnchor = GObject.CENTER;
		yTextAnchor = GObject.CENTER;
		basedOnShape = false;
	}
			
	/**
	 * Set the label anchor in user coordinates
	 * @param xOrigin
	 * @param yOrigin
	 */
	public void setAnchorUser(double xOrigin, double yOrigin)
	{
		xAnchorUser = xOrigin;
		yAnchorUser = yOrigin;
		
		shapeHasChanged();
	}
	
	public void setAnchorScreen(int xOrigin, int yOrigin)
	{
		// Pixel values are converted to real coordinates by the scene, so gScene must already be
		// set here.
		setAnchorUser(gScene.getXReal(xOrigin),
					  gScene.getYReal(yOrigin));
	}
	
	public Point getScreenOrigin()
	{
		return new Point((int)xAnchorScreen, (int)yAnchorScreen);
	}
	
	public double getTextRotation()
	{
		return alphaText;
	}
										
	public void scale(GScene gScene)
	{		
		// The text is measured again only after a change, and the font is pushed to jLabel only
		// when it is a different reference, so unchanged text costs nothing.
		if(textHasChanged)
		{
			Font font = getFont();
			
			if((font != null) && (font != jLabel.getFont()))
			{
				jLabel.setFont(font);
			}
			
			jLabel.setText(text);
			Dimension dim = jLabel.getPreferredSize();
	
			// These locals are what buildTextBounds receives; the later calls read the sizes back
			// through getTextWidth and getTextHeight.
			int textWidth = dim.width;
			int textHeight = dim.height;
						
			buildTextBounds(0, 0, textWidth, textHeight);
		}

		buildShapeBounds(getTextWidth(), getTextHeight());
		
        super.scale(gScene);
        constraintText();
		super.afterScale(gScene);
		
		// A locked rotation uses the unrotated text size. Otherwise the rectangle takes the
		// rotated size only when isAdjustOnText holds; if it does not, the rectangle keeps its
		// previous value.
		if(isRotationLocked()) rectangle.setRect(xShape, yShape, getTextWidth(), getTextHeight());
		else
		{
			if(isAdjustOnText())
			{
				rectangle.setRect(xShape, yShape, rotateTextWidth2, rotateTextHeight2);
			}	
		}
		
		// Centres the marker on the anchor, so an anchor at (100, 50) gives the frame (98, 48, 4,
		// 4).
		anchor.setFrame(xRealAnchorScreen-2, yRealAnchorScreen-2, 4, 4);
	}
	
	public void paintShape(Graphics2D g2)
	{
        super.paintShape(g2);

		if(rollover)
		{
			Color color = getLineNormalColor();
			
			if(color != null)
			{
				if(color != g2.getPaint())
				{
					g2.setPaint(color);		
				}
			}
			g2.draw(anchor);
		}
	}
	
	public void paintText(Graphics2D g2)
	{		
		// The current transform is saved in identity and restored after painting, so the text
		// rotation does not leak into later drawing.
		if(transformationText != null)
		{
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
		// The renderer pane stamps jLabel at the computed text position and size without adding it
		// to the container permanently.
		crp.paintComponent(g2, jLabel, container,
						   (int)xText, (int)yText, (int)textWidth, (int)textHeight);
	}


}

/*
 * Draws a fixed-size pixel rectangle centred on a point given in world coordinates. The setters
 * store the centre and size. scale shifts the centre by the move values and converts it to screen
 * pixels, going through log10 on any axis the scene marks as logarithmic. It then places the
 * rectangle around that point and derives a text anchor in world coordinates from one of its edges
 * or its centre.
 */
package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;

import java.awt.Point;
import java.awt.Rectangle;

public class GRectangleUser extends GObject {
	Rectangle rectangle;
	protected double xOrigin = 0;
	protected double yOrigin = 0;
	int squareWidth = 0;
	int squareHeight = 0;
	int xAlignement = 0;
	int yAlignement = 0;
	int xAlignementOfset = 0;
	int yAlignementOfset = 0;
	
	
	public GRectangleUser() {
		super();
		rectangle = new Rectangle();
		shape = rectangle;
		
	}
	
	public GRectangleUser(boolean visible,boolean selected,boolean rollover) {
		super(visible, selected, rollover);
		rectangle = new Rectangle();
		shape = rectangle;
	}
	
	
	
	
	@Override
	public Point getScreenOrigin() {
		return new Point(rectangle.x, rectangle.y);
	}

	@Override
	public void setAnchorScreen(int x, int y) {
		// Needs an attached scene; sets the centre from a screen point.
		xOrigin = gScene.getXReal(x);
		yOrigin = gScene.getYReal(y);
	}



	
	public void buildShape() {
		buildShapeBounds(rectangle.width, rectangle.height);
		
	}
	
	public void setOrigin(double xOrigin, double yOrigin){
		this.xOrigin = xOrigin;
		this.yOrigin = yOrigin;
	}
	
	public void setDimensions(double xOrigin, double yOrigin,int squareWidth,int squareHeight){
		this.xOrigin = xOrigin;
		this.yOrigin = yOrigin;
		setGSize(squareWidth, squareHeight);
	}
	
	public void setGSize(int squareWidth,int squareHeight){
		this.squareWidth = squareWidth;
		this.squareHeight = squareHeight;
		// setDimensions goes through here, so both size setters call textHasChanged.
		textHasChanged();
	}
	
	
	
	/**
	 * Read from the integer rectangle of the last scale.
	 */
	public double getMinX() {
		return rectangle.getMinX();
	}
	
	
	public double getMaxX() {
		return rectangle.getMaxX();
	}
	
	public double getMinY() {
		return rectangle.getMinY() ;
	}
	
	public double getMaxY() {
		return rectangle.getMaxY();
	}
	
	public double getXOrigin() {
		return xOrigin;
	}
	
	public double getYOrigin() {
		return yOrigin;
	}
	
	@Override
	public void scale(GScene gScene) {

		double xScreen;
		// With a log axis the shifted origin must be positive for Math.log10 to give a finite
		// result.
		if(gScene.xGridLog)xScreen = gScene.getDXLocalCoordinates(Math.log10(xOrigin+xMove)) + xOfset;
		else xScreen = gScene.getDXLocalCoordinates(xOrigin+xMove) + xOfset;
		double yScreen;
		if(gScene.yGridLog)yScreen = gScene.getDYLocalCoordinates(Math.log10(yOrigin+yMove)) +yOfset;
		else yScreen = gScene.getDYLocalCoordinates(yOrigin+yMove)+yOfset;
		
		// Integer halving rounds down: width 5 centred at x 100 gives x 98, spanning 98 to 103.
		rectangle.setLocation((int)xScreen - squareWidth/2,(int)yScreen - squareHeight/2);
		
		rectangle.setSize(squareWidth, squareHeight);
		double xOriginScreen ;
		// An anchor value other than the tested ones falls back to the centre.
		if(xTextAnchor == LEFT){xOriginScreen = xScreen - squareWidth/2; }
		else if(xTextAnchor == CENTER){xOriginScreen = xScreen ;}
		else if(xTextAnchor == RIGHT){xOriginScreen = xScreen + squareWidth/2;}
		else xOriginScreen = xScreen ;
		double yOriginScreen ;
		if(yTextAnchor == UP){yOriginScreen = yScreen - squareHeight/2; }
		else if(yTextAnchor == CENTER){yOriginScreen = yScreen ;}
		else if(yTextAnchor == DOWN){yOriginScreen = yScreen + squareHeight/2; }
		else yOriginScreen = yScreen;
		// The anchor is truncated to whole pixels before it is converted back to world
		// coordinates.
		xAnchorUser = gScene.getDXWorldCoordinates((int)xOriginScreen);
		yAnchorUser = gScene.getDYWorldCoordinates((int)yOriginScreen);
		super.scale(gScene);
		super.afterScale(gScene);

	}

}

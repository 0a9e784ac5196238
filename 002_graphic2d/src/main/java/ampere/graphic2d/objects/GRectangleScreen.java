/*
 * Places a screen-space rectangle whose four edges are each an offset from a reference point
 * chosen per edge, in the order top, left, bottom, right for both the offsets and the flag array.
 * The setters only store values. scale resolves them against the current scene size into edge
 * positions, the shared Rectangle2D and a text anchor in world coordinates, so any change shows
 * only after the next scale call.
 */
package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.graphic2d.primitives.InsetsDouble;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class GRectangleScreen extends GObject {
	public static int REF = 0;
	Rectangle2D.Float rectangle;
	double xWest;
	double xEast;
	double ySouth;
	double yNorth;
	InsetsDouble coords = new InsetsDouble(0,0,0,0);
	/**
	 * Indexed 0 top, 1 left, 2 bottom, 3 right by scale; an entry matching none of the tested
	 * constants leaves that edge at its base value.
	 */
	int[] flags = new int[] {ABSOLUTE,ABSOLUTE,ABSOLUTE,ABSOLUTE};
	boolean selected = false;

	
	
	public GRectangleScreen() {
		super();
		rectangle = new Rectangle2D.Float();
		// shape refers to this same instance, so the setRect in scale updates it in place.
		shape = rectangle;
	}
	
	public GRectangleScreen(boolean visible,boolean selected,boolean rollover) {
		super(visible, selected, rollover);
		rectangle = new Rectangle2D.Float();
		shape = rectangle;
	}
	
	
	
	@Override
	public void paint(Graphics2D g2){
		super.paint(g2);
	}
	
	/**
	 * Keeps the caller's array itself, not a copy, so later writes to it change the next scale; it
	 * needs at least four entries.
	 */
	public void setFlags(int[] flags){
		this.flags = flags;
	}
	
	public void setCoords(int[] flags,double top,double left,double bottom,double right){
		this.flags = flags;
		this.coords.top = top;
		this.coords.left = left;
		this.coords.bottom = bottom;
		this.coords.right = right;
	}
	
	public void setCoords(double top,double left,double bottom,double right){
		this.coords.top = top;
		this.coords.left = left;
		this.coords.bottom = bottom;
		this.coords.right = right;
	}
	
	public void setTopCoords(double top){
		this.coords.top = top;
	}
	
	public void setLeftCoords(double left){
		this.coords.left = left;
	}
	
	public void setBottomCoords(double bottom){
		this.coords.bottom = bottom;
	}
	
	public void setRightCoords(double right){
		this.coords.right = right;
	}
	
	
	@Override
	public Point getScreenOrigin() {
		// The casts truncate toward zero, so an x of 10.7 gives 10.
		return new Point((int) rectangle.x, (int) rectangle.y);
	}

	@Override
	public void setAnchorScreen(int x, int y) {
		
	}



	
	public void buildShape() {
		// Uses the size from the last scale; before any scale it is 0 by 0.
		buildShapeBounds(rectangle.width, rectangle.height);
		
	}
	

	
	/**
	 * Edges from the last scale, shifted by the same offsets as the drawn rectangle; getMinY
	 * returns the south edge and getMaxY the north edge.
	 */
	public double getMinX() {
		return xWest + xOfset;
	}
	
	
	public double getMaxX() {
		return xEast + xOfset;
	}
	
	public double getMinY() {
		return ySouth - yOfset;
	}
	
	public double getMaxY() {
		return yNorth - yOfset;
	}
	
	@Override
	public void scale(GScene gScene) {
		// The vertical base value is screen height minus the offset; height 600, top 50 and CENTER
		// give 600 - 50 - 300 = 250.
		yNorth = gScene.getScreenHeight()-coords.top;
		if(flags[0] == CENTER){yNorth -= gScene.getScreenHeight()/2.0;}
		else if(flags[0] == MIN){}
		else if(flags[0] == MIN_USABLE){yNorth -= gScene.getVisibleScreenBottom();}
		else if(flags[0] == MAX){yNorth -= gScene.getScreenHeight();}
		else if(flags[0] == MAX_USABLE){yNorth -= gScene.getVisibleScreenTop();}
	
		ySouth = gScene.getScreenHeight()-coords.bottom;
		if(flags[2] == CENTER){ySouth -= gScene.getScreenHeight()/2.0;}
		else if(flags[2] == MIN){}
		else if(flags[2] == MIN_USABLE){ySouth -= gScene.getVisibleScreenBottom();}
		else if(flags[2] == MAX){ySouth -= gScene.getScreenHeight();}
		else if(flags[2] == MAX_USABLE){ySouth -= gScene.getVisibleScreenTop();}
		
		// Horizontal edges add the reference instead; width 800, left 20 and MAX give 820.
		xWest = coords.left;
		if(flags[1] == CENTER){xWest += gScene.getScreenWidth()/2.0;}
		else if(flags[1] == MIN){}
		else if(flags[1] == MIN_USABLE){xWest += gScene.getVisibleScreenLeft();}
		else if(flags[1] == MAX){xWest += gScene.getScreenWidth();}
		else if(flags[1] == MAX_USABLE){xWest += gScene.getVisibleScreenRight();}
		
		xEast = coords.right;
		if(flags[3] == CENTER){xEast += gScene.getScreenWidth()/2.0;}
		else if(flags[3] == MIN){}
		else if(flags[3] == MIN_USABLE){xEast += gScene.getVisibleScreenLeft();}
		else if(flags[3] == MAX){xEast += gScene.getScreenWidth();}
		else if(flags[3] == MAX_USABLE){xEast += gScene.getVisibleScreenRight();}
		
		
		// AUTO edges are derived from the opposite edge and the rotated shape size once all four
		// are placed; a bottom at 500 with rotateShapeHeight 20 puts the top at 480.
		if(flags[0] == AUTO){yNorth = ySouth - rotateShapeHeight;}
		if(flags[1] == AUTO){xWest = xEast - rotateShapeWidth;}
		if(flags[2] == AUTO){ySouth = yNorth + rotateShapeHeight;}
		if(flags[3] == AUTO){xEast = xWest + rotateShapeWidth;}
		 
		
		// Height is ySouth - yNorth and width is xEast - xWest, so the top must resolve to a
		// smaller y than the bottom, and the west edge to a smaller x than the east, for a
		// non-empty rectangle.
		rectangle.setRect(xWest+xOfset,yNorth-yOfset,xEast-xWest,ySouth-yNorth);
		
		// The text anchor defaults to the west and north edges; CENTER takes the midpoint and
		// RIGHT or DOWN the opposite edge, and both are then converted to world coordinates.
		double xOriginScreen = xWest; 
		if(xTextAnchor == CENTER){xOriginScreen = (xWest + xEast)/2; }
		else if(xTextAnchor == RIGHT){xOriginScreen = xEast;}
		double yOriginScreen = yNorth;
		if(yTextAnchor == CENTER){yOriginScreen = (ySouth + yNorth)/2; }
		else if(yTextAnchor == DOWN){yOriginScreen = ySouth;}
		xAnchorUser = gScene.getDXWorldCoordinates(xOriginScreen);
		yAnchorUser = gScene.getDYWorldCoordinates(yOriginScreen);
		super.scale(gScene);
		super.afterScale(gScene);
	}
	
	/**
	 * Returns 0 while no scene is attached instead of converting.
	 */
	public double getXWorldCoord(int x){
		if(gScene != null)return gScene.getDXWorldCoordinates(x);
		else return 0d;
	}
	
	public double getYWorldCoord(int y){
		if(gScene != null)return gScene.getDYWorldCoordinates(y);
		else return 0d;
	}
	
	@Override
	public String getString(){
		// Reports the edges from the last scale, without offsets.
		return new String("top:" + yNorth + " ,left=" + xWest +" ,bottom=" + ySouth + " ,right=" + xEast);
	}
	
}

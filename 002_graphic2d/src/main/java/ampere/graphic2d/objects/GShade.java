/*
 * Paints a vertical stack of coloured bands between two world x positions, each band shaded by a
 * brightness derived from its value, with optional horizontal marker lines on top. The setValues
 * overloads rebuild the band edges and colours together. createRectangleTabs also clears the
 * marker lines, so lines must be added after the values. scale turns the world edges and the
 * margins into screen rectangles and scales each line. paintShape then fills the bands in order
 * and draws the lines over them.
 */
package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.graphic2d.primitives.SpotLine;
import ampere.util.primitives.Point2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class GShade extends GObject {

	public static int NORMAL = 0;
	public static int FREE = 1;
	public static int DISABLED = 2;

	public static boolean VISIBLE = true;
	public static boolean INVISIBLE = false;

	public static Color spotColorNormal = Color.ORANGE;
	public static Color spotColorFree = Color.GREEN;
	public static Color spotColorOff = Color.RED;

	/**
	 * World x span of the bands; also copied into each line when it is created.
	 */
	double x1;
	double x2;
	public double[] yValues;
	double[] values;
	Color baseColor;
	double[] yLines;
	

	Rectangle rectangle;
	Rectangle[] rectangles;
	Color[] colors;

	GShadeLine[] shadeLines;

	/**
	 * Band edges in world y, one more than the number of bands; band i spans entries i and i+1.
	 */
	double[] yRectangles;
	/**
	 * Screen y of each edge, filled by scale.
	 */
	double[] yScreenRectangles;
	boolean log = false;
	boolean linesSelectable = true;


	/**
	 * Pixel insets applied inside the x span, for bands and lines alike.
	 */
	int leftShadeMargin = 0;
	int rightShadeMargin = 0;

	/**
	 * Band count the arrays were last sized for, used to skip reallocation when it stays the same.
	 */
	int nbRectangles = 0;

	int xMinScreen ;
	int xMaxScreen ;
	int yMinScreen ;
	int yMaxScreen ;

	boolean spotVisible = true;

	public GShade(double x1, double x2, double[] yValues, double[] values, Color baseColor) {
		super(true,false,false);

		rectangle = new Rectangle();
		shape = rectangle;
		setFilledMode(true);
		setValues(x1,x2,yValues,values,baseColor);

	}
	
	public void setValues(double[] yValues, double[] values,Color baseColor){ // ne change pas x1 et x2
		this.yValues = yValues;
		this.values = values;
		this.baseColor = baseColor;
		createRectangleTabs();
		computeColors();
	}
	
	public void setValues(double[] yValues, double[] values){ // conserve x1, x2 et la couleur
		this.yValues = yValues;
		this.values = values;
		createRectangleTabs();
		computeColors();
	}
	
	public void setLog(boolean log){
		this.log = log;
		computeColors();
	}

	/**
	 * Existing lines keep the x span they were created with; only lines created later and the next
	 * scale use the new values.
	 */
	public void setXValues(double x1, double x2){ // aucun calcul ici
		this.x1 = x1;
		this.x2 = x2;

	}
	
	public void setValues(Color baseColor){
		this.baseColor = baseColor;
		computeColors();
		
	}
	
	public void setValues(double x1, double x2,double[] yValues,double[] values,Color baseColor){
		this.x1 = x1;
		this.x2 = x2;
		this.yValues = yValues;
		this.values = values;
		this.baseColor = baseColor;
		createRectangleTabs();
		computeColors();
	}
	
	public void setShadeMargins(int left,int right){
		leftShadeMargin = left;
		rightShadeMargin = right;
	}



	void createRectangleTabs(){
		// Arrays are reused when the count is unchanged, so old edge values are overwritten in
		// place.
		if(nbRectangles != values.length){
			nbRectangles = values.length;
			yRectangles = new double[nbRectangles + 1];
			yScreenRectangles = new double[nbRectangles + 1];
			rectangles = new Rectangle[nbRectangles];
			for(int i = 0 ;i < nbRectangles;i++){
				rectangles[i] = new Rectangle();
			}
		}

		// Equal lengths mean yValues are band centres: each inner edge is the midpoint of
		// neighbouring centres and the outer edges are the first and last centres, so centres 0,
		// 10, 30 give edges 0, 5, 20, 30.
		if(values.length == yValues.length){//  values calculés à partir de y centrés
			
			double y0 = yValues[0];
			for(int i = 0 ;i < nbRectangles;i++){
				yRectangles[i] = (y0+yValues[i])/2;
				y0 = yValues[i];
			}
			yRectangles[nbRectangles] = yValues[nbRectangles-1];	

		}
		else{ 
			// Otherwise yValues are the edges themselves and need at least one more entry than
			// values.
			for(int i = 0 ;i <= nbRectangles;i++){
				yRectangles[i] = yValues[i];
			}
		} 
		// Drops every marker line, so lines set earlier are lost whenever the values change.
		shadeLines = new GShadeLine[0];

	}
	
	public void setShadeLines(SpotLine[] spotLines){
		shadeLines = new GShadeLine[spotLines.length];
		for(int i = 0;i < spotLines.length;i++){
			getShadeIndexForValue(spotLines[i].value);
			shadeLines[i] = new GShadeLine(x1,x2,spotLines[i].value,spotLines[i].color,spotLines[i].state,true);
		}
		
	}

	public void setShadeLines(double[] values,int[] linesState){
		shadeLines = new GShadeLine[values.length];
		for(int i = 0 ;i < values.length;i++){
			// A null colour makes the line take its colour from its state.
			shadeLines[i] = new GShadeLine(x1,x2,values[i],null,linesState[i],true);
		}
	}

	public void setShadeLines(double[] values,Color color,boolean selectable){
		shadeLines = new GShadeLine[values.length];
		for(int i = 0 ;i < values.length;i++){
			shadeLines[i] = new GShadeLine(x1,x2,values[i],color,GShadeLine.NORMAL,selectable);
		}
	}
	
	public void addGShadeLine(double value, Color color, int lineState,boolean selectable){
		GShadeLine[] newShadeLines = new GShadeLine[shadeLines.length + 1];
		for(int i = 0 ;i < shadeLines.length ; i++){
			newShadeLines[i] = shadeLines[i];
		}
		
		
		GShadeLine shadeLine = new GShadeLine(x1,x2,value,color,lineState,selectable);
		newShadeLines[shadeLines.length] = shadeLine;
		shadeLines = newShadeLines;
		
	}

	/**
	 * Lines are matched by reference, not by value.
	 */
	public void removeGShadeLine( GShadeLine shadeLine){
		GShadeLine[] newShadeLines = new GShadeLine[shadeLines.length - 1];
		int index = 0;
		for(int i = 0 ;i < shadeLines.length;i++){
			if(shadeLines[i] != shadeLine && index < newShadeLines.length){
				newShadeLines[index++] = shadeLines[i];
			}
		}
		
		shadeLines = newShadeLines;
	}
	
	public void addGShadeLine(int shadeIndex, Color color, int lineState,boolean selectable){
		// Places the line halfway between the band's edges, so edges 5 and 20 give 12.5;
		// shadeIndex must be from 0 to one less than the band count.
		double value = (yRectangles[shadeIndex] + yRectangles[shadeIndex + 1]) / 2;
		addGShadeLine(value,color, lineState,selectable);
	}
	
	public void updateShadeLines(SpotLine[] spotLines){
		// Updates by position, so spotLines must be no longer than the current lines and in the
		// same order.
		for(int i = 0;i < spotLines.length;i++){
			shadeLines[i].setValue(spotLines[i].value);
		}
		
	}



	public void moveShadeLine(int shadeLine, double value){
		shadeLines[shadeLine].setValue(value);
	}

	public void changeShadeLineState(int shadeLine, int state){
		shadeLines[shadeLine].setState(state);
	}
	
	public int getShadeLineState(int shadeLine){
		return shadeLines[shadeLine].getState();
	}

	void computeColors(){
		double yValueMin = 0;
		double yValueMax =0;
		double range;
		double value = 1;
		// RGBtoHSB overwrites the array with hue, saturation and brightness; only the base
		// colour's hue and saturation are kept.
		float[] comp = baseColor.getColorComponents(null);
		Color.RGBtoHSB(baseColor.getRed(),baseColor.getGreen(),baseColor.getBlue(),comp);
		// Sized by nbRectangles, which createRectangleTabs set equal to values.length.
		colors =  new Color[nbRectangles];
		if(log){
			boolean found = false;
			for(int i = 0 ;i < values.length;i++){
				if(values[i] > 0){ // au log on exclut les valeurs <= 0
					value = Math.log10(values[i]);
					if( !found ||value < yValueMin)yValueMin = value;
					if( !found ||value > yValueMax)yValueMax = value;
					found = true;
				}
			}
			
			range = yValueMax-yValueMin;
			for(int i = 0 ;i < values.length;i++){
				// The log mode runs the same scale on log10 of the values, with minimum and
				// maximum taken over positive values only, so 1, 10, 100 give brightness 1, 0.5
				// and 0.
				value = (float) ((yValueMax - Math.log10(values[i])) / range) ;
				colors[i] = new Color(Color.HSBtoRGB(comp[0],comp[1],(float)value));
			}
		}
		else{
			for(int i = 0 ;i < values.length;i++){
				if( i == 0 ||values[i] < yValueMin)yValueMin = values[i];
				if( i == 0 ||values[i] > yValueMax)yValueMax = values[i];
			}
			range = yValueMax-yValueMin;
			for(int i = 0 ;i < values.length;i++){
				// Brightness falls linearly from 1 at the smallest value to 0 at the largest:
				// values 2, 4, 6 give 1, 0.5 and 0.
				value = (yValueMax -values[i]) / range;
				colors[i] = new Color(Color.HSBtoRGB(comp[0],comp[1],(float)value));
			}
		}
	}

	public GShadeLine[] getShadeLines(){
		return shadeLines;
	}

	int getShadeIndexForValue(double value){

		int noValue = -1;
		// Returns -1 below the first edge or above the last; the edges must be ascending.
		if(value < yRectangles[0] || value > yRectangles[yRectangles.length - 1])return noValue;
		// The first edge above the value closes its band: with edges 0, 5, 20, 30, a value of 5
		// gives band 1, and a value equal to the last edge finds no larger edge and gives -1.
		for(int i = 1 ;i < yRectangles.length;i++){
			if(yRectangles[i] > value ){
 				noValue = i - 1;
 				break;
 			}
		}
		return noValue;
	}

	public GShadeLine getLineShadeForValue(Point point,  Point2d point2d, double level){
		int spotIndex = -1;
		for(int i = 0; i < shadeLines.length;i++){
			// Returns the first line in array order whose world y lies within level of point2d.y;
			// the screen point is not used.
			if(point2d.y >= shadeLines[i].yUser - level&& point2d.y <= shadeLines[i].yUser + level ){
				return shadeLines[i];

			}
		}
		return null;
	}
	
	public int getLineShadeIndexForValue(Point point,  Point2d point2d, double level){
		int spotIndex = -1;
		// Same test as getLineShadeForValue, returning the index instead, or -1.
		for(int i = 0; i < shadeLines.length;i++){
			if(point2d.y >= shadeLines[i].yUser - level&& point2d.y <= shadeLines[i].yUser + level ){
				return i;

			}
		}
		return spotIndex;
	}

	@Override
	public void scale(GScene gScene){

		// The band x span is the scene position of x1 and x2, pulled in by the margins.
		xMinScreen = gScene.getXLocalCoordinates(x1) + leftShadeMargin;
		xMaxScreen = gScene.getXLocalCoordinates(x2) - rightShadeMargin;
		int widthScreen = xMaxScreen - xMinScreen;
		// The outer rectangle is rounded to whole pixels and takes its top from the last edge; the
		// bands below use the unrounded edge positions.
		yMinScreen = (int) Math.round(gScene.getDYLocalRealCoordinates(yRectangles[yRectangles.length -1]));
		yMaxScreen = (int) Math.round(gScene.getDYLocalRealCoordinates(yRectangles[0]));
		int heightScreen = yMaxScreen - yMinScreen;
		rectangle.setRect(xMinScreen,yMinScreen,widthScreen , heightScreen);

		if(rectangles != null){
			for(int i = 0;i < yRectangles.length;i++){
				yScreenRectangles[i] = gScene.getDYLocalRealCoordinates(yRectangles[i]);
			}
			for(int i = 0;i < rectangles.length;i++){
				// Each band's top is the next edge, so heights are positive only if higher edges
				// map to smaller screen y. Rectangle.setRect widens to the enclosing integer
				// bounds, so neighbouring bands can share a pixel row that the later band paints
				// over.
				double height = yScreenRectangles[i] - yScreenRectangles[i + 1];
				rectangles[i].setRect(xMinScreen,yScreenRectangles[i + 1],widthScreen , height);
			}
		}

		if(shadeLines != null){
			for(int i = 0;i < shadeLines.length;i++){
				shadeLines[i].scale(gScene,leftShadeMargin,rightShadeMargin);
			}
		}
	}

	
	@Override
	public void paintShape(Graphics2D g2) { 
		// Inherited painting runs first, then the bands in index order, then the lines on top.
		super.paintShape(g2);
		for(int i = 0;i < rectangles.length;i++){
			g2.setPaint( colors[i]);
			g2.fill(rectangles[i]); 
		}

		if(shadeLines != null){
			for(int i = 0;i < shadeLines.length;i++){
				shadeLines[i].paintShape(g2);
			}
		}
	}
	
	@Override
	public Point getScreenOrigin() {
		return new Point(rectangle.x,rectangle.y);
	}

	@Override
	public void setAnchorScreen(int x, int y) {
	}

	
	public double getXWorldCoord(int x){
		
		
		
		// Removes the object's offset, truncated to whole pixels, before converting.
		return gScene.getXWorldCoordinates(x - (int) xOfset);
	}
	
	public double getYWorldCoord(int y){
		
		return gScene.getYWorldCoordinates(y - (int) yOfset);
	}

	@Override
	public Rectangle2D getBounds(){
		// Built from the unrounded edges of the last scale, so it can differ by a pixel from the
		// rounded rectangle; before any scale the edges are all 0.
		double y = yScreenRectangles[yScreenRectangles.length - 1];
		double height = yScreenRectangles[0] - yScreenRectangles[yScreenRectangles.length - 1];
		Rectangle2D.Double bounds = new Rectangle2D.Double(xMinScreen, y, (xMaxScreen - xMinScreen), height);
		return bounds;
	}
}

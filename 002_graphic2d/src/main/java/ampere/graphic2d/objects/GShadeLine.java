/*
 * Holds a horizontal marker line kept in world coordinates, which scale turns into a screen Line2D
 * with pixel margins at both ends. Its colour is its own when set, otherwise the shared colour for
 * its state.
 */
package ampere.graphic2d.objects;

import ampere.graphic2d.GScene;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class GShadeLine extends Line2D.Double { 

    public static int NORMAL = 0;
    public static int FREE = 1;
    public static int DISABLED = 2;

    public static Color[] colors = new Color[] {Color.ORANGE,Color.GREEN,Color.RED};
    public static boolean VISIBLE = true;
    public static boolean INVISIBLE = false;

    public static Color colorNormal = Color.ORANGE;
    public static Color colorFree = Color.GREEN;
    public static Color colorOff = Color.RED;


    double x1User;
    double x2User;
    double yUser;
    /**
     * Indexes the static colors table, so it must be 0, 1 or 2.
     */
    int state = NORMAL;
    Color color;
    
    boolean selectable = false;


    public GShadeLine(){
    	
    }
    public GShadeLine(double x1User, double x2User,double yUser,Color color, int state, boolean selectable){
    	this.x1User = x1User;
    	this.x2User = x2User;
    	this.yUser = yUser;
    	this.color = color;
    	this.state = state;
    	this.selectable = selectable;
    }
    
    /**
     * Takes effect at the next scale.
     */
    public void setValue(double yUser){
    	this.yUser = yUser;
    }
    
    public void scale(GScene gScene,int left,int right){
    	double x1 = gScene.getDXLocalCoordinates(x1User) + left;
    	double x2 = gScene.getDXLocalCoordinates(x2User) - right;
    	
    	// Both ends get the same y, so the line is horizontal.
    	double y1 = gScene.getDYLocalRealCoordinates(yUser);
    	setLine(x1, y1, x2, y1);
    }


    public void paintShape(Graphics2D g2) {
    	if(color != null)g2.setPaint(color);else
    		g2.setPaint( colors[state]);
    	
        
        g2.draw(this);
    }
    
    public void setColor(Color color){
		this.color = color;
	}
	
	/**
	 * Writes static fields, so calling it on any one line recolours every line that has no colour
	 * of its own.
	 */
	public void setColors(Color colorNormal, Color colorFree, Color colorOff){
		GShadeLine.colorNormal = colorNormal;
		GShadeLine.colorFree = colorFree;
		GShadeLine.colorOff = colorOff;
		colors[NORMAL] = colorNormal;
		colors[FREE] = colorFree;
		colors[DISABLED] = colorOff;
	}
	
	public void setState(int state){
		this.state = state;
	}
	
	public int getState(){
		return state;
	}
	
	/**
	 * Moves the screen line only; the next scale recomputes y from yUser and undoes the move.
	 */
	public void moveTo(double y){
		this.y1 = y;
		this.y2 = y;
	}

}

/*
 * Lays out a row of GShade bands and tracks them in an array kept alongside the scene's own object
 * list. Each add or remove updates both the array and the scene. When autoResize is on,
 * computePositions then splits the horizontal range 0 to 1 evenly between the shades in array
 * order. Only the addShade overload without x bounds turns autoResize on, and nothing turns it
 * off. The constructor fixes fonts, a shared dashed grid style, the spot style and number formats
 * for both axes. It also adds rectangle and spot helpers that use GRectangleUser.
 */
package ampere.graphic2d.Scenes;

import ampere.graphic2d.GMinMaxListener;
import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GRectangleUser;
import ampere.graphic2d.objects.GShade;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class SetOfShades extends GScene implements GMinMaxListener, Printable {

    static int noPaint=0;
    /**
     * Once set to true by addShade(yValues, values, ...), it stays true, and every later add or
     * remove repositions all shades.
     */
    boolean autoResize=false;

    protected GStyle spotStyle;
    NumberFormat formatX;
    NumberFormat formatY;

    /**
     * Starts empty rather than null, so length arithmetic and loops work before the first shade is
     * added.
     */
    GShade[] shades=new GShade[0];

    /** SetOfShades
     */

    public SetOfShades() {

        setFinder(GScene.FIND_FIRST_OBJECT);
        addMinMaxListener(this);

        Font font = new Font("Dialog", Font.PLAIN, 16);
        FontRenderContext context = new FontRenderContext(null, true, true);

        //curves and axes
        GStyle shadesStyle = new GStyle(
                Color.BLACK, Color.WHITE,
                Color.BLACK, Color.RED,
                Color.BLACK, Color.BLUE,
                font,Color.BLACK);

        //axis labels
        GStyle labelStyle = new GStyle(
                font, Color.BLACK);

        //axis units
        GStyle unitsStyle = new GStyle(
                font, Color.BLACK);

        //Text and spots
        GStyle textStyle = new GStyle(
                font, Color.black);

        //Points Axe Principaux, Grille1
        float[] dash={4,5};
        BasicStroke bpoint = new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash, 0);
        // The same dashed style is passed to both grids below, so they look identical.
        GStyle gridStyle = new GStyle(Color.BLACK, Color.BLACK, Color.BLACK, bpoint);

        // Spots
        spotStyle = new GStyle(Color.BLACK, Color.ORANGE, Color.BLUE, null);

        formatX = NumberFormat.getInstance();
        if (formatX instanceof DecimalFormat) {
            ((DecimalFormat)formatX).applyPattern("0.###E0");
        }
        formatY = NumberFormat.getInstance();
        if (formatY instanceof DecimalFormat) {
            ((DecimalFormat)formatY).applyPattern("0.##");
        }

        //Add
        fillStyle(shadesStyle);
        setLegendStyle(labelStyle);
        setUnitsStyle(unitsStyle);
        setGrid1Style(gridStyle);
        setGrid2Style(gridStyle);
        setTextStyle(textStyle);
        setSpotStyle( spotStyle );

        // Unlike the style setup alone, these calls hand the formats to the scene for horizontal
        // and vertical unit labels.
        setFormatHUnits(formatX);
        setFormatVUnits(formatY);

        double rotationYLegend = -Math.PI / 2;

        setRotationYLegend (rotationYLegend );
    }

    /**
     * setModeLog
     * @param logOfValues boolean
     */

    public void setModeLog(boolean logOfValues) {
        // Applies to the tracked shades only; objects added through add or addSpot are not
        // affected.
        for(int i = 0; i < shades.length; i++) {
            shades[i].setLog(logOfValues);
        }
    }

    @Override
    public void changeXYMinXYmax(double xMin, double xMax, double yMin, double yMax) {
    }

    /**
     * addRectangle
     *
     * @param xPos double
     * @param yPos double
     * @param width int
     * @param height int
     * @param colors Color
     */
    public GRectangleUser addRectangle(double xPos, double yPos,int width, int height,Color colors) {
        // The rectangle takes spotStyle and a top-left text anchor; its size comes straight from
        // width and height in pixels.
        GRectangleUser rect = new GRectangleUser( true, false, false );

        rect.setDimensions(xPos, yPos,width,height);

        rect.fillStyle( spotStyle );
        rect.setTextAlignment(GObject.LEFT, GObject.UP);

        rect.setSelectable(true);

        add( rect );

        return rect;
    }

    /**
     * Same as addRectangle with an 8 by 8 size and centred text, and returns the object so the
     * caller can change it.
     */
    public GRectangleUser addSpot(double xPos, double yPos) {
        GRectangleUser spot = new GRectangleUser( true, false, false );

        spot.setDimensions(xPos, yPos,8,8);

        spot.fillStyle( spotStyle );
        spot.setTextAlignment(GObject.CENTER, GObject.CENTER);

        spot.setSelectable(true);

        add( spot );

        return spot;
    }


    /**
     * addSpot
     *
     * @param element GRectangleUser
     */
    public void addSpot(GRectangleUser element) {
        add(element);
    }

    /**
     * removeSpots
     *
     * @param spotsToRemove GRectangleUser[]
     */
    public void removeSpots(GRectangleUser[] spotsToRemove) {
        remove(spotsToRemove);
    }

    /**
     * removeSpot
     *
     * @param spotToRemove GRectangleUser
     */
    public void removeSpot(GRectangleUser spotToRemove) {
        remove(spotToRemove);
    }

    /**
     * addShade
     * @param shadeToAdd GShade
     */
    public void addShade(GShade shadeToAdd) {
        // Grows the array by one and copies it on every call, so adding n shades one at a time
        // costs O(n²) copies.
        GShade[] newList=new GShade[shades.length+1];

        System.arraycopy(shades, 0, newList, 0, shades.length);
        newList[shades.length]=shadeToAdd;
        shades=newList;

        // The shade is tracked in both the array and the scene; removeShade must undo both.
        add(shadeToAdd);
        if (autoResize) {
            computePositions();
        }
    }

    /**
     * addShade, switching the scene to automatic positioning of the shades
     * @param yValues double[]
     * @param values double[]
     */
    public GShade addShade(double[] yValues,double[] values,Color normalColor, Color thickColor) {
        // Setting the flag before adding makes the check below always true, so the x range of 0 to
        // 1 given here is replaced at once.
        autoResize=true;

        GShade[] newList=new GShade[shades.length+1];

        System.arraycopy(shades, 0, newList, 0, shades.length);
        GShade shadeToAdd=new GShade(0,1,yValues,values,thickColor);
        shadeToAdd.setShadeMargins(5,5);
        shadeToAdd.setNormalFillColor(normalColor);
        newList[shades.length]=shadeToAdd;
        shades=newList;

        add(shadeToAdd);
        if (autoResize) {
            computePositions();
        }

        return shadeToAdd;
    }

    /**
     * addShade
     * @param yValues double[]
     * @param values double[]
     */
    public GShade addShade(double x1,double x2, double[] yValues, double[] values,double xMin, double xMax, boolean isVLog, Color normalColor, Color thickColor,boolean fVLog) {
        GShade[] newList=new GShade[shades.length+1];

        System.arraycopy(shades, 0, newList, 0, shades.length);
        // Only x1 and x2 set the x range; positions are recomputed only if an earlier call already
        // enabled autoResize.
        GShade shadeToAdd=new GShade(x1,x2,yValues,values,thickColor);
        shadeToAdd.setShadeMargins(5,5);
        shadeToAdd.setNormalFillColor(normalColor);
        newList[shades.length]=shadeToAdd;
        shades=newList;

        add(shadeToAdd);
        if (autoResize) {
            computePositions();
        }

        return shadeToAdd;
    }

    /**
     * addShade
     * @param yValues double[]
     * @param values double[]
     */
    public GShade addShade(double xMin, double xMax, double[] yValues, double[] values, Color normalColor, Color thickColor) {
        GShade[] newList=new GShade[shades.length+1];

        System.arraycopy(shades, 0, newList, 0, shades.length);
        GShade shadeToAdd=new GShade(xMin,xMax,yValues,values,thickColor);
        shadeToAdd.setShadeMargins(5,5);
        shadeToAdd.setNormalFillColor(normalColor);
        newList[shades.length]=shadeToAdd;
        shades=newList;

        add(shadeToAdd);
        if (autoResize) {
            computePositions();
        }

        return shadeToAdd;
    }

    public void addShades(GShade[] shadesToAdd) {
        // New shades keep their given order after the existing ones, and each is added to the
        // scene inside the loop.
        GShade[] newList=new GShade[shades.length+shadesToAdd.length];

        System.arraycopy(shades, 0, newList, 0, shades.length);
        for(int i = 0;i < shadesToAdd.length; i++) {
            newList[shades.length+i]=shadesToAdd[i];
            add(shadesToAdd[i]);
        }

        shades=newList;

        if (autoResize) {
            computePositions();
        }
    }

    /**
     * removeShade
     * @param shadeToRemove GShade
     */
    public void removeShade(GShade shadeToRemove) {
        // Matching is by identity; if the shade is not found, nothing changes, not even the scene
        // contents.
        int index=getShadeIndex(shadeToRemove);

        if (index >= 0) {
            GShade[] newList=new GShade[shades.length-1];

            // Example: with 4 shades and index 1, the first call copies shades[0], and the second
            // copies shades[2..3] into newList[1..2].
            System.arraycopy(shades, 0, newList, 0, index);

            System.arraycopy(shades, index+1, newList, index, shades.length-index-1);

            shades=newList;

            // Positions are recomputed from the shortened array before the shade leaves the scene.
            if (autoResize) {
                computePositions();
            }

            remove(shadeToRemove);
        }
    }

    /**
     * Uses == rather than equals and stops at the first hit, so a shade added twice is found at
     * its earlier index.
     */
    public int getShadeIndex(GShade shadeToFind) {
        int i;
        int index = -1;

        for(i = 0; i < shades.length; i++) {
            if(shades[i] == shadeToFind) {
                index = i;
                break;
            }

        }

        return index;
    }

    /**
     * removeAllShades
     */
    public void removeAllShades() {
        // autoResize keeps its value, so later additions are still repositioned if it was on.
        removeAllInClip();
        shades=new GShade[0];
    }

    /**
     * computePositions
     * spreads the shades evenly over the range [0, 1]
     */
    public void computePositions() {
        double[] xMins=new double[shades.length];
        double[] xMaxs=new double[shades.length];

        int i;
        // With 4 shades the width is 0.25, so shade 2 gets the range 0.5 to 0.75. With none, 1.0/0
        // is Infinity and the loop does not run.
        double width=1.0/shades.length;

        for(i=0;i<shades.length;i++) {
            xMins[i]=width*i;
            xMaxs[i]=width*(i+1);

            shades[i].setXValues(xMins[i],xMaxs[i]);
        }
    }

}

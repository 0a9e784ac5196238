/*
 * Sets up a chart scene with fixed black-on-white styles for axes, legends, units, text and spots,
 * and with two dashed grid patterns. It also lets callers add and remove GSpotUser markers. The
 * constructor must run first: it builds every style from one 16-point Dialog font and passes each
 * style to the matching setter inherited from GScene. The spot methods hand objects straight to
 * the scene's add and remove, so the scene itself holds the markers. The min/max callback is
 * empty, so range changes do no extra work here.
 */
package ampere.graphic2d.Scenes;

import ampere.graphic2d.GMinMaxListener;
import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;
import ampere.graphic2d.GStyle;
import ampere.graphic2d.objects.GSpotUser;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.print.Printable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Graphe extends GScene implements GMinMaxListener, Printable {

    /**
     * Built from three strokes of widths 1, 3 and 2, all using the same cap, join and dash
     * settings.
     */
    GStyle curveStyle;
    GStyle spotStyle;
    /**
     * A null dash array makes BasicStroke draw solid lines, so all three curve strokes are
     * undashed.
     */
    float [] curveDash = null;
    /**
     * Widths for bcurve, bcurve2 and bcurve3, in that order.
     */
    float curveWidth = 1;
    float curveWidth2 = 3;
    float curveWidth3 = 2;
    /**
     * Scientific pattern, so 1500 prints as "1.5E3"; formatY's "0.##" prints 3.14159 as "3.14" and
     * 2.0 as "2".
     */
    NumberFormat formatX;
    NumberFormat formatY;

    public Graphe() {
        //CONSTRUCTEUR
        setFinder(GScene.FIND_FIRST_OBJECT);
        // The scene listens to its own range changes, but changeXYMinXYmax below does nothing.
        addMinMaxListener(this);

        //FONTE
        Font police = new Font("Dialog", Font.PLAIN, 16);
        FontRenderContext context = new FontRenderContext(null, true, true);

        //courbes et axes principaux
        GStyle style = new GStyle(Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK, Color.WHITE, police, Color.BLACK);

        //etiquettes des axes
        GStyle legendStyle = new GStyle(
                police, Color.BLACK);

        //graduations des axes
        GStyle unitsStyle = new GStyle(
                police, Color.BLACK);

        //texte
        GStyle textStyle = new GStyle(
                police, Color.black);

        //Points Axe Principaux, Grille1
        float[] dash={4,5};
        // {4,5} draws 4 units and skips 5, giving a dashed first grid; {1,5} gives a dotted second
        // grid.
        float[] dash2={1,5};
        BasicStroke bpoint = new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash, 0);
        BasicStroke bpoint2 = new BasicStroke(0.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash2, 0);
        GStyle stylePoints = new GStyle(Color.BLACK, bpoint);
        GStyle stylePoints2 = new GStyle(Color.BLACK, bpoint2);

        //Courbes Normales
        BasicStroke bcurve = new BasicStroke(curveWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2, curveDash, 0);
        // These two strokes differ from bcurve only in width, using curveWidth2 and curveWidth3.
        BasicStroke bcurve2 = new BasicStroke(curveWidth2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2, curveDash, 0);
        BasicStroke bcurve3 = new BasicStroke(curveWidth3, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2, curveDash, 0);
        curveStyle = new GStyle(Color.BLUE, Color.ORANGE, Color.BLUE, bcurve,bcurve2,bcurve3);

        //Spots
        spotStyle = new GStyle(Color.BLACK, Color.ORANGE, Color.BLUE, null);

        formatX = NumberFormat.getInstance();
        // NumberFormat.getInstance is only guaranteed to return a NumberFormat, so the pattern is
        // applied only when a DecimalFormat comes back; otherwise the locale default format stays.
        if (formatX instanceof DecimalFormat) {
            ((DecimalFormat)formatX).applyPattern("0.###E0");
        }
        formatY = NumberFormat.getInstance();
        if (formatY instanceof DecimalFormat) {
            ((DecimalFormat)formatY).applyPattern("0.##");
        }

        //AJOUTS
        fillStyle(style);

        setLegendStyle(legendStyle);
        setUnitsStyle(unitsStyle);
        setGrid1Style(stylePoints);
        setGrid2Style(stylePoints2);

        setTextStyle(textStyle);

        setSpotStyle( spotStyle );

        setLegendsSelectable( true );

        // In radians, -π/2 is -90° for the vertical legend and -π/8 is -22.5° for the vertical
        // unit labels.
        double rotationYLegend = -Math.PI / 2;
        double rotationYLabels = -Math.PI / 8;

        setRotationVUnits( rotationYLabels );
        setRotationYLegend (rotationYLegend );


    }

    @Override
    public void changeXYMinXYmax(double xMin, double xMax, double yMin, double yMax) {
    }

    /**
     * addSpot
     *
     * @param xPos double
     * @param yPos double
     * @param pixelSize int
     * @param selectable boolean
     * @param style GStyle
     */
    public void addSpot(double xPos, double yPos, int pixelSize, boolean selectable, GStyle style) {
        GSpotUser spot = new GSpotUser( true, false, false );

        // Width and height both take pixelSize, so the spot is always square.
        spot.setDimensions(xPos, yPos,pixelSize,pixelSize);

        spot.fillStyle( style );
        spot.setTextAlignment(GObject.CENTER, GObject.CENTER);

        spot.setSelectable(selectable);

        add( spot );
    }

    /**
     * Shortcut for an 8 by 8 selectable spot drawn in the shared spotStyle, with its text centred.
     */
    public void addSpot(double xPos, double yPos) {
        GSpotUser spot = new GSpotUser( true, false, false );

        spot.setDimensions(xPos, yPos,8,8);

        spot.fillStyle( spotStyle );
        spot.setTextAlignment(GObject.CENTER, GObject.CENTER);

        spot.setSelectable(true);

        add( spot );
    }




    /**
     * addSpot
     *
     * @param element GSpotUser
     */
    public void addSpot(GSpotUser element) {
        // Adds the caller's object as is, without applying spotStyle or alignment.
        add(element);
    }

    public void addSpots(GSpotUser[] spotsToAdd) {
        add(spotsToAdd);
    }


    /**
     * removeSpots
     *
     * @param spotsToRemove GSpotUser[]
     */
    public void removeSpots(GSpotUser[] spotsToRemove) {
        // Removal goes through the scene, so any spot it does not hold is left to GScene's remove
        // to handle.
        remove(spotsToRemove);
    }

        /**
         * removeSpot
         *
         * @param spotToRemove GSpotUser
         */
        public void removeSpot(GSpotUser spotToRemove) {
            remove(spotToRemove);
        }

}

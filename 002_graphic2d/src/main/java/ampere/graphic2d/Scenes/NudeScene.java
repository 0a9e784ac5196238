/*
 * Sets up a bare scene with no grid or spot styling. The constructor builds one 16-point Dialog
 * font and uses it for three identical colour styles, for curves, axis labels and axis units, plus
 * a font-only text style. It passes each one to the inherited GScene setter. The min/max callback
 * is empty, so range changes trigger nothing here.
 */
package ampere.graphic2d.Scenes;

import ampere.graphic2d.GMinMaxListener;
import ampere.graphic2d.GScene;
import ampere.graphic2d.GStyle;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.print.Printable;

public class NudeScene extends GScene implements GMinMaxListener, Printable {

    /**
     * Constructor
     */
    public NudeScene() {
        // The finder mode and self-registration match the other scenes, but the listener body
        // below is empty.
        setFinder(GScene.FIND_FIRST_OBJECT);
        addMinMaxListener(this);

        //Font
        Font font = new Font("Dialog", Font.PLAIN, 16);
        FontRenderContext context = new FontRenderContext(null, true, true);

        //Styles
        float[] dash={4,5};
        float[] dash2={1,5};

        //curves and axes
        GStyle curveStyle = new GStyle(
                Color.BLACK, Color.WHITE,
                Color.BLACK, Color.RED,
                Color.BLACK, Color.BLUE,
                font,Color.BLACK);

        //axis labels
        GStyle labelStyle = new GStyle(
                Color.BLACK, Color.WHITE,
                Color.BLACK, Color.RED,
                Color.BLACK, Color.BLUE,
                font,Color.BLACK);

        //axis units
        GStyle unitsStyle = new GStyle(
                Color.BLACK, Color.WHITE,
                Color.BLACK, Color.RED,
                Color.BLACK, Color.BLUE,
                font,Color.BLACK);

        //Text and spots
        GStyle textStyle = new GStyle(
                font, Color.black);


        //AJOUTS
        fillStyle(curveStyle);
        // The label and units styles are separate objects with the same colours, so either can
        // later be changed alone.
        setLegendStyle(labelStyle);
        setUnitsStyle(unitsStyle);

        setTextStyle(textStyle);
    }

    @Override
    public void changeXYMinXYmax(double xMin, double xMax, double yMin, double yMax) {
    }
}

package ampere.graphic2d.objects;

import ampere.graphic2d.GObject;
import ampere.graphic2d.GScene;

import java.awt.Point;
import java.awt.geom.Path2D;

/**
 * Grid lines over the extent xMin..xMax by yMin..yMax: one vertical line per x division and one
 * horizontal line per y division, all in one path. Bounds and divisions are real coordinates
 * (exponents on a log axis), so scale maps them without log10, unlike GCurve and GLine.
 */
public class GGrid extends GObject {
    Path2D.Double path;

    // Dans les coordonnees reelles
    double xMin, xMax, yMin, yMax;
    double[] xDivs;
    double[] yDivs;

    public GGrid(double xMin, double xMax, double yMin, double yMax, double[] xDivs, double[] yDivs) {
        path = new Path2D.Double();
        shape = path;
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
        // Null or empty division arrays simply give no line in that direction.
        this.xDivs = xDivs;
        this.yDivs = yDivs;
    }

    /**
     * pointe sur le coin du chemin
     */
    @Override
    public Point getScreenOrigin() {
        return path.getBounds().getLocation();
    }

    /**
     * pas d'ancre pour ce type d'objet
     */
    @Override
    public void setAnchorScreen(int x, int y) {
    }

    /*
     * mise a jour du chemin.
     * cette methode est invoquee lors d'un changement d'echelle
     */
    @Override
    public void scale(GScene gScene) {
        path.reset();
        double left = gScene.getDXLocalCoordinates(xMin);
        double right = gScene.getDXLocalCoordinates(xMax);
        double bottom = gScene.getDYLocalCoordinates(yMin);
        double top = gScene.getDYLocalCoordinates(yMax);
        if (xDivs != null) {
            for (int i = 0; i < xDivs.length; i++) {
                double x = gScene.getDXLocalCoordinates(xDivs[i]);
                path.moveTo(x, bottom);
                path.lineTo(x, top);
            }
        }
        if (yDivs != null) {
            for (int i = 0; i < yDivs.length; i++) {
                double y = gScene.getDYLocalCoordinates(yDivs[i]);
                path.moveTo(left, y);
                path.lineTo(right, y);
            }
        }
        super.afterScale(gScene);
    }
}

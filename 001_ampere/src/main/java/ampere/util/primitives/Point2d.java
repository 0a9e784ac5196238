package ampere.util.primitives;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Point 2D en doubles (coordonnées utilisateur).
 */
public class Point2d {

    public double x, y;

    public Point2d() {
    }

    public Point2d(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Point2d(Point2d point) {
        this(point.x, point.y);
    }

    /**
     * @return un nouveau point, image de celui-ci par t
     */
    public Point2d transform(AffineTransform t) {
        Point2D p = t.transform(new Point2D.Double(x, y), null);
        return new Point2d(p.getX(), p.getY());
    }
}

/*
 * Mutable pair of doubles with public fields and no behaviour.
 */
package ampere.util.primitives;

/**
 * Couple de doubles.
 */
public class Tuple2d {

    public double x, y;

    public Tuple2d(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

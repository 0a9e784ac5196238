/*
 * Holds three public doubles, read and written directly, with no checks.
 */
package ampere.util.primitives;

/**
 * Triplet de doubles.
 */
public class Tuple3d {

    public double x, y, z;

    public Tuple3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

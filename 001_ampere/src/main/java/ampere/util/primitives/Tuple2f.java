package ampere.util.primitives;

/**
 * Couple de floats, par exemple un min et un max.
 */
public class Tuple2f {

    public float x, y;

    public Tuple2f(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

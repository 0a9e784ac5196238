/*
 * Mutable float point; TuiPoint3f builds one from its three fields.
 */
package ampere.util.primitives;

/**
 * Point 3D en floats.
 */
public class Point3f {

    public float x, y, z;

    public Point3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

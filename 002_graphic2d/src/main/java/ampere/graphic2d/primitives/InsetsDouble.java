/*
 * Four public double margins, given in the order top, left, bottom, right, with no check on sign
 * or size.
 */
package ampere.graphic2d.primitives;

/**
 * Double precision twin of java.awt.Insets.
 */
public class InsetsDouble {
    public double top;
    public double left;
    public double bottom;
    public double right;

    public InsetsDouble(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}

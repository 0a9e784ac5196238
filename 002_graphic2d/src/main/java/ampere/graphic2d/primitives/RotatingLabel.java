package ampere.graphic2d.primitives;

import ampere.graphic2d.GObject;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * A JLabel that can paint its text turned a quarter left or right (directions of GObject:
 * ROTATE_LEFT reads upwards, ROTATE_RIGHT downwards). Turned, it swaps its width and height and
 * paints through the normal JLabel painting on a rotated Graphics2D, so HTML texts work.
 */
public class RotatingLabel extends JLabel {

    int direction;
    /**
     * True while the label paints itself turned; width and height are then swapped.
     */
    boolean turning = false;

    public RotatingLabel() {
        this(null, GObject.DONT_ROTATE);
    }

    /**
     * vertical text, read upwards
     */
    public RotatingLabel(String text) {
        this(text, GObject.ROTATE_LEFT);
    }

    public RotatingLabel(String text, int direction) {
        super(text);
        this.direction = direction;
    }

    boolean isTurned() {
        return direction == GObject.ROTATE_LEFT || direction == GObject.ROTATE_RIGHT;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        return isTurned() ? new Dimension(d.height, d.width) : d;
    }

    @Override
    public Dimension getMinimumSize() {
        return isTurned() ? getPreferredSize() : super.getMinimumSize();
    }

    @Override
    public int getWidth() {
        return turning ? super.getHeight() : super.getWidth();
    }

    @Override
    public int getHeight() {
        return turning ? super.getWidth() : super.getHeight();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (!isTurned()) {
            super.paintComponent(g);
            return;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        if (direction == GObject.ROTATE_LEFT) {
            g2.translate(0, getHeight());
            g2.rotate(-Math.PI / 2);
        } else {
            g2.translate(getWidth(), 0);
            g2.rotate(Math.PI / 2);
        }
        turning = true;
        try {
            super.paintComponent(g2);
        } finally {
            turning = false;
            g2.dispose();
        }
    }
}

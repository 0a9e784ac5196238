package ampere.graphic2d;

import ampere.util.primitives.Point2d;

import java.awt.event.MouseWheelEvent;

/**
 * Called after the wheel zoom, with the world point under the cursor and the object found there
 * (may be null).
 */
public interface GMouseWheelListener {

    void mouseWheelMoved(MouseWheelEvent ev, Point2d pt, GObject obj);
}

package ampere.graphic2d;

import ampere.util.primitives.Point2d;

import java.awt.Point;

/**
 * A search algorithm for GObject under mouse events.
 */

public interface GObjectFinder {
    /**
     * Receives the mouse position as both Point and Point2d, plus whether it moved.
     */
    GObject findObject(Point sPoint, Point2d wPoint, boolean mouseMoved);
}

/*
 * Callback contract for mouse movement; drag events additionally carry start and end integer
 * coordinates alongside the Point2d, GObject and GPanel.
 */
package ampere.graphic2d;

import ampere.graphic2d.objects.GPanel;
import ampere.util.primitives.Point2d;

import java.awt.event.MouseEvent;

public interface GMouseMotionListener {

    void mouseMoved(MouseEvent ev, Point2d pt, GObject obj, GPanel panel);

    void mouseDragged(MouseEvent ev,
                      int startX, int startY,
                      int endX, int endY,
                      Point2d pt, GObject obj, GPanel panel);
}

/*
 * Callback contract for mouse button and hover events, each delivered with a Point2d and the
 * GObject involved; only click, press and release also receive a GPanel.
 */
package ampere.graphic2d;

import ampere.graphic2d.objects.GPanel;
import ampere.util.primitives.Point2d;

import java.awt.event.MouseEvent;

public interface GMouseListener {
    void mouseClicked(MouseEvent ev, Point2d pt, GObject obj, GPanel panel);

    void mousePressed(MouseEvent ev, Point2d pt, GObject obj, GPanel panel);

    void mouseReleased(MouseEvent ev, Point2d pt, GObject obj, GPanel panel);

    void mouseEntered(MouseEvent ev, Point2d pt, GObject obj);

    void mouseExited(MouseEvent ev, Point2d pt, GObject obj);

}

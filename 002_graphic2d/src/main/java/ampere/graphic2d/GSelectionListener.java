package ampere.graphic2d;

import java.awt.event.MouseEvent;

/**
 * Receives the rubber-band box in screen pixels, clamped to the plot, with top&lt;bottom and
 * left&lt;right (the argument order of GScene.setZoom).
 */
public interface GSelectionListener {

    void mouseSelect(MouseEvent e, int top, int left, int bottom, int right);
}

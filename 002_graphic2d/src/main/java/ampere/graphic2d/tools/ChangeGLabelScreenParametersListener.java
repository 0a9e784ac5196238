/*
 * Declares the same three callbacks as the image-screen listener: save, restore and redraw, each
 * over a GImageScreen array.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.objects.GImageScreen;

public interface ChangeGLabelScreenParametersListener {
    public void saveGImageScreensParameters(GImageScreen[] objects);
    public void restoreGImageScreensParameters(GImageScreen[] objects);
    public void redrawGImageScreens(GImageScreen[] objects);
}

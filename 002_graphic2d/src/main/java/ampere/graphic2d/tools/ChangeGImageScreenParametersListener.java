/*
 * Declares three callbacks that each take a GImageScreen array: save their parameters, restore
 * them, and redraw the objects.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.objects.GImageScreen;

public interface ChangeGImageScreenParametersListener {
    public void saveGImageScreensParameters(GImageScreen[] objects);
    public void restoreGImageScreensParameters(GImageScreen[] objects);
    public void redrawGImageScreens(GImageScreen[] objects);
}

/*
 * Declares save, restore and redraw callbacks, each taking an array of GObject instances.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.GObject;

public interface ChangeGObjectParametersListener {
    public void saveGObjectsParameters(GObject[] objects);
    public void restoreGObjectsParameters(GObject[] objects);
    public void redrawGObjects(GObject[] objects);
}

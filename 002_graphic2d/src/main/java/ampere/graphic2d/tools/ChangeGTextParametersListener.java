/*
 * Declares save, restore and redraw callbacks, each taking an array of GText objects.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.objects.GText;

public interface ChangeGTextParametersListener {
    public void saveGTextsParameters(GText[] texts);
    public void restoreGTextsParameters(GText[] texts);
    public void redrawGTexts(GText[] texts);
}

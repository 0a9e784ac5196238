package ampere.graphic2d.tools;

import ampere.graphic2d.objects.GLine;

/**
 * The dialog calls save once when it opens, restore then redraw on Cancel, and redraw after each
 * change.
 */
public interface ChangeLineParametersListener {

    public void saveGLineParameters(GLine[] gLines);

    public void restoreGLineParameters(GLine[] gLines);

    public void redrawGLine(GLine[] gLines);

}

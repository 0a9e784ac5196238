package ampere.graphic2d.tools;

import ampere.graphic2d.objects.GPanel;

/**
 * Callbacks ChangeGPanelParameters uses: save the panel's values when it opens, restore them on
 * cancel, and redraw after each edit.
 */
public interface ChangeGPanelParametersListener {
    public void saveGPanelParameters(GPanel panel);
    public void restoreGPanelParameters(GPanel panel);
    public void redrawGPanel(GPanel panel);
}

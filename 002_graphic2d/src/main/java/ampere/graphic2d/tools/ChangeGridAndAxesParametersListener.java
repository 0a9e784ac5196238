/*
 * Exposes the four legend strings (down, left, up, right) through getters and setters, and four
 * GStyle getters for the legend, the units and two grids. It also declares callbacks that save,
 * restore and redraw the grid and axes settings.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.GStyle;

public interface ChangeGridAndAxesParametersListener {
    public String getLegendDown();
    public String getLegendLeft();
    public String getLegendUp();
    public String getLegendRight();
    public GStyle getLegendStyle();
    public GStyle getUnitsStyle();
    public GStyle getGrid1Style();
    public GStyle getGrid2Style();
    public void setLegendDown(String legendDown);
    public void setLegendLeft(String legendLeft);
    public void setLegendUp(String legendUp);
    public void setLegendRight(String legendRight);
    public void saveGridAndAxesParameters();
    public void restoreGridAndAxesParameters();
    public void redrawGridAndAxes();
}

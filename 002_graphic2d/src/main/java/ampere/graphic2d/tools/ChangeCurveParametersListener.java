/*
 * Callbacks for a curve editor: save the curves before editing, restore that save on cancel, and
 * redraw after each change.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.objects.GCurve;

public interface ChangeCurveParametersListener {

    public void saveGCurvesParameters(GCurve[] gCurves);

    public void restoreGCurvesParameters(GCurve[] gCurves);

    public void redrawGCurves(GCurve[] gCurves);

}

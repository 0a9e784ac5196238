/*
 * Callbacks to save, restore and redraw an array of GLabelUser annotations, following the same
 * contract as the curve listener.
 */
package ampere.graphic2d.tools;

import ampere.graphic2d.objects.GLabelUser;

public interface ChangeGAnnotationParametersListener {

    public void saveGAnnotationsParameters(GLabelUser[] gAnnotations);

    public void restoreGAnnotationsParameters(GLabelUser[] gAnnotations);

    public void redrawGAnnotations(GLabelUser[] gAnnotations);

}

package ampere.tui.appli;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiInteger;
import ampere.tui.TuiPanel;
import ampere.tui.compound.TuiDialog;

import java.awt.Frame;

/**
 * I1
 * On veut saisir un entier, borné par min et max.
 * On retourne l'entier dans la variable i0 ; Cancel lève une TuiException.
 */
public class I1
{
  public int i0;

  public I1(Frame frame, String title, String containerLabel, String label, int value, int min, int max, int step)
    throws TuiException
    {
      TuiDialog tuiDialog = new TuiDialog(frame, true, title, "ok", "cancel");
      TuiPanel panel = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel1", "panel1", containerLabel);
      TuiInteger tuiInteger = new TuiInteger("i0", "i0", label, value, min, max, step);
      panel.addComponent(tuiInteger);
      tuiDialog.show(panel);
      this.i0 = tuiInteger.getInt();
    }
}

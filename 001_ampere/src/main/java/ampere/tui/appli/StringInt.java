package ampere.tui.appli;

import ampere.tui.TuiException;
import ampere.tui.compound.TuiDialog;
import ampere.tui.compound.TuiString1Int1;

import java.awt.Frame;

/**
 * StringInt
 * On veut saisir un String et un entier.
 * On retourne l'entier dans la variable i.
 */
public class StringInt
{
  static final long serialVersionUID = 0L;
  public TuiString1Int1 tui;
  public int i;

  public StringInt(Frame frame, boolean modal, String title, String labelString, String labelInt, Integer valueInit, Integer valueMin, Integer valueMax, Integer step)
    throws TuiException
    {
      TuiDialog tuiDialog = new TuiDialog(frame, modal, title,"ok","cancel");
      tui = new TuiString1Int1( "i1", "i1", "", labelString, labelInt, valueInit, valueMin, valueMax, step );
      tuiDialog.show(tui);
      // Only the integer is kept, read once show() returns; the string entered in the dialog is
      // not stored here.
      this.i = tui.getInt();
    }
}

/*
 * Opens a dialog, modal or not, with a text field, an integer and two 3D points held in a
 * TuiStringIntPoint3f2. The string, integer and points are copied into public fields only when the
 * dialog calls hasFinished, and the completion flag is then passed on to the caller's listener.
 * The point setters and getFocusNumber act on the compound component directly.
 */
package ampere.tui.appli;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiFinishedListener;
import ampere.tui.TuiFocusListener;
import ampere.tui.compound.TuiDialog;
import ampere.tui.compound.TuiStringIntPoint3f2;
import ampere.util.primitives.Point3f;

import java.awt.Frame;

/**
 * StringIntPoin3f2
 * On veut saisir un String, un entier et deux points Point3f
 *
 */

public class StringIntPoin3f2
implements TuiFinishedListener, TuiFocusListener
{
  static final long serialVersionUID = 0L;
  TuiStringIntPoint3f2 tui;
  /**
   * Optional; when it is null, hasFinished only copies the values.
   */
  public TuiFinishedListener tuiFinishedListener = null;
  public int i;
  public Point3f point3f1, point3f2;
  public String s;

  public StringIntPoin3f2( Frame frame, boolean modal, String title, TuiFinishedListener tuiFinishedListener,
                           String containerLabel, String labelString, String stringValue, int nbColumns,
                           String labelInt, Integer intValue,
                           String labelPoint3f1, Float x11, Float x12, Float x13, 
                           String labelPoint3f2, Float x21, Float x22, Float x23, Float min, Float max, Float step )
    throws TuiException
    {
      this.tuiFinishedListener = tuiFinishedListener;
      TuiDialog dialog = new TuiDialog(frame, modal, title,"ok","cancel");
      // Without this registration hasFinished would never run, and s, i and the points would keep
      // their defaults.
      dialog.addTuiFinishedListener(this);
      // This instance is passed to the compound and also becomes its focus listener below.
      tui = new TuiStringIntPoint3f2( "point3f", "point3f", this, containerLabel,
                                      labelString, stringValue, nbColumns, labelInt, intValue, labelPoint3f1, x11, x12, x13, labelPoint3f2, x21, x22, x23, min, max, step );
      tui.addTuiFocusListener( this );
      dialog.show( tui );
    }

  public void hasFinished( boolean completed )
    {
      // All four values are copied whatever the value of completed.
      s = tui.getString();
      i = tui.getInt();
      point3f1 = tui.getPoint3f1();
      point3f2 = tui.getPoint3f2();
      if (tuiFinishedListener != null) tuiFinishedListener.hasFinished(completed);
    }

  /**
   * Both focus callbacks do nothing.
   */
  public void focusHasGained( TuiComponent tuiComponent )
    {
    }

  public void focusHasLost(TuiComponent tuiComponent)
    {
    }

  public int getFocusNumber()
    {
      return tui.getFocusNumber();
    }

  /**
   * The setters update the compound only; the public point fields change at the next hasFinished.
   */
  public void setPoint3f( Point3f p )
    {
      tui.setPoint3f( p );
    }

  public void setPoint3f1( Point3f p )
    {
      tui.setPoint3f1( p );
    }

  public void setPoint3f2( Point3f p )
    {
      tui.setPoint3f2( p );
    }
}

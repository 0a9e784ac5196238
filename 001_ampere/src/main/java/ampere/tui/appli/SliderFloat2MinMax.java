/*
 * Shows a dialog with a TuiSlider2MinMaxFloat for a lower and an upper float and keeps them in f1
 * and f2. The values are read once after show() returns, and again from each event in process when
 * a listener was supplied. process points the event's source at this wrapper before passing it on.
 */
package ampere.tui.appli;

import ampere.tui.TuiComponent;
import ampere.tui.TuiComponentListener;
import ampere.tui.TuiEvent;
import ampere.tui.TuiException;
import ampere.tui.compound.TuiDialog;
import ampere.tui.compound.TuiSlider2MinMaxFloat;

import java.awt.Frame;

/**
 * SliderFloat2MinMax
 * On veut saisir un min et un max.
 *
 */

public class SliderFloat2MinMax
implements TuiComponentListener
{
  public float f1,f2;
  TuiComponentListener tuiComponentListener;
  /**
   * Kept so that process can read the current min and max.
   */
  private TuiSlider2MinMaxFloat slider;

  public SliderFloat2MinMax( Frame frame, boolean modal, TuiComponentListener tuiComponentListener, String title, String containerLabel,
                      String labelMin, String labelMax, float min0, float min1, float max0, float max1 )
    throws TuiException
    {
      this.tuiComponentListener = tuiComponentListener;
      TuiDialog dialog= new TuiDialog(frame, modal, title,"ok","cancel");
      TuiSlider2MinMaxFloat tui_s0 = new TuiSlider2MinMaxFloat( containerLabel, "f1", "f2", labelMin, labelMax,
                                                                new Float(min0), new Float(min1), new Float(max0), new Float(max1), null, 10 );
      this.slider = tui_s0;
      // Events are handled only when a listener is supplied.
      if (tuiComponentListener!=null) tui_s0.addTuiComponentListener(this);
      dialog.show(tui_s0);
      this.f1 = (float)tui_s0.getMin();
      // f1 and f2 are set here after show() returns, and refreshed by process on each event.
      this.f2 = (float)tui_s0.getMax();
    }

  public SliderFloat2MinMax( Frame frame, boolean modal, TuiComponentListener tuiComponentListener, String title, String containerLabel,
                      String labelMin, String labelMax          , float min0, float min1 )
    throws TuiException
    {
      // Passes min0 and min1 as both the min pair and the max pair, so both values share the same
      // two bounds.
      this(frame, modal, tuiComponentListener, title, containerLabel,
                         labelMin, labelMax, min0, min1, min0, min1);
    }


  public void process( TuiComponent source, TuiEvent tuiEvent )
    {
      // With a null listener nothing happens, and f1 and f2 keep the values read after show().
      if (tuiComponentListener!=null)
        {
          tuiEvent.source = this;
          this.f1 = (float)slider.getMin();
          this.f2 = (float)slider.getMax();
          tuiComponentListener.process( source, tuiEvent );
        }
    }
}

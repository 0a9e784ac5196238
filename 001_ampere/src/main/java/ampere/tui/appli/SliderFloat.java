/*
 * Shows a dialog with one float slider and keeps its value in the public f0. It reads f0 right
 * after show() returns, and also from process when a listener was supplied. process passes each
 * slider event on to that listener with the event's source replaced by this wrapper. The shorter
 * constructors use a modal dialog with no listener, a width of 10 columns, and null bounds unless
 * bounds are given.
 */
package ampere.tui.appli;

import ampere.tui.TuiComponent;
import ampere.tui.TuiComponentListener;
import ampere.tui.TuiEvent;
import ampere.tui.TuiException;
import ampere.tui.TuiFloatSlider;
import ampere.tui.compound.TuiDialog;

import java.awt.Frame;

/**
 * SliderFloat
 * On veut saisir un float
 *
 */

public class SliderFloat
implements TuiComponentListener
{
  public float f0;
  TuiFloatSlider tui_s0;
  /**
   * May be null; in that case the slider is not listened to.
   */
  TuiComponentListener tuiComponentListener;

  public SliderFloat( Frame frame, boolean modal, TuiComponentListener tuiComponentListener, String title, String containerLabel,
                      String labelSlider0, Float f0, Float min0, Float max0                      , Float step, int nbColumns )
    throws TuiException
    {
      this.tuiComponentListener = tuiComponentListener;
      TuiDialog dialog= new TuiDialog(frame, modal, title,"ok","cancel");
      tui_s0 = new TuiFloatSlider( "s0", "s0", labelSlider0, f0, min0, max0, step, nbColumns);
      // With no listener, f0 is set only once after show().
      if (tuiComponentListener!=null) tui_s0.addTuiComponentListener(this);
      dialog.show(tui_s0);
      // For a modal dialog this is the final value. For a non-modal one it is the value when
      // show() returned, and later changes come through process.
      this.f0 = (float)tui_s0.getFloat();
    }

  public SliderFloat( Frame frame, boolean modal, TuiComponentListener tuiComponentListener, String title, String containerLabel,
                      String labelSlider0, float f0, float min0, float max0, float step, int nbColumns )
    throws TuiException
    {
      this(frame, modal, tuiComponentListener, title, containerLabel,
                         labelSlider0, new Float(f0), new Float(min0), new Float(max0), new Float(step), nbColumns);
    }

  public SliderFloat( Frame frame, boolean modal, TuiComponentListener tuiComponentListener, String title, String containerLabel,
                      String labelSlider0, float f0, float min0, float max0          )
    throws TuiException
    {
      // Uses no step and a width of 10 columns.
      this(frame, modal, tuiComponentListener, title, containerLabel,
                         labelSlider0, new Float(f0), new Float(min0), new Float(max0), null, 10);
    }

  public SliderFloat( Frame frame, String title, String containerLabel,
                      String labelSlider, Float f0
                    )
    throws TuiException
    {
      // Modal, with no listener, no bounds, no step and a width of 10.
      this(frame, true, null, title, containerLabel,
                        labelSlider, f0, null, null, null, 10);
    }

  public SliderFloat( Frame frame, String title, String containerLabel,
                      String labelSlider, Float f0, Float step
                    )
    throws TuiException
    {
      this(frame, true, null, title, containerLabel,
                        labelSlider, f0, null, null, step, 10);
    }

  public void process( TuiComponent source, TuiEvent tuiEvent )
    {
      // f0 is updated before the outer listener runs, so the listener can read the new value from
      // this object.
      f0 = (float)tui_s0.getFloat();
      if (tuiComponentListener!=null)
        {
          // The source field is changed in place, so the outer listener sees this wrapper there,
          // while the source argument is still the slider.
          tuiEvent.source = this;
          tuiComponentListener.process( source, tuiEvent );
        }
    }
}

/*
 * Opens a modal dialog with two linked floats, a third float and two integers, then copies the
 * final values into public fields once show() returns. The instance listens to the first two
 * floats only. Its process method keeps the first float at or below the second and adjusts both
 * sliders' ranges. The processing flag keeps that adjustment from re-entering itself when its own
 * setFloat calls raise further events.
 */
package ampere.tui.appli;

import ampere.tui.TuiComponent;
import ampere.tui.TuiComponentListener;
import ampere.tui.TuiEvent;
import ampere.tui.TuiException;
import ampere.tui.TuiFloat;
import ampere.tui.TuiInteger;
import ampere.tui.TuiPanel;
import ampere.tui.compound.TuiDialog;

import java.awt.Frame;

public class ModifyTimeBase implements TuiComponentListener
{
  public float   f1, f2, f3;
  public int     i1, i2;
  /**
   * Bounds for the first two floats; fMax also becomes the second float's upper range in process.
   */
  public Float   fMin, fMax, fPas;
  public double min, max, time;
  public int nbTimes, nbSteps;
  TuiFloat tuiFloat1, tuiFloat2, tuiFloat3;
  /**
   * Set only while process runs.
   */
  boolean  processing=false;


  public ModifyTimeBase( Frame frame, String title, String fLabel1, Float f1, String fLabel2, Float f2,
                           Float fMin, Float fMax, Float fPas                                          ,
                           String fLabel3, Float f3,
                           String iLabel1, Integer i1, 
                           String iLabel2, Integer i2 )
    throws TuiException
    {
      this.fMin = fMin;
      this.fMax = fMax;
      this.fPas = fPas;
      // The dialog gets an empty title; the panel carries the title that is passed in.
      TuiDialog dialog= new TuiDialog(frame, true,"","ok","cancel");
      TuiPanel panel = new TuiPanel( TuiComponent.LINE_AXIS_BOX_PANEL,"panel1","panel1",title );
      tuiFloat1 = new TuiFloat("f1", "f1", fLabel1, f1, fMin, fMax, fPas, 10);
      tuiFloat2 = new TuiFloat("f2", "f2", fLabel2, f2, fMin, fMax, fPas, 10);
      // The third float has fixed bounds of 0.1 to 3600 and no step.
      tuiFloat3 = new TuiFloat("f3", "f3", fLabel3, f3, new Float(0.1f), new Float(3600f), null   , 10);
      // The first integer ranges from -1 to 1000 and the second from 10 to 100.
      TuiInteger tuiInteger1 = new TuiInteger("i1", "i1", iLabel1, i1, new Integer(-1), new Integer(1000), null, 10);
      TuiInteger tuiInteger2 = new TuiInteger("i2", "i2", iLabel2, i2, new Integer(10), new Integer(100), null, 10);
      panel.addComponent( tuiFloat1 );
      panel.addComponent( tuiFloat2 );
      panel.addComponent( tuiFloat3 );
      panel.addComponent( tuiInteger1 );
      panel.addComponent( tuiInteger2 );
      // Only the first two floats notify this object, so the third float and the integers are not
      // linked to anything.
      tuiFloat1.addTuiComponentListener( this );
      tuiFloat2.addTuiComponentListener( this );
      // The dialog is modal, so show returns only when it closes, and the reads below pick up the
      // final values.
      dialog.show(panel);
      this.f1 = (float)tuiFloat1.getFloat();
      this.f2 = (float)tuiFloat2.getFloat();
      this.f3 = (float)tuiFloat3.getFloat();
      this.i1 = tuiInteger1.getInt();
      this.i2 = tuiInteger2.getInt();
    }

  public ModifyTimeBase( Frame frame, String title, String fLabel1, float f1, String fLabel2, float f2, String fLabel3, float f3,
                                                     String iLabel1, int i1, String iLabel2, int i2 )
    throws TuiException
    {
      // Passes null for fMin, fMax and fPas, so the first two floats get no bounds or step from
      // here.
      this(frame, title, fLabel1, new Float(f1), fLabel2, new Float(f2),
           null, null, null, fLabel3, new Float(f3), iLabel1, new Integer(i1), iLabel2, new Integer(i2));
    }

  public ModifyTimeBase( Frame frame, String title, String fLabel1, float f1, String fLabel2, float f2, float fMin , float fMax, String fLabel3, float f3,
                                                     String iLabel1, int i1, String iLabel2, int i2 )
    throws TuiException
    {
      // Passes the given bounds with no step.
      this(frame, title, fLabel1, new Float(f1), fLabel2, new Float(f2),
           new Float(fMin), new Float(fMax), null, fLabel3, new Float(f3), iLabel1, new Integer(i1), iLabel2, new Integer(i2));
    }

  public void process( TuiComponent source, TuiEvent tuiEvent )
    {
      // Nested events that arrive while an adjustment is running are ignored.
      if (!processing)
        {
          processing = true;
          Float f1 = tuiFloat1.getFloat();
          Float f2 = tuiFloat2.getFloat();
          if ( source == tuiFloat1)
                {
                  // When the first value moves past the second, it is clamped down to it. For
                  // example f1=5 and f2=3 make f1 3, the first slider's range 0 to 3, and the
                  // second's 3 to fMax.
                  if (f1 >= f2) f1 = f2;
                  tuiFloat1.setFloat( new Float(f1) );
                  tuiFloat1.setMinRange(new Float(0));
                  tuiFloat1.setMaxRange(f2);
                  tuiFloat2.setFloat( new Float(f2) );
                  tuiFloat2.setMinRange(new Float(f1));
                  tuiFloat2.setMaxRange(fMax);
                }
          else if ( source == tuiFloat2)
                {
                  // When the second value drops below the first, it is raised to it. For example
                  // f1=4 and f2=2 make f2 4, with the same range updates as the first branch.
                  if (f2 <= f1) f2 = f1;
                  tuiFloat1.setFloat( new Float(f1) );
                  tuiFloat1.setMinRange(new Float(0));
                  tuiFloat1.setMaxRange(f2);
                  tuiFloat2.setFloat( new Float(f2) );
                  tuiFloat2.setMinRange(new Float(f1));
                  tuiFloat2.setMaxRange(fMax);
                }
          processing = false;
        }
    }
}

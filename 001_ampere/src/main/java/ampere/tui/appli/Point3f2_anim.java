/*
 * Opens a dialog, modal or not, with two 3D points and animation settings held in a
 * TuiLabelPoin3f2_Anim, wired to ok and cancel. When the dialog finishes, hasFinished copies the
 * points and every animation setting into public fields, then passes the completion flag on to the
 * caller's listener. The public fields are only filled at that point, so a caller using a
 * non-modal dialog must wait for that callback before reading them. The point setters and
 * getFocusNumber go straight to the compound component.
 */
package ampere.tui.appli;

import ampere.tui.TuiAnimation;
import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiFinishedListener;
import ampere.tui.TuiFocusListener;
import ampere.tui.compound.TuiDialog;
import ampere.tui.compound.TuiLabelPoin3f2_Anim;
import ampere.util.primitives.Point3f;

import java.awt.Frame;

/**
 * Point3f2_anim
 * Affiche deux points Point3f ainsi que les paramètres d'animation.
 *
 */
public class Point3f2_anim
implements TuiFinishedListener, TuiFocusListener
{
  /**
   * Built in the constructor and read again in hasFinished and in the delegating methods.
   */
  TuiLabelPoin3f2_Anim tui;
  public TuiFinishedListener tuiFinishedListener;
  public Point3f point3f1, point3f2;
  public boolean animEnabled, immediatEnabled, cursorEnabled, animatorEnabled;
  public double time;
  public int nbTimes;
  /**
   * Copied from the TuiAnimation in hasFinished; none of these fields is read by this class.
   */
  public double animatorStart, animatorStop;
  public int animatorNbTimes;
  public double cursorStart, cursorStop;
  public int cursorNbTimes;
  public boolean modal;
  public String cursor,animator;

 /**
   * Point3f2_anim
   * Fenêtre de dialogue contenant deux points Point3f, des paramètres d'animation et deux boutons ok et cancel.
   * 
   * @param frame                    Frame d'appel.
   * @param modal                    Dialogue modal
   * @param title                    Nom de la fenêtre.
   * @param tuiFinishedListener      Listener détectant que le dialogue est terminé.
   * @param containerLabel           Nom optionnel du conteneur
   * @param label1,label2            Noms optionnels du premier et du second point
   * @param f11,f12,f13,f21,f22,f23  Valeurs initiales des deux points
   * @throws TuiException
   */
  public Point3f2_anim( Frame frame, boolean modal, String title, TuiFinishedListener tuiFinishedListener, String containerLabel,
                        String label1, float f11, float f12, float f13,
                        String label2, float f21, float f22, float f23,
                        boolean animEnabled   , double time   , boolean immediatEnabled   , int nbTimes                  ,
                        String[] sliders      , double[] sr   ,
                        String[] animationters, double[] ar
                    )
    throws TuiException
    {
      // Boxes the six coordinates and passes null for fMin, fMax and fPas.
      this(frame, modal, title, tuiFinishedListener, containerLabel,
           label1, new Float(f11), new Float(f12), new Float(f13),
           label2, new Float(f21), new Float(f22), new Float(f23), null, null, null,
           animEnabled, time, immediatEnabled, nbTimes,  sliders, sr, animationters, ar   );
    }

  public Point3f2_anim( Frame frame, boolean modal, String title, TuiFinishedListener tuiFinishedListener, String containerLabel,
                        String label1, Float f11, Float f12, Float f13,
                        String label2, Float f21, Float f22, Float f23, 
                        Float fMin, Float fMax, Float fPas,
                        boolean animEnabled   , double time   , boolean immediatEnabled   , int nbTimes                  ,
                        String[] sliders      , double[] sr   ,
                        String[] animationters, double[] ar
                      )
    throws TuiException
    {
      this.tuiFinishedListener = tuiFinishedListener;
      TuiDialog dialog= new TuiDialog(frame, modal, title,"ok","cancel");
      // Registering here makes the dialog call hasFinished, which then notifies the caller's
      // listener.
      dialog.addTuiFinishedListener(this);
      // This instance is passed to the compound as well as registered below as its focus listener.
      tui = new TuiLabelPoin3f2_Anim( "point3f", "point3f", this, containerLabel,
                                      label1, f11, f12, f13,
                                      label2, f21, f22, f23,
                                      fMin, fMax, fPas,
                                      animEnabled, time, immediatEnabled, nbTimes,  sliders, sr, animationters, ar
                                    );
      tui.addTuiFocusListener( this );
      dialog.show( tui );
    }

  public void hasFinished( boolean completed )
    {
      // The fields are refreshed whatever the value of completed, so after a cancel they still
      // hold what the dialog shows.
      point3f1 = tui.getPoint3f1();
      point3f2 = tui.getPoint3f2();
      animEnabled   = tui.isAnimated();
      // Every mode, range and count after this point is read from this single animation object.
      TuiAnimation animation = tui.getAnimation();
      immediatEnabled     = animation.isModeImmediat ();
      cursorEnabled     = animation.isModeCursor ();
      animatorEnabled   = animation.isModeAnimator();
      time              = animation.getTime();
      nbTimes           = animation.getNbTimes();
      cursorStart         = animation.getCursorStart();
      cursorStop          = animation.getCursorStop ();
      cursorNbTimes       = animation.getCursorNbTimes();
      animatorStart       = animation.getAnimatorStart();
      animatorStop        = animation.getAnimatorStop();
      animatorNbTimes     = animation.getAnimatorNbTimes();
      modal             = animation.isModal();
      cursor            = animation.getCursor();
      animator          = animation.getAnimator();
      // The caller's listener is optional and is called last, after all fields are set.
      if (tuiFinishedListener != null) tuiFinishedListener.hasFinished(completed);
    }

  /**
   * The focus callbacks do nothing; focus is tracked by the compound and read through
   * getFocusNumber.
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
   * Each setter changes the compound directly; the public point fields change only at the next
   * hasFinished.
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

/*
 * Combines a double field, an animation-mode checkbox and an animation settings panel into one
 * compound entry, named d1, b1 and anim1 inside it. The checkbox drives the panel: this component
 * listens to it and enables or disables the whole animation subtree to match. Callers read the
 * number and the animation settings through getters that delegate to the children, and the
 * compound holds no value of its own.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetDouble1_anim;
import ampere.util.string.ParametersLine;

public class TuiDouble1_anim extends TuiComponent
    implements TuiComponentListener
{
    public String label;
    double d0;
    public boolean animEnabled;
    public boolean immediatEnabled;
    public boolean cursorEnabled;
    public boolean animatorEnabled;
    public double time;
    public int nbTimes;
    public double animatorStart;
    public double animatorStop;
    public int animatorNbTimes;
    public double cursorStart;
    public double cursorStop;
    public int cursorNbTimes;
    public boolean modal;
    public String cursor;
    public String animator;
    TuiAnimation tuiAnimation;
    TuiBoolean tuiBoolean;
    TuiDouble tuiDouble;
        
    public TuiDouble1_anim(
        String path, String name, String label,
        String d0Label,
        Double d0,Double dMin,Double dMax,Double dStep, int nbColumns,
        boolean animEnabled,
        String animLabel,
        double animationTime,
        boolean multiTimesAllowed,int nbTimes,
        String [] sliders, double [] sliderRange,
        String[] animators,double[] animatorRange)
    throws TuiException
    {
        super(TuiComponent.COMPOUND,path,name);
         this.label = label;
         // Fixed child names are enough because names only need to be unique under this parent;
         // from this compound at depth 0, the path name;d1 reaches the double field.
         tuiDouble = new TuiDouble("d1","d1",d0Label,d0,dMin,dMax,dStep,nbColumns);
         addComponent(tuiDouble);
         tuiBoolean = new TuiBoolean("b1","b1","Mode animation",animEnabled);
         addComponent(tuiBoolean);
         // Change listeners are fired from process, the path a widget edit takes, so ticking the
         // box in the interface toggles the panel.
         tuiBoolean.addTuiComponentListener(this);
         tuiAnimation = new TuiAnimation("anim1","anim1",
                                       animLabel,
                                       animationTime,
                                       multiTimesAllowed,nbTimes,
                                       sliders,sliderRange,
                                       animators,animatorRange);
         addComponent(tuiAnimation);
         // Sets the panel's starting state to match the checkbox, since the listener only reacts
         // to later changes.
         tuiAnimation.setEnabled(animEnabled);
    }

     /**
      * This getter and the ones below read the children at call time, so they reflect the latest
      * edits.
      */
     public Double getDouble()
     {
         return tuiDouble.getDouble();
     }
     public boolean isModeImmediat()
     {
         return tuiAnimation.isModeImmediat();
     }
     public boolean isModeCursor()
     {
         return tuiAnimation.isModeCursor();
     }
     public boolean isModeAnimator()
     {
         return tuiAnimation.isModeAnimator();
     }
     public boolean isModal()
     {
         return tuiAnimation.isModal();
     }
     
     public double getCursorStart()
     {
         return tuiAnimation.getCursorStart();
     }
     public double getCursorStop()
     {
         return tuiAnimation.getCursorStop();
     }
     public int getCursorNbTimes()
     {
         return tuiAnimation.getCursorNbTimes();
     }
     
     public double getAnimatorStart()
     {
         return tuiAnimation.getAnimatorStart();
     }
     public double getAnimatorStop()
     {
         return tuiAnimation.getAnimatorStop();
     }
     public int getAnimatorNbTimes()
     {
         return tuiAnimation.getAnimatorNbTimes();
     }
     
     public double getTime()
     {
         return tuiAnimation.getTime();
     }
     
     public int getNbTimes()
     {
         return tuiAnimation.getNbTimes();
     }
     
     public String getCursor()
     {
         return tuiAnimation.getCursor();
     }
     public String getAnimator()
     {
         return tuiAnimation.getAnimator();
     }
     
     public void process(TuiComponent source, TuiEvent evt)
    {
         // Events from any other source are ignored; setEnabled on the panel cascades to its
         // children and refreshes their widgets.
         if(source==tuiBoolean)
         {
             boolean enabled = tuiBoolean.getBoolean();
             tuiAnimation.setEnabled(enabled);
         }
     }
    
    /**
     * The value methods are empty because all the state lives in the children.
     */
    public void _setValue(TuiEvent evt)
    {}
     
     public void _setValue(String value)
     {}
    
    public String _getValue()
    {
        return null;
    }
    
    public boolean evaluateLocalConstraints()
    {
        return false;
    }
    
    /**
     * Always 0, so EQUALS, LESS and GREAT constraints that target this compound never find a
     * difference and never change it.
     */
    public int compare(String value)
    {
        return 0;
    }
    
    public WidgetComponent buildWidget()
    {
        widgetComponent = new WidgetDouble1_anim(this);
        return widgetComponent;
    }
    
    public void addToParameterLine(ParametersLine pLine)
    {
        // Writes the double under the compound's name; _toParametersLine then visits the children,
        // so the child TuiDouble adds the same number again under d1.
        pLine.addDouble(name,tuiDouble.getDouble());
    }
}

package ampere.tui;

import ampere.tui.widget.WidgetBoolean;
import ampere.tui.widget.WidgetComponent;
import ampere.util.string.ParametersLine;

/**
 * The <code>TuiBoolean</code> class
 * The text user interface (TUI) is constituted of a set of TUI components. 
 *
 * <code>TuiBooleans</code> hold a boolean value displayed by a
 * <code>WidgetBoolean</code>.
 */
public class TuiBoolean extends TuiComponent {
    
 /** 
  * the label of the TUI boolean
  */  
    public String label;

 /**
  * the constructor
  *
  * Builds a new TUI boolean
  *
  * @param   path the path of the component in the tree
  * @param	name is the name used as component identifier
  * @param   l is the label of the TuiBoolean
  * @param   v is the boolean value of the tuiBoolean
  */
  public TuiBoolean(String path, String name, String l, Boolean v) {
    super(BOOLEAN, path, name);
    label=l;
    // v may be null. getBoolean then returns null, and _getValue throws when unboxing it.
    selected=v;   
  }

  public WidgetComponent buildWidget() {
    widgetComponent=new WidgetBoolean(this);
    return widgetComponent;
  }
   /**
   * setBoolean
   * 
   * @param b the boolean value
   */
    public void	setBoolean(boolean b) {
	setValue(new TuiEvent(-1, b));
    }
 
  /**
   * getBoolean
   *
   * @return the value of selected
   */
      public Boolean	getBoolean() {
        // Callers such as isModeImmediat unbox this, so a null value throws there.
        return selected;
      }
    
  /** 
   * _setValue
   *
   * Used to set the value of the component
   *
   * @param tuiEvent the event which holds the boolean value
   */
    public void _setValue(TuiEvent tuiEvent) {
        _setSelected(tuiEvent.b);      
    }
    
  /** 
   * _setValue
   *
   * @param sValue value of selected in a string form
   */
    public void _setValue(String sValue) {
        // Boolean.valueOf gives true only for "true" in any letter case. Any other text, null
        // included, gives false.
        selected=Boolean.valueOf(sValue);
    }

/** 
   * _getValue
   *
   * @return the value of selected in a string form
   */
  public String _getValue() {
       return Boolean.toString(selected);
  }

    /**
     * Returns 1 when the values differ and 0 when they are equal, never a negative value.
     */
    public int compare(String sValue) {
      try {
      	boolean bValue=Boolean.valueOf(sValue).booleanValue();
	if (bValue!=selected) return 1;
	return 0;
      } catch (Exception e) {
	return 1;
      }
    }

   /**
   * evaluateLocalConstraints
   *
   */
  public boolean evaluateLocalConstraints() { return false;}
  
  /**
   * TuiBoolean to ParametersLine
   */
  public void addToParameterLine(ParametersLine parameterLine) {
    parameterLine.addBoolean(name, selected);
  }
}

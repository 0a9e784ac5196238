package ampere.tui;

import ampere.tui.widget.WidgetButton;
import ampere.tui.widget.WidgetComponent;
import ampere.util.string.ParametersLine;

import javax.swing.ImageIcon;

/**
 * The <code>TuiButton</code> class
 * The text user interface (TUI) is constituted of a set of TUI components. 
 *
 * <code>TuiButtons</code> hold a boolean value displayed by a
 * <code>WidgetButton</code>, with an optional icon.
 */
public class TuiButton extends TuiComponent {
    
 /** 
  * the label of the TUI button
  */  
  public String  label;
/** 
  * the icon of the button
  */ 
  public ImageIcon icon;

 /**
  * the constructor
  *
  * Builds a new TUI button
  *
  * @param   path the path of the component in the tree
  * @param	name is the name used as component identifier
  * @param   l is the label of the TuiButton
  * @param   ic is the icon for the button
  * @param   v is the boolean value of the tuibutton
  */ 
  public TuiButton(String path, String name, String l, ImageIcon ic, Boolean v) {
    // This uses the same BOOLEAN kind and value handling as TuiBoolean; only the widget and the
    // optional icon differ.
    super(BOOLEAN, path, name);
    label=l;
    icon=ic;
    // v may be null. getBoolean then returns null, and _getValue throws when unboxing it.
    selected=v;
   
  }
/**
  * the constructor
  *
  * Builds a new TUI button
  *
  * @param   path the path of the component in the tree
  * @param	name is the name used as component identifier
  * @param   l is the label of the TuiButton
  * @param   v is the boolean value of the tuibutton
  */ 
  public TuiButton(String path, String name, String l, Boolean v) {
    super(BOOLEAN, path, name);
    label=l;
    // This form always leaves icon null.
    icon=null;
    selected=v;   
  }

  public WidgetComponent buildWidget() {
    widgetComponent=new WidgetButton(this);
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
        // The Boolean object is returned as is; it is null only if the button was built with null.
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
   * TuiButton to ParametersLine
   */
  public void addToParameterLine(ParametersLine parameterLine) {
    parameterLine.addBoolean(name, selected);
  }
}

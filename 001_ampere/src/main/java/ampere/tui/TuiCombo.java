package ampere.tui;

import ampere.tui.widget.WidgetCombo;
import ampere.tui.widget.WidgetComponent;
import ampere.util.string.ParametersLine;

/**
 * The <code>TuiCombo</code> class
 * The text user interface (TUI) is constituted of a set of TUI components. 
 *
 * <code>TuiCombos</code> hold a list of items and the index of the
 * selected one, displayed by a <code>WidgetCombo</code>.
 */
public class TuiCombo extends TuiComponent {
    
 /** 
  * the cLabel of the TUI combo
  */  
    public String  cLabel;
  /** 
  * the items of the TUI combo
  */  
    public String  [] items;
  /** 
  * the value of the TUI combo
  */  
    public Integer  value;

  
 /**
   * Constructor
   * Builds a new component; this component is a <code>TuiCombo</code>.
   *
   * @param   path the path of the component in the tree
   * @param	name is the name used as component identifier
   * @param   cL is the cLabel of the TuiCombo
   * @param   it are the items of the TUI combo
   * @param   v is the value of the TUI combo
   */
  public TuiCombo(String path, String name, String cL, String []it, Integer v) {
    // v is the index of the selected entry in it, not the entry itself. A null v makes getItem,
    // _getValue and addToParameterLine throw.
    super(COMBO, path, name);
    cLabel=cL;
    items=it;
    value=v;
    
  }

 public WidgetComponent buildWidget() {
    widgetComponent=new WidgetCombo(this);
    return widgetComponent;
  }

    public void setIndex(Integer temp) {
    setValue(new TuiEvent(-1,temp));
    }
    
    public Integer getIndex() {
	return value;
    }
    public String getItem() {
    	// The index must lie in 0..items.length-1; with three items, index 3 throws
    	// ArrayIndexOutOfBoundsException.
    	return items[value.intValue()];
    }
 
       public void     _setValue(String val) {
           // Throws NumberFormatException on non-numeric text. The number is not checked against
           // items.length.
           value=Integer.valueOf(val);
       }
       
       public String _getValue() {
            return value.toString();
       }
       
        public void _setValue(TuiEvent tuiEvent) {
            // i1 is stored as is, with no null or range check.
            value=tuiEvent.i1;
       }
      
   /**
   * evaluateLocalConstraints
   *
   */

    public boolean evaluateLocalConstraints() {
        return false;
    }
  
    /**
     * Always 0, so a combo never reports a difference from a given value.
     */
    public int compare(String value) {
      
      return 0;
    }
    
  public void addToParameterLine(ParametersLine parameterLine) {
    // The parameter line gets the item text, not its index.
    parameterLine.addCombo(name, items[value.intValue()]);
  }
}

/*
 * Models a glue element that carries no value. It builds a WidgetGlue, reports an empty string as
 * its value, ignores every value set on it, and adds nothing to a parameter line.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetGlue;
import ampere.util.string.ParametersLine;

public class TuiGlue extends TuiComponent
{
   
  public TuiGlue( String path, String name )
  {
    super(GLUE, path, name);
  }

  public WidgetComponent buildWidget()
  {
    widgetComponent = new WidgetGlue(this);
    return widgetComponent;
  }

////////////////////////////////////////////////////////////////////////
///////////////////////////// Value Management /////////////////////////
////////////////////////////////////////////////////////////////////////

  public void _setValue(TuiEvent tuiEvent)
  { }

  public void _setValue(String s)
  { }

  public String _getValue()
  {
    return "";
  }

  public int compare(String s)
  {
    // No string ever matches, so the answer is always 1. Constraint evaluation likewise never
    // changes anything.
    return 1;
  }

  public boolean evaluateLocalConstraints()
  {
    return false;
  }

  public void addToParameterLine(ParametersLine parameterLine)
  { }
}

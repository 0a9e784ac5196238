/*
 * Models a container panel whose type code comes from the caller and whose only state is a string
 * value. It builds a WidgetPanel, compares and replaces that string, and contributes nothing to a
 * parameter line.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetPanel;
import ampere.util.string.ParametersLine;

public class TuiPanel extends TuiComponent
{
  public String value;

  public TuiPanel( int type, String path, String name, String value )
  {
    super(type, path, name);
    this.value = value;
  }

  public WidgetComponent buildWidget()
  {
    widgetComponent = new WidgetPanel(this);
    return widgetComponent;
  }

  public void setName(String name)
  {
    // The text is passed to setValue inside a TuiEvent; nothing here assigns the name field.
    setValue(new TuiEvent(-1, name));
  }

////////////////////////////////////////////////////////////////////////
///////////////////////////// Value Management /////////////////////////
////////////////////////////////////////////////////////////////////////

  public void _setValue(TuiEvent tuiEvent)
  {
    value = new String(tuiEvent.s);
  }

  public void _setValue(String s)
  {
    value = new String(s);
  }

  public String _getValue()
  {
    return value;
  }

  public int compare(String s)
  {
    // Exact equality gives 0 and anything else gives 1; a null s throws NullPointerException.
    if (s.equals(value)) return 0;
    else return 1;
  }

  public boolean evaluateLocalConstraints()
  {
    return false;
  }

  public void addToParameterLine(ParametersLine parameterLine)
  { }
}

/*
 * Models a string input with a label and a column count. The current text lives in value, is
 * changed through setString or the _setValue overloads, is shown by a WidgetString, and is emitted
 * as a named string parameter.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetString;
import ampere.util.string.ParametersLine;

public class TuiString extends TuiComponent
{

  public String label;
  public int nbColumns;
  public String value;

  public TuiString( String path, String name, String label, String value, int nbColumns )
  {
    super(STRING, path, name);
    this.label = label;
    this.value = value;
    this.nbColumns = nbColumns;
  }

  public WidgetComponent buildWidget()
  {
    widgetComponent = new WidgetString(this);
    return widgetComponent;
  }

  public String getString()
  {
    return value;
  }

  public void setString(String s)
  {
    // The text is wrapped in a TuiEvent for setValue instead of being written to value directly.
    setValue(new TuiEvent(-1, s));
  }

////////////////////////////////////////////////////////////////////////
///////////////////////////// Value Management /////////////////////////
////////////////////////////////////////////////////////////////////////

  public void _setValue(TuiEvent tuiEvent)
  {
    // new String copies the event's text. A null s throws NullPointerException, so an empty value
    // has to be passed as an empty string.
    value = new String(tuiEvent.s);
  }

  public void _setValue(String s)
  {
    value = new String(s);
  }

  public String _getValue()
  {
    return  value;
  }

  public int compare(String s)
  {
    // Only an exact, case-sensitive match gives 0. Every other string gives 1, including when
    // value is null.
    if (s.equals(value)) return 0;
    else return 1;
  }

  public boolean evaluateLocalConstraints()
  {
    // Strings have no bounds, so constraint evaluation never modifies the value.
    return false;
  }

  public void addToParameterLine(ParametersLine parameterLine)
  {
    parameterLine.addString(name, value);
  }
}

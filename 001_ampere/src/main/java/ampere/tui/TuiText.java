/*
 * Models a text component with a label, a column count and an editable flag that defaults to true.
 * The text lives in value, is changed through setString or the _setValue overloads, is built into
 * a WidgetText, and is emitted as a named string parameter.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetText;
import ampere.util.string.ParametersLine;

public class TuiText extends TuiComponent
{

  public String label, value;
  public int nbColumns;
  public boolean editable = true;

  public TuiText( String path, String name, String label, String value )
  {
    // Without a column count, -1 is passed on.
    this(path, name, label, value, -1);
  }

  public TuiText( String path, String name, String label, String value, int nbColumns )
  {
    // Uses the LABEL type code and sets both alignment axes to 0.5, as TuiLabel does.
    super(LABEL, path, name);
    this.label = label;
    this.value = value;
    this.nbColumns = nbColumns;
    setAlignmentX(0.5f);
    setAlignmentY(0.5f);
  }

  public void setNbColumns( int value )
  {
    // Only the stored count changes; nothing here pushes it to widgetComponent.
    nbColumns = value;
  }

  public WidgetComponent buildWidget()
  {
    widgetComponent = new WidgetText(this);
    return widgetComponent;
  }

  public void setEditable(boolean b)
  {
    editable = b;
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
    // The event's text is copied; a null s throws NullPointerException.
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
    // Exact equality gives 0 and anything else gives 1; a null s throws.
    if (s.equals(value)) return 0;
    else return 1;
  }

  public boolean evaluateLocalConstraints()
  {
    return false;
  }

  public void addToParameterLine(ParametersLine parameterLine)
  {
    parameterLine.addString(name, value);
  }
}

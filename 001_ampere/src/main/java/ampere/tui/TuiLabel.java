/*
 * Models a text label with an optional Swing icon. The text is held in label, replaced through
 * setString or the _setValue overloads, built into a WidgetLabel, and emitted as a named string
 * parameter.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetLabel;
import ampere.util.string.ParametersLine;

import javax.swing.Icon;

public class TuiLabel extends TuiComponent
{

  public String label;
  public Icon icon;

  public TuiLabel( String path, String name, String label )
  {
    super(LABEL, path, name );
    this.label = label;
    setAlignmentX(0.5f);
    setAlignmentY(0.5f);
  }

  public WidgetComponent buildWidget()
  {
    widgetComponent = new WidgetLabel(this);
    return widgetComponent;
  }

  public void setString(String s)
  {
    // The text is wrapped in a TuiEvent and passed to setValue instead of being written to label
    // directly.
    setValue(new TuiEvent(-1, s));
  }
  
  public void setIcon(Icon icon)
  {
    this.icon = icon;
  }

////////////////////////////////////////////////////////////////////////
///////////////////////////// Value Management /////////////////////////
////////////////////////////////////////////////////////////////////////

  public void _setValue(TuiEvent tuiEvent)
  {
    // The event's string is copied; a null s throws NullPointerException.
    label = new String(tuiEvent.s);
  }

  public void _setValue(String s)
  {
    label = new String(s);
  }

  public String _getValue()
  {
    return label;
  }

  public int compare(String s)
  {
    // Exact, case-sensitive equality gives 0 and anything else gives 1. There is no ordering, and
    // a null s throws.
    if (s.equals(label)) return 0;
    else return 1;
  }

  public boolean evaluateLocalConstraints()
  {
    // Labels have no range, so nothing is ever adjusted.
    return false;
  }

  public void addToParameterLine(ParametersLine parameterLine)
  {
    parameterLine.addString(name, label);
  }
}

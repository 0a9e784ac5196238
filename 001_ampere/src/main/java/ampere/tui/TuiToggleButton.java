/*
 * A toggle component that holds one boolean in the inherited selected field. It is built as the
 * BOOLEAN kind with a label and an optional icon, and builds a WidgetToggleButton to display it.
 * The value can be read and written as a Boolean, through a TuiEvent, or as text, and can be
 * compared with text or added to a ParametersLine.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetToggleButton;
import ampere.util.string.ParametersLine;

import javax.swing.ImageIcon;

/**
 * TuiToggleButton
 * A boolean toggle button component.
 */

public class  TuiToggleButton
extends TuiComponent
{
  public  String    label;
  public  ImageIcon icon    ;

/**
 * TuiToggleButton creator
 */
  public TuiToggleButton(String componentPath, String tuiName, String label, ImageIcon icon, Boolean selected )
    {
      super( BOOLEAN, componentPath, tuiName );
      this.label = label;
      this.icon = icon;
      this.selected = selected;
    }
  /**
   * Same as the other constructor with no icon, so the icon field stays null.
   */
  public TuiToggleButton(String componentPath, String tuiName, String label, Boolean selected )
    {
      super( BOOLEAN, componentPath, tuiName );
      this.label = label;
      this.icon = null;
      this.selected = selected;
    }

  /**
   * Builds a new widget on every call and keeps the latest one in the inherited widgetComponent
   * field.
   */
  public WidgetComponent buildWidget()
    {
      widgetComponent = new WidgetToggleButton( this );
      return widgetComponent;
    }

  /**
   * Goes through the inherited setValue with an event carrying -1 and the value, instead of
   * assigning selected directly.
   */
  public void setBoolean( boolean value )
    {
      setValue(new TuiEvent( -1 , value ));
    }

  public Boolean getBoolean()
    {
      return selected;
    }

  public void _setValue(TuiEvent tuiEvent)
    {
      // Applies only the event's boolean field b.
      _setSelected(tuiEvent.b);
    }

  public void _setValue(String sValue)
    {
      // Boolean.valueOf gives true only for "true" in any letter case; any other text, null
      // included, gives false.
      selected = Boolean.valueOf(sValue);
    }

  public String _getValue()
    {
      return Boolean.toString(selected);
    }

  /**
   * Returns 0 when the parsed text equals selected and 1 otherwise; for example "TRUE" against
   * true gives 0, while "yes" parses to false and gives 1 against true.
   */
  public int compare(String sValue)
    {
      try
        {
          boolean bValue = Boolean.valueOf(sValue).booleanValue();
          if (bValue!=selected) return 1;
            else return 0;
        }
      catch (Exception e)
        {
          return 1;
        }
    }

  public boolean evaluateLocalConstraints()
    {
      // Always returns false, with no check of the value.
      return false;
    }

  public void addToParameterLine(ParametersLine parameterLine)
    {
      parameterLine.addBoolean(name,selected);
    }
}

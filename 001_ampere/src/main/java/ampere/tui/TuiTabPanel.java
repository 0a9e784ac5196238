/*
 * Models a tab panel by its label and the index of the selected tab, which starts at 0. The index
 * is set through setSelectedPanel or the _setValue overloads, built into a WidgetTabPanel,
 * exchanged as decimal text, and emitted as a named int parameter.
 */
package ampere.tui;

import ampere.tui.widget.WidgetComponent;
import ampere.tui.widget.WidgetTabPanel;
import ampere.util.string.ParametersLine;

public class TuiTabPanel extends TuiComponent
{

  public String label;
  public int selectedIndex = 0;

  public TuiTabPanel( String path, String name, String label )
  {
    super(TAB_PANEL, path, name);
    this.label = label;
  }

  public WidgetComponent buildWidget()
  {
    widgetComponent = new WidgetTabPanel(this);
    return widgetComponent;
  }

  public void setSelectedPanel(int index)
  {
    // The index is wrapped in a TuiEvent and handed to setValue; nothing here checks it against
    // the number of tabs.
    setValue(new TuiEvent(-1, index));
  }

////////////////////////////////////////////////////////////////////////
///////////////////////////// Value Management /////////////////////////
////////////////////////////////////////////////////////////////////////
    
  public void _setValue(TuiEvent tuiEvent)
  {
    selectedIndex = tuiEvent.i1;
  }
  
  public void _setValue(String s)
  {
    // Non-numeric text throws NumberFormatException and keeps the old index.
    selectedIndex = Integer.valueOf(s);
  }

  public String _getValue()
  {
    return String.valueOf(selectedIndex);
  }

  public int compare(String s)
  {
    try
    {
      // With index 2, "1" gives -1, "4" gives 1, "2" gives 0 and "two" gives -2.
      int v = Integer.valueOf(s);
      if (v < selectedIndex) return -1;
      else if (v != selectedIndex) return 1;
      else return 0;
    }
    catch(Exception e)
    {
      return -2;
    }
  }
  
  public boolean evaluateLocalConstraints()
  {
    // There is no bound check, so any index, including a negative one, is kept as it is.
    return false;
  }

  public void addToParameterLine(ParametersLine parameterLine)
  {
    parameterLine.addInt(name, selectedIndex);
  }
}

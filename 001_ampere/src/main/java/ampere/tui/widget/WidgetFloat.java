/*
 * Number widget using a French-locale DecimalFormat shared by every instance; numberHasChanged
 * writes the new Number straight into the node's value.
 */
package ampere.tui.widget;

import ampere.tui.TuiNumber;

import java.text.DecimalFormat;
import java.util.Locale;

public class WidgetFloat
  extends WidgetNumber
{

  static final long serialVersionUID = 0;

  static DecimalFormat fFloat = (DecimalFormat) DecimalFormat.getInstance(Locale.
      FRENCH);

  public WidgetFloat(TuiNumber tuiNumber) {
    super(tuiNumber, fFloat);
  }

  public void numberHasChanged(Number number) {
    tuiNumber.value = number;
  }

}

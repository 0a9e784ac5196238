/*
 * Number widget built with a French-locale DecimalFormat shared by every instance;
 * numberHasChanged stores the new Number straight into the node's value.
 */
package ampere.tui.widget;

import ampere.tui.TuiNumber;

import java.text.DecimalFormat;
import java.util.Locale;

public class WidgetDouble
  extends WidgetNumber
{
  static final long serialVersionUID = 0;

  static DecimalFormat fLong = (DecimalFormat) DecimalFormat.getInstance(Locale.
      FRENCH);

  public WidgetDouble(TuiNumber tuiNumber) {
    super(tuiNumber, fLong);
  }

  public void numberHasChanged(Number number) {
    tuiNumber.value = number;
  }
}

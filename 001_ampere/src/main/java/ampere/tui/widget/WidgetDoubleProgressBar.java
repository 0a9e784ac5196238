/*
 * Progress bar for a number node that hands the superclass a French-locale DecimalFormat shared by
 * every instance; in that locale, 2.5 formats as 2,5.
 */
package ampere.tui.widget;

import ampere.tui.TuiNumberProgressBar;

import java.text.DecimalFormat;
import java.util.Locale;

public class WidgetDoubleProgressBar
  extends WidgetNumberProgressBar
{
  static final long serialVersionUID = 0;

  static DecimalFormat fLong = (DecimalFormat) DecimalFormat.
                               getInstance(Locale.FRENCH);

  public WidgetDoubleProgressBar(TuiNumberProgressBar tuiProgressBar) {
    super(tuiProgressBar, fLong);
  }

}

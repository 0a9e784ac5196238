/*
 * Progress bar for a number node that hands the superclass a US-locale integer DecimalFormat
 * shared by every instance.
 */
package ampere.tui.widget;

import ampere.tui.TuiNumberProgressBar;

import java.text.DecimalFormat;
import java.util.Locale;

public class WidgetIntegerProgressBar
  extends WidgetNumberProgressBar
{
  static final long serialVersionUID = 0;

  static DecimalFormat fInt = (DecimalFormat) DecimalFormat.
                               getIntegerInstance(Locale.US);

  public WidgetIntegerProgressBar(TuiNumberProgressBar tuiProgressBar) {
    super(tuiProgressBar, fInt);

    // Turns off digit grouping on the shared format, so 12345 formats as 12345 rather than 12,345.
    fInt.setGroupingSize(0);
  }

}

/*
 * Progress bar for a number node that hands the superclass a French-locale DecimalFormat shared by
 * all instances, so 2.5 formats as 2,5.
 */
package ampere.tui.widget;

import ampere.tui.TuiNumberProgressBar;

import java.text.DecimalFormat;
import java.util.Locale;

public class WidgetFloatProgressBar
  extends WidgetNumberProgressBar
{
  static final long serialVersionUID = 0;

  static DecimalFormat fFloat = (DecimalFormat) DecimalFormat.
                               getInstance(Locale.FRENCH);


  public WidgetFloatProgressBar(TuiNumberProgressBar tuiProgressBar) {
    super(tuiProgressBar, fFloat);
  }

}

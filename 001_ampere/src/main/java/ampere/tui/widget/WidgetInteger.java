package ampere.tui.widget;

import ampere.tui.TuiNumber;

import java.text.DecimalFormat;
import java.util.Locale;

public class WidgetInteger
  extends WidgetNumber
{
  static final long serialVersionUID = 0;

  /**
   * Whole numbers without group separators: 12345 shows as "12345". The format is shared by all
   * instances.
   */
  static DecimalFormat fInt = (DecimalFormat) DecimalFormat.getIntegerInstance(Locale.US);
  static {
    fInt.setGroupingUsed(false);
  }

  public WidgetInteger(TuiNumber tuiNumber) {
    super(tuiNumber, fInt);
  }
}

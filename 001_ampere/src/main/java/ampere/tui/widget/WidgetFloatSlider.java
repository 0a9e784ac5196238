/*
 * Slider for a number node that hands the superclass a French-locale DecimalFormat shared by every
 * instance, where the decimal separator is a comma.
 */
package ampere.tui.widget;

import ampere.tui.TuiNumberSlider;

import java.text.DecimalFormat;
import java.util.Locale;

public class WidgetFloatSlider
  extends WidgetNumberSlider
{
  static final long serialVersionUID = 0;

  static DecimalFormat fFloat = (DecimalFormat) DecimalFormat.getInstance(Locale.
      FRENCH);

  public WidgetFloatSlider(TuiNumberSlider tuiSlider) {
    super(tuiSlider, fFloat);
  }

  private void initComponents() {

  }

}

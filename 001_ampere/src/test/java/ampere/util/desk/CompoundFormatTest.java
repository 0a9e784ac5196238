/*
 * Checks that CompoundFormat uses the fixed pattern for zero and for magnitudes from 0.01 up to
 * below 1000, and the scientific pattern elsewhere: 0.01 and -999.5 stay fixed, 0.001 and 1000
 * switch, and a long is formatted as well.
 */
package ampere.util.desk;

import static org.junit.jupiter.api.Assertions.*;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class CompoundFormatTest
{
  @Test
  void fixedInsideTheGapScientificOutside()
  {
    DecimalFormatSymbols us = DecimalFormatSymbols.getInstance(Locale.US);
    CompoundFormat f = new CompoundFormat(new DecimalFormat("0.00", us), new DecimalFormat("0.00E0", us), 0.01, 1000);
    assertEquals("0.00", f.format(0.0));
    assertEquals("0.01", f.format(0.01));
    assertEquals("-999.50", f.format(-999.5));
    assertEquals("1.00E-3", f.format(0.001));
    assertEquals("1.00E3", f.format(1000.0));
    assertEquals("5.00", f.format(5L));
  }
}

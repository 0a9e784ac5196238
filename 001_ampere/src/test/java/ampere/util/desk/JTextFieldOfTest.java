/*
 * Gives JTextFieldOf a field holding -3, which isValid rejects, and checks that hasChanged shows a
 * message answered with Ok, keeps the stored 5 and writes 5.0 back into the field.
 */
package ampere.util.desk;

import static ampere.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class JTextFieldOfTest
{
  Number stored = Double.valueOf(5);

  @Test
  void badValueIsReportedAndReplacedByTheOldOne()
  {
    JTextField field = new JTextField("-3");
    JTextFieldOf of = new JTextFieldOf(field, "radius") {
      public void setValue(Number value) { stored = value; }
      public Number getValue() { return stored; }
      public boolean isValid(Number value) { return value.doubleValue() > 0; }
      public void redraw() {}
    };
    Timer popup = answer("Ok", null);
    assertTimeoutPreemptively(Duration.ofSeconds(10), () -> of.hasChanged());
    // A stopped timer means the message dialog appeared and its Ok was clicked.
    assertFalse(popup.isRunning());
    assertEquals(5.0, stored);
    assertEquals("5.0", field.getText());
  }
}

/*
 * Answers the I1 dialog by typing 42 and clicking ok, then checks that the typed value lands in
 * i0.
 */
package ampere.tui.appli;

import static ampere.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** I1 gives back the integer typed in its dialog. */
class DialogValueTest
{
  @Test
  void i1ReturnsTheEnteredValue()
  {
    // Armed before I1 is built, since building it is what shows the dialog and waits for the
    // answer.
    answer("ok", d -> type(find(d.getContentPane(), JTextField.class).get(0), "42"));
    I1 i = assertTimeoutPreemptively(Duration.ofSeconds(10),
        () -> new I1(null, "Database version number", "", "Number", 5, 0, 10000, 1));
    assertEquals(42, i.i0);
  }
}

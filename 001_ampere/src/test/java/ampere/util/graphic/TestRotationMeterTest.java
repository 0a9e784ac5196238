/*
 * Starts TestRotationMeter through main, lets it run 300 ms, then disposes it and checks that no
 * exception went unhandled.
 */
package ampere.util.graphic;

import static ampere.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TestRotationMeterTest
{
  @Test
  void mainShowsTheTurningDial() throws Exception
  {
    uncaught.clear();
    TestRotationMeter.main(new String[0]);
    TestRotationMeter frame = showing(TestRotationMeter.class);
    assertNotNull(frame);
    Thread.sleep(300);
    onEdt(() -> frame.dispose());
    assertTrue(uncaught.isEmpty(), uncaught.toString());
  }
}

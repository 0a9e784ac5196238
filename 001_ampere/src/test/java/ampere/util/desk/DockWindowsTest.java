/*
 * Starts DockWindows through main, sends it an activation and a closing event on the Swing thread,
 * and checks the frame is disposed with no unhandled exception.
 */
package ampere.util.desk;

import static ampere.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;

import org.junit.jupiter.api.Test;

class DockWindowsTest
{
  @Test
  void mainWindowCanBeActivatedAndClosed() throws Exception
  {
    uncaught.clear();
    DockWindows.main(new String[0]);
    DockWindows frame = showing(DockWindows.class);
    assertNotNull(frame);
    onEdt(() -> {
      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_ACTIVATED));
      frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
    });
    // Lets events queued by the closing run before the frame is checked.
    onEdt(() -> {});
    assertFalse(frame.isDisplayable());
    assertTrue(uncaught.isEmpty(), uncaught.toString());
  }
}

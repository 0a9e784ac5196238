/*
 * Checks that doWork of a SwingWorkerWrapper subclass, run through start, sees a final field set
 * by the subclass constructor after super returns; the latch lets the test thread wait up to five
 * seconds for doWork.
 */
package ampere.thread;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CountDownLatch;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class SwingWorkerWrapperTest
{
  @Test
  void doWorkSeesTheFieldsSetByTheSubclassConstructor() throws Exception
  {
    CountDownLatch done = new CountDownLatch(1);
    String[] seen = new String[1];
    class Job extends SwingWorkerWrapper
    {
      final String input;

      Job() throws InterruptedException
      {
        super(new JPanel());
        // If the super constructor started the work itself, doWork would run during this pause and
        // record null.
        Thread.sleep(200);
        input = "set";
      }

      public void doWork()
      {
        seen[0] = input;
        done.countDown();
      }
    }
    new Job().start();
    assertTrue(done.await(5, SECONDS));
    assertEquals("set", seen[0]);
  }
}

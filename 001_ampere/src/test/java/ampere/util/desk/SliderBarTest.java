/*
 * Moves the JSlider of a SliderBar to 80 of 100 steps over 0..10, which is the value 8, and checks
 * that the listener reads 8 and the last label shows it.
 */
package ampere.util.desk;

import static ampere.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

class SliderBarTest
{
  @Test
  void listenerAndLabelSeeTheValueOfTheNewPosition() throws Exception
  {
    float[] heard = new float[1];
    onEdt(() -> {
      SliderBar bar = new SliderBar("x", "", e -> heard[0] = ((SliderBar) e.getSource()).getValue(),
                                    0f, 0f, 10f, SliderBar.FLOAT, 100, 4);
      find(bar, JSlider.class).get(0).setValue(80);
      List<JLabel> labels = find(bar, JLabel.class);
      assertEquals("08,00", labels.get(labels.size() - 1).getText());
    });
    // Read after invokeAndWait has returned, so the listener fired by setValue has already run.
    assertEquals(8f, heard[0], 1e-5);
  }
}

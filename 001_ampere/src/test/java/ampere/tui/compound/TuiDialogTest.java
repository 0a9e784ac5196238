/*
 * Shows a modal TuiDialog twice, answered with ok then cancel, and checks that show returns on ok,
 * throws TuiException on cancel, and that the finished listener hears true then false.
 */
package ampere.tui.compound;

import static ampere.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import ampere.tui.TuiComponent;
import ampere.tui.TuiException;
import ampere.tui.TuiLabel;
import ampere.tui.TuiPanel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TuiDialogTest
{
  List<Boolean> finished = new ArrayList<Boolean>();

  void showAnswered(String button) throws Exception
  {
    TuiDialog dialog = new TuiDialog(null, true, "Delete", "ok", "cancel");
    dialog.addTuiFinishedListener(completed -> finished.add(completed));
    TuiPanel panel = new TuiPanel(TuiComponent.PAGE_AXIS_BOX_PANEL, "panel1", "panel1", "Delete");
    panel.addComponent(new TuiLabel("s1", "", "Ok to delete?"));
    // Armed before show, which does not return until the dialog is answered.
    answer(button, null);
    dialog.show(panel);
  }

  @Test
  void okReturnsAndCancelThrows()
  {
    assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
      showAnswered("ok");
      assertThrows(TuiException.class, () -> showAnswered("cancel"));
    });
    assertEquals(List.of(true, false), finished);
  }
}

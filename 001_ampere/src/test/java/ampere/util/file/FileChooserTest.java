package ampere.util.file;

import static ampere.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FileChooserTest
{
  @Test
  void mainShowsTheChooserAndCancelClosesIt() throws Exception
  {
    uncaught.clear();
    FileChooser.main(new String[0]);
    FileChooser chooser = showing(FileChooser.class);
    assertNotNull(chooser);
    onEdt(() -> button(chooser.getContentPane(), "Annuler").doClick());
    onEdt(() -> {});
    assertFalse(chooser.isShowing());
    assertTrue(uncaught.isEmpty(), uncaught.toString());
  }
}

/*
 * Runs FileChooser two ways: through main, where the Annuler button must close the shown chooser
 * with no unhandled exception, and on a temporary a.mdl file opened with Ouvrir, where the
 * returned path must run from a root directory down to the file itself.
 */
package ampere.util.file;

import static ampere.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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

  @Test
  void openedFileGivesItsPathFromTheRoot(@TempDir Path dir) throws Exception
  {
    File file = dir.resolve("a.mdl").toFile().getAbsoluteFile();
    assertTrue(file.createNewFile());
    File[][] path = new File[1][];
    // Armed before setVisible, which returns only once the chooser is answered.
    answer("Ouvrir", null);
    onEdt(() -> {
      FileChooser chooser = new FileChooser(null, file, true);
      chooser.setVisible();
      path[0] = chooser.getSelectedFilePath();
    });
    assertNotNull(path[0]);
    // A null parent marks the first entry as a root.
    assertNull(path[0][0].getParentFile());
    assertEquals(file, path[0][path[0].length - 1]);
  }
}

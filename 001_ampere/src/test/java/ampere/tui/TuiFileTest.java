/*
 * Builds a TuiFile in OPEN_DIR mode on the Swing thread and checks that the JFileChooser inside
 * its widget accepts only directories, even though file extensions are given.
 */
package ampere.tui;

import static ampere.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;

class TuiFileTest
{
  @Test
  void directoryModeChoosesDirectoriesOnly() throws Exception
  {
    onEdt(() -> {
      TuiFile tuiFile = new TuiFile("", "folder", "Folder", System.getProperty("java.io.tmpdir"),
                                    new String[] {"txt"}, new String[] {"Text"}, TuiFile.OPEN_DIR, true);
      JFileChooser chooser = find(tuiFile.buildWidget().getJComponent(), JFileChooser.class).get(0);
      assertEquals(JFileChooser.DIRECTORIES_ONLY, chooser.getFileSelectionMode());
    });
  }
}

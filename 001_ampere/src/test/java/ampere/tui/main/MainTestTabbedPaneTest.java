/*
 * Drives the MainTestTabbedPane window through its Swing components. The tests check that main
 * shows a dialog with four tabs and four check boxes, that a string typed in the first tab appears
 * in the others, that the first integer field is held at or below the second, that arrow buttons
 * step a field and a held arrow adds no step on release, and that each tab's box enables it.
 * page(i) lists the text fields of tab i in tree order.
 */
package ampere.tui.main;

import static ampere.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MainTestTabbedPaneTest
{
  JComponent root;

  @AfterEach
  void close() throws Exception
  {
    // Disposes every window after each test, so dialogs from main do not carry into the next test.
    disposeAll();
  }

  /** Builds the test window as main does and returns its tree's root panel. */
  JComponent build() throws Exception
  {
    // The tree is built on the Swing thread; the caller then reads root back.
    onEdt(() -> root = new MainTestTabbedPane().widgetComponent.getJComponent());
    return root;
  }

  List<JTextField> page(int i)
  {
    // Takes the first JTabbedPane under root; index 0 of the returned list is then the first text
    // field of that tab.
    JTabbedPane tabs = find(root, JTabbedPane.class).get(0);
    return find((JComponent) tabs.getComponentAt(i), JTextField.class);
  }

  @Test
  void mainShowsTheTabbedDialog() throws Exception
  {
    uncaught.clear();
    MainTestTabbedPane.main(new String[0]);
    JDialog dialog = showing(JDialog.class);
    assertNotNull(dialog);
    // An empty job on the Swing thread lets events queued by main run before the counts are read.
    onEdt(() -> {});
    assertEquals(4, find(dialog.getContentPane(), JTabbedPane.class).get(0).getTabCount());
    assertEquals(4, find(dialog.getContentPane(), JCheckBox.class).size());
    assertTrue(uncaught.isEmpty(), uncaught.toString());
  }

  @Test
  void stringsOfOtherTabsEqualTheFirst() throws Exception
  {
    build();
    onEdt(() -> type(page(0).get(0), "abc"));
    onEdt(() -> {
      for (int i = 1; i < 4; i++) assertEquals("abc", page(i).get(0).getText());
    });
  }

  @Test
  void firstIntegerStaysAtMostTheSecond() throws Exception
  {
    build();
    onEdt(() -> {
      List<JTextField> f = page(0);
      type(f.get(2), "30");
      type(f.get(1), "50");      // above int2: brought down to 30
      assertEquals("30", f.get(1).getText());
      type(f.get(1), "20");
      type(f.get(2), "10");      // below int1: brought up to 20
      assertEquals("20", f.get(2).getText());
      assertEquals("20", f.get(1).getText());
    });
  }

  @Test
  void arrowStepsShowInTheField() throws Exception
  {
    build();
    onEdt(() -> {
      JTextField int2 = page(0).get(2);
      type(int2, "2");
      // The arrow buttons sit two levels above the text field; the first JButton found there is
      // used as the up arrow.
      JButton up = find(int2.getParent().getParent(), JButton.class).get(0);
      up.doClick();
      up.doClick();
      assertEquals("4", int2.getText());
    });
  }

  /** Gives a left button press or release in the middle of the button. */
  static void mouse(JButton button, int id)
  {
    button.dispatchEvent(new MouseEvent(button, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
        button.getWidth() / 2, button.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
  }

  @Test
  void releasingAHeldArrowAddsNoStep() throws Exception
  {
    build();
    onEdt(() -> {
      JTextField int2 = page(0).get(2);
      type(int2, "2");
      mouse(find(int2.getParent().getParent(), JButton.class).get(0), MouseEvent.MOUSE_PRESSED);
    });
    Thread.sleep(700);      // held past the 300 ms start delay: the timer steps the value
    onEdt(() -> {
      JTextField int2 = page(0).get(2);
      String held = int2.getText();
      mouse(find(int2.getParent().getParent(), JButton.class).get(0), MouseEvent.MOUSE_RELEASED);
      // The value must have moved while held, and the release must leave it where it was.
      assertNotEquals("2", held);
      assertEquals(held, int2.getText());
    });
  }

  @Test
  void tabEnabledOnlyWhileItsBoxIsChecked() throws Exception
  {
    build();
    onEdt(() -> {
      // The second check box in tree order is taken as the one controlling the second tab.
      JCheckBox box2 = find(root, JCheckBox.class).get(1);
      box2.doClick();
      assertFalse(page(1).get(0).isEnabled());
      assertTrue(page(0).get(0).isEnabled());
      box2.doClick();
      assertTrue(page(1).get(0).isEnabled());
    });
  }
}

package ampere;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/** Test helper: runs code on the Swing thread, finds components, answers dialogs. */
public class SwingDriver
{
  /** Exceptions that reached no handler, on any thread (the Swing thread included). */
  public static final List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<Throwable>());
  static {
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
  }

  public static void onEdt(Runnable r) throws Exception
  {
    SwingUtilities.invokeAndWait(r);
  }

  public static <T extends Component> List<T> find(Container root, Class<T> type)
  {
    List<T> found = new ArrayList<T>();
    for (Component c : root.getComponents()) {
      if (type.isInstance(c)) found.add(type.cast(c));
      if (c instanceof Container) found.addAll(find((Container) c, type));
    }
    return found;
  }

  public static AbstractButton button(Container root, String text)
  {
    for (AbstractButton b : find(root, AbstractButton.class))
      if (text.equals(b.getText())) return b;
    return null;
  }

  /** Types text into a field and presses Enter. */
  public static void type(JTextField field, String text)
  {
    field.setText(text);
    field.postActionEvent();
  }

  /** Waits up to 5 s for a showing window of the given class. */
  public static <T extends Window> T showing(Class<T> type) throws Exception
  {
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows())
        if (type.isInstance(w) && w.isShowing()) return type.cast(w);
      Thread.sleep(50);
    }
    return null;
  }

  /**
   * Once a dialog holding a button with this text shows, runs before on it, then clicks the
   * button. Returns the timer so the test can check it has stopped (the dialog was answered).
   */
  public static Timer answer(String buttonText, Consumer<JDialog> before)
  {
    Timer timer = new Timer(50, null);
    timer.addActionListener(e -> {
      for (Window w : Window.getWindows()) {
        if (w instanceof JDialog && w.isShowing()) {
          AbstractButton b = button(((JDialog) w).getContentPane(), buttonText);
          if (b != null) {
            timer.stop();
            if (before != null) before.accept((JDialog) w);
            b.doClick();
            return;
          }
        }
      }
    });
    timer.start();
    return timer;
  }

  public static void disposeAll() throws Exception
  {
    onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }
}

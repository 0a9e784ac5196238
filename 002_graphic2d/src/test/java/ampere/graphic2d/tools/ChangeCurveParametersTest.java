/*
 * Checks that the edit dialogs apply changes to a Launcher scene at once and undo them on Cancel
 * or on a title-bar close. find and button walk a dialog's component tree to reach its controls
 * without knowing its fields. The last test reads real screen pixels, so it needs a display and
 * the shown frame that Launcher provides. Each test disposes the launcher's frame in finally.
 */
package ampere.graphic2d.tools;

import static org.junit.jupiter.api.Assertions.*;

import ampere.graphic2d.GObject;
import ampere.graphic2d.objects.GCurve;
import ampere.graphic2d.objects.GText;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ChangeCurveParametersTest {

    /**
     * Visits all descendants depth first, in the order getComponents returns them, so index 0 is
     * the first match in that order.
     */
    static <T> List<T> find(Container container, Class<T> type, List<T> found) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container) find((Container) c, type, found);
        }
        return found;
    }

    /**
     * Returns the first button whose text matches exactly; orElseThrow fails the test at once if
     * there is none.
     */
    static AbstractButton button(Container container, String text) {
        return find(container, AbstractButton.class, new ArrayList<>()).stream()
                .filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
    }

    @Test
    void changeAppliedThenCancelledRestoresTheCurveStyle() {
        Launcher launcher = new Launcher();
        try {
            GCurve curve = launcher.curve;
            Color color = curve.getStyle().normalLineColor;
            float width = ((BasicStroke) curve.getStyle().normalStroke).getLineWidth();
            // A one-element array, so the dialog edits just this curve; the dialog is never shown,
            // and its controls are driven directly.
            ChangeCurveParameters dialog = new ChangeCurveParameters(launcher.frame, false, "", "curve", launcher, launcher.resources, new GCurve[]{curve});
            Container pane = dialog.getContentPane();

            find(pane, JColorChooser.class, new ArrayList<>()).get(0).setColor(Color.GREEN);
            // The second combo box found is the one whose value 3.0 the test reads back as the
            // normal stroke width.
            find(pane, JComboBox.class, new ArrayList<>()).get(1).setSelectedItem("3.0");
            button(pane, "Marker").doClick();
            // Changes must reach the curve before Ok or Cancel is pressed.
            assertEquals(Color.GREEN, curve.getStyle().normalLineColor);
            assertEquals(3f, ((BasicStroke) curve.getStyle().normalStroke).getLineWidth());
            assertTrue(curve.getSpotMode());

            // Cancel must bring back color, width and spot mode and dispose the dialog, which is
            // then no longer displayable.
            button(pane, "Cancel").doClick();
            assertEquals(color, curve.getStyle().normalLineColor);
            assertEquals(width, ((BasicStroke) curve.getStyle().normalStroke).getLineWidth());
            assertFalse(curve.getSpotMode());
            assertFalse(dialog.isDisplayable());
        } finally {
            // dispose sends no WINDOW_CLOSING, so the frame's EXIT_ON_CLOSE does not end the JVM
            // that runs the tests.
            launcher.frame.dispose();
        }
    }

    @Test
    void closingFromTheTitleBarRestoresTheCurveStyle() {
        Launcher launcher = new Launcher();
        try {
            GCurve curve = launcher.curve;
            Color color = curve.getStyle().normalLineColor;
            ChangeCurveParameters dialog = new ChangeCurveParameters(launcher.frame, false, "", "curve", launcher, launcher.resources, new GCurve[]{curve});
            find(dialog.getContentPane(), JColorChooser.class, new ArrayList<>()).get(0).setColor(Color.GREEN);
            assertEquals(Color.GREEN, curve.getStyle().normalLineColor);

            // A synthetic close event reaches the dialog's window listeners as a title-bar click
            // would, and it must undo the change.
            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            assertEquals(color, curve.getStyle().normalLineColor);
            assertFalse(dialog.isDisplayable());
        } finally {
            launcher.frame.dispose();
        }
    }

    /** Pixels of the scene as the screen shows it, once painted, that are near pure green. */
    static int green(Launcher launcher) throws Exception {
        // The scene must finish painting, and the empty invokeAndWait lets pending events run,
        // before the Robot copies the screen area of the canvas.
        launcher.waitEndOfPainting();
        SwingUtilities.invokeAndWait(() -> { });
        Container canvas = launcher.getCanvas();
        BufferedImage image = new Robot().createScreenCapture(new Rectangle(canvas.getLocationOnScreen(), canvas.getSize()));
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++) {
                Color c = new Color(image.getRGB(x, y));
                // Near pure green only: the orange image (255, 200, 0) fails on red and the blue
                // curve fails on green.
                if (c.getGreen() > 180 && c.getRed() < 100 && c.getBlue() < 100) n++;
            }
        return n;
    }

    @Test
    void textColourCancelledIsDrawnRestored() throws Exception {
        Launcher launcher = new Launcher();
        try {
            // The screen-label dialog and the text dialog are checked in turn on the same
            // launcher.
            for (JDialog dialog : new JDialog[]{
                    new ChangeGObjectParameters(launcher.frame, false, "", launcher, launcher.resources, new GObject[]{launcher.labelScreen}),
                    new ChangeGTextParameters(launcher.frame, false, "", launcher, launcher.resources, new GText[]{launcher.text})}) {
                // Every chooser in the dialog is set, since the test does not know which one holds
                // the color it needs.
                for (JColorChooser chooser : find(dialog.getContentPane(), JColorChooser.class, new ArrayList<>())) chooser.setColor(Color.GREEN);
                // Polls up to 100 times at 50 ms, about 5 seconds, for the repaint to reach the
                // screen.
                for (int i = 0; i < 100 && green(launcher) == 0; i++) Thread.sleep(50);
                assertTrue(green(launcher) > 0);
                button(dialog.getContentPane(), "Cancel").doClick();
                // Right after Cancel no green may remain; green waits for painting itself, so no
                // polling is needed here.
                assertEquals(0, green(launcher), dialog.getTitle());
            }
        } finally {
            launcher.frame.dispose();
        }
    }
}

package ampere.graphic2d.tools;

import static org.junit.jupiter.api.Assertions.*;

import ampere.graphic2d.objects.GCurve;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class ChangeCurveParametersTest {

    static <T> List<T> find(Container container, Class<T> type, List<T> found) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) found.add(type.cast(c));
            if (c instanceof Container) find((Container) c, type, found);
        }
        return found;
    }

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
            ChangeCurveParameters dialog = new ChangeCurveParameters(launcher.frame, false, "", "curve", launcher, launcher.resources, new GCurve[]{curve});
            Container pane = dialog.getContentPane();

            find(pane, JColorChooser.class, new ArrayList<>()).get(0).setColor(Color.GREEN);
            find(pane, JComboBox.class, new ArrayList<>()).get(1).setSelectedItem("3.0");
            button(pane, "Marker").doClick();
            assertEquals(Color.GREEN, curve.getStyle().normalLineColor);
            assertEquals(3f, ((BasicStroke) curve.getStyle().normalStroke).getLineWidth());
            assertTrue(curve.getSpotMode());

            button(pane, "Cancel").doClick();
            assertEquals(color, curve.getStyle().normalLineColor);
            assertEquals(width, ((BasicStroke) curve.getStyle().normalStroke).getLineWidth());
            assertFalse(curve.getSpotMode());
            assertFalse(dialog.isDisplayable());
        } finally {
            launcher.frame.dispose();
        }
    }
}

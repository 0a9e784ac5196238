package ampere.graphic2d.primitives;

import static org.junit.jupiter.api.Assertions.*;

import ampere.graphic2d.GObject;

import java.awt.Dimension;

import org.junit.jupiter.api.Test;

class RotatingLabelTest {

    @Test
    void turnedLabelSwapsWidthAndHeight() {
        String text = "<html>At f<sub>cursor</sub></html>";
        Dimension flat = new RotatingLabel(text, GObject.DONT_ROTATE).getPreferredSize();
        assertTrue(flat.width > flat.height);
        assertEquals(new Dimension(flat.height, flat.width), new RotatingLabel(text).getPreferredSize());
        assertEquals(new Dimension(flat.height, flat.width), new RotatingLabel(text, GObject.ROTATE_RIGHT).getPreferredSize());
        RotatingLabel plain = new RotatingLabel();
        plain.setText(text);
        assertEquals(flat, plain.getPreferredSize());
    }
}

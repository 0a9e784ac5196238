/*
 * Checks NiceNumbers on a linear window, on a log window of several decades and on a log window
 * under a decade. Steps must be 1, 2 or 5 times a power of ten, the same all along, and the values
 * must lie inside the window.
 */
package ampere.graphic2d.tools;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NiceNumbersTest {

    /** The step is 1, 2 or 5 times a power of ten and the same all along. */
    static void assertNiceSteps(double[] values) {
        // Read from the first two values, so at least two are needed. The 1e-9 lifts log10 of a
        // step such as 0.09999999999999998 to -1, giving f near 1 instead of near 10.
        double step = values[1] - values[0];
        double f = step / Math.pow(10, Math.floor(Math.log10(step) + 1e-9));
        assertTrue(Math.abs(f - 1) < 1e-6 || Math.abs(f - 2) < 1e-6 || Math.abs(f - 5) < 1e-6, "step " + step);
        for (int i = 1; i < values.length; i++) assertEquals(step, values[i] - values[i - 1], step * 1e-6);
    }

    static void assertInside(double[] values, double min, double max) {
        for (double v : values) assertTrue(v >= min - 1e-9 && v <= max + 1e-9, v + " outside " + min + ".." + max);
    }

    @Test
    void linearRange() {
        // A span of 8.98 over 12 gives 0.748, rounded up to 1, so the majors are 0..8; the minors
        // step by 0.2 from -0.2 to 8.6, which makes 45 values.
        NiceNumbers nn = new NiceNumbers(-0.37, 8.61, 12, false, false);
        double[] majors = nn.getMajorValues();
        assertInside(majors, -0.37, 8.61);
        assertTrue(majors.length >= 5 && majors.length <= 13);
        assertNiceSteps(majors);
        assertEquals(1.0, majors[1] - majors[0], 1e-12);
        assertInside(nn.getMinorValues(), -0.37, 8.61);
        assertNiceSteps(nn.getMinorValues());
        assertTrue(nn.getMinorValues().length > majors.length);
    }

    @Test
    void logRangeOfSeveralDecades() {
        // Four decades over 12 divisions gives 0.5, raised to one decade, so the majors are the
        // whole exponents 0..3. For -25..41 over 4, 16.5 rounds up to 20, giving -20, 0, 20 and
        // 40.
        NiceNumbers nn = new NiceNumbers(-0.3, 3.7, 12, true, false);
        assertArrayEquals(new double[]{0, 1, 2, 3}, nn.getMajorValues(), 1e-12);
        double[] minors = nn.getMinorValues();
        assertInside(minors, -0.3, 3.7);
        // 10^v are k.10^n, with k = 1..9
        for (double v : minors) {
            double k = Math.pow(10, v - Math.floor(v + 1e-9));
            assertEquals(Math.rint(k), k, 1e-6);
        }
        assertEquals(4 + 27 + 5, minors.length); // 0.6..0.9, 1..900, 1000..5000
        // Many decades for few divisions: whole decades by a nice step
        assertArrayEquals(new double[]{-20, 0, 20, 40}, new NiceNumbers(-25, 41, 4, true, false).getMajorValues(), 1e-12);
    }

    @Test
    void logRangeUnderADecade() {
        // The span is under one decade, so ticks are taken linearly on 20..70: 50 over 5 is 10,
        // giving 20, 30 and so on up to 70, which pow then turns back from log10.
        NiceNumbers nn = new NiceNumbers(Math.log10(20), Math.log10(70), 5, true, false);
        double[] values = new double[nn.getMajorValues().length];
        for (int i = 0; i < values.length; i++) values[i] = Math.pow(10, nn.getMajorValues()[i]);
        assertInside(values, 20, 70);
        assertNiceSteps(values);
        assertEquals(20, values[0], 1e-9);
    }
}

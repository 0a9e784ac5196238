package ampere.graphic2d.tools;

import java.util.Arrays;

/**
 * Nice tick values for an axis window min..max in real coordinates, so decade exponents on a log
 * axis. Majors (main grid and unit labels) step by 1, 2 or 5 times a power of ten; on a log axis
 * spanning a decade or more they are whole exponents, and below a decade the log10 of nice values.
 * Minors (measure grid) cut a major step in 4 or 5, or are log10(k.10^n), k = 1..9, on a log
 * axis. Values lie inside the window. The arrays are never null.
 */
public class NiceNumbers {

    static final double EPS = 1e-9;

    double[] majorValues;
    double[] minorValues;

    /**
     * The last flag is always false in this library and changes nothing.
     */
    public NiceNumbers(double min, double max, int nbDiv, boolean log, boolean flag) {
        if (!log) {
            linear(min, max, nbDiv);
        } else if (max - min < 1) {
            linear(Math.pow(10, min), Math.pow(10, max), nbDiv);
            majorValues = log10(majorValues);
            minorValues = log10(minorValues);
        } else {
            double step = Math.max(1, nice((max - min) / nbDiv));
            majorValues = multiples(min, max, step);
            if (step > 1) {
                minorValues = multiples(min, max, 1);
            } else {
                double[] values = new double[9 * (int) (Math.floor(max) - Math.floor(min) + 1)];
                int n = 0;
                for (double e = Math.floor(min); e <= max; e++) {
                    for (int k = 1; k <= 9; k++) {
                        double v = e + Math.log10(k);
                        if (v >= min - EPS && v <= max + EPS) values[n++] = v;
                    }
                }
                minorValues = Arrays.copyOf(values, n);
            }
        }
    }

    void linear(double min, double max, int nbDiv) {
        double step = nice((max - min) / nbDiv);
        long fraction = Math.round(step / Math.pow(10, Math.floor(Math.log10(step))));
        majorValues = multiples(min, max, step);
        // 2 is cut in 4 (0.5), 1 and 5 in 5 (0.2 and 1).
        minorValues = multiples(min, max, step / (fraction == 2 ? 4 : 5));
    }

    /**
     * The smallest of 1, 2, 5 or 10 times a power of ten not below x: 0.3 gives 0.5, 7 gives 10.
     */
    static double nice(double x) {
        double p = Math.pow(10, Math.floor(Math.log10(x)));
        double f = x / p;
        return (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * p;
    }

    /**
     * The multiples k.step inside min..max, computed from k so that no error piles up.
     */
    static double[] multiples(double min, double max, double step) {
        long k0 = (long) Math.ceil(min / step - EPS);
        long k1 = (long) Math.floor(max / step + EPS);
        double[] values = new double[(int) Math.max(0, k1 - k0 + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (k0 + i) * step;
        }
        return values;
    }

    static double[] log10(double[] values) {
        double[] logs = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            logs[i] = Math.log10(values[i]);
        }
        return logs;
    }

    public double[] getMajorValues() {
        return majorValues;
    }

    public double[] getMinorValues() {
        return minorValues;
    }
}

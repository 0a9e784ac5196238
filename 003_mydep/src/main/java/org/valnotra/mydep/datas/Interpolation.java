/*
 * Holds two array indices and a fraction, and linearly interpolates any array between those two
 * positions.
 */
package org.valnotra.mydep.datas;

class Interpolation {
    int index1 = 0;
    int index2 = 0;
    double coef = 0.0;

    Interpolation(int index1, int index2, double coef) {
        this.index1         = index1;
        this.index2         = index2;
        this.coef     = coef;
    }

    /**
     * A coef of 0 gives y[index1] and a coef of 1 gives y[index2]; values outside that range
     * extrapolate.
     */
    double get(double[] y) {
        return y[index1] +  coef * (y[index2] - y[index1]);
    }
}

package ampere.util.calcul;

/**
 * Petits calculs sur des tableaux.
 */
public class Calcul {

    /**
     * Plus petite valeur du tableau, +infini s'il est vide.
     */
    public static float minFloat(float[] values) {
        float min = Float.POSITIVE_INFINITY;
        for (int i = 0; i < values.length; i++) {
            if (values[i] < min) {
                min = values[i];
            }
        }
        return min;
    }

    /**
     * Plus grande valeur du tableau, -infini s'il est vide.
     */
    public static float maxFloat(float[] values) {
        float max = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < values.length; i++) {
            if (values[i] > max) {
                max = values[i];
            }
        }
        return max;
    }
}

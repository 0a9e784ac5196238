package ampere.util.sorting;

/**
 * Sorts a double array ascending in place and records where each value came from.
 */
public class Sort {

     static int[] index;

    /**
     * @param tableau    double[]
     * @return           int[]
     */
    public static int[] quickSort(double[] tableau) {
        // Création du tableau index
        index = new int[tableau.length];
        // After sorting, index[i] is the original position of the value now at i; {3, 1, 2} gives
        // {1, 2, 0}.
        for (int i = 0; i < index.length; i++) {
            index[i] = i;
        }
        // Lancement du tri
        _sort(tableau, 0, tableau.length - 1);
        return index;
    }

    /**
     * @param tableau  double[]
     * @param debut    int
     * @param fin      int
     */
    static void _sort(double[] tableau, int debut, int fin) {
        if (debut >= fin) {
            return;
        } else {
            int gauche = debut - 1;
            int droite = fin + 1;
            double pivot = tableau[debut];
            do {
                do {
                    droite--;
                } while (tableau[droite] > pivot);
                do {
                    gauche++;
                } while (tableau[gauche] < pivot);
                if (droite <= gauche) {
                    // Hoare split: the pivot is not fixed in place, so droite stays in the left
                    // half.
                    _sort(tableau, debut, droite);
                    _sort(tableau, droite + 1, fin);
                    return;
                }
                echanger(tableau, gauche, droite);
            } while (true);
        }
    }

    /**
     * @param tableau    double[]
     * @param a          int
     * @param b          int
     */
    static void echanger(double[] tableau, int a, int b) {
        double temp = tableau[a];
        tableau[a] = tableau[b];
        tableau[b] = temp;
        // Keeps index aligned with every swap of tableau.
        int tmp = index[a];
        index[a] = index[b];
        index[b] = tmp;
    }

    /**
     * @param tableau    double[]
     * @param indexes    int[]
     * @return           double[]
     */
    public static double[] getSortedArray(double[] tableau, int[] indexes) {
        double[] temp = new double[tableau.length];
        for (int i = 0; i < indexes.length; i++) {
            temp[i] = tableau[indexes[i]];
        }
        return temp;
    }
}

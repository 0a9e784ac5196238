package ampere.util.calcul;

/**
 * Formule calculant une valeur par noeud à partir de plusieurs lignes de résultats.
 */
public interface Formule {

    /**
     * Remplit valLoc, une valeur par noeud, à partir des lignes index0 à index1-1 de values, et
     * minMaxLoc[2], minMaxLoc[3] avec le min et le max de ces valeurs.
     */
    public void compute(float[][] values, int index0, int index1, float[] valLoc, float[] minMaxLoc, boolean freqAnim, double pulse, boolean freqEnabled);
}

package ampere.util.calcul;

/**
 * Source des résultats d'une variable : une ligne par composante et par pas, une colonne par noeud.
 */
public interface DataLoader2 {

    public int getNbNodes();

    public float[][] getValues();

    /**
     * Fusionne les bornes de other avec les siennes ; reinitialised : les reprendre telles quelles.
     */
    public void mergeMinMax(DataLoader2 other, boolean reinitialised);
}

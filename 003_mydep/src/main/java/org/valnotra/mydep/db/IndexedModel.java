package org.valnotra.mydep.db;

/**
 * <P>
 * A wrapper class for providing convenient methods for an user model.
 * </P>
 * 
 */
public class IndexedModel {

    private final org.valnotra.mydep.models.Model model;
    private final int index;

    public IndexedModel(org.valnotra.mydep.models.Model model, int index) {
        this.model = model;
        this.index = index;
    }

    /**
     * Only the reference is copied, so both wrappers share the same Model instance.
     */
    public IndexedModel(IndexedModel _model) {
        this.model = _model.model;
        this.index = _model.index;
    }

    /**
     * Returns the user model's description.
     * 
     * @return the user model's description.
     * 
     * @see org.valnotra.mydep.models.Model#getName()
     */
    @Override
    public String toString() {
        // Swing's default list and combo renderers display this text.
        return model.getName();
    }

    /**
     * Returns the internal type number of the user model. (0=Homogeneous
     * particle, 1=single-shell, 2=two-shell, ..., -1=Unknown)
     * 
     * @return the internal type number of the user model.
     */
    public int getModelTypeToInt() {
        if (model instanceof org.valnotra.mydep.models.HomogeneousSphere) {
            return 0;
        } else if (model instanceof org.valnotra.mydep.models.SingleShell) {
            return 1;
        } else if (model instanceof org.valnotra.mydep.models.TwoShell) {
            return 2;
        } else if (model instanceof org.valnotra.mydep.models.ThreeShell) {
            return 3;
        } else if (model instanceof org.valnotra.mydep.models.FourShell) {
            return 4;
        }

        // A null model and any model of another type give -1.
        return -1;
    }

    /**
     * Returns a textual representation of the user model's type.
     * 
     * @return a textual representation of the user model's type.
     */
    public String getModelTypeToString() {
        if (model instanceof org.valnotra.mydep.models.HomogeneousSphere) {
            return "Homogeneous Particle";
        } else if (model instanceof org.valnotra.mydep.models.SingleShell) {
            return "Single-shell";
        } else if (model instanceof org.valnotra.mydep.models.TwoShell) {
            return "Two-shell";
        } else if (model instanceof org.valnotra.mydep.models.ThreeShell) {
            return "Three-shell";
        } else if (model instanceof org.valnotra.mydep.models.FourShell) {
            return "Four-shell";
        }

        // Unknown types give an empty string rather than null.
        return "";
    }

    public org.valnotra.mydep.models.Model getModel() {
        return model;
    }

    public int getIndex() {
        return index;
    }

}

package ampere.util.calcul;

/**
 * Déformation associée à une variable ; VarDescriptor ne fait que la garder.
 */
public interface Deformation {
}

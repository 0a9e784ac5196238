package ampere.graphic2d;

/**
 * Told by the scene when its visible x/y window changes (real coordinates, so exponents on a log
 * axis).
 */
public interface GMinMaxListener {

    void changeXYMinXYmax(double xMin, double xMax, double yMin, double yMax);
}

package ampere.graphic2d;

import java.util.Map;

import javax.swing.Icon;

/**
 * getLineTypes and getLineDashs must match in length and order. DefaultGSceneResources pairs them
 * by index.
 */
public interface GSceneRessources {

    /** Available fonts */
    public String[] getFontNames();

    /** Available font sizes */
    public int[] getFontSizes();

    /** Available line widths */
    public float[] getLineWidths();

    /** Names of the dashes patterns */
    public String[] getLineTypes();

    /** Dashes patterns (see BasicStroke) */
    public float[][] getLineDashs();

    /** The line types icons */
    public Map<String, Icon> getDashIcons();

}

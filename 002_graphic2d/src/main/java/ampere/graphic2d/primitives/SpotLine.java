/*
 * Holds a value line that cycles through three states, and each state has a matching color taken
 * from the shared static defaults.
 */
package ampere.graphic2d.primitives;

import java.awt.Color;

public class SpotLine {

    public static int NORMAL = 0;
    public static int FREE = 1;
    public static int DISABLED = 2;
    public static boolean VISIBLE = true;
    public static boolean INVISIBLE = false;
    /**
     * These colors are read only when a line is built or changes state, so reassigning them
     * affects later updates only.
     */
    public static Color spotColorNormal = Color.ORANGE;
    public static Color spotColorFree = Color.GREEN;
    public static Color spotColorOff = Color.RED;

    public double value;
    public int xIndex0;
    public int xIndex1;
    public int index;
    public boolean visible;
    public int state = NORMAL;    // 0 : normal, 1 : free, 2 : disabled
    public Color color;

    /**
     * shadeIndex fills xIndex0, and xIndex1 stays 0. A state other than NORMAL, FREE or DISABLED
     * leaves color null.
     */
    public SpotLine(double value, int shadeIndex, int index, int state, boolean visible) {
        this.value = value;
        this.xIndex0 = shadeIndex;
        this.index = index;
        this.state = state;
        this.visible = visible;
        if (state == NORMAL) {
            this.color = spotColorNormal;
        } else if (state == FREE) {
            this.color = spotColorFree;
        } else if (state == DISABLED) {
            this.color = spotColorOff;
        }

    }

    /**
     * Cycles NORMAL to FREE to DISABLED and back to NORMAL, updating color to match, and returns
     * the new state. An unknown state is left as it is and returned.
     */
    public int changeState() {
        if (state == NORMAL) {
            state = FREE;
            color = spotColorFree;
        } else if (state == FREE) {
            state = DISABLED;
            color = spotColorOff;
        } else if (state == DISABLED) {
            state = NORMAL;
            color = spotColorNormal;
        }
        return state;
    }
}

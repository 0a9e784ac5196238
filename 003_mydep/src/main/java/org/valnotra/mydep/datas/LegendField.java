/*
 * A plain public record of a legend entry's level, index, selection flag and name, all set by the
 * constructor.
 */
package org.valnotra.mydep.datas;

public class LegendField {
    public int level = -1;
    public int index = -1;
    public boolean  selected = true;
    public String name;

    public LegendField(int level, int index, boolean selected, String name) {
        this.level = level;
        this.index = index;
        this.selected = selected;
        this.name = name;
    }
}

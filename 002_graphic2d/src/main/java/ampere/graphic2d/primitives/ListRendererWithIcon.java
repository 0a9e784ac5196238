package ampere.graphic2d.primitives;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * Shows each line-type name of a combo with its dash sample icon. A null value or a name without
 * icon shows no icon.
 */
public class ListRendererWithIcon extends DefaultListCellRenderer {

    Map<String, Icon> icons;

    public ListRendererWithIcon(Map<String, Icon> icons) {
        this.icons = icons;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        setIcon(value == null || icons == null ? null : icons.get(value.toString()));
        return this;
    }
}

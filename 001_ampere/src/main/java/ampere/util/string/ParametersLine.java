package ampere.util.string;

/**
 * Line of parameters: the values of a tree of TuiComponent put end to end, "name=value"
 * separated by a space in the order they were added, strings in double quotes.
 */
public class ParametersLine {

    StringBuffer line = new StringBuffer();

    void add(String name, String value) {
        if (line.length() > 0) {
            line.append(' ');
        }
        line.append(name).append('=').append(value);
    }

    public void addBoolean(String name, boolean value) {
        add(name, String.valueOf(value));
    }

    public void addCombo(String name, String value) {
        add(name, "\"" + value + "\"");
    }

    public void addDouble(String name, double value) {
        add(name, String.valueOf(value));
    }

    public void addFloat(String name, float value) {
        add(name, String.valueOf(value));
    }

    public void addInt(String name, int value) {
        add(name, String.valueOf(value));
    }

    public void addString(String name, String value) {
        add(name, "\"" + value + "\"");
    }

    public String toString() {
        return line.toString();
    }
}

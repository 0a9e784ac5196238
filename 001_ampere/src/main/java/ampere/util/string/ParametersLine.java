package ampere.util.string;

/**
 * Ligne de paramètres : les valeurs d'une arborescence de TuiComponent mises bout à bout,
 * "nom=valeur" séparés par un espace dans l'ordre d'ajout, les chaînes entre guillemets.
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

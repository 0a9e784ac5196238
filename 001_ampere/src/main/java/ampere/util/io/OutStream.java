package ampere.util.io;

import java.awt.Color;

/**
 * Sortie de texte : panneau (OutPanel) ou fichier espion (OutSpyFile).
 * color et style servent à l'affichage ; un fichier les ignore.
 */
public interface OutStream {

    public void init();

    public void write(String string);

    public void writeln(String string);

    public void write(String[] strings);

    public void writeln(String[] strings);

    public void write(String string, Color color, int style);

    public void writeln(String string, Color color, int style);

    public void write(String[] strings, Color color, int style);
}

package ampere.util.io;

import java.awt.Color;

/**
 * Text output: a panel (OutPanel) or a spy file (OutSpyFile).
 * color and style are for display; a file ignores them.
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

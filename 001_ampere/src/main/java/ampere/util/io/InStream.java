package ampere.util.io;

/**
 * Text input: receives a line read.
 */
public interface InStream {

    public void read(String string);
}

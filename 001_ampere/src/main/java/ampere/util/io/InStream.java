package ampere.util.io;

/**
 * Entrée de texte : reçoit une ligne lue.
 */
public interface InStream {

    public void read(String string);
}

/*
 * Input source whose read accepts a string and does nothing with it.
 */
package ampere.util.io;

public class StdIn implements InStream {

    public void read(String string) {
    }
}

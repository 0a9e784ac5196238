package ampere.thread;

import java.awt.Component;
import java.awt.Cursor;

// classe contenant des fonctions utilitaires
public class Utils {
    // positionner le cursor en attente ou initial
    public static void setCursorMode(Component c,boolean busy) {
	// False restores the default cursor, not whatever cursor the component had before busy was
	// set.
	if (busy) {
	    c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	} else {
	    c.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    }
}

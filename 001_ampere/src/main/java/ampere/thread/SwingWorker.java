package ampere.thread;

import javax.swing.SwingUtilities;

// travail en tâche de fond : construct() tourne dans un nouveau thread, puis finished() dans le
// thread Swing (event dispatch thread)
public abstract class SwingWorker {

    private volatile Object value;
    private Thread thread;

    // travail exécuté en tâche de fond, renvoie le résultat lu par get()
    public abstract Object construct();

    // exécuté dans le thread Swing une fois construct() terminé
    public void finished() {
    }

    // résultat de construct(), en attendant la fin du travail si besoin
    public Object get() {
	try {
	    thread.join();
	} catch (InterruptedException e) {
	    Thread.currentThread().interrupt();
	    return null;
	}
	return value;
    }

    public void start() {
	thread = new Thread(new Runnable() {
		public void run() {
		    value = construct();
		    SwingUtilities.invokeLater(new Runnable() {
			    public void run() {
				finished();
			    }
			});
		}
	    });
	thread.start();
    }
}

package ampere.thread;

import java.awt.Component;

import javax.swing.JOptionPane;

// classe wrapper de Swingworker
public abstract class SwingWorkerWrapper {

    // travail exécuté en tâche de fond par le SwingWorker
    public abstract void doWork() throws Exception;

    private SwingWorker worker;

    public SwingWorkerWrapper(Component comp) {
	final Component c=comp;

	// instanciation du SwingWorker
	worker = new SwingWorker() {

		// exécute la méthode "doWork()" et renvoie le message d'erreur éventuel
		public Object construct() {
		    String retString=null;

		    // cursor en "attente"
		    try {
			Utils.setCursorMode(c,true);

			// exécution de la méthode
			doWork();
		    } catch (Exception ex) {
			// An exception whose message is null is reported by its description instead, so
			// finished() still shows a dialog for it.
			retString=ex.getMessage();
			if (retString==null) retString=ex.toString();
		    } 
		    return retString;
		}

		// affichage du message si erreur
		public void finished() {
		    // Only a non-null result, a failure message from doWork, opens the dialog. The cursor
		    // is reset afterwards in either case.
		    if (get()!=null) {
			JOptionPane.showMessageDialog(c,get().toString(),
						      "ERROR",
						      JOptionPane.ERROR_MESSAGE);
		    }
		    // réinitialisation du cursor
		    Utils.setCursorMode(c,false);
		}
	};
    }

    // lance le travail, une fois le constructeur de la sous-classe terminé
    public void start() {
	worker.start();
    }
}

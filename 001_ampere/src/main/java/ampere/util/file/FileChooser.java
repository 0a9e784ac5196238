/*
 * Modal file-selection dialog built from a JFileChooser whose own buttons are hidden, plus an open
 * and a cancel button. Each button records the cancel flag and disposes the dialog. The
 * no-argument setVisible() blocks while the dialog is shown, then, unless cancelled, fires the
 * chooser's approve action and stores the selection in file. The getters turn that selection into
 * a root-first list of path names or File objects. They rely on setVisible() having run first,
 * because file is only assigned there.
 */
package ampere.util.file;

import java.io.File;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.basic.BasicFileChooserUI;

public class FileChooser extends JDialog
{
    static final long serialVersionUID = 0L;

    File file;
    String extension = ".mdl";
    String description = "fichier d'exploitation";
    File currentDirectory;
    String baseName;
    /**
     * Set by the two buttons just before the dialog is disposed; it decides whether setVisible()
     * commits a selection and whether getFile returns one.
     */
    boolean cancel;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JFileChooser jFileChooser1;
    private javax.swing.JPanel jPanel2;
    // End of variables declaration//GEN-END:variables

    /** Creates new form */
    public FileChooser(java.awt.Frame parent, File currentFile, boolean modal)
    {
	super(parent, modal);
        // Must be stored before initComponents runs, since that method opens the chooser in this
        // directory.
        currentDirectory = currentFile;
        this.baseName = baseName;

        initComponents();
        jFileChooser1.setSelectedFile(currentFile);
        setAppendMode(true);
	pack();
    }

    public void setDirectory(File currentDirectory)
    {
	jFileChooser1.setCurrentDirectory(currentDirectory);
    }

    public void setCurrentDirectory(String path)
    {
	File file = new File(path);
	setCurrentDirectory(file);
    }

    public void setCurrentDirectory(File file)
    {
	if (file != null)
	    jFileChooser1.setCurrentDirectory(file);
    }

    public void setFilter(final String extension, final String description)
    {
	// Accepts files ending with the given extension and every directory, so folders can still be
	// browsed; the filter is added to the choosable list without being made current.
	final FileFilter fileFilter = new FileFilter()
	{
	    @Override
	    public boolean accept(File f)
	    {
		if (!f.getName().endsWith(extension))
		{
		    if (!f.isDirectory())
			return (false);
		}

		return (true);
	    }

	    @Override
	    public String getDescription()
	    {
		return (description);
	    }
	};

	jFileChooser1.addChoosableFileFilter(fileFilter);
    }

    public void setDirectoryMode()
    {
	// Replaces the current filter so only directories are listed.
	final FileFilter fileFilter = new FileFilter()
	{
	    @Override
	    public boolean accept(File f)
	    {
                if (f.isDirectory())
                    return(true);

                return (false);
            }

	    @Override
	    public String getDescription()
	    {
		return ("only directories");
	    }
	};

	jFileChooser1.setFileFilter(fileFilter);
    }

    public void setTexts(String title, String button1, String button2)
    {
	setTitle(title);
	jButton1.setText(button1);
	jButton2.setText(button2);
    }

    public void setVisible()
    {
	// For a modal dialog this call blocks until a button disposes it, so cancel is already set
	// when it is checked below.
	setVisible(true);

	if (cancel)
	    return;

        // With the chooser's own buttons hidden, its approve action is fired directly so that a
        // file name typed into the text field becomes the selection before it is read.
        if (jFileChooser1.getUI() instanceof BasicFileChooserUI)
        {
	   // click to get to execute button!
            BasicFileChooserUI ui = (BasicFileChooserUI)jFileChooser1.getUI();
            ui.getApproveSelectionAction().actionPerformed(null);
        }

	file = jFileChooser1.getSelectedFile();
    }

    public File getSelectedFile()
    {
	return (file);
    }

    /**
     * Example: for /home/u/a.mdl the path is /, /home, /home/u, /home/u/a.mdl, giving "root", "/",
     * "home", "u", "a.mdl"; the filesystem root has an empty name, so its path is used instead.
     */
    public String[] getSelectedFilesNames()
    {
	if (file == null)
	    return (null);

	File selectedFile = file.getAbsoluteFile();
	Vector<File> vPath = new Vector<File>();
	vPath = getTreePath(selectedFile, vPath);

	String[] filesNames = new String[vPath.size() + 1];
	filesNames[0] = "root";

	for(int i=0; i < vPath.size(); i++)
	{
	    File locFile = (File) vPath.elementAt(i);
	    String name = locFile.getName();
	    if (name.equals(""))
		name = locFile.getPath(); // racine du système de fichiers : pas de nom
	    filesNames[i + 1] = name;
	}

	return (filesNames);
    }

    /**
     * Unlike getSelectedFilesNames, this reads the chooser's current selection again and returns
     * the File objects from the root down to it.
     */
    public File[] getSelectedFilePath()
    {
        if (file == null)
            return (null);

        File selectedFile = jFileChooser1.getSelectedFile();
        if (selectedFile != null)
        {
            selectedFile = selectedFile.getAbsoluteFile();
        }

        Vector<File> vPath = new Vector<File>();
        vPath = getTreePath(selectedFile, vPath);

        File[] files = new File[vPath.size()];
        vPath.toArray(files);

        return (files);
    }

    /**
     * Recurses to the topmost ancestor before appending, so elements come out root-first and the
     * given file is last.
     */
    private Vector<File> getTreePath(File file, Vector<File> vPath)
    {
        if (file != null)
            if (file.getParentFile() != null)
                vPath = getTreePath(file.getParentFile(), vPath);

        vPath.addElement(file);
        return (vPath);
    }

    public File getWorkingRep()
    {
        return (file.getParentFile());
    }

    public void setAppendMode(boolean flag)
    {
    }

    /**
     * Reads the chooser directly rather than the file field, and returns null once cancel has been
     * set.
     */
    public File getFile()
    {
        File file = null;
        if (!cancel)
            file = jFileChooser1.getSelectedFile();

        return (file);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
    {//GEN-BEGIN:initComponents
        jFileChooser1 = new javax.swing.JFileChooser();
        jPanel2 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));

        // The chooser's control buttons are hidden and the panel's two buttons stand in for them;
        // both files and directories can be selected.
        jFileChooser1.setAcceptAllFileFilterUsed(false);
        jFileChooser1.setControlButtonsAreShown(false);
        jFileChooser1.setCurrentDirectory(currentDirectory);
        jFileChooser1.setDialogType(javax.swing.JFileChooser.CUSTOM_DIALOG);
        jFileChooser1.setFileSelectionMode(javax.swing.JFileChooser.FILES_AND_DIRECTORIES);
        jFileChooser1.addPropertyChangeListener(new java.beans.PropertyChangeListener()
        {
            @Override
            public void propertyChange(java.beans.PropertyChangeEvent evt)
            {
                propertiesHaveChanged(evt);
            }
        });

        getContentPane().add(jFileChooser1);

        jPanel2.setLayout(new javax.swing.BoxLayout(jPanel2, javax.swing.BoxLayout.LINE_AXIS));

        jButton1.setText("Ouvrir");
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                openFile(evt);
            }
        });

        jPanel2.add(jButton1);

        jButton2.setText("Annuler");
        jButton2.addActionListener(new java.awt.event.ActionListener()
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cancel(evt);
            }
        });

        jPanel2.add(jButton2);

        getContentPane().add(jPanel2);

        pack();
    }//GEN-END:initComponents

private void openFile(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton1ActionPerformed
{//GEN-HEADEREND:event_jButton1ActionPerformed
    cancel = false;
    dispose();
}//GEN-LAST:event_jButton1ActionPerformed

private void cancel(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jButton2ActionPerformed
{//GEN-HEADEREND:event_jButton2ActionPerformed
    cancel = true;
    dispose();
}//GEN-LAST:event_jButton2ActionPerformed

private void propertiesHaveChanged(java.beans.PropertyChangeEvent evt)//GEN-FIRST:event_jFileChooser1PropertyChange
{//GEN-HEADEREND:event_jFileChooser1PropertyChange
    File file = null;
    boolean update = false;
    String propertyName = evt.getPropertyName();
}//GEN-LAST:event_jFileChooser1PropertyChange

/**
* @param args the command line arguments
*/
public static void main(String args[])
{
    // Stand-alone run that opens the dialog on the Swing event thread.
    java.awt.EventQueue.invokeLater(new Runnable()
    {
        @Override
        public void run()
        {
            new FileChooser(new javax.swing.JFrame(), new File("C:/travail/analyseur/jpeg"), true).setVisible(true);
        }
    });
}

}

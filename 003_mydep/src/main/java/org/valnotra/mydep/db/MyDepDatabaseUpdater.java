/*
 * Downloads the reference database to a temporary path and replaces the local file with it through
 * the inherited FileUpdater operations. updateInvalidMyDepDatabase replaces the file
 * unconditionally. updateMyDepDatabase compares versions with isDatabaseVersionNewer, asks the
 * user before overwriting, and otherwise deletes the download.
 */
package org.valnotra.mydep.db;

import ampere.util.io.ErrorMsg;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;

public class MyDepDatabaseUpdater extends FileUpdater {

    private static final int TIMEOUT_MS = 5000;

    public MyDepDatabaseUpdater(URL url, String filepath, String temppath) throws MalformedURLException {
        super(url, filepath, temppath);
    }

    /**
     * Returns true only when the download and the overwrite both succeed. A download failure of
     * any kind is reported as a missing Internet connection.
     */
    public boolean updateInvalidMyDepDatabase() throws IOException {
        try {
            downloadTempFile(TIMEOUT_MS);
            try {
                overwriteOldFile();
                return true;
            } catch (IOException e) {
                JOptionPane.showMessageDialog(null, "Couldn't delete old database.", "Error", JOptionPane.ERROR_MESSAGE);
                return false;
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Your computer is not connected to the Internet.\nConnect and relaunch MyDEP to download the database.", "Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * Opens both files, refreshes their table caches and compares getVersion. Any exception
     * returns true, so an unreadable pair is treated as an available update. An invalid local file
     * gives -1 and loses to any valid download.
     */
    public boolean isDatabaseVersionNewer() {
        try (MyDepDatabase olddb = new MyDepDatabase(filepath);
             MyDepDatabase newdb = new MyDepDatabase(temppath)) {
            olddb.connect();
            olddb.updateTables();
            newdb.connect();
            newdb.updateTables();
            return newdb.getVersion() > olddb.getVersion();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * silent hides the up-to-date and download-error messages, but not the overwrite question.
     * Returns true only when the user accepted and the file was replaced; a declined or unneeded
     * update deletes the temporary file.
     */
    public boolean updateMyDepDatabase(boolean silent) throws IOException {
        int dialogResult;
        boolean overwrite = false;
        boolean return_val = false;
        try {
            downloadTempFile(TIMEOUT_MS);
            if (isDatabaseVersionNewer()) {
                dialogResult = JOptionPane.showConfirmDialog(null, "A new version of the database is available online.\nOverwrite current database ?", "Database update", JOptionPane.YES_NO_OPTION);
                if (dialogResult == JOptionPane.YES_OPTION) {
                    overwrite = true;
                }
            } else {
                if (!silent) {
                    JOptionPane.showMessageDialog(null, "Database is already up to date.", "Update", JOptionPane.INFORMATION_MESSAGE);
                }
            }
            if (overwrite) {
                try {
                    overwriteOldFile();
                    return_val = true;
                } catch (IOException e) {
                    JOptionPane.showMessageDialog(null, "Couldn't delete old database.");
                }

            } else {
                deleteTempFile();
            }

        } catch (Exception e) {
            if (!silent) {
                ErrorMsg.writeHtml("Error", "Ok", "Error downloading database from Github.\nCheck your internet connection.");
            }
        }
        return return_val;
    }

}

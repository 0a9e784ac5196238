package ampere.util.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtre de fichiers par extension : "mdl", ".mdl" et "*.mdl" acceptent les fichiers en .mdl ;
 * les répertoires passent seulement avec allowDir.
 */
public class OFFileFilter extends FileFilter {

    boolean allowDir;
    String extension;
    String description;

    public OFFileFilter(boolean allowDir, String filter, String description) {
        this.allowDir = allowDir;
        this.description = description;
        if (filter.startsWith("*")) {
            filter = filter.substring(1);
        }
        if (!filter.startsWith(".")) {
            filter = "." + filter;
        }
        extension = filter;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return allowDir;
        }
        return f.getName().endsWith(extension);
    }

    public String getDescription() {
        return description;
    }
}

package ampere.util.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter by extension: "mdl", ".mdl" and "*.mdl" all accept the .mdl files; directories
 * pass only with allowDir.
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

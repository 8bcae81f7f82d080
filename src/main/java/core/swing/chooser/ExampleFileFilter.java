package core.swing.chooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter by file name extension.<BR>
 * Folders always pass, so a chooser can move through them. The first extension given is the
 * one a chooser appends to a name that matches none.
 */
public class ExampleFileFilter extends FileFilter {

    private String[] extensions;
    private String description;

    public ExampleFileFilter(String extension, String description) {
        this(new String[] { extension }, description);
    }

    public ExampleFileFilter(String[] extensions, String description) {
        this.extensions = extensions;
        this.description = description;
    }

    /**
     * @return true for a folder, or for a file whose extension is one of the filter's, in any
     *         letter case; the file need not exist
     */
    public boolean accept(File f) {
        if (f == null)
            return false;
        if (f.isDirectory())
            return true;
        String name = f.getName();
        int i = name.lastIndexOf('.');
        if (i < 0)
            return false;
        String extension = name.substring(i + 1);
        for (int j = 0; j < extensions.length; j++) {
            if (extensions[j].equalsIgnoreCase(extension))
                return true;
        }
        return false;
    }

    /**
     * @return the first extension, without the dot
     */
    public String getExtension() {
        return extensions[0];
    }

    public String getDescription() {
        StringBuffer b = new StringBuffer(description);
        b.append(" (");
        for (int i = 0; i < extensions.length; i++) {
            if (i > 0)
                b.append(", ");
            b.append("*.").append(extensions[i]);
        }
        b.append(")");
        return b.toString();
    }
}

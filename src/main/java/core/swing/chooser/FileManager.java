package core.swing.chooser;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

/**
 * File system functions used by the file trees and choosers.
 */
public class FileManager {

    private static FileSystemView view = FileSystemView.getFileSystemView();

    private FileManager() {
    }

    /**
     * @return the user's default folder
     */
    public static File getDefaultDirectory() {
        return view.getDefaultDirectory();
    }

    /**
     * @return the name of the file as the system shows it
     */
    public static String getSystemDisplayName(File f) {
        String name = view.getSystemDisplayName(f);
        if (name == null || "".equals(name))
            name = f.getName();
        if ("".equals(name))
            name = f.getPath();
        return name;
    }

    /**
     * @return the icon of the file as the system shows it
     */
    public static Icon getSystemIcon(File f) {
        Icon icon = view.getSystemIcon(f);
        if (icon == null)
            icon = UIManager.getIcon(f.isDirectory() ? "FileView.directoryIcon" : "FileView.fileIcon");
        return icon;
    }

    /**
     * Creates a new folder with a name not yet used in parent.
     * @return the new folder, or null if it could not be made
     */
    public static File newFolder(File parent) {
        try {
            return view.createNewFolder(parent);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     * @return the deleted file, or null if it could not be deleted
     */
    public static File deleteFile(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                if (deleteFile(children[i]) == null)
                    return null;
            }
        }
        return f.delete() ? f : null;
    }

    /**
     * Renames a file within its folder.
     * @return the renamed file, or null if the name is taken or renaming failed
     */
    public static File renameFile(File f, String newName) {
        File renamed = new File(f.getParentFile(), newName);
        if (renamed.exists() || !f.renameTo(renamed))
            return null;
        return renamed;
    }

    /**
     * The visible children of a folder, folders first, then by name ignoring case. Each is named
     * from dir, so the children of a relative folder are relative too.
     * @param mode 0 for folders and files, 1 for folders only
     * @return a Vector of File, empty for a missing folder
     */
    public static Vector getChildFileList(File dir, int mode) {
        File[] files = view.getFiles(dir, true);
        Arrays.sort(files, new Comparator() {
            public int compare(Object o1, Object o2) {
                File f1 = (File)o1;
                File f2 = (File)o2;
                if (f1.isDirectory() != f2.isDirectory())
                    return f1.isDirectory() ? -1 : 1;
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
        Vector list = new Vector();
        for (int i = 0; i < files.length; i++) {
            if (mode == 0 || files[i].isDirectory())
                list.add(new File(dir, files[i].getName()));
        }
        return list;
    }
}

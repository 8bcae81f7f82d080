/*
 * Directory node that shows folders only: rebuild, which fully replaces the inherited one, lists
 * with option 1 and keeps only directories. Each is wrapped as another FolderTreeNodeList, so no
 * file leaves appear below it.
 */
package core.swing.tree.filesystem;

import core.swing.chooser.FileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class FolderTreeNodeList extends FileTreeNodeList {

    public FolderTreeNodeList(File f){
        super(f);
    }

    public void rebuild(){
        ArrayList arraylist = new ArrayList();
        try {
            Vector c = FileManager.getChildFileList(file, 1);
            int size = c.size();
            File child = null;
            for(int i=0;i<size;i++) {
                child = (File)c.get(i);
                // Entries that are not directories are dropped.
                if(child.isDirectory()) {
                    FolderTreeNodeList n = new FolderTreeNodeList(child);
                    arraylist.add(n);
                }
            }
        }
        catch(Exception e) { }

        super.updateList(arraylist);
    }
}

/*
 * Tree node for a directory whose children load in rebuild: FileManager lists the directory with
 * option 0, and each subdirectory becomes another FileTreeNodeList that can itself be rebuilt.
 * Every other entry becomes a FileTreeNode leaf.
 */
package core.swing.tree.filesystem;

import core.swing.chooser.FileManager;
import core.swing.tree.ObjectTreeNodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public class FileTreeNodeList extends ObjectTreeNodeList {
    protected File file;

    public FileTreeNodeList(File f){
        super(f);
        file = f;
    }

    public File getFile(){ return file; }

    public void rebuild(){
        ArrayList arraylist = new ArrayList();
        try {
            Vector c = FileManager.getChildFileList(file, 0);
            int size = c.size();
            File child = null;
            for(int i=0;i<size;i++) {
                child = (File)c.get(i);
                if(child.isDirectory()) {
                    FileTreeNodeList n = new FileTreeNodeList(child);
                    arraylist.add(n);
                }
                else {
                    FileTreeNode n = new FileTreeNode(child);
                    arraylist.add(n);
                }
            }
        }
        catch(Exception e) { }

        super.updateList(arraylist);
    }
}

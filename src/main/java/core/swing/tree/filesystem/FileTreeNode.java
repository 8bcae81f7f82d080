/*
 * Leaf tree node for a single File, also keeping that File in a typed field.
 */
package core.swing.tree.filesystem;

import core.swing.tree.ObjectTreeNode;

import java.io.File;

public class FileTreeNode extends ObjectTreeNode {
    protected File file;

    public FileTreeNode(File f){
        super(f);
        file = f;
    }

    public File getFile(){ return file; }
}

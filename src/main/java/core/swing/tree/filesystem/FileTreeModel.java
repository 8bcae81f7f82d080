/*
 * Tree model whose root is a FileTreeNodeList, also kept in a typed field so callers get it
 * without a cast.
 */
package core.swing.tree.filesystem;

import core.swing.tree.ObjectTreeModel;

public class FileTreeModel extends ObjectTreeModel {
    private FileTreeNodeList rootNode;

    public FileTreeModel(FileTreeNodeList node){
        super(node);
        rootNode = node;
    }

    public FileTreeNodeList getRootNode(){
        return rootNode;
    }
}

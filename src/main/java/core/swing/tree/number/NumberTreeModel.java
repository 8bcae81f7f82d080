/*
 * Tree model whose root must be a NumberTreeList, passed to the superclass.
 */
package core.swing.tree.number;

import core.swing.tree.ObjectTreeModel;

public class NumberTreeModel extends ObjectTreeModel{


	public NumberTreeModel(NumberTreeList node)
	{
		super(node);
	}
}

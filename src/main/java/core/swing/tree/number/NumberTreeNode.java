/*
 * Leaf of the number tree whose user object is an Integer.
 */
package core.swing.tree.number;

import core.swing.tree.ObjectTreeNode;

public class NumberTreeNode extends ObjectTreeNode
{
	public NumberTreeNode(Integer integer)
	{
		super(integer);
	}
}

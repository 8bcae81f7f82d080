/*
 * Builds a test tree of integers: a list holding n gets n children, a leaf for 0 and nested lists
 * for 1 to n-1, and can gain or lose children on demand.
 */
package core.swing.tree.number;

import core.swing.tree.ObjectTreeNodeList;

import java.util.ArrayList;

public class NumberTreeList extends ObjectTreeNodeList
{

	public NumberTreeList(Object integer)
	{
		super(integer);
	}

	public void rebuild()
	{
		// For a user object of 3 this makes a leaf for 0 and lists for 1 and 2.
		ArrayList arraylist = new ArrayList();
		Integer number = (Integer)super.getUserObject();
		int num = number.intValue();
		for(int i=0;i<num;i++)
		if(i==0)
			arraylist.add(new NumberTreeNode(new Integer(i)));
		else
		{
                  arraylist.add(new NumberTreeList(new Integer(i)));
		}

System.out.println("rebuild : "+arraylist);
		super.updateList(arraylist);
	}

	/**
	 * Next value given to a leaf added by addAction; starts at 90 and rises by one per call,
	 * separately for each list.
	 */
	int i = 90;


	public void addAction(Object o)
	{
		super.addElement(new NumberTreeNode(new Integer(i ++)));
	}

	public void removeAction(Object o)
	{
		NumberTreeList n = (NumberTreeList)super.getParent();
		n.removeElement(this);
	}
}

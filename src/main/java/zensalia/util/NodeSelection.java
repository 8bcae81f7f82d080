package zensalia.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class whose function is to to store an arrayList of Nodes (more specifically
 * SVGElements) This class will be used to hold the nodes which are currently
 * chosen in the SVG document. This will allow for editing to be conducted on
 * the node(s) (copy, add, et al)
 * 
 */
public class NodeSelection implements NodeList {

	/**
	 * The List which will contain the selected Nodes
	 */
	private List list;

	public NodeSelection() {
		this.list = new Vector();
	}

	public NodeSelection(Node node) {
		this();
		add(node);
	}

	public NodeSelection(Node[] nodes) {
		this();
		for (int i = 0; i < nodes.length; i++) {
			add(nodes[i]);
		}
	}

	public NodeSelection(NodeList nodes) {
		this();
		addAll(nodes);
	}

	/**
	 * Used to add a node to the end of the list
	 */
	public void add(Node node) {
		list.add(node);
	}

	/**
	 * Used to add a node to a position in the node list
	 * 
	 * @param index -
	 *            the index for where to place the node in the list
	 * @param node -
	 *            the node to be placed in the list
	 */
	public void add(int index, Node node) {
		list.add(index, node);
	}

	public void addAll(int index, NodeList nodes) {

		for (int i = nodes.getLength() - 1; i > -1; i--) {
			list.add(index, nodes.item(i));
		}
	}

	public void addAll(NodeList nodes) {

		for (int i = 0; i < nodes.getLength(); i++) {
			list.add(nodes.item(i));
		}
	}

	/**
	 * Used to remove a node from the list
	 * 
	 * @param node -
	 *            The node in which to remove
	 */
	public void remove(Node node) {
		list.remove(node);
	}

	/**
	 * Returns the node at the specified index
	 * 
	 * @param i -
	 *            the index in which the node is that should be returned
	 * @return a Node which represents the node within the list
	 */
	public Node item(int i) {
		return (Node) list.get(i);
	}

	/**
	 * Returns the size of the current list
	 * 
	 * @return int value of the size of the list
	 */
	public int getLength() {
		return list.size();
	}

	/**
	 * Used to see if a certain node is contained within the list
	 * 
	 * @param n -
	 *            the node in which to search for in the list
	 * @return true if the node is in the list
	 */
	public boolean contains(Node n) {
		return list.contains(n);
	}

	/**
	 * Used to sort the NodeSelection
	 */
	public void sort(Comparator c) {
		Collections.sort(list, c);
	}

	/**
	 * Returns a string representation of the Node selection
	 */
	public String toString() {
		StringBuffer b = new StringBuffer();

		b.append("----------\n");

		for (int i = 0; i < list.size(); i++) {
			b.append(SVGNodeUtilities.getName(item(i)));
			b.append("\n");
		}

		return b.toString();
	}
}

package zensalia.model.undo;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import org.w3c.dom.Node;

/**
 *  This class is responsible to make nodes undoable and redoable elements.
 *  It adds new nodes and select the appended elements.
 */
public class NodeAddUndo extends SVGUndoableEdit {

  /**
   * The constructor of an undo action.
   * @param model SVGModel model.
   * @param nodes NodeSelection nodes.
   */
  public NodeAddUndo(SVGModel model, NodeSelection nodes) {
    super(model);

    target = nodes;

    parent = new NodeSelection(svgModel.getSelectedLayer());

    reference = model.getSelectedNodes();

    redo();
  }

  /**
   * It appends a target to a parent child list. 
   * After all the actions have been done, it selects appended nodes.  
   */
  public void redo() throws CannotRedoException {

    for (int i=0; i<target.getLength(); i++) {
      Node p = parent.item(0);
      Node t = target.item(i);

      //add the node to svgDocument
      p.appendChild(t);
    }

    //set selected nodes
    svgModel.setSelectedNodes(target);
  }

  /**
   * Removes a targeted element from a parent node child list.
   * After the actions it restores the previous selection.
   */
  public void undo() throws CannotUndoException {

    for (int i=0; i<target.getLength(); i++) {
      Node p = parent.item(0);
      Node t = target.item(i);

      //remove the node from its parent
      p.removeChild(t);
    }

    svgModel.setSelectedNodes(reference);
  }


  /**
   * A target element.
   */
  protected NodeSelection target;

  /**
   * A parent node.
   */
  protected NodeSelection parent;

  /**
   * The selection before the nodes were added.
   */
  protected NodeSelection reference;

}

/*
 * Connects a Canvas to Swing data transfer by exporting the model's selected nodes as SVG text,
 * and by parsing SVG text or a dropped file, importing it into the model, moving it to the drop
 * point and adding it. The drag listener methods keep importPoint, which importData reads to place
 * the nodes. importData also keeps the nodes in importNodes for exportDone's PASTE branch. The
 * static actions find the canvas from the event source and work through its handler or its model.
 */
package zensalia.editor.canvas;

import core.xml.DOMWriterWrapper;

import zensalia.model.SVGModel;
import zensalia.util.NodeSelection;
import zensalia.util.SVGBuilderWrapper;
import zensalia.util.SVGTransformSupport;

import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.w3c.dom.svg.SVGDocument;

public class DnDHandler  extends TransferHandler 
 implements DropTargetListener
{
	public DnDHandler() {
	}

	  public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
		// TODO support multiple file import

		for (int i = 0; i < transferFlavors.length; i++) {
		  if (DataFlavor.stringFlavor.equals(transferFlavors[i])) {
			return true;
		  }

		  if (DataFlavor.javaFileListFlavor.equals(transferFlavors[i])) {
			return true;
		  }
		}
		return false;
	  }

	  /**
	   * Nodes from the latest importData call; exportDone adds them for PASTE, so that call must
	   * come after importData has set them.
	   */
	  private NodeSelection importNodes;
	  /**
	   * Returns false on an empty import or on any exception, including a rendering transform that
	   * cannot be inverted.
	   */
	  public boolean importData(JComponent comp, Transferable t) {
		Canvas canvas = (Canvas) comp;
		SVGModel model = canvas.getSVGModel();

		try {
		  SVGDocument importDoc = toDocument(t);

		  importNodes = model.importDocument(importDoc);
		  
		  if (importNodes.getLength()==0){
			  return false;
		  }

		  // Default offset in document units when no drag location is recorded, as in a clipboard
		  // paste.
		  int tx = 5;
		  int ty = 5;
		  
		  if (importPoint!=null){
			  
			  // Maps the drop point from canvas pixels back to document units and truncates it;
			  // with scale 2 and translation (10,10), a drop at (110,50) gives (50,20).
			  Point2D p = new Point2D.Float();
			  AffineTransform at = canvas.getRenderingTransform();
			  at.inverseTransform(importPoint, p);
			  tx=(int)p.getX();
			  ty=(int)p.getY();
		  }
		  
		  AffineTransform translate = AffineTransform.
			getTranslateInstance(tx, ty);

		  for (int i=0;i<importNodes.getLength();i++){
			SVGTransformSupport.setTransform(importNodes.item(i), translate);
		  }
		  // Adds the imported nodes through exportDone's PASTE branch, then copies whatever the
		  // model reports as selected to the system clipboard; the COPY export leaves the model
		  // unchanged.
		  exportDone(comp, t, PASTE);
		  Clipboard clip = comp.getToolkit().getSystemClipboard();
		  exportToClipboard(comp, clip, TransferHandler.COPY);
		  return true;
		}
		catch (Exception e) {
		  return false;
		}
	  }

	  /**
	   * Custom action code for exportDone, distinct from Swing's COPY and MOVE; in this file only
	   * importData passes it.
	   */
	  public int PASTE = 555;

	  public void exportAsDrag(
		JComponent comp,
		InputEvent e,
		int action) {
		super.exportAsDrag(comp, e, action);
	  }

	  public void exportToClipboard(
		JComponent comp,
		Clipboard clip,
		int action) {
		super.exportToClipboard(comp, clip, action);
	  }

	  /**
	   * MOVE removes the selected nodes, PASTE adds importNodes, and any other code changes
	   * nothing; the data argument is never read, so DeleteAction passes null, and failures are
	   * printed and swallowed.
	   */
	  public void exportDone(
		JComponent source,
		Transferable data,
		int action) {
		try {
		  Canvas c = (Canvas) source;
		  SVGModel model = c.getSVGModel();
		  NodeSelection nodes = model.getSelectedNodes();

		  if (action == TransferHandler.MOVE) {
			model.removeEntities(nodes);
		  }
		  else if (action == TransferHandler.COPY){
			  // nothing extra needed here
		  }
		  else if (action==PASTE){
		    model.addEntities(importNodes);
		  }
		}
		catch (Exception e) {
		  e.printStackTrace();
		}
	  }

	  public int getSourceActions(JComponent comp) {
		return COPY_OR_MOVE;
	  }

	  /**
	   * On any failure it prints the trace and returns null, which Swing treats as nothing to
	   * export.
	   */
	  protected Transferable createTransferable(JComponent c) {

		Canvas canvas = (Canvas) c;
		SVGModel model = canvas.getSVGModel();
		NodeSelection nodes = model.getSelectedNodes();

		try {
		  SVGDocument exportDoc = model.exportDocument(nodes);
		  Transferable t = toTransferable(exportDoc);

		  return t;
		}
		catch (Exception e) {
		  e.printStackTrace();
		  return null;
		}
	  }

	  private Transferable toTransferable(SVGDocument doc)
		throws IOException {
		StringWriter w = new StringWriter();
		
		DOMWriterWrapper.write(doc, w);
		w.flush();
		w.close();

		return new StringSelection(w.toString());
	  }

	  /**
	   * String data is tried before a file list; only the first listed file is parsed, and with
	   * neither flavor the result is null.
	   */
	  private SVGDocument toDocument(Transferable t)
		throws UnsupportedFlavorException, IOException {

		SVGDocument importDoc = null;

		if (t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
		  String data =
			(String) t.getTransferData(DataFlavor.stringFlavor);
		  StringReader reader = new StringReader(data);

		  importDoc = SVGBuilderWrapper.parse(reader);
		}
		else if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
		  List data =
			(List) t.getTransferData(DataFlavor.javaFileListFlavor);
		  File file = (File) data.get(0);

		  importDoc = SVGBuilderWrapper.parse(file);
		}

		return importDoc;
	  }

	  /**
	   * Placeholder for adapting an imported document.
	   * !! Not implemented !!
	   */
	  private void convertDocument(SVGDocument importDoc) {
	  }  
	  
	private Point importPoint;
	  
	/**
	 * dragEnter and dragOver keep importPoint at the cursor; drop and dragExit clear it, so an
	 * import with no recorded drag uses the 5,5 offset.
	 */
	public void dragEnter(DropTargetDragEvent dtde) {
		  importPoint=dtde.getLocation();		
	}

	public void dragOver(DropTargetDragEvent dtde) {
		importPoint=dtde.getLocation();		
	}

	public void drop(DropTargetDropEvent dtde) {
		importPoint=null;		
	}

	public void dragExit(DropTargetEvent dte) {
		importPoint=null;				
	}

	public void dropActionChanged(DropTargetDragEvent dtde) {
	}

	/**
	 * Swing's exportToClipboard sets the clipboard and then calls exportDone with MOVE, which
	 * removes the selected nodes.
	 */
	private static class CutAction extends AbstractAction {
		CutAction(){}
		
		public void actionPerformed(ActionEvent e) {
			if (!(e.getSource() instanceof Canvas)) return;
			
			JComponent c = (JComponent)e.getSource();
			// The canvas must have a DnDHandler installed as its transfer handler, or this cast
			// fails.
			DnDHandler th = (DnDHandler)c.getTransferHandler();
			
			Clipboard clipboard = c.getToolkit().getSystemClipboard();
			th.exportToClipboard(
				c,
				clipboard,
				TransferHandler.MOVE);
							
		}
	}

	private static class CopyAction extends AbstractAction {
		CopyAction(){}

		public void actionPerformed(ActionEvent e) {
			if (!(e.getSource() instanceof Canvas)) return;
			
			JComponent c = (JComponent)e.getSource();
			DnDHandler th = (DnDHandler)c.getTransferHandler();
			
			Clipboard clipboard = c.getToolkit().getSystemClipboard();
			th.exportToClipboard(
				c,
				clipboard,
				TransferHandler.COPY);
							
		}
	}

	/**
	 * Deletes without touching the clipboard by calling exportDone directly with MOVE.
	 */
	private static class DeleteAction extends AbstractAction {
		DeleteAction(){}
		
		public void actionPerformed(ActionEvent e) {
			if (!(e.getSource() instanceof Canvas)) return;
			
			JComponent c = (JComponent)e.getSource();
			DnDHandler th = (DnDHandler)c.getTransferHandler();
			
			th.exportDone(c,null,TransferHandler.MOVE);
							
		}
	}

	private static class PasteAction extends AbstractAction {
		PasteAction(){}
		
		public void actionPerformed(ActionEvent e) {
			if (!(e.getSource() instanceof Canvas)) return;
			
			JComponent c = (JComponent)e.getSource();
			DnDHandler th = (DnDHandler)c.getTransferHandler();
			
			Clipboard clipboard = c.getToolkit().getSystemClipboard();
			
			Transferable trans = clipboard.getContents(null);
			// With no drag recorded, the pasted nodes land at the 5,5 offset; a false result is
			// ignored.
			th.importData(c,trans);
							
		}
	}

	private static class UndoAction extends AbstractAction {
		UndoAction(){}
		
		public void actionPerformed(ActionEvent e) {
			if (!(e.getSource() instanceof Canvas)) return;
			
			Canvas c = (Canvas)e.getSource();
			SVGModel model = c.getSVGModel();
			
		    model.getCanvasUndoManager().undo(); 
							
		}
	}
		
	private static class RedoAction extends AbstractAction {
		RedoAction(){}
			
		public void actionPerformed(ActionEvent e) {
			if (!(e.getSource() instanceof Canvas)) return;
				
			Canvas c = (Canvas)e.getSource();
			SVGModel model = c.getSVGModel();
				
		    model.getCanvasUndoManager().redo(); 
								
		}
	}

	private static class SelectAllAction extends AbstractAction {
		SelectAllAction(){}
		
		public void actionPerformed(ActionEvent e) {
			if (!(e.getSource() instanceof Canvas)) return;
			
			Canvas c = (Canvas)e.getSource();
			SVGModel model = c.getSVGModel();

			 
		    // Keeps the old selection when the model returns null.
		    NodeSelection nodes = model.getNodesAt(c.getRenderingTransform());
		     if (nodes!=null)
				  model.setSelectedNodes(nodes);
					
		}
	}
	
	/**
	 * One instance of each action serves every canvas, since the actions hold no state and take
	 * the canvas from the event source.
	 */
	private static Action cutAction = new CutAction();
	private static Action copyAction = new CopyAction();
	private static Action deleteAction = new DeleteAction();
	private static Action pasteAction = new PasteAction();
	private static Action undoAction = new UndoAction();
	private static Action redoAction = new RedoAction();
	private static Action selectAllAction = new SelectAllAction();
		
	/**
	 * @return Returns the cutAction.
	 */
	public static Action getCutAction() {
		return cutAction;
	}
	/**
	 * @return Returns the copyAction.
	 */
	public static Action getCopyAction() {
		return copyAction;
	}
	/**
	 * @return Returns the deleteAction.
	 */
	public static Action getDeleteAction() {
		return deleteAction;
	}
	/**
	 * @return Returns the pasteAction.
	 */
	public static Action getPasteAction() {
		return pasteAction;
	}
	/**
	 * @return Returns the undoAction.
	 */
	public static Action getUndoAction() {
		return undoAction;
	}
	/**
	 * @return Returns the redoAction.
	 */
	public static Action getRedoAction() {
		return redoAction;
	}
	/**
	 * @return Returns the selectAllAction.
	 */
	public static Action getSelectAllAction() {
		return selectAllAction;
	}
}

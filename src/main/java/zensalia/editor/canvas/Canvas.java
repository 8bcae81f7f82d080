package zensalia.editor.canvas;

import zensalia.editor.canvas.tool.AbstractTool;
import zensalia.editor.canvas.tool.BasicTool;
import zensalia.editor.canvas.tool.EllipseTool;
import zensalia.editor.canvas.tool.ImageTool;
import zensalia.editor.canvas.tool.LineTool;
import zensalia.editor.canvas.tool.PathTool;
import zensalia.editor.canvas.tool.PolygonTool;
import zensalia.editor.canvas.tool.PolylineTool;
import zensalia.editor.canvas.tool.RectTool;
import zensalia.editor.canvas.tool.RotateTool;
import zensalia.editor.canvas.tool.ScaleTool;
import zensalia.editor.canvas.tool.ShearTool;
import zensalia.editor.canvas.tool.TextTool;
import zensalia.editor.canvas.tool.TranslateTool;
import zensalia.model.SVGModel;
import zensalia.util.SVGRendererUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TooManyListenersException;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.batik.gvt.CompositeGraphicsNode;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.swing.gvt.JGVTComponent;
import org.apache.batik.swing.gvt.Overlay;

/**
 * The drawing surface of the Canvas tab. It renders the graphics tree of the model's own
 * document, scaled by the model's zoom, and hands the mouse to the current drawing tool. The
 * selection box and the current tool paint over the rendering.
 *
 * The rendering transform maps the model's graphics tree to pixels; the view box transform maps
 * the document's user units to pixels, and tools invert it to write attribute values.
 */
public class Canvas extends JGVTComponent {

    private JComponent extComponent;

    private JPopupMenu popup;
    private SVGModel model;

    private OverlaySelection overlaySelection;
    private OverlayGrid overlayGrid;
    private OverlayGuide overlayGuide;

    private Map tools = new HashMap();
    private AbstractTool tool;

    public Canvas(){
        super(false, false);

        overlaySelection = new OverlaySelection(this);
        overlayGrid = new OverlayGrid(this);
        overlayGuide = new OverlayGuide(this);

        // under the indices that the draw commands pass
        tools.put(new Integer(0), new BasicTool(this));
        tools.put(new Integer(17), new TranslateTool(this));
        tools.put(new Integer(18), new RotateTool(this));
        tools.put(new Integer(19), new ScaleTool(this));
        tools.put(new Integer(20), new ShearTool(this));
        tools.put(new Integer(33), new EllipseTool(this));
        tools.put(new Integer(34), new ImageTool(this));
        tools.put(new Integer(35), new LineTool(this));
        tools.put(new Integer(36), new PathTool(this));
        tools.put(new Integer(37), new PolygonTool(this));
        tools.put(new Integer(38), new PolylineTool(this));
        tools.put(new Integer(39), new RectTool(this));
        tools.put(new Integer(40), new TextTool(this));
        setTool(0);

        // the same handler takes pastes and drops, and follows the drag to place a drop
        DnDHandler handler = new DnDHandler();
        super.setTransferHandler(handler);
        try {
            super.getDropTarget().addDropTargetListener(handler);
        } catch(TooManyListenersException e){
            e.printStackTrace();
        }

        ActionMap map = super.getActionMap();
        map.put("cut", DnDHandler.getCutAction());
        map.put("copy", DnDHandler.getCopyAction());
        map.put("paste", DnDHandler.getPasteAction());
        map.put("delete-next", DnDHandler.getDeleteAction());
        map.put("select-all", DnDHandler.getSelectAllAction());
        map.put("undo", DnDHandler.getUndoAction());
        map.put("redo", DnDHandler.getRedoAction());

        super.getOverlays().add(new Overlay(){
            public void paint(Graphics g){
                Graphics2D g2 = (Graphics2D)g;
                g2.setPaint(SVGRendererUtilities.getToolColor());
                overlayGrid.paint(g2);
                overlayGuide.paint(g2);
                overlaySelection.paint(g2);
                tool.paint(g2);
            }
        });

        initExtComponent();
    }

    public void setSVGModel(SVGModel m){
        model = m;
    }

    public SVGModel getSVGModel(){
        return model;
    }

    /**
     * Shows the model's current graphics tree at the model's zoom.
     */
    public void active(){
        super.setGraphicsNode(model.getRoot());
        zoom();
    }

    /**
     * Renders the graphics tree again after it changed.
     */
    public void refresh(){
        super.flush();
        super.scheduleGVTRendering();
        overlay();
    }

    public void zoom(){
        double z = model.getZoomValue();
        super.setRenderingTransform(AffineTransform.getScaleInstance(z, z), true);
        Dimension2D d = model.getSVGZoomSize();
        super.setPreferredSize(new Dimension((int)Math.ceil(d.getWidth()), (int)Math.ceil(d.getHeight())));
        super.revalidate();
        overlay();
    }

    /**
     * Updates the selection box and grid and guide to the model.
     */
    public void overlay(){
        if(model != null && model.getRoot() != null){
            overlaySelection.update();
            overlayGrid.update();
            overlayGuide.update();
        }
        super.repaint();
    }

    public void dispose(){
        if(popup != null)
            popup.setVisible(false);
        super.removeMouseListener(tool);
        super.removeMouseMotionListener(tool);
        super.stopProcessing();
        super.setGraphicsNode(null);
    }

    /**
     * Makes the tool of the index current; unknown indices are ignored.
     */
    public void setTool(int index){
        AbstractTool t = (AbstractTool)tools.get(new Integer(index));
        if(t == null)
            return;
        if(tool != null){
            tool.endTool();
            super.removeMouseListener(tool);
            super.removeMouseMotionListener(tool);
        }
        tool = t;
        tool.startTool();
        super.addMouseListener(tool);
        super.addMouseMotionListener(tool);
        super.repaint();
    }

    /**
     * Document user units to pixels: the rendering transform followed by the root canvas's
     * view box transform.
     */
    public AffineTransform getViewBoxTransform(){
        AffineTransform at = new AffineTransform(super.getRenderingTransform());
        GraphicsNode root = (model == null) ? null : model.getRoot();
        if(root != null){
            List children = ((CompositeGraphicsNode)root).getChildren();
            if(!children.isEmpty()){
                AffineTransform t = ((GraphicsNode)children.get(0)).getTransform();
                if(t != null)
                    at.concatenate(t);
            }
        }
        return at;
    }

    public int getHandleNumber(Point2D p){
        return overlaySelection.getHandleNumber(p);
    }

    public Point2D getHandlePoint(int n){
        return overlaySelection.getHandlePoint(n);
    }

    public Rectangle2D getHandleBounds(int n){
        return overlaySelection.getHandleBounds(n);
    }

    /**
     * Re-renders at the new size whenever the component is resized.
     */
    protected boolean updateRenderingTransform(){
        return true;
    }

    protected void initExtComponent(){
        extComponent = new JPanel(new BorderLayout());
        extComponent.add(new JScrollPane(this), BorderLayout.CENTER);
    }

    public JComponent getExtComponent(){
        return extComponent;
    }

    public void initPopup(JPopupMenu b){
        popup = b;
    }

    /**
     * The popup button shows the popup on its trigger and reaches none of the tools, which
     * take every button.
     */
    protected void processMouseEvent(MouseEvent e){
        if(!SwingUtilities.isRightMouseButton(e))
            super.processMouseEvent(e);
        else if(popup != null && e.isPopupTrigger())
            popup.show(this, e.getX(), e.getY());
    }

    protected void processMouseMotionEvent(MouseEvent e){
        if(!SwingUtilities.isRightMouseButton(e))
            super.processMouseMotionEvent(e);
    }
}

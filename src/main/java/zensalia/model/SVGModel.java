/*
 * Holds one SVG document together with the Batik bridge objects that turn it into a graphics tree,
 * plus view settings (zoom, state, scale, unit), file bookkeeping and the current layer, node and
 * text selection. setSVGDocument rebuilds the bridge and graphics tree for a new document, and the
 * open, openAs and saveAs methods drive it while keeping a temp file and save file in step. Hit
 * tests walk the DOM from the last child backwards, map each element to its graphics node through
 * the bridge context, and compare outlines in canvas coordinates. Each editing request is wrapped
 * in an undo object and posted to the canvas undo manager. Listeners learn of changes through
 * events fired by SVGModelSupport.
 */
package zensalia.model;

import core.swing.undo.UndoRedoManager;
import core.xml.DOMBuilderException;

import zensalia.model.undo.DocumentChangeUndo;
import zensalia.model.undo.GroupAddUndo;
import zensalia.model.undo.GroupRemoveUndo;
import zensalia.model.undo.LayerAddUndo;
import zensalia.model.undo.LayerArrangeUndo;
import zensalia.model.undo.LayerAttributeUndo;
import zensalia.model.undo.LayerRemoveUndo;
import zensalia.model.undo.LayerStyleUndo;
import zensalia.model.undo.NodeAddUndo;
import zensalia.model.undo.NodeArrangeUndo;
import zensalia.model.undo.NodeAttributeUndo;
import zensalia.model.undo.NodeRemoveUndo;
import zensalia.model.undo.NodeReplaceUndo;
import zensalia.model.undo.NodeStyleUndo;
import zensalia.model.undo.NodeTransformUndo;
import zensalia.util.FileFilter;
import zensalia.util.NodeSelection;
import zensalia.util.SVGBuilderWrapper;
import zensalia.util.SVGLayerUtilities;
import zensalia.util.SVGNodeUtilities;
import zensalia.util.SVGWriterWrapper;

import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.DocumentLoader;
import org.apache.batik.bridge.DynamicGVTBuilder;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgent;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.dom.svg.SVGOMDocument;
import org.apache.batik.gvt.GraphicsNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGElement;
import org.w3c.dom.svg.SVGLineElement;
import org.w3c.dom.svg.SVGLocatable;
import org.w3c.dom.svg.SVGSVGElement;

public class SVGModel implements UndoableEditListener {

	/** ズームデフォルト値。 */
	public static final double DEFAULT_ZOOM_VALUE = 1.0;

	/**
	 * Zoom bounds of 0.1 and 4.0, derived from the default of 1.0.
	 */
	public static final double MIN_ZOOM_VALUE = DEFAULT_ZOOM_VALUE * 0.1;
	public static final double MAX_ZOOM_VALUE = DEFAULT_ZOOM_VALUE * 4;
	
	/** destroy state. ドキュメントの状態。 */
	public static final int DESTROY = -1;
	/** canvas state. ドキュメントの状態。 */
	public static final int CANVAS  = 0;
	/** source state. ドキュメントの状態。 */
	public static final int SOURCE  = 1;
	/** preview state. ドキュメントの状態。 */
	public static final int PREVIEW = 2;


	/** Layer arrangement Level: To Top. レイヤの配置とその度合。 */
	public static final int ARRANGE_TO_TOP       =  100;
	/** Layer arrangement Level: MOve Up. レイヤの配置とその度合。 */
	public static final int ARRANGE_MOVE_UP      =  1;
	/** Layer arrangement Level: Move Down. レイヤの配置とその度合。 */
	public static final int ARRANGE_MOVE_DOWN    = -1;
	/** Layer arrangement Level: To Bottom. レイヤの配置とその度合。 */
	public static final int ARRANGE_TO_BOTTOM    = -100;

	// SVGDocument
	private SVGModelSupport support;
	/**
	 * The document and the bridge objects below are set together in setSVGDocument and cleared by
	 * clearSVGDocument and close.
	 */
	private SVGOMDocument svgDocument;
	private GraphicsNode root;
	private BridgeContext bridgeContext;
    private DocumentLoader documentLoader;
	private UserAgent userAgent;	
    private GVTBuilder gvtBuilder;

	// 表示パラメータ
    private double zoom  = DEFAULT_ZOOM_VALUE;
    /**
     * Holds one of DESTROY, CANVAS, SOURCE or PREVIEW; as an int field it starts at 0, which is
     * CANVAS.
     */
    private int state;
	private double scale;
	private int unit;

	//ファイル情報
    private String name;
	/**
	 * isSaved turns false whenever either undo manager reports an edit, and turns true on
	 * open(File), save and saveAs.
	 */
	private boolean isClosed;
	private boolean isSaved;
	private File saveFile;
	/**
	 * Working copy of the document; the document's URL points here until saveAs points it at the
	 * save file.
	 */
	private File tempFile;
	
    // 選択情報
    private SVGSVGElement selectedLayer;
    /**
     * Starts empty but close sets it to null, which getSelectedOutline checks for.
     */
    private NodeSelection selectedNodes;
	private String selectedText;
    
	// Undo/Redo 情報
	private String canvasUndoManagerText;
    private UndoRedoManager canvasUndoManager;
    private UndoRedoManager sourceUndoManager;
	
	
	
	/**
	 * Static, so the counter is shared by every model in the JVM.
	 */
	private static int untitledIndex;
	/** 
	 * Untitled<n>のインテックスを取得します。
	 * return Untitled<n>のインデックス
	 */
	public static int getUntitledIndex() {
		// Pre-increment, so the first call returns 1, the next 2, and so on.
		untitledIndex++;
		return untitledIndex;		
	}
	
	/**
	 * SVGモデルのコンストラクタです。
	 * @param name モデルに与えるパラメータ
	 */
    public SVGModel(String name) {
        this.name = name;
		// Both undo managers report to this model, so an edit on either marks the document unsaved
		// and fires an undo event.
		this.support = new SVGModelSupport(this);
		this.selectedNodes = new NodeSelection();
		this.canvasUndoManager = new UndoRedoManager();
		this.sourceUndoManager = new UndoRedoManager();
		this.canvasUndoManager.addUndoableEditListener(this);
		this.sourceUndoManager.addUndoableEditListener(this);
    }

	/**
	 * SVGモデルリスナーを追加します。
	 * @param listener 追加するイベントリスナー
	 */
	public void addSVGModelListener(SVGModelListener listener) {
		support.addSVGModelListener(listener);
	}

	/**
	 * SVGモデルリスナーを削除します。
	 * @param listener 削除するイベントリスナー
	 */
	public void removeSVGModelListener(SVGModelListener listener) {
		support.removeSVGModelListener(listener);
	}


	
	
	
	
	
	//==============================
	// Document

	
	/** 
	 * SVGDocument を変更します。
	 * 変更時にドキュメント変更イベントが発行されます。
	 * @param doc SVGDocumentで与えられるSVGドキュメント
	 * 
	 */
	public void setSVGDocument(SVGDocument doc) {
		
		// Disposes the previous bridge context and loader before their fields are replaced.
		clearSVGDocument();
		this.svgDocument = (SVGOMDocument) doc;
		
        this.userAgent     = new UserAgentAdapter();
        this.documentLoader = new DocumentLoader(userAgent);
        this.bridgeContext  = new BridgeContext(userAgent, documentLoader);
        // The context is dynamic and the builder is DynamicGVTBuilder, so the element to graphics
        // node bindings used by convertSVGElement, convertGraphicsNode and the hit tests can be
        // looked up.
        bridgeContext.setDynamic(true);
        this.gvtBuilder = new DynamicGVTBuilder();

        this.root = gvtBuilder.build(bridgeContext, svgDocument);

		// Fired only after root is built, so listeners can already read getRoot and getSVGSize.
		support.fireDocumentChanged();		

	}

    public SVGDocument getSVGDocument() {
        return svgDocument;
    }
	
	/**
	 * Releases only the bridge side; svgDocument itself is left in place.
	 */
	private void clearSVGDocument() {
		if(bridgeContext != null) bridgeContext.dispose();
		if(documentLoader != null) documentLoader.dispose();

		this.bridgeContext = null;
		this.documentLoader = null;
		this.userAgent = null;
		this.gvtBuilder = null;
		this.root = null;
	}
	

	/**
	 * Builds a new standalone document holding deep copies of the valid nodes in the selection, in
	 * selection order; the current document is not changed.
	 */
	public SVGDocument exportDocument(NodeSelection nodes) throws DOMBuilderException {
		String w = svgDocument.getRootElement().getAttribute("width");
		String h = svgDocument.getRootElement().getAttribute("height");
		
		SVGDocument transDocument = SVGBuilderWrapper.create();
		transDocument.getDocumentElement().setAttribute("width", w);
		transDocument.getDocumentElement().setAttribute("height", h);
		// The viewBox matches the size, e.g. width "200" and height "100" give "0 0 200 100".
		transDocument.getDocumentElement().setAttribute("viewBox", "0 0 " + w + " " + h);
		
		Node orgNode   = null;
		Node transNode = null;
		
		for(int i = 0; i < nodes.getLength(); i++) {
			orgNode = nodes.item(i);
			if(SVGNodeUtilities.isValidateNode(orgNode)) {
				transNode = transDocument.importNode(orgNode, true);
				transDocument.getDocumentElement().appendChild(transNode);
			}
		}			
		
		
		return transDocument;
	}
	
	
	
	/**
	 * Copies each valid top-level child of importDoc into this document's ownership. The copies
	 * are not appended anywhere, so the caller must insert them, for example through addEntities.
	 */
	public NodeSelection importDocument(SVGDocument importDoc) {

		Element transRoot = importDoc.getDocumentElement();
		NodeSelection nodeList = new NodeSelection();
		Node node = null;
				
		for(Node n = transRoot.getFirstChild(); n!= null; n = n.getNextSibling()) {
			if(SVGNodeUtilities.isValidateNode(n)) {

				node = svgDocument.importNode(n, true);
				
				nodeList.add(node);				
				
			}
		}		
		
		return nodeList;
	}	
	
	
	//==============================
	// Element
	
	/**
	 * Documentの直属SVGSVGElementを取得します。
	 *
	 * @return ルートエレメント
	 */
    public SVGSVGElement getRootElement() {
        return svgDocument.getRootElement();
    }	
	
    
    public String getSVGNameSpace() {
        return "http://www.w3.org/2000/svg";
    }
 
    
    /**
     * GraphicsNodeからSGVElementへの変換を行います。
     * @param node 変換対象のGraphicsNode
     * @return SVGElementを返却します。
     */
    public SVGElement convertSVGElement(GraphicsNode node) {

        return (SVGElement) bridgeContext.getElement(node);
    }

    /**
     * SGVElementからGraphicsNodeへの変換を行います。
     * @param element 変換対象のSVGElement
     * @return GraphicsNodeを返却します。
     */
    public GraphicsNode convertGraphicsNode(SVGElement element) {

        return bridgeContext.getGraphicsNode(element);
    }

	
	
	

	//==============================
	// Dimension

    public GraphicsNode getRoot() {
        return root;
    }
	
    
	/**
	 * Sizes are scaled by zoom and stored in a java.awt.Dimension, whose setSize rounds up to
	 * whole ints: 200.4 x 100 at zoom 1.5 gives 300.6 x 150, stored as 301 x 150.
	 */
	public Dimension2D getSVGZoomSize() {
		Dimension2D org = getSVGSize();
		Dimension d = new Dimension();
		
		double w = org.getWidth() * zoom;
		double h = org.getHeight() * zoom;
		d.setSize(w, h);
		return d;
	}
	
	public Dimension2D getSVGSize() {
        // Reads the size from the bridge context, so setSVGDocument must have run first.
        return bridgeContext.getDocumentSize();
	}

	public double getSVGWidth() {
		return getSVGSize().getWidth();
	}


	public double getSVGHeight() {
		return getSVGSize().getHeight();
	}


	
	
	
	
	//==============================
	// Selection
	
	/**
	 * ユーザが現在選択しているレイヤを取得します。
	 * @return  ユーザが現在選択しているレイヤ
	 */
	public SVGSVGElement getSelectedLayer() {
		return selectedLayer;
	}
	
    /**
     * ユーザが現在選択しているレイヤを指定します。
	 * レイヤ変更イベントが発行されます。
     * @param layer ユーザが現在選択しているレイヤ
     */
	public void setSelectedLayer(SVGSVGElement layer) {
		// Stores the element as given and fires a layer event; it does not check that the element
		// is in the document.
		this.selectedLayer = layer;
		support.fireLayerChanged();		
	}
	
	/**
	 * ユーザが現在選択しているエンティティノードリストを取得します。
	 * @return  ユーザが現在選択しているエンティティノードリスト
	 */
	public NodeSelection getSelectedNodes() {
		return selectedNodes;
	}

    /**
     * ユーザが現在選択しているエンティティノードリストを指定します。
	 * 選択変更イベントが発行されます。
     * @param nodes ユーザが現在選択しているエンティティノードリスト
     */
    public void setSelectedNodes(NodeSelection nodes) {
		// Stores the given selection object itself, so later changes made by the caller show
		// through getSelectedNodes.
		this.selectedNodes = nodes;
		support.fireSelectionChanged();		
    }
	

	
    public void setSelectedText(String txt) {		
		this.selectedText = txt;
		// Text selection shares the selection-changed event with node selection.
		support.fireSelectionChanged();		
    }
	
    public String getSelectedText() {
		return this.selectedText;		
	}
	

	/**
	 * Reports whether the manager's toString differs from the value seen on the previous call and
	 * records the new value. The first call always returns true, because the stored text starts
	 * null and equals(null) is false.
	 */
	public boolean isCanvasUndoManagerUpdated() {
		String newText = canvasUndoManager.toString();
		boolean isChanged = !newText.equals(canvasUndoManagerText);
		this.canvasUndoManagerText = newText;
		return isChanged;
	}


	//==============================
	// Undo/Redo
	
	public UndoRedoManager getCanvasUndoManager() {
		return canvasUndoManager;
	}

	public UndoRedoManager getSourceUndoManager() {
		return sourceUndoManager;
	}


	
	
	/**
	 * Called for edits from both undo managers.
	 */
	public void undoableEditHappened(UndoableEditEvent evt) {
		this.isSaved = false;
		support.fireUndoChanged();
	}


	
	
	//==============================
	// Parameter：ズーム、

	public void setZoomValue(double zoom) {
		this.zoom = zoom;		
		// Listeners are notified because getTitle and getSVGZoomSize depend on zoom.
		support.fireZoomChanged();
	}

	public double getZoomValue() {
		return zoom;		
	}

	
	
	
	//==============================
	// Parameter：State、

	public void setState(int state) {
		// Fires a state event even when the new value equals the old one.
		this.state = state;	
		support.fireStateChanged();
	}

	public int getState() {
		return state;		
	}

	
	
	//==============================
	// Parameter：Scale、単位

	public void setScaleValue(double scale) {
		// Scale and unit are only stored; no event is fired.
		this.scale = scale;		
	}

	public double getScaleValue() {
		return scale;		
	}

	public void setUnitValue(int unit) {
		this.unit = unit;		
	}

	public int getUnitValue() {
		return unit;		
	}

	
	
	//==============================
	// File
	
	public void setURLObject(URL url) {
		// Needs a loaded document; open, openAs and saveAs set this URL themselves.
		svgDocument.setURLObject(url);
	}
	
	public URL getURLObject() {
		return svgDocument.getURLObject();
	}
	
	
	public String getName() {
		return name;
	}
	
	
	/**
	 * Title is the name followed by the zoom as a truncated percentage. For example, "a.svg" at
	 * zoom 1.25 gives "a.svg [125%]", and at 1.15 it gives "a.svg [114%]", because 1.15 * 100 is
	 * 114.99999999999999 in double arithmetic and intValue cuts off the fraction.
	 */
	public String getTitle() {
		if(name != null) {
			StringBuffer b = new StringBuffer();
			b.append(name);
			b.append(" [");
			b.append(new Double(zoom * 100).intValue());
			b.append("%]");
			return b.toString();
		} else {
			return "";
		}
	}
	
	/**
	 * Temp ファイルにドキュメントを書き出します。
	 * open/crate/importメソッドにより、無題、既存、インポートからのドキュメントは、
	 * Java理解が可能なSVG形式のTempファイルに自動的に出力されます。
	 * このTempファイルが、このドキュメントのファイルの実体となります。
	 */
	public void updateTempFile() throws IOException {
		// Overwrites the temp file with the current DOM.
		SVGWriterWrapper.write(svgDocument, tempFile);
		System.out.println("### Update Temp File.....");

	}

	public File getSaveFile() {
		return saveFile;
	}
	
	public File getTempFile() {
		return tempFile;
	}
	
	public boolean isClosed() {
		return isClosed;
	}
	
	public boolean isSaved() {
		return isSaved;
	}
	
	
	
//===========================
// File Created


	/**
	 * 新しいドキュメント再構築を行います。
	 * @param w ドキュメントの幅
	 * @param h ドキュメントの高さ
	 */	
	public void open(String w, String h) throws IOException {
		// New documents get their temp file in the working directory. The name is kept from the
		// constructor, and the document starts unsaved with no save file.
		this.tempFile = FileFilter.createTempFile(new File("."));
		this.saveFile = null;
		this.isClosed = false;
		this.isSaved = false;
		SVGOMDocument newDoc = (SVGOMDocument) SVGBuilderWrapper.create(w, h);
		// The document is installed before the layer and selection events so listeners see the new
		// document when those events fire. The temp file is written before the URL is pointed at
		// it.
		setSVGDocument(newDoc);
		setSelectedLayer(newDoc.getRootElement());
		setSelectedNodes(new NodeSelection());
		SVGWriterWrapper.write(newDoc, tempFile);
		newDoc.setURLObject(tempFile.toURL());
	}
	

   /**
    * 既存SVGファイルの読み込みを行います。
    * 支援ファイルタイプはSVGファイルのみです。
    * @param f 指定ファイル
    */
	public void open(File f) throws IOException {
		// An existing file keeps its own name. Its temp file is created next to it, and it starts
		// marked as saved.
		this.name = f.getName();
		this.tempFile = FileFilter.createTempFile(f.getParentFile());
		this.saveFile = f;
		this.isClosed = false;
		this.isSaved = true;
		// Parsing happens after the fields are set, so an IOException here leaves the new name,
		// temp file and save file in place with the old document.
		SVGOMDocument newDoc = (SVGOMDocument) SVGBuilderWrapper.parse(f);
		setSVGDocument(newDoc);
		setSelectedLayer(newDoc.getRootElement());
		setSelectedNodes(new NodeSelection());
		SVGWriterWrapper.write(newDoc, tempFile);
		newDoc.setURLObject(tempFile.toURL());
	}
	
	
	/**
	 * 指定されたファイルを、一時ファイルと見なしてドキュメントの読み込みを行います。
	 * @param temp 指定ファイル
	 */	
	public void openAs(File temp) throws IOException {
		// The given file itself becomes the temp file, so it is not written again. With no save
		// file, save cannot be used until saveAs.
		this.tempFile = temp;
		this.saveFile = null;
		this.isClosed = false;
		this.isSaved = false;
		SVGOMDocument newDoc = (SVGOMDocument) SVGBuilderWrapper.parse(temp);
		setSVGDocument(newDoc);
		setSelectedLayer(newDoc.getRootElement());
		setSelectedNodes(new NodeSelection());
		newDoc.setURLObject(tempFile.toURL());
	}	
	
	
   /**
    * SVGファイルの保存を行います。保存ファイルが確定しているとします。
    */
	public void save() throws IOException {		
		// Writes to saveFile, which only open(File) and saveAs set; the temp file is left as it
		// is.
		SVGWriterWrapper.write(svgDocument, saveFile);
		this.isSaved = true;
	}


	/**
	 * 新しいファイルとして保存を行います。
	 * @param f ファイル
	 */    
	public void saveAs(File f) throws IOException {
		// The name, save file and saved flag are set before the write, so a failed write still
		// leaves them changed.
		this.name = f.getName();		
		this.saveFile = f;		
		this.isClosed = false;
		this.isSaved = true;
		SVGWriterWrapper.write(svgDocument, f);

		// ＵＲＬ変更、再構築イベント発行
		setURLObject(f.toURL());
        support.fireDocumentChanged();
	}

	
	
	
	
   /**
    * ファイルを閉じます。当オブジェクトは無効となり、リソースが一切解放されます。
    */
  public void close() {
     // Any exception during cleanup is swallowed. The finally block still nulls every document,
     // bridge, selection and undo field and sets isClosed, so methods that dereference them cannot
     // be used afterwards.
     try {
		clearSVGDocument();
		// Deletes only the temp file; the save file is kept.
		tempFile.delete();

		canvasUndoManager.clear();
		sourceUndoManager.clear();  
    
      } catch(Exception e) {
         
      } finally {
         
            svgDocument = null;
			bridgeContext = null;
			documentLoader = null;
			userAgent = null;
			gvtBuilder = null;
            root = null;
            selectedNodes = null;
            selectedLayer = null;
            selectedText = null;

			canvasUndoManager = null;
			sourceUndoManager = null;
            
            isClosed = true;
      }
  }

	
  //==============================
  // Canvas hit function

	/**
	 * 選択ノードの外形図形を取得します。
	 * @param ct 座標系を変換するアフィン変換
	 */
	public Shape getSelectedOutline(AffineTransform ct) {
		
		// Builds one path from the outlines of all selected nodes, each mapped into canvas
		// coordinates. An empty or null selection gives an empty path.
		GeneralPath path = new GeneralPath();

		if(selectedNodes == null || selectedNodes.getLength() == 0) {
			return path;
		}

		SVGElement e;
		GraphicsNode gn;
		Shape shape = null;
		
		for(int i = 0; i < selectedNodes.getLength(); i++) {
			try {
				e = (SVGElement) selectedNodes.item(i);	
				gn = convertGraphicsNode(e);
				// Elements with no graphics node, or nodes with no outline, add nothing to the
				// path.
				if(gn == null) continue;
			
				Shape gnOutLine = gn.getOutline();
				if(gnOutLine == null) continue;
			
				// Canvas → Node 変換を設定
				AffineTransform t = new AffineTransform(ct);
				// t becomes ct times the node's global transform, so outline points go through the
				// node transform first and then ct into canvas space.
				AffineTransform gt = gn.getGlobalTransform();
				if(gt != null)
					t.concatenate(gt);
			
				// アウトラインを取得
				shape = t.createTransformedShape(gnOutLine);
				path.append(shape, false);
			} catch(Exception ex) { 
				// Failures on one item are reported and skipped, so the other items still add
				// their outlines.
				ex.printStackTrace();
				System.err.println(selectedNodes.item(i) + " is not SVGElement");
			} 
		}
		
		return path;
	}	

	
	/*
	 * レイヤ内の全ノード
	 */
	public NodeSelection getNodesAt(AffineTransform ct) {

		// Collects every non-layer node under the root in document order, descending into layers
		// whether or not they are locked.
		NodeSelection selectionTemp = new NodeSelection();
		if(svgDocument == null) return selectionTemp;

		Element root = svgDocument.getRootElement();
		searchAllNode(root, selectionTemp);
		return selectionTemp;
	}

	
	/*
	 * Canvas上の矩形範囲に入る図形
	 */
	public NodeSelection getNodesAt(AffineTransform ct, Rectangle2D area) {

		NodeSelection selectionTemp = new NodeSelection();

		if(svgDocument == null) return selectionTemp;

		Element root = svgDocument.getRootElement();
		searchContainsNode(ct, area, root, selectionTemp);
		return selectionTemp;
	}

	
	/*
	 * Canvas上の点
	 */
	public NodeSelection getNodesAt(AffineTransform ct, Point2D p) {
		NodeSelection selectionTemp = new NodeSelection();
		if(svgDocument == null) return selectionTemp;

		Rectangle2D canvasBound = new Rectangle2D.Double();
		canvasBound.setFrameFromCenter(p.getX(), p.getY(), p.getX() + 2, p.getY() + 2);
 
		Element root = svgDocument.getRootElement();		
		searchIntersectsNode(ct, canvasBound, root, selectionTemp);
		return selectionTemp;
	}	

	/**
	 * Recurses into layers, and each other child is prepended while walking from the last child
	 * backwards, so the result keeps document order.
	 */
	private void searchAllNode(Node parent, NodeSelection result) {

		// 後ろから階層を深掘りする
		for(Node child = parent.getLastChild(); child != null; child = child.getPreviousSibling()) {
			if(SVGLayerUtilities.isLayer(child)) {
				searchAllNode(child, result);		
			} else {
				// Children A, B, C are visited as C, B, A and prepended, giving A, B, C.
				result.add(0, child);
			}
		}			
	}

	
    /**
     * Like searchAllNode, but it skips locked layers and keeps only nodes whose canvas bounds lie
     * fully inside area.
     */
    private void searchContainsNode(AffineTransform ct, Rectangle2D area, Node parent, NodeSelection result) {
        // 後ろから階層を深掘りする
        for(Node child = parent.getLastChild(); child != null; child = child.getPreviousSibling()) {
            if(SVGLayerUtilities.isLayer(child)) { 
				// レイヤのロック状態を取得
                if(! SVGLayerUtilities.getLayerLock(child)) {
                     // レイヤよりスタート
                     searchContainsNode(ct, area, child, result);
                }
            } else {
                // ノード内の属性値から hit か miss を判定する
                if(contains(ct, area, child)) {
                    result.add(0, child);
                }
            }
        }  
    }


	
    /**
     * Only SVGLocatable nodes that have a graphics node and an outline can match.
     */
    private boolean contains(AffineTransform ct, Rectangle2D area, Node node) {

        if(node instanceof SVGLocatable) {
			Element ele = (SVGElement) node;		
            if(ele == null) return false;

            // 選択座標におけるShapeを検出
            GraphicsNode gn = bridgeContext.getGraphicsNode(ele);
            if(gn == null) return false;
            Shape gnOutLine = gn.getOutline();
            
			if(gnOutLine == null) return false;

			// Canvas → Node 変換を設定
            AffineTransform t = new AffineTransform(ct);
            AffineTransform gt  = gn.getGlobalTransform();
			if(gt != null) t.concatenate(gt);

			// アウトラインを取得
			Shape gnCanvasOutLine = t.createTransformedShape(gnOutLine);
			
			//エンティティの外形線をチェック
			Rectangle2D  r = gnCanvasOutLine.getBounds2D();
			// Zero-width or zero-height bounds are widened to 1, so a horizontal line with bounds
			// (10, 20, 50, 0) is tested as (10, 20, 50, 1).
			if(r.getWidth() == 0) {
				r.setRect(r.getX(),  r.getY(), 1, r.getHeight());
			}			
			if(r.getHeight() == 0) {
				r.setRect(r.getX(),  r.getY(), r.getWidth(), 1);
			}			

			//  rがareaに完全に入っているか否か
            if(area.contains(r)) {
                 
				if(node instanceof SVGLineElement) {
                    System.out.println("5");
				}			
                return true;				
            }
        }                

        return false;        
    }


    /**
     * Returns at most one node: the last matching node in document order inside unlocked layers,
     * which is the one drawn on top.
     */
    private void searchIntersectsNode(AffineTransform ct, Rectangle2D canvasBound, Node parent, NodeSelection result) {

        // 発見した場合、多重探索は無駄であり、そのまま終了
        if(result.getLength() > 0) return;

        // 後ろから階層を深掘りする
        for(Node child = parent.getLastChild(); child != null; child = child.getPreviousSibling()) {
            if(SVGLayerUtilities.isLayer(child)) {
				// レイヤのロック状態を取得
                if(!SVGLayerUtilities.getLayerLock(child)) {
                     searchIntersectsNode(ct, canvasBound, child, result);
                     // The first hit inside a layer ends the whole search.
                     if(result.getLength() > 0) return;
                }
            } else {

                // ノード内の属性値から hit か miss を判定する
                if(intersects(ct, canvasBound, child)) {
                    // The first hit while walking backwards is the topmost node, so the search
                    // stops here.
                    result.add(0, child);
                    return;
                }
            }
        }         
    }


	   /**
	    * A node counts as hit when its outline, mapped to canvas space with ct and its global
	    * transform, intersects area.
	    */
	   private boolean intersects(AffineTransform ct, Rectangle2D area, Node node) {

        if(node instanceof SVGLocatable) {
			Element ele = (SVGElement) node;		
            if(ele == null) return false;

            // Returns false when no document bridge exists, for example after close.
            if(bridgeContext == null) {
				return false;
			}
				
			// 選択座標におけるShapeを検出
            GraphicsNode gn = bridgeContext.getGraphicsNode(ele);
            if(gn == null) return false;
            Shape gnOutLine = gn.getOutline();
            if(gnOutLine == null) return false;

			// Canvas → Node 変換を設定
            AffineTransform t = new AffineTransform(ct);
            AffineTransform gt = gn.getGlobalTransform();
			if(gt != null) t.concatenate(gt);

			Shape gnCanvasOutLine = t.createTransformedShape(gnOutLine);
			
            // 矩形と交差の有無を判定
            if(gnCanvasOutLine.intersects(area)) {
                return true;
            }
        }                

        return false;        
    }

	
	   	
	
	//==============================
	// Model Entity Creation
	
	public void changeDocument(SVGDocument doc) {
		// Each request below is wrapped in its undo class and posted only to canvasUndoManager;
		// none of them touches sourceUndoManager.
		canvasUndoManager.postEdit(new DocumentChangeUndo(this, doc));
	}
	
	public void addLayer(SVGSVGElement layer) {
		canvasUndoManager.postEdit(new LayerAddUndo(this, layer));
	}

	public void removeLayer(SVGSVGElement layer) {
		canvasUndoManager.postEdit(new LayerRemoveUndo(this, layer));
	}

	/**
	 * type is one of the ARRANGE constants.
	 */
	public void arrangeLayer(SVGSVGElement layer, int type) {
		canvasUndoManager.postEdit(new LayerArrangeUndo(this, layer, type));
	}

	public void attributeLayer(SVGSVGElement layer, String key, String value) {
		canvasUndoManager.postEdit(new LayerAttributeUndo(this, layer, key, value));		
	}
	
	public void styleLayer(SVGSVGElement layer, String key, String value) {
		canvasUndoManager.postEdit(new LayerStyleUndo(this, layer, key, value));		
	}



	//==============================
	// Model Entity

	public void addGroup(Element g, NodeSelection nodes) {
		canvasUndoManager.postEdit(new GroupAddUndo(this, g, nodes));
	}

	public void removeGroup(Element g) {
		canvasUndoManager.postEdit(new GroupRemoveUndo(this, g));
	}
	
	public void addEntities(NodeSelection nodes) {
		canvasUndoManager.postEdit(new NodeAddUndo(this, nodes));
	}

	public void removeEntities(NodeSelection nodes) {
		canvasUndoManager.postEdit(new NodeRemoveUndo(this, nodes));
	}

	public void arrangeEntities(NodeSelection nodes, int type) {
		canvasUndoManager.postEdit(new NodeArrangeUndo(this, nodes, type));
	}

	
	/**
	 * nodes are the entries to be replaced and newNodes the ones replacing them, paired as
	 * NodeReplaceUndo defines.
	 */
	public void replaceEntities(NodeSelection nodes, NodeSelection newNodes) {
		canvasUndoManager.postEdit(new NodeReplaceUndo(this, nodes, newNodes));
	}
	
	public void attributeEntities(NodeSelection nodes, String key, String value) {
		canvasUndoManager.postEdit(new NodeAttributeUndo(this, nodes, key, value));		
	}
	
	public void styleEntities(NodeSelection nodes, String key, String value) {
		canvasUndoManager.postEdit(new NodeStyleUndo(this, nodes, key, value));		
	}

	/**
	 * at is passed to NodeTransformUndo as given.
	 */
	public void transformEntities(NodeSelection nodes, AffineTransform at) {
		canvasUndoManager.postEdit(new NodeTransformUndo(this, nodes, at));		
	}
	
}

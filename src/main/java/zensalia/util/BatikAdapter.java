/*
 * Gives empty bodies for the callbacks of all five Batik listener interfaces joined in
 * BatikListener. A subclass overrides only the events it cares about. Since every body is empty, a
 * subclass that overrides nothing reacts to no event.
 */
package zensalia.util;

import org.apache.batik.bridge.UpdateManagerEvent;
import org.apache.batik.swing.gvt.GVTTreeRendererEvent;
import org.apache.batik.swing.svg.GVTTreeBuilderEvent;
import org.apache.batik.swing.svg.SVGDocumentLoaderEvent;
import org.apache.batik.swing.svg.SVGLoadEventDispatcherEvent;

public abstract class BatikAdapter implements BatikListener {

	/**
	 * These four handle the stages of loading the SVG document: started, completed, cancelled and
	 * failed.
	 */
	public void documentLoadingStarted(SVGDocumentLoaderEvent e) {
	}

	public void documentLoadingCompleted(SVGDocumentLoaderEvent e) {
	}

	public void documentLoadingCancelled(SVGDocumentLoaderEvent e) {
	}

	public void documentLoadingFailed(SVGDocumentLoaderEvent e) {
	}

	/**
	 * The load-event dispatch stage has the same four outcomes.
	 */
	public void svgLoadEventDispatchStarted(SVGLoadEventDispatcherEvent e) {
	}

	public void svgLoadEventDispatchCompleted(SVGLoadEventDispatcherEvent e) {
	}

	public void svgLoadEventDispatchCancelled(SVGLoadEventDispatcherEvent e) {
	}

	public void svgLoadEventDispatchFailed(SVGLoadEventDispatcherEvent e) {
	}

	/**
	 * These cover building the graphics vector tree from the loaded document.
	 */
	public void gvtBuildStarted(GVTTreeBuilderEvent e) {
	}

	public void gvtBuildCompleted(GVTTreeBuilderEvent e) {
	}

	public void gvtBuildCancelled(GVTTreeBuilderEvent e) {
	}

	public void gvtBuildFailed(GVTTreeBuilderEvent e) {
	}

	/**
	 * Rendering adds a prepare step before it starts.
	 */
	public void gvtRenderingPrepare(GVTTreeRendererEvent e) {
	}

	public void gvtRenderingStarted(GVTTreeRendererEvent e) {
	}

	public void gvtRenderingCompleted(GVTTreeRendererEvent e) {
	}

	public void gvtRenderingCancelled(GVTTreeRendererEvent e) {
	}

	public void gvtRenderingFailed(GVTTreeRendererEvent e) {
	}

	/**
	 * These follow the update manager's lifecycle: started, suspended, resumed and stopped.
	 */
	public void managerStarted(UpdateManagerEvent e) {
	}

	public void managerSuspended(UpdateManagerEvent e) {
	}

	public void managerResumed(UpdateManagerEvent e) {
	}

	public void managerStopped(UpdateManagerEvent e) {
	}

	/**
	 * These mark each single update run by the manager.
	 */
	public void updateStarted(UpdateManagerEvent e) {
	}

	public void updateCompleted(UpdateManagerEvent e) {
	}

	public void updateFailed(UpdateManagerEvent e) {
	}

}

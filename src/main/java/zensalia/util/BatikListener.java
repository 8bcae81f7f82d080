/*
 * Joins the Batik loader, load-event dispatch, tree builder, renderer and update manager listener
 * interfaces into one type, so one object can be registered for every stage.
 */
package zensalia.util;

import org.apache.batik.bridge.UpdateManagerListener;
import org.apache.batik.swing.gvt.GVTTreeRendererListener;
import org.apache.batik.swing.svg.GVTTreeBuilderListener;
import org.apache.batik.swing.svg.SVGDocumentLoaderListener;
import org.apache.batik.swing.svg.SVGLoadEventDispatcherListener;

public interface BatikListener extends SVGDocumentLoaderListener, SVGLoadEventDispatcherListener,
		GVTTreeBuilderListener, GVTTreeRendererListener, UpdateManagerListener {

}

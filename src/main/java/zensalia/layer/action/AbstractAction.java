/*
 * Base for the layer actions: it keeps an SVG layer element passed to actionPerformed in a shared
 * field for subclasses, clears that field after run, and subscribes to each added editor's model
 * and unsubscribes on removal.
 */
package zensalia.layer.action;

import zensalia.editor.SVGEditorEvent;
import zensalia.menu.Menu;

import org.w3c.dom.svg.SVGSVGElement;

public abstract class AbstractAction extends Menu {

  protected SVGSVGElement layer;

  public AbstractAction () {
  }

  public void actionPerformed(Object obj) {
    if (obj instanceof SVGSVGElement) {
      layer = (SVGSVGElement)obj;
    }
    super.actionPerformed(obj);
  }

  public void run() {
    super.run();
    layer = null;
  }

  public void editorAdded(SVGEditorEvent evt) {
    evt.getEditor().getSVGModel().addSVGModelListener(this);
  }

  public void editorRemoved(SVGEditorEvent evt) {
    evt.getEditor().getSVGModel().removeSVGModelListener(this);
  }
}

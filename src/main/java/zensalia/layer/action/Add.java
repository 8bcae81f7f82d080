/*
 * Creates a new empty layer, an svg element sized like the document root, gives it the next free
 * "Layer N" id and hands it to the model; it is enabled whenever the canvas is.
 */
package zensalia.layer.action;

import zensalia.model.SVGModelEvent;
import zensalia.util.SVGAttributeSupport;

import org.apache.batik.svggen.SVGSyntax;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGSVGElement;

public class Add extends AbstractAction implements SVGSyntax {

  private int index = 0;

  public Add() {
  }

 /**
  * Execute action.
  */
  public void execute() throws Throwable {
    SVGDocument doc = super.model().getSVGDocument();

    super.layer = (SVGSVGElement)doc.createElementNS("http://www.w3.org/2000/svg", "svg");
    super.layer.setAttribute("width", doc.getRootElement().getAttribute("width"));
    super.layer.setAttribute("height", doc.getRootElement().getAttribute("height"));
    SVGAttributeSupport.setAttribute(super.layer, "viewBox", doc.getRootElement().getAttribute("viewBox"));
    // index keeps its value across calls and only ever grows, so numbers keep rising: with index 2
    // and "Layer 3" taken, the loop tries 3, then 4, and uses "Layer 4".
    do {
      index += 1;
    } while (doc.getElementById("Layer " + index) != null);
    super.layer.setAttribute("id", "Layer "+ index);
    super.model().addLayer(super.layer);
  }

  public void stateChanged(SVGModelEvent evt) {
    super.setEnabled(evt.getEnableCanvas());
  }
}

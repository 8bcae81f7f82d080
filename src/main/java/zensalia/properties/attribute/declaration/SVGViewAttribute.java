/*
 * Maps an SVG DOM element to the attribute list the properties table should show for it. A single
 * lazily created instance holds one declaration object per supported element kind. These are built
 * once in the field initializers and the same object is returned on each lookup.
 * getComputedAttribute picks one by testing the element against the SVG DOM interfaces in turn.
 */
package zensalia.properties.attribute.declaration;

import org.w3c.dom.Element;
import org.w3c.dom.svg.SVGAElement;
import org.w3c.dom.svg.SVGEllipseElement;
import org.w3c.dom.svg.SVGGElement;
import org.w3c.dom.svg.SVGImageElement;
import org.w3c.dom.svg.SVGLineElement;
import org.w3c.dom.svg.SVGPathElement;
import org.w3c.dom.svg.SVGPolygonElement;
import org.w3c.dom.svg.SVGPolylineElement;
import org.w3c.dom.svg.SVGRectElement;
import org.w3c.dom.svg.SVGSVGElement;
import org.w3c.dom.svg.SVGScriptElement;
import org.w3c.dom.svg.SVGTextElement;

public class SVGViewAttribute implements ViewAttribute {
    
    private SVGSVGDeclaration svgSVGDeclaration = new SVGSVGDeclaration();
    private SVGEllipseDeclaration svgEllipseDeclaration = new SVGEllipseDeclaration();
    private SVGImageDeclaration svgImageDeclaration = new SVGImageDeclaration();
    private SVGLineDeclaration svgLineDeclaration = new SVGLineDeclaration();
    private SVGPathDeclaration svgPathDeclaration = new SVGPathDeclaration();
    private SVGPolygonDeclaration svgPolygonDeclaration = new SVGPolygonDeclaration();
    private SVGPolylineDeclaration svgPolylineDeclaration = new SVGPolylineDeclaration();
    private SVGRectDeclaration svgRectDeclaration = new SVGRectDeclaration();
    private SVGTextDeclaration svgTextDeclaration = new SVGTextDeclaration();
    private SVGADeclaration svgADeclaration = new SVGADeclaration();
    private SVGGDeclaration svgGDeclaration = new SVGGDeclaration();
    private SVGScriptDeclaration svgScriptDeclaration = new SVGScriptDeclaration();
    
    /**
     * Created on the first getInstance call and reused afterwards; the private constructor keeps
     * other code from making more.
     */
    private static ViewAttribute viewAttribute;
    
    public static ViewAttribute getInstance() {
    	if (viewAttribute == null) {
    		viewAttribute = new SVGViewAttribute();
    	}
    	return viewAttribute;
    }
    
  	private SVGViewAttribute() {
	}

	public AttributeDeclaration getComputedAttribute(Element elt,
	String pseudoElt) {
    	// The first matching interface wins. An element of any other kind, such as a circle, or a
    	// null element, gets null, which AttributeModel catches and shows as an empty table. For
    	// example, a selected image element gets the six-name image list.
    	if(elt instanceof SVGSVGElement) return svgSVGDeclaration;
    	else if(elt instanceof SVGEllipseElement) return svgEllipseDeclaration;
    	else if(elt instanceof SVGImageElement) return svgImageDeclaration;
    	else if(elt instanceof SVGLineElement) return svgLineDeclaration;
    	else if(elt instanceof SVGPathElement) return svgPathDeclaration;
    	else if(elt instanceof SVGPolygonElement) return svgPolygonDeclaration;
    	else if(elt instanceof SVGPolylineElement) return svgPolylineDeclaration;
    	else if(elt instanceof SVGRectElement) return svgRectDeclaration;
    	else if(elt instanceof SVGTextElement) return svgTextDeclaration;
    	else if(elt instanceof SVGAElement) return svgADeclaration;
    	else if(elt instanceof SVGGElement) return svgGDeclaration;
    	else if(elt instanceof SVGScriptElement) return svgScriptDeclaration;
    	else return null;
    }
}

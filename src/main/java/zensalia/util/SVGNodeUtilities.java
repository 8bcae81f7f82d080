package zensalia.util;

import org.apache.batik.svggen.SVGSyntax;
import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGCircleElement;
import org.w3c.dom.svg.SVGEllipseElement;
import org.w3c.dom.svg.SVGLineElement;
import org.w3c.dom.svg.SVGPathElement;
import org.w3c.dom.svg.SVGPolygonElement;
import org.w3c.dom.svg.SVGPolylineElement;
import org.w3c.dom.svg.SVGRectElement;

/**
 * SVG Node Utilities
 */
public class SVGNodeUtilities implements SVGSyntax {
    private SVGNodeUtilities() {}
	
    /**
     * Whether the node is a validated node
     * @param node an SVG node object
     * @return true if is a validated node, false otherwise
     */
    public static boolean isValidateNode(Node node){
        if (node == null) {
            return false;
        }else if (node.getNodeType() == Node.TEXT_NODE) {
            if(!"".equals(node.getNodeValue().trim())){
                return true;
            }else
                return false;
        }else {
            return true;
        }
    }

    /**
     * Gets the ID of the node
     * @param n              An SVG node
     * @return String
     */
    public static String getName(Node n){
        if (n == null) {
            return "Null Node...";
        }
	    		
        String name = SVGAttributeSupport.getAttribute(n, SVG_ID_ATTRIBUTE);
        if (name == null || "".equals(name)){
            name = n.getNodeName();
        }
	    	
        return name;
    }

    /**
     * Whether the node is a drawable node
     * @param n an SVG node
     * @return true if is drawable node, false otherwise
     */
    public static boolean isDrawable(Node n) {
        if (n instanceof SVGLineElement) {
            return true;
        } else if (n instanceof SVGEllipseElement) {
            return true;
        } else if (n instanceof SVGCircleElement) {
            return true;
        } else if (n instanceof SVGRectElement) {
            return true;
        } else if (n instanceof SVGPathElement) {
            return true;
        } else if (n instanceof SVGPolylineElement) {
            return true;
        } else if (n instanceof SVGPolygonElement) {
            return true;
        }
	    	
        return false;
    }
	
}

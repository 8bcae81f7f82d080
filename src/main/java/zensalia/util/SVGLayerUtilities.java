package zensalia.util;

import org.apache.batik.svggen.SVGSyntax;
import org.apache.batik.util.XMLConstants;
import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGSVGElement;

/**
 * SVG Layer Utilities
 */
public class SVGLayerUtilities implements SVGSyntax, XMLConstants {
	
    /**
     * Whether a SVG node object is a layer
     * @param layer an SVG node object
     * @return true if is a layer, false otherwise
     */
    public static boolean isLayer(Node layer){
        if (layer instanceof SVGSVGElement){
            return true;
        } else {
            return false;
        }
    }
	
    /**
     * Gets the layers
     * @param doc an SVG document
     * @return layers
     */
    public static Node[] getLayers(SVGDocument doc){
        return null;
    }
	
    /**
     * Gets the name of the layer
     * @param layer          An SVG node
     * @return name             String
     */
    public static String getLayerName(Node layer){
        String name = SVGAttributeSupport.getAttribute(layer, SVG_ID_ATTRIBUTE);
	    		
        if (name == null || "".equals(name)) {
            if (layer.getParentNode() instanceof SVGDocument) 
            name = "(Default Layer)";
            else 
            name = layer.getNodeName();
        }
	    		
        return name;
    }
	
    /**
     * Sets the name of a layer 
     * @param layer          A node represents the Layer
     * @param name          the new name of the layer 
     */
    public static void setLayerName(Node layer, String name){
        SVGAttributeSupport.setAttribute(layer, SVG_ID_ATTRIBUTE, name);
    }
    
    /**
     * Is the layer visible 
     * @param layer          A node represents the Layer
     * @return whether isVisible or not
     */
    public static boolean getLayerVisible(Node layer) {
        String visible = SVGStyleSupport.getProperty(layer, "visibility");
        return !"hidden".equals(visible);
    }
	
    /**
     * To set the layer visible or not
     * @param layer          A node represents the Layer
     * @param isVisible      true to set the layer visible
     */
    public static void setLayerVisible(Node layer, boolean isVisible){
        if (isVisible) {
            SVGStyleSupport.setProperty(layer, "visibility",
                                        "visible");
        } else {
            SVGStyleSupport.setProperty(layer, "visibility",
                                        "hidden");
        }
    }

    /**
     * Whether the layer is locked against selection
     * @param layer          A node represents the Layer
     * @return true if the layer can not be selected
     */
    public static boolean getLayerLock(Node layer) {
        String lock = SVGAttributeSupport.getAttribute(layer, "pointer-events");
        return SVG_NONE_VALUE.equals(lock);
    }
	
    /**
     * To set the layer can be selected or not
     * @param layer          A node represents the Layer
     * @param isLock          true to set the layer can not be selected
     */
    public static void setLayerLock(Node layer, boolean isLock) {
        if (isLock) {
            SVGAttributeSupport.setAttribute(layer, "pointer-events",
                                             SVG_NONE_VALUE);
        } else {
            SVGAttributeSupport.removeAttribute(layer, "pointer-events");
        }
    }
	
}

/*
 * Applies AffineTransforms to the base transform list of SVGTransformable nodes; other nodes are
 * ignored. A transform is applied by prepending it as a matrix item and collapsing the list into
 * one matrix. Removal prepends the inverse.
 */
package zensalia.util;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

import org.apache.batik.dom.svg.SVGOMMatrix;
import org.apache.batik.dom.svg.SVGOMTransform;
import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGMatrix;
import org.w3c.dom.svg.SVGTransform;
import org.w3c.dom.svg.SVGTransformList;
import org.w3c.dom.svg.SVGTransformable;

public class SVGTransformSupport {
	
	private SVGTransformSupport(){}
	
	public static AffineTransform getTransform(Node n){
		if(n instanceof SVGTransformable){
			return getTransform(((SVGTransformable) n).getTransform().getBaseVal());
		}else{
			return null;
		}
	}
	
	public static void setTransform(Node n, AffineTransform at){
		if(n instanceof SVGTransformable){
			setTransform(((SVGTransformable) n).getTransform().getBaseVal(), at);
		}else{ }
	}
	
	public static void removeTransform(Node n, AffineTransform at){
		if(n instanceof SVGTransformable){
			removeTransform(((SVGTransformable) n).getTransform().getBaseVal(), at);
		}else{ }
	}
	
	public static AffineTransform getTransform(SVGTransformList t){
		return null;
	}
	
	public static void setTransform(SVGTransformList t, AffineTransform at){
		SVGMatrix newMatrix = new SVGOMMatrix(at);
		SVGTransform newTransform = new SVGOMTransform();
		newTransform.setMatrix(newMatrix);
		// Collapsing before the insert leaves one matrix, and index 0 places the new one first, so
		// it acts last on points. For example, with an existing translate(10,0) and at = scale(2),
		// the point (1,0) becomes (11,0) and then (22,0).
		t.consolidate();
		t.insertItemBefore(newTransform, 0);
		t.consolidate();
	}
	
	public static void removeTransform(SVGTransformList t, AffineTransform at){
		try {
			// Prepending the inverse cancels an earlier prepend of the same transform, so scale(2)
			// followed by scale(0.5) leaves the original matrix.
			setTransform(t, at.createInverse());
		} catch (NoninvertibleTransformException e) {
			e.printStackTrace();
		}
	}
}

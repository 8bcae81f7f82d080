/*
 * Lookup from a DOM element to the attribute names it should display.
 */
package zensalia.properties.attribute.declaration;

import org.w3c.dom.Element;

public interface ViewAttribute {
	
    public AttributeDeclaration getComputedAttribute(Element elt,
            String pseudoElt);

}

/*
 * Attribute list for script elements: id, then xlink:href, giving two rows in the attribute table
 * in that order.
 */
package zensalia.properties.attribute.declaration;

import java.util.ArrayList;
import java.util.List;

public class SVGScriptDeclaration implements AttributeDeclaration {
    
    private List<String> list = new ArrayList<String>();
    
    SVGScriptDeclaration () {
        this.list.add("id");
        this.list.add("xlink:href");
    }

    public int getLength() {
        return this.list.size();
    }

    public String item(int index) {
        return this.list.get(index).toString();
    }
}

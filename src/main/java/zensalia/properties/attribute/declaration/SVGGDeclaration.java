/*
 * Lists the attribute names shown for a g element, which is only id. getLength is therefore always
 * 1.
 */
package zensalia.properties.attribute.declaration;

import java.util.ArrayList;
import java.util.List;

public class SVGGDeclaration implements AttributeDeclaration {
    
    private List<String> list = new ArrayList<String>();
    
    SVGGDeclaration () {
        this.list.add("id");
    }

    public int getLength() {
        return this.list.size();
    }

    /**
     * Only index 0 is valid; any other index throws IndexOutOfBoundsException.
     */
    public String item(int index) {
        return this.list.get(index).toString();
    }


}

/*
 * Lists the attribute names shown for a text element: id and the x and y position. The
 * package-private constructor fills the list.
 */
package zensalia.properties.attribute.declaration;

import java.util.ArrayList;
import java.util.List;

public class SVGTextDeclaration implements AttributeDeclaration {
    
    private List<String> list = new ArrayList<String>();
    
    SVGTextDeclaration () {
        this.list.add("id");
        this.list.add("x");
        this.list.add("y");
    }

    public int getLength() {
        return this.list.size();
    }

    /**
     * An index outside 0 to 2 throws IndexOutOfBoundsException.
     */
    public String item(int index) {
        return this.list.get(index).toString();
    }


}

/*
 * Lists the attribute names shown for a rect: id, position, size and the two corner radii, in that
 * order. The package-private constructor fills the list once.
 */
package zensalia.properties.attribute.declaration;

import java.util.ArrayList;
import java.util.List;

public class SVGRectDeclaration implements AttributeDeclaration {
    
    private List<String> list = new ArrayList<String>();
    
    SVGRectDeclaration () {
        this.list.add("id");
        this.list.add("x");
        this.list.add("y");
        this.list.add("width");
        this.list.add("height");
        this.list.add("rx");
        this.list.add("ry");
    }

    public int getLength() {
        return this.list.size();
    }

    /**
     * Valid indices are 0 to 6; any other index throws IndexOutOfBoundsException.
     */
    public String item(int index) {
        return this.list.get(index).toString();
    }


}

/*
 * Lists the attribute names shown for an ellipse: id, then the centre coordinates and the two
 * radii. The package-private constructor fixes both the content and the order.
 */
package zensalia.properties.attribute.declaration;

import java.util.ArrayList;
import java.util.List;

public class SVGEllipseDeclaration implements AttributeDeclaration {
    
    private List<String> list = new ArrayList<String>();
    
    SVGEllipseDeclaration () {
        this.list.add("id");
        this.list.add("cx");
        this.list.add("cy");
        this.list.add("rx");
        this.list.add("ry");
    }

    public int getLength() {
        return this.list.size();
    }

    /**
     * An index outside 0 to 4 throws IndexOutOfBoundsException from the list.
     */
    public String item(int index) {
        return this.list.get(index).toString();
    }


}

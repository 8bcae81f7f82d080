/*
 * Lists the attribute names shown for a line: id, then the two end points in the order x1, y1, x2,
 * y2. The package-private constructor fills the list.
 */
package zensalia.properties.attribute.declaration;

import java.util.ArrayList;
import java.util.List;

public class SVGLineDeclaration implements AttributeDeclaration {
    
    private List<String> list = new ArrayList<String>();
    
    SVGLineDeclaration () {
        this.list.add("id");
        this.list.add("x1");
        this.list.add("y1");
        this.list.add("x2");
        this.list.add("y2");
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

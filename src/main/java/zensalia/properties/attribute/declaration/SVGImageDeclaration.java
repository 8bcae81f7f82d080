/*
 * Fixed attribute list for image elements: id, the xlink:href link, and the x, y, width and height
 * placement values, in that row order.
 */
package zensalia.properties.attribute.declaration;

import java.util.ArrayList;
import java.util.List;

public class SVGImageDeclaration implements AttributeDeclaration {
    
    private List<String> list = new ArrayList<String>();
    
    SVGImageDeclaration () {
        this.list.add("id");
        this.list.add("xlink:href");
        this.list.add("x");
        this.list.add("y");
        this.list.add("width");
        this.list.add("height");
    }

    public int getLength() {
        return this.list.size();
    }

    public String item(int index) {
        return this.list.get(index).toString();
    }


}

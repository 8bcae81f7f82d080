/*
 * Attribute list for polyline elements; the constructor adds only id, so getLength returns 1 and
 * the table gets one row.
 */
package zensalia.properties.attribute.declaration;

import java.util.ArrayList;
import java.util.List;

public class SVGPolylineDeclaration implements AttributeDeclaration {
    
    private List<String> list = new ArrayList<String>();
    
    SVGPolylineDeclaration () {
        this.list.add("id");
    }

    public int getLength() {
        return this.list.size();
    }

    public String item(int index) {
        return this.list.get(index).toString();
    }


}

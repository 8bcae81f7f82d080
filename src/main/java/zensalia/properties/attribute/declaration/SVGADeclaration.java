/*
 * Lists the attribute names shown for an a element, in a fixed order. The constructor fills the
 * list once, and getLength and item read it by position.
 */
package zensalia.properties.attribute.declaration;

import java.util.ArrayList;
import java.util.List;

public class SVGADeclaration implements AttributeDeclaration {
    
    private List<String> list = new ArrayList<String>();
    
    SVGADeclaration () {
        this.list.add("id");
        this.list.add("xlink:href");
        this.list.add("xlink:show");
        this.list.add("target");
    }

    public int getLength() {
        return this.list.size();
    }

    /**
     * Valid indices are 0 to 3; any other index makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public String item(int index) {
        return this.list.get(index).toString();
    }


}

/*
 * Table model whose rows are the root element of an SVG document followed by each direct child
 * that SVGLayerUtilities reports as a layer, in document order. Every column of a row returns the
 * same element, leaving renderers to pick the part they show. Row 0, the root, is not editable.
 */
package zensalia.layer;

import zensalia.util.SVGLayerUtilities;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.svg.SVGDocument;

public class LayerModel extends AbstractTableModel {

    private List  layers;

    public LayerModel(){
	layers = new Vector();
    }

    public void setData(SVGDocument doc){

	layers.clear();
	if(doc != null){
            Element root = doc.getRootElement();
            layers.add(root);
            Node n = root.getFirstChild();
            while(n != null){
                if(SVGLayerUtilities.isLayer(n)){
                    layers.add(n);
                }
                n = n.getNextSibling();
            }
	}
    }

    public int indexOf(Node node){
        return layers.indexOf(node);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if(layers == null){
            return null;
        }
        try {
            return layers.get(rowIndex);
        } catch(Exception e){}
        return null;
    }

    public int getRowCount(){
	if(layers == null){
            return 0;
	}
        return layers.size();
    }

    public int getColumnCount(){
	return 3;
    }

    public boolean isCellEditable(int r, int c){
        if(r == 0){
            return false;
        }
        return true;
    }

}

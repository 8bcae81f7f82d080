/*
 * Reads, writes and removes CSS properties on SVG nodes, working through the node's
 * CSSStyleDeclaration first and, when that throws, falling back to parsing and rewriting the raw
 * "style" attribute text. Nodes that are not SVGStylable give null on read and are left unchanged
 * on write or remove. The node-level methods delegate to the declaration-level ones, while the
 * attribute fallback goes through toStyleMap and then toStyleText.
 */
package zensalia.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.svg.SVGStylable;

public class SVGStyleSupport {
	
	private SVGStyleSupport(){}
	
	public static String getProperty(Node n, String key){
		if(n instanceof SVGStylable){
			try {
				return getProperty(((SVGStylable) n).getStyle(), key);
			} catch (Exception e) {}
			
			return getComputedProperty((Element)n, key);
		}else{
			return null;
		}
	}
	
	public static void setProperty(Node n, String key, String value){
		if(n instanceof SVGStylable){
			try {
				setProperty(((SVGStylable) n).getStyle(), key, value);
			} catch (Exception e) {
				setComputedProperty((Element)n, key, value);
			}
		}else{ }
	}
	
	public static void removeProperty(Node n, String key){
		if(n instanceof SVGStylable){
			removeProperty(((SVGStylable) n).getStyle(), key);
		}else{ }
	}
	
	public static String getProperty(CSSStyleDeclaration style, String key){
		return style.getPropertyValue(key);
	}
	
	public static void setProperty(CSSStyleDeclaration style, String key, String value){
		// A null or empty value means "unset", so the property is removed instead of being stored
		// empty.
		if(value==null || "".equals(value)){
			removeProperty(style, key);
			return;
		}else{
			// a declaration that refuses the change throws, so the node's setter writes the attribute
			String priority=style.getPropertyPriority(key);
			style.setProperty(key,value, priority);
		}
	}
	
	public static void removeProperty(CSSStyleDeclaration style, String key){
		style.removeProperty(key);
	}
	
	public static String getComputedProperty(Element ele, String key){
		Map styleMap = toStyleMap(ele.getAttribute("style"));
		return (String)styleMap.get(key);
	}
	
	public static void setComputedProperty(Element ele, String key, String value){
		// This rewrites the whole attribute, and because the map is a HashMap the declarations may
		// come back in a different order.
		Map styleMap = toStyleMap(ele.getAttribute("style"));
		styleMap.put(key, value);
		String newStyle = toStyleText(styleMap);
		ele.setAttribute("style", newStyle);
	}
	
	// parses "key:value;key:value" until no further pair can be read
	private static Map toStyleMap(String styleText){
		// Worked case "fill: red;stroke:blue" gives key "fill", value "red", then key "stroke"
		// with no ';' so the value runs to the end, giving "blue". The next substring gets end -1
		// and throws, and that exception is the loop's only exit. Text with no colon therefore
		// yields an empty map.
		HashMap map = new HashMap();
		int s=0;
		int e = styleText.indexOf(':');
		String value = null;
		try {
			while(true){
				String key = styleText.substring(s, e);
				s=e+1;
				e= styleText.indexOf(';',s);
				
				if(e==-1){
					e = styleText.length();
				}
				
				value = styleText.substring(s, e);
				s=e+1;
				e = styleText.indexOf(':',s);
				map.put(key.trim(), value.trim());
			}
		} catch (Exception e1) {}
		return map;
	}
	
	private static String toStyleText(Map styleMap){
		StringBuffer b = new StringBuffer();
		for(Iterator it=styleMap.keySet().iterator(); it.hasNext(); ){
			Object key = it.next();
			// Pairs are joined as "key:value" with ';' only between them, so no trailing separator
			// is written.
			b.append(key).append(":").append(styleMap.get(key));
			if(it.hasNext()){b.append(";");}
		}
		return b.toString();
	}
	
	// to do is to validate the newValue of new style key
	public static boolean validateStyle(String styleKey, String newValue){
		return false;
	}
}

/*
 * Converts a Dimension to and from text dim(w,h); text not starting with dim parses to a 0 by 0
 * Dimension.
 */
package core.text;

import java.awt.Dimension;

public class DimensionFormat 
{
	private DimensionFormat()
	{
	}
 
	public static String format(Dimension dim)
	{
		if(dim!=null)
		return "dim("+dim.width+","+dim.height+")";
		else
		return "dim(1,1)";
	}


	public static Dimension parse(String text)
	{
		Dimension d = new Dimension();
		if(text.startsWith("dim"))
		{
			int index0 = text.indexOf("(");
			int index1 = text.indexOf(",");
			// For dim(30,40) the parenthesis is at 3 and the comma at 6, giving 30; the next
			// closing parenthesis is at 9, giving 40.
			int w = Integer.parseInt(text.substring(index0+1,index1));
			index0 =index1;
			index1 = text.indexOf(")",index0+1);
			int h = Integer.parseInt(text.substring(index0+1,index1));
			d.setSize(w,h);
		}
		return d;
	}
}

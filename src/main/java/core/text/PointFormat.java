/*
 * Converts a Point to and from text p(x,y); null formats as p(0,0), and text not starting with p
 * parses to the origin.
 */
package core.text;

import java.awt.Point;

public class PointFormat 
{
	private PointFormat()
	{
	}
 
	public static String format(Point p)
	{
		if(p!=null)
		return "p("+p.x+","+p.y+")";
		else
		return "p(0,0)";
	}


	public static Point parse(String text)
	{
		Point p = new Point();
		if(text.startsWith("p"))
		{
			int index0 = text.indexOf("(");
			int index1 = text.indexOf(",");
			// Spaces inside the parentheses make parseInt throw.
			int x = Integer.parseInt(text.substring(index0+1,index1));
			index0 =index1;
			index1 = text.indexOf(")",index0+1);
			int y = Integer.parseInt(text.substring(index0+1,index1));
			p.setLocation(x,y);
		}
		return p;
	}
}

/*
 * Converts a Rectangle to and from text rect(x,y,w,h); null formats as rect(0,0,1,1), while text
 * not starting with rect parses to all zeros.
 */
package core.text;

import java.awt.Rectangle;

public class RectangleFormat 
{
	private RectangleFormat()
	{
	}
 
	public static String format(Rectangle rect)
	{
		if(rect!=null)
		return "rect("+rect.x+","+rect.y+","+rect.width+","+rect.height+")";
		else
		return "rect(0,0,1,1)";
	}


	public static Rectangle parse(String text)
	{
		Rectangle r = new Rectangle();
		if(text.startsWith("rect"))
		{
			int index0 = text.indexOf("(");
			int index1 = text.indexOf(",");
			// Each field runs from just past the previous separator to the next comma, the last
			// one to the closing parenthesis; rect(1,2,3,4) gives x 1, y 2, width 3, height 4.
			int x = Integer.parseInt(text.substring(index0+1,index1));
			index0 =index1;
			index1 = text.indexOf(",",index0+1);
			int y = Integer.parseInt(text.substring(index0+1,index1));
			index0 =index1;
			index1 = text.indexOf(",",index0+1);
			int w = Integer.parseInt(text.substring(index0+1,index1));
			index0 =index1;
			index1 = text.indexOf(")",index0+1);
			int h = Integer.parseInt(text.substring(index0+1,index1));
			r.setBounds(x,y,w,h);
		}
		return r;
	}
}

/*
 * Holds no members beyond a private constructor, so it cannot be instantiated.
 */
package core.text;

public class IconFormat 
{
	private IconFormat()
	{
	}
}

/*
 * Holds file helpers: a temporary SVG file for scratch output, and shared chooser filters that
 * each group the extensions of one file type.
 */
package zensalia.util;

import core.swing.chooser.ExampleFileFilter;

import java.io.File;
import java.io.IOException;

public class FileFilter {

	/**
	 * Creates a temporary svg file in the given directory, deleted on exit.
	 */
	public static File createTempFile(File dir) throws IOException {

		// With a null dir, File.createTempFile uses the system temporary directory. It throws
		// IOException when the file cannot be created.
		File temp = File.createTempFile("~zensalia_", ".svg", dir);
		// The file is deleted only when the JVM ends normally.
		temp.deleteOnExit();

		return temp;
	}

	/* chooser file filters */
	public static ExampleFileFilter SVG = new ExampleFileFilter(new String[] { "svg", "svgz" }, "Scaleable Vector Graphic");

	/**
	 * Matches the same extensions as IMAGES except bmp.
	 */
	public static ExampleFileFilter LINKABLE_IMAGES = new ExampleFileFilter(new String[] { "jpg", "jpe", "jpeg", "gif",
			"png" }, "Rester Images");

	public static ExampleFileFilter IMAGES = new ExampleFileFilter(new String[] { "bmp", "jpg", "jpe", "jpeg", "gif",
			"png" }, "Rester Images");

	public static ExampleFileFilter WMF = new ExampleFileFilter(new String[] { "wmf" }, "Window Meta File");

	public static ExampleFileFilter DXF = new ExampleFileFilter(new String[] { "dxf" }, "CAD File");

	public static ExampleFileFilter PDF = new ExampleFileFilter(new String[] { "pdf" }, "PDF File");

	public static ExampleFileFilter JPG = new ExampleFileFilter(new String[] { "jpeg", "jpe", "jpg" }, "JPEG File");

	public static ExampleFileFilter PNG = new ExampleFileFilter(new String[] { "png" }, "PNG File");

	public static ExampleFileFilter BMP = new ExampleFileFilter(new String[] { "bmp" }, "Bit map File");

}

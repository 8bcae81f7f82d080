/*
 * Serializes a DOM node as SVG 1.0 XML through one shared XMLWriter, targeting a path string, URI,
 * File, OutputStream or Writer. Every overload ends in write(Node, Writer), which writes, flushes
 * and closes the target. Write failures surface as DOMWriterException, but failures while closing
 * are only printed.
 */
package zensalia.util;

import core.xml.DOMWriterException;
import core.xml.XMLWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URI;

import org.w3c.dom.Node;

public class SVGWriterWrapper {
	
	/**
	 * Created and configured on the first write, then reused by every later call.
	 */
	private static XMLWriter xmlWriter;
	
	static void writeByXMLWriter(Node n, Writer out) throws DOMWriterException {
		try {
			if(xmlWriter==null){
				xmlWriter = new XMLWriter();
				
				String encoding ="UTF-8";
				String qualifiedName="svg";
				String publicId="-//W3C//DTD SVG 1.0//EN";
				String systemId="http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd";
				// write Xml header which is only suitable for svg 1.0 version
				xmlWriter.setSpace("    ");
				xmlWriter.setEncodingName(encoding);
				xmlWriter.setUnicoded(true);
				xmlWriter.setDocumentType(qualifiedName, publicId, systemId);
			}
			
			xmlWriter.writeXml(n, out);
			out.flush();
		} catch (IOException e) {
			throw new DOMWriterException(e);
		}
	}
	
	public static void write(Node n, String uri) throws DOMWriterException{
		// The string is used as a file path, not parsed as a URI.
		File f = new File(uri);
		write(n, f);
	}
	
	public static void write(Node n, URI u) throws DOMWriterException{
		// java.io.File needs an absolute "file:" URI here, or it throws IllegalArgumentException.
		File f = new File(u);
		write(n,f);
	}
	
	public static void write(Node n, File file) throws DOMWriterException{
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(file));
			try {
				write(n,writer);
			} finally {
				// This runs even when the write fails; on success the writer is already closed,
				// and closing a BufferedWriter twice has no effect.
				writer.close();
			}
		} catch (IOException e) {
			throw new DOMWriterException(e);
		}
	}
	
	public static void write(Node n, OutputStream out) throws DOMWriterException{
		// The caller's stream is closed too, because closing this wrapper closes what it wraps.
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
		write(n,writer);
	}
	
	public static void write(Node n, Writer out) throws DOMWriterException{
		writeByXMLWriter(n,out);
		try {
			out.flush();
			// A close error is printed rather than thrown, so the caller still sees a normal
			// return.
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}

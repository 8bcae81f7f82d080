package zensalia.util;

import core.xml.DOMBuilderException;
import core.xml.DOMBuilderWrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * SVG Document Builder Wrapper
 */
public class SVGBuilderWrapper {
        
    /** SVG Document Factory. */
    private static SAXSVGDocumentFactory svgFactory
        = new ExtendsSAXSVGDocumentFactory();
        
    /** Constructs SVG Document Builder. */
    private SVGBuilderWrapper(){
    }
        
    /**
     * Create an empty SVG document object
     * @return SVG document object
     * @throws DOMBuilderException if an error occurred
     */
    public static SVGDocument create() throws DOMBuilderException {
        DOMImplementation svgImpl = SVGDOMImplementation.getDOMImplementation();
        String svgNS = "http://www.w3.org/2000/svg";
        SVGDocument doc = (SVGDocument)svgImpl.createDocument(svgNS, "svg", null);
        return doc;
    }
	
    /**
     * Creates an empty SVG document object
     * @param w the width of the document
     * @param h the height of the document
     * @return SVG document object
     * @throws DOMBuilderException if an error occurred
     */
    public static SVGDocument create(String w, String h) throws DOMBuilderException {
        SVGDocument doc = create();
        doc.getDocumentElement().setAttribute("width", w);
        doc.getDocumentElement().setAttribute("height", h);
        doc.getDocumentElement().setAttribute("viewBox", "0 0 " + w + " " + h);
        return doc;
    }
    
    /**
     * Parses the content of the URI into an SVG document
     * @param uri the uri of the content
     * @return SVG document object
     * @throws DOMBuilderException if an error occurred
     */
    public static SVGDocument parse(String uri) throws DOMBuilderException {
        try {
            SVGDocument doc = svgFactory.createSVGDocument(uri);
			
            // Normalizes user agent default text
            DOMBuilderWrapper.normalizeDocument(doc);
				
            // Normalizes SVG document
            normalizeDocument(doc);
            return doc;
        } catch (IOException e) {
            if (e instanceof DOMBuilderException) {
				throw (DOMBuilderException)e;
            } else {
				throw new DOMBuilderException(e);
            }
        }
    }
    
    /**
     * Parses SVG document into SVG document object
     * @param uri a URI object representing SVG document
     * @return SVG document object
     * @throws DOMBuilderException if an error occurred
     */
    public static SVGDocument parse(URI uri) throws DOMBuilderException {
        String u = uri.toString();
        return parse(u);
    }
    
    /**
     * Parses SVG document into SVG document object
     * @param f an SVG file
     * @return SVG document object
     * @throws DOMBuilderException if an error occurred
     */	
    public static SVGDocument parse(File f) throws DOMBuilderException {
        URI u = f.toURI();
        return parse(u);
    }
    
    /**
     * Parses SVG document into SVG document object
     * @param r a Reader for parsing the SVG document
     * @return SVG document object
     * @throws DOMBuilderException if an error occurred
     */		
    public static SVGDocument parse(Reader r) throws DOMBuilderException {
        try {
            SVGDocument doc = svgFactory.createSVGDocument(null, r);
			
            // Normalizes user agent default text
            DOMBuilderWrapper.normalizeDocument(doc);
			
            // Normalizes SVG document
            normalizeDocument(doc);
          
            return doc;
        } catch (IOException e) {
            if (e instanceof DOMBuilderException) {
                throw (DOMBuilderException)e;
            } else {
                throw new DOMBuilderException(e);
            }
        }
    }
    
    /**
     * Parses SVG document into SVG document object
     * @param in an InputStream to the SVG document
     * @return SVG document object
     * @throws DOMBuilderException if an error occurred
     */		
    public static SVGDocument parse(InputStream in) throws DOMBuilderException {
        try {
            SVGDocument doc = svgFactory.createSVGDocument(null, in);
			
            // Normalizes user agent default text
            DOMBuilderWrapper.normalizeDocument(doc);
			
            // Normalizes SVG document
            normalizeDocument(doc);
			
            return doc;
        } catch (IOException e) {
            if (e instanceof DOMBuilderException) {
                throw (DOMBuilderException)e;
            } else {
                throw new DOMBuilderException(e);
            }
        }
    }
    
    /**
     * Normalizes SVG document by removing whitespace-only text nodes
     * @param doc an SVG document
     */		
    private static void normalizeDocument(SVGDocument doc) {
        ArrayList nodesToRemove = new ArrayList();
        Node node;
		
        // Gets document traversal object
        DocumentTraversal traversal = (DocumentTraversal)doc;

        // Creates a text node iterator
        NodeIterator iterator = traversal.createNodeIterator(doc, NodeFilter.SHOW_TEXT, null, false);
		
        node = iterator.nextNode();
        while (node != null) {
            if (node instanceof Text) {
                Text text = (Text)node;
                String s = text.getNodeValue().trim();
                if (s.length() == 0) {
                    nodesToRemove.add(node);
                }
            }
            node = iterator.nextNode();
        }
		
        for (int i = 0; i < nodesToRemove.size(); i++) {
            Node child = (Node)nodesToRemove.get(i);
            Node parent = child.getParentNode();
            parent.removeChild(child);
        }
    }
    
    /**
     * Extended SVG Factory
     */
    private static class ExtendsSAXSVGDocumentFactory extends SAXSVGDocumentFactory {
        public ExtendsSAXSVGDocumentFactory() {
            super(XMLResourceDescriptor.getXMLParserClassName());
        }
        
        /**
         * Creates a new SVG document from an input source.
         */	
        protected Document createDocument(InputSource is) throws IOException {
            try {
                // The reader goes into the factory's own parser field, which Batik's SAX
                // handlers read; with no parser class configured, the platform's default.
                parser = (parserClassName == null) ? XMLReaderFactory.createXMLReader()
                    : XMLReaderFactory.createXMLReader(parserClassName);

                // Set the parser's features that make sense for
                // SVG document loading
                parser.setContentHandler(this);
                parser.setDTDHandler(this);
                parser.setEntityResolver(this);
                parser.setErrorHandler(errorHandler == null ? this : errorHandler);
                parser.setFeature("http://xml.org/sax/features/namespaces", true);
                parser.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
                parser.setFeature("http://xml.org/sax/features/validation", isValidating);
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parser.setProperty("http://xml.org/sax/properties/lexical-handler", this);
                parser.parse(is);
            } catch (SAXException e) {
                throw new DOMBuilderException(e);
            } catch (DOMException e) {
                throw new DOMBuilderException(e);
            }

            currentNode = null;
            Document ret = document;
            document = null;
            return ret;

        }
    }

    private static String path = "D:/project-zensalia/183.jpg.svg";

    /**
     * Test
     * @param args string array.
     */
    public static void main(String[] args) throws IOException {
        File f = new File(path);
        long end = 0;
        long start;
        Document doc = null;

        System.out.println("111-------------");
        start = System.currentTimeMillis();
        doc = new SAXSVGDocumentFactory(XMLResourceDescriptor.getXMLParserClassName()).createSVGDocument(f.toURI().toString());
        end = System.currentTimeMillis();
        System.out.println(end - start);
        
        System.out.println("2222-------------");
        start = System.currentTimeMillis();
        doc = SVGBuilderWrapper.parse(f);
        end = System.currentTimeMillis();
        System.out.println(end - start);
    }
}

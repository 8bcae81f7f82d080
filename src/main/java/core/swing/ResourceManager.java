/*
 * Wraps a ResourceBundle and turns its string values into typed UI resources: icons, rectangles,
 * keystrokes and formatted messages. Every lookup goes through ResourceBundle.getString, so a
 * missing key throws MissingResourceException. A static helper separately builds locale-specific
 * resource URIs from a base name.
 */
package core.swing;

import core.text.RectangleFormat;

import java.awt.Rectangle;
import java.net.URI;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class ResourceManager 
{
    private ResourceBundle bundle;
    
    /**
     * Instances come only from the getBundle factories.
     */
    private ResourceManager(ResourceBundle bundle) {
        this.bundle = bundle;
    }
    
    public static ResourceManager getBundle(String baseName) {
        return new ResourceManager(ResourceBundle.getBundle(baseName));
    }
    
    public static ResourceManager getBundle(String baseName, Locale locale) {
        return new ResourceManager(ResourceBundle.getBundle(baseName, locale));
    }
    
    public static ResourceManager getBundle(String baseName, Locale locale, ClassLoader loader) {
        return new ResourceManager(ResourceBundle.getBundle(baseName, locale, loader));
    }
    
    public Icon getIcon(String key) {
        String iconValue = bundle.getString(key);
        // The value is a resource path resolved with the system class loader, not the loader that
        // found the bundle.
        URL iconURL = ClassLoader.getSystemResource(iconValue);
        ImageIcon icon = new ImageIcon(iconURL);
        return icon;
    }
    
    public Rectangle getRectangle(String key) {
        String rectValue = bundle.getString(key);
        Rectangle rect = RectangleFormat.parse(rectValue);
        return rect;
    }
    
    public KeyStroke getKeyStroke(String key) {
        String keyStrokeValue = bundle.getString(key); 
        // An unparsable value, such as a misspelled key name, yields null rather than an
        // exception.
        KeyStroke keyStroke = KeyStroke.getKeyStroke(keyStrokeValue);
        return keyStroke;
    }
    
    public String getString(String key) {
        return bundle.getString(key);
    }
    
    public String getString(String key, Object[] args) {
        String messageValue = bundle.getString(key);
        // Placeholders are filled by position: a value "Saved {0} files" with args [3] gives
        // "Saved 3 files".
        String message = MessageFormat.format(messageValue, args);
        return message;
    }
    
    public static URI getResourceURI(String baseName) {
        return getResourceURI(baseName, "xml");
    }

    public static URI getResourceURI(String baseName, String suffix) {
        return getResourceURI(baseName, suffix, Locale.getDefault());
    }
    
    /**
     * For base name app.menus, suffix xml and locale en_US, the path is app/menus_en_US.xml. A
     * resource that is not found leaves u null, and that or any other failure makes the method
     * return null.
     */
    public static URI getResourceURI(String baseName, String suffix, Locale locale) {
        try {
            StringBuffer path = new StringBuffer();
            path.append(baseName.replace('.', '/'));
            path.append("_");
            path.append(locale.getLanguage());
            path.append("_");
            path.append(locale.getCountry());
            path.append(".");
            path.append(suffix);
            URL u = ClassLoader.getSystemResource(path.toString());
            return new URI(u.toString());
        } catch(Exception e) {
            return null;
        }
    }

}

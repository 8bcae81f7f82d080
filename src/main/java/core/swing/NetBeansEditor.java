package core.swing;

import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import org.netbeans.editor.BaseSettingsInitializer;
import org.netbeans.editor.EditorUI;
import org.netbeans.editor.LocaleSupport;
import org.netbeans.editor.Settings;
import org.netbeans.editor.Utilities;
import org.netbeans.editor.ext.ExtSettingsInitializer;

/**
 * Editor pane based on the NetBeans editor library with HTML syntax coloring support.
 */
public class NetBeansEditor extends JEditorPane
{
    protected static String RESOURCES = "core.swing.resources.NetBeansEditor";
    protected static ResourceBundle bundle;
    private static String HTML_KIT_CLASS_NAME = "core.swing.text.HTMLKit";
    
    static {
        bundle = ResourceBundle.getBundle(RESOURCES);
        try {
            // register localizer in NetBeans Editor library settings
            LocaleSupport.addLocalizer(new LocaleSupport.Localizer() {
                public String getString(String key) {
                    return bundle.getString(key);
                }
            });
            
            // register settings initializers
            Settings.addInitializer(new BaseSettingsInitializer(), 0);
            Settings.addInitializer(new ExtSettingsInitializer(), 0);
            Settings.reset();
            
            // register the HTML editor kit for syntax coloring
            String contentType = "text/html";
            Class kitClass = Class.forName(HTML_KIT_CLASS_NAME);
            ClassLoader loader = kitClass.getClassLoader();
            
            Settings.setValue(kitClass, "line-number-visible", Boolean.TRUE);
            
            JEditorPane.registerEditorKitForContentType(contentType, kitClass.getName(), loader);
                
        } catch (ClassNotFoundException e) { 
            e.printStackTrace(); 
        }
    }
    
    public JComponent getExtComponent() {
        try {
            EditorUI editorUI = Utilities.getEditorUI(this);
            JComponent extComponent = editorUI.getExtComponent();	    
            JComponent statusPanel = editorUI.getStatusBar().getPanel();
            extComponent.remove(statusPanel);
            return extComponent;
        } catch(Exception e) {
            return new JScrollPane(this);
        }
    }
    
    /**
     * Creates a EditorUI instance used in 
     * the status bar and the extended component. 
     *
     * @return instance of an EditorUI class
     */
    static EditorUI createEditorUI() {
        JEditorPane e = new JEditorPane();
        e.setContentType("text/html");
        e.setRequestFocusEnabled(false);
        return Utilities.getEditorUI(e);
    }  
    
}

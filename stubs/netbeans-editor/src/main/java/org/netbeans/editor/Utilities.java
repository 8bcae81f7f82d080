/*
 * Stand-in for the NetBeans editor library's Utilities, written for Zensalia because no registry
 * serves that library. It gives each text component one EditorUI, made on the first request.
 */
package org.netbeans.editor;

import javax.swing.text.JTextComponent;

public class Utilities {

    private static final String EDITOR_UI = "editor-ui";

    /** Returns the EditorUI of the component, creating it on the first call. */
    public static EditorUI getEditorUI(JTextComponent component) {
        EditorUI editorUI = (EditorUI)component.getClientProperty(EDITOR_UI);
        if (editorUI == null) {
            editorUI = new EditorUI(component);
            component.putClientProperty(EDITOR_UI, editorUI);
        }
        return editorUI;
    }
}

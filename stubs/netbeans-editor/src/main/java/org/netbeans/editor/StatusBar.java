/*
 * Stand-in for the NetBeans editor library's StatusBar, written for Zensalia because no registry
 * serves that library. It keeps named text cells on one panel; a subclass adds its cells in
 * initPanel. The EditorUI it belongs to may be null.
 */
package org.netbeans.editor;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusBar {

    private JPanel panel;
    private Map cells;

    public StatusBar(EditorUI editorUI) {
        panel = new JPanel(new GridBagLayout());
        cells = new HashMap();
        initPanel();
    }

    /** Adds the cells of the bar; this one has none. */
    protected void initPanel() {
    }

    /**
     * Adds a cell wide enough for the widest of the given strings; with no strings the cell takes
     * the remaining width.
     */
    public void addCell(String name, String[] widestStrings) {
        JLabel cell = new JLabel(" ");
        cell.setBorder(BorderFactory.createEtchedBorder());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        if (widestStrings == null) {
            c.weightx = 1.0;
        } else {
            FontMetrics fm = cell.getFontMetrics(cell.getFont());
            int width = 0;
            for (int i = 0; i < widestStrings.length; i++)
                width = Math.max(width, fm.stringWidth(widestStrings[i]));
            Dimension d = cell.getPreferredSize();
            cell.setPreferredSize(new Dimension(width + 8, d.height));
        }
        panel.add(cell, c);
        cells.put(name, cell);
    }

    public void setText(String cellName, String text) {
        JLabel cell = (JLabel)cells.get(cellName);
        if (cell != null)
            cell.setText(text);
    }

    public String getText(String cellName) {
        JLabel cell = (JLabel)cells.get(cellName);
        return (cell != null) ? cell.getText() : null;
    }

    public JComponent getPanel() {
        return panel;
    }
}

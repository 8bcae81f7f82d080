/*
 * Holds only an empty main method, so running it does nothing.
 */
package core.swing.tree.dom;

public class DomTree {
    public static void main(String arg[]){
    }
}

/*
 * Tool menu command supplying key 36 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Path extends AbstractDraw {

    protected int getKey() { return 36; }
    
}

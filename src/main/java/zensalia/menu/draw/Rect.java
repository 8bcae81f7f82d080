/*
 * Tool menu command supplying key 39 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Rect extends AbstractDraw {

    protected int getKey() { return 39; }
    
}

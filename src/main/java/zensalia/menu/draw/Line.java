/*
 * Tool menu command supplying key 35 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Line extends AbstractDraw {

    protected int getKey() { return 35; }
    
}

/*
 * Tool menu command supplying key 37 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Polygon extends AbstractDraw {

    protected int getKey() { return 37; }
    
}

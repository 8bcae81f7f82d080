/*
 * Tool menu command supplying key 38 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Polyline extends AbstractDraw {

    protected int getKey() { return 38; }
    
}

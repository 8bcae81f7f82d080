/*
 * Tool menu command supplying key 33 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Ellipse extends AbstractDraw {

    protected int getKey() { return 33; }
    
}

/*
 * Tool menu command supplying key 18 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Rotate extends AbstractDraw {

    protected int getKey() { return 18; }
    
}

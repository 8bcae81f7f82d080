/*
 * Tool menu command supplying key 0 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Basic extends AbstractDraw {

    protected int getKey() { return 0; }
    
}

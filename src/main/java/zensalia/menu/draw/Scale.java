/*
 * Tool menu command supplying key 19 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Scale extends AbstractDraw {

    protected int getKey() { return 19; }
    
}

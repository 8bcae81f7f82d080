/*
 * Tool menu command supplying key 40 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Text extends AbstractDraw {

    protected int getKey() { return 40; }
    
}

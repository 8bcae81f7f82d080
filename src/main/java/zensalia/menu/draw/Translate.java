/*
 * Tool menu command supplying key 17 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Translate extends AbstractDraw {

    protected int getKey() { return 17; }
    
}

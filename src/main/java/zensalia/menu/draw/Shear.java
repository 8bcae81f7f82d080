/*
 * Tool menu command supplying key 20 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Shear extends AbstractDraw {

    protected int getKey() { return 20; }
    
}

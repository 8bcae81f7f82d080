/*
 * Tool menu command supplying key 34 to the inherited AbstractDraw behaviour.
 */
package zensalia.menu.draw;

public class Image extends AbstractDraw {

    protected int getKey() { return 34; }
    
}

/*
 * Immutable pair of two ints, x and y, set once in the constructor.
 */
package quatevio;

public class IntPair {

    public final int x;
    public final int y;

    public IntPair(int x, int y) {
        this.x = x;
        this.y = y;
    }

}

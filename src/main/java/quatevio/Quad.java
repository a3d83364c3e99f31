/*
 * Immutable holder of four corners, set once by the constructor in top-left, top-right,
 * bottom-left, bottom-right order.
 */
package quatevio;

public class Quad {
    public final Corner topLeft;
    public final Corner topRight;
    public final Corner bottomLeft;
    public final Corner bottomRight;

    // The marker parameter is not used.
    public Quad(Corner topLeft, Corner topRight, Corner bottomLeft, Corner bottomRight, ConstructorMarker marker) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}

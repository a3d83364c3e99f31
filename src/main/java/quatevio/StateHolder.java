/*
 * Mutable holder of a timestamp, a payload and a count, tied to a parent owner; the constructor
 * throws NullPointerException when the parent is null.
 */
package quatevio;

public final class StateHolder {
    public final StateOwner parent;
    public long timestamp;
    public Object payload;
    public int count;

    public StateHolder(StateOwner parent) {
        if (parent == null) {
            throw new NullPointerException();
        } else {
            this.parent = parent;
        }
    }
}

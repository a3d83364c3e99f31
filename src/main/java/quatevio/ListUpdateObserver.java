/*
 * A callback that receives a starting position and a count of items that were inserted or removed
 * there.
 */
package quatevio;

public interface ListUpdateObserver {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);
}

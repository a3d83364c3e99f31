/*
 * Callback that receives a batch of items together with an int type code.
 */
package quatevio;

public abstract class ItemCallback<T> {
    public abstract void onItem(int type, ItemBatch<T> batch);
}

/*
 * Adapts a ListDiffer's old and new item lists to a diff callback. The two list sizes come
 * straight from those lists. The item, content and payload checks fetch the items at the given
 * positions and, when both are non-null, defer to the item callback in the differ's config.
 */
package quatevio;

public class ListDiffCallback extends DiffUtilCallbackBase {
    public final ListDiffer owner;

    public ListDiffCallback(final ListDiffer owner) {
        this.owner = owner;
    }

    @Override
    public boolean contentsMatch(final int oldPosition, final int newPosition) {
        final Object oldItem = this.owner.oldItems.get(oldPosition);
        final Object newItem = this.owner.newItems.get(newPosition);
        // Two nulls count as equal content; a null paired with a non-null item throws
        // AssertionError, so contents must only be compared for positions already judged to hold
        // the same item.
        if (oldItem != null && newItem != null) {
            return this.owner.config.helper.callback.areContentsTheSame(oldItem, newItem);
        }
        if (oldItem == null && newItem == null) {
            return true;
        }
        throw new AssertionError();
    }

    @Override
    public boolean itemsMatch(final int oldPosition, final int newPosition) {
        final Object oldItem = this.owner.oldItems.get(oldPosition);
        final Object newItem = this.owner.newItems.get(newPosition);
        if (oldItem != null && newItem != null) {
            return this.owner.config.helper.callback.areItemsTheSame(oldItem, newItem);
        }
        // A null matches only another null and never a non-null item, which keeps contentsMatch
        // and changePayload from seeing mixed pairs.
        return oldItem == null && newItem == null;
    }

    @Override
    public Object changePayload(final int oldPosition, final int newPosition) {
        final Object oldItem = this.owner.oldItems.get(oldPosition);
        final Object newItem = this.owner.newItems.get(newPosition);
        // Payloads need both items to be non-null; a null in either position throws
        // AssertionError.
        if (oldItem != null && newItem != null) {
            return this.owner.config.helper.callback.getChangePayload(oldItem, newItem);
        }
        throw new AssertionError();
    }

    @Override
    public int newListSize() {
        return this.owner.newItems.size();
    }

    @Override
    public int oldListSize() {
        return this.owner.oldItems.size();
    }
}

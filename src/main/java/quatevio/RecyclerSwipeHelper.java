/*
 * RecyclerViewHelper subclass that keeps its RecyclerView and reports an ItemStateDelegate built
 * on itself as the item state.
 */
package quatevio;

import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class RecyclerSwipeHelper extends RecyclerViewHelper {
    /**
     * Keeps the inherited baseState here, because getItemState returns state instead.
     */
    public final ItemTouchUIUtility defaultState = baseState;
    public final ItemTouchUIUtility state = new ItemStateDelegate(this);
    public final RecyclerView recyclerView;

    public RecyclerSwipeHelper(RecyclerView recyclerView) {
        super(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public ItemTouchUIUtility getItemState() {
        return state;
    }
}

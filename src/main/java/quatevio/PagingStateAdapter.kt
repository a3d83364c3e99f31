/*
 * A paged list adapter that adds one footer row after the paged items to show the load state.
 * Subclasses supply the content view types and bind content rows. This class reserves view type 8
 * for the footer, inflates the footer as a StateLayout and switches it between loading, error and
 * empty. setLoadState compares footer visibility before and after a change and sends the matching
 * insert, remove or change notification. At construction, it registers a FirstItemObserver built
 * from the given callback.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.widget.StateLayout
import com.orange.quatevio.databinding.ItemPagingStateBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagedListAdapter

abstract class PagingStateAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>,
    onItemRangeInserted: (Int) -> Unit,
    @JvmField val showFooter: Boolean = false
) : PagedListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {
    @JvmField
    var loadState: DisplayState? = null

    init {
        registerAdapterDataObserver(FirstItemObserver(onItemRangeInserted))
    }

    override fun getItemCount(): Int {
        // The footer adds one row past the paged items, so its position equals
        // super.getItemCount().
        return super.getItemCount() + if (hasFooter()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount here is the overridden count that includes the footer, so the last position is
        // the footer row.
        return if (hasFooter() && position == itemCount - 1) {
            FOOTER_VIEW_TYPE
        } else {
            getContentItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the footer is bound here; content rows fall through with nothing bound unless a
        // subclass binds them.
        when (getItemViewType(position)) {
            FOOTER_VIEW_TYPE -> {
                holder as PagingStateViewHolder
                val state = loadState
                // Status by ordinal: 0 shows loading, 3 shows the error state
                when (state?.status?.ordinal) {
                    0 -> holder.binding.root.showLoading()
                    3 -> holder.binding.root.showError(StateViewConfigurator.DEFAULT_STATE)
                }
                // This check runs after the ordinal switch, so when showFooter is set, a NO_MORE
                // status ends on the empty state.
                if (showFooter && state?.status == DisplayStatus.NO_MORE) {
                    holder.binding.root.showEmpty(StateViewConfigurator.NEWS_STATE)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FOOTER_VIEW_TYPE -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_paging_state, parent, false)
                    ?: throw NullPointerException("rootView")
                PagingStateViewHolder(ItemPagingStateBinding(view as StateLayout))
            }
            else -> {
                // Subclasses must handle their own view types before delegating here, because
                // anything other than the footer type throws.
                throw IllegalArgumentException("Unknown view type $viewType")
            }
        }
    }

    abstract fun getContentItemViewType(position: Int): Int

    @Suppress("UNCHECKED_CAST")
    fun getItems(): List<Any> {
        // Placeholders that are not yet loaded are null in the current list and are dropped; a
        // missing list gives an empty result.
        return currentList?.filterNotNull() ?: emptyList()
    }

    fun hasFooter(): Boolean {
        return if (showFooter) {
            // Show the footer for every state except NO_MORE
            loadState != null && loadState != DisplayState.NO_MORE
        } else {
            // Also hide the footer while NOT_LOADING
            loadState != null && loadState != DisplayState.NO_MORE && loadState != DisplayState.NOT_LOADING
        }
    }

    /**
     * For example, with showFooter false, moving from null to any state other than NO_MORE or
     * NOT_LOADING turns the footer on, so one row is inserted at super.getItemCount().
     */
    fun setLoadState(loadState: DisplayState?) {
        val oldLoadState = this.loadState
        // Visibility must be read before the field is replaced, because hasFooter reads loadState.
        val oldFooter = hasFooter()
        this.loadState = loadState
        val newFooter = hasFooter()

        if (oldFooter != newFooter) {
            if (oldFooter) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (newFooter && oldLoadState != loadState) {
            // The footer stays visible but its state changed, so only the footer row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }

    companion object {
        /**
         * This value must not match any type that getContentItemViewType returns.
         */
        const val FOOTER_VIEW_TYPE = 8
    }
}

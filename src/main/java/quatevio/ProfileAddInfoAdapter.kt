/*
 * Lists values of any type T as labelled rows. The delegate supplies the diff callback that
 * ListAdapter uses to compare submitted lists, as well as each row's label text.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.databinding.ItemProfileInfoBinding

/**
 * The values a profile add screen found; picking one hands it to [listener]'s onRefresh.
 */
class ProfileAddInfoAdapter<T>(
    private val listener: ResultListener<T>,
    private val delegate: ListingDelegate<T>
) : ListAdapter<T, ProfileAddInfoAdapter.Holder>(delegate.diffCallback) {

    class Holder(val binding: ItemProfileInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemProfileInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The click listener is set again on every bind, so a recycled row reports the value it now
     * shows rather than one from an earlier position.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val value = getItem(position)
        holder.binding.label.text = delegate.itemLabel(value)
        /**
         * The row's action view is hidden on each bind, including on recycled rows.
         */
        holder.binding.action.isVisible = false
        holder.binding.root.setOnClickListener { listener.onRefresh(value) }
    }
}

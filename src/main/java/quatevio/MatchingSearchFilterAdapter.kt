/*
 * Shows a criterion's results as one-line text rows in a diffing list adapter. The caller supplies
 * the diff rules, the label text and the click listener.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The results of a criterion's search; a tap selects the result. */
class MatchingSearchFilterAdapter<T : Any>(
    private val listener: ItemClickListener<T>,
    diffCallback: DiffUtil.ItemCallback<T>,
    private val label: (T) -> String
) : ListAdapter<T, MatchingSearchFilterAdapter.ViewHolder>(diffCallback) {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)
        /**
         * The position is read when the tap happens, not when the holder is created. A tap that
         * comes while the holder has no adapter position, such as after its item is removed, is
         * dropped.
         */
        holder.itemView.setOnClickListener { if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onItemClick(getItem(holder.bindingAdapterPosition)) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = label(getItem(position))
    }
}

fun interface ItemClickListener<T> {
    fun onItemClick(item: T)
}

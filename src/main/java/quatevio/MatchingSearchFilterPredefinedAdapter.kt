/*
 * Lists fixed choices in single-choice rows whose check mark mirrors each item's isSelected flag.
 * A tap only reports the item to the listener; the adapter itself never toggles the check, which
 * is set from isSelected at bind.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.domain.Selectable

/** A fixed list to choose from (the business sectors); the selected items are checked. */
class MatchingSearchFilterPredefinedAdapter<T : Selectable>(
    private val listener: SelectionListener<T>,
    diffCallback: DiffUtil.ItemCallback<T>,
    private val label: (T) -> String
) : ListAdapter<T, MatchingSearchFilterPredefinedAdapter.ViewHolder>(diffCallback) {

    class ViewHolder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
        val holder = ViewHolder(view as CheckedTextView)
        /**
         * The position is read at click time and ignored when it is NO_POSITION, so a tap on a row
         * being removed reports nothing.
         */
        holder.itemView.setOnClickListener { if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onItemSelected(getItem(holder.bindingAdapterPosition)) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = label(item)
        // The check is set on every bind, so a recycled row never keeps the previous item's check.
        holder.text.isChecked = item.isSelected
    }
}

interface SelectionListener<T> {
    fun onItemSelected(item: T)
}

package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ItemProfileInfoBinding

/**
 * The slots of a profile list: a chosen value can be removed (the callback's onRefresh), an
 * empty slot opens the add screen (onUpdate). The slots are the fragment's own list, shown as it
 * changes.
 */
class ProfileInfoSelectAdapter<T>(
    private val callback: ResultListener<T>,
    private val delegate: ListingDelegate<T>
) : RecyclerView.Adapter<ProfileInfoSelectAdapter.Holder>() {

    private var items: MutableList<T?> = mutableListOf()

    class Holder(val binding: ItemProfileInfoBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(slots: MutableList<T?>) {
        items = slots
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemProfileInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            // An empty slot's row opens the add screen too, not only its + icon
            binding.root.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION && items[adapterPosition] == null) callback.onUpdate(null) }
        }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val value = items[position]
        with(holder.binding) {
            if (value != null) {
                label.text = delegate.itemLabel(value)
                action.setImageResource(R.drawable.ic_close)
                action.contentDescription = root.context.getString(delegate.deleteA11yRes)
                action.setOnClickListener {
                    callback.onRefresh(value)
                    notifyDataSetChanged()
                }
            } else {
                label.setText(delegate.hintRes)
                action.setImageResource(android.R.drawable.ic_input_add)
                action.contentDescription = root.context.getString(delegate.addA11yRes)
                // The add screen fills the first empty slot
                action.setOnClickListener { callback.onUpdate(null) }
            }
        }
    }
}

package quatevio

import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ItemAboutBinding
import com.orange.quatevio.ui.feature.about.AboutFragment

/**
 * Adapter displaying the about entries.
 *
 * @param onAboutClickListener the listener notified when an entry is clicked.
 * @see [AboutItem]
 */
class AboutAdapter(val onAboutClickListener: AboutFragment.AboutItemListener) :
    ListAdapter<AboutItem, RecyclerView.ViewHolder>(AboutItem.CREATOR) {

    /**
     * Shows the title of the item at the holder's position.
     *
     * @param holder the [RecyclerView.ViewHolder] to use as the item container.
     * @param position the position of the item in the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for any other holder type; onCreateViewHolder only creates
        // AboutViewHolder.
        val aboutHolder = holder as AboutViewHolder
        // Reads the holder's current adapter position rather than the passed position; a null item
        // leaves the earlier text in place.
        getItem(aboutHolder.bindingAdapterPosition)?.let { about ->
            aboutHolder.binding.root.setText(about.textResId)
        }
    }

    /**
     * Inflates an about item and forwards its clicks to [onAboutClickListener].
     *
     * @param parent the given view to use as a parent container.
     * @param viewType the type of the view.
     * @return a [AboutViewHolder] holding the inflated binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_about, parent, false)
        val holder = AboutViewHolder(ItemAboutBinding.bind(view))
        // The click carries no item or position; the listener is only told that some entry was
        // clicked.
        holder.itemView.setOnClickListener {
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) getItem(holder.bindingAdapterPosition)?.let { onAboutClickListener.onAboutClick(it) }
        }
        return holder
    }
}

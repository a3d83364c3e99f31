package quatevio

import androidx.recyclerview.widget.DiffUtil

/** An entry of the about list is known by its id; its text comes with it. */
class AboutItemDiffCallback : DiffUtil.ItemCallback<AboutItem>() {
    override fun areItemsTheSame(oldItem: AboutItem, newItem: AboutItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AboutItem, newItem: AboutItem) = oldItem == newItem
}

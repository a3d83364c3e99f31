/*
 * Shows paged users as rows with an avatar, a first name and an optional business sector, and
 * reports a tap on a row to the listener. View type 1 marks content rows; any other type is
 * created and bound by the base adapter.
 */
package quatevio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.domain.User
import com.orange.quatevio.databinding.ItemUpvoterBinding

class UpvoterListAdapter(private val onLikedUserClickListener: OnLikedUserClickListener, onItemRangeInserted: (Int) -> Unit) : PagingStateAdapter<User>(User.DIFF_CALLBACK, onItemRangeInserted) {
    // Every content item uses the upvoter view type
    override fun getContentItemViewType(position: Int): Int = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val binding = ItemUpvoterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = ItemViewHolder2(binding)
            // The position is read at click time rather than captured, so a tap after items move
            // still targets the current item; NO_POSITION is skipped.
            holder.itemView.setOnClickListener { if (holder.adapterPosition != RecyclerView.NO_POSITION) onLikedUserClickListener.onUserClick(getItem(holder.adapterPosition)) }
            return holder
        }
        return super.onCreateViewHolder(parent, viewType)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            val item = getItem(position)
            // A null item leaves the recycled row showing whatever it was last bound to.
            item?.let {
                val binding = holder as ItemViewHolder2
                binding.binding.imgAvatar.loadUrl(item.picture?.contentUrl, ImageOptions.AVATAR)
                binding.binding.txtName.text = item.firstName
                // The sector view is hidden with GONE rather than blanked, so it takes no space
                // when there is no sector.
                if (item.businessSector != null) {
                    binding.binding.txtBusinessSector.visibility = View.VISIBLE
                    binding.binding.txtBusinessSector.text = item.businessSector?.label ?: ""
                } else {
                   binding.binding.txtBusinessSector.visibility = View.GONE
                }
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}

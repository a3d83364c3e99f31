/*
 * Adapts paged users into mention rows. Content rows (type 1) show avatar, first name and optional
 * business sector, and report clicks to the MentionClickListener. While loadState is LOADING,
 * other row types become highlighted mention rows; otherwise they fall back to PagingStateAdapter.
 */
package quatevio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.domain.User
import com.orange.quatevio.databinding.ItemMentionBinding

class UserMentionAdapter(
    private val onClickListener: MentionClickListener,
    onItemRangeInserted: (Int) -> Unit
) : PagingStateAdapter<User>(User.DIFF_CALLBACK, onItemRangeInserted = onItemRangeInserted) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                getItem(position)?.let { user: User ->
                    holder as HighlightViewHolder
                    // Holders are recycled, so a row once used as a highlighted loading row must
                    // have the highlight cleared.
                    holder.setHighlighted(false)

                    holder.binding.imgAvatar.loadUrl(
                        url = user.picture?.contentUrl,
                        configureRequest = ImageOptions.AVATAR
                    )
                    holder.binding.txtName.text = user.firstName
                    // Visibility is set in both branches because a reused holder may keep the
                    // previous user's setting.
                    if (user.businessSector != null) {
                        holder.binding.txtBusinessSector.visibility = View.VISIBLE
                        holder.binding.txtBusinessSector.text = user.businessSector?.label.orEmpty()
                    } else {
                        holder.binding.txtBusinessSector.visibility = View.GONE
                    }

                }
            }
            else -> if (loadState == DisplayState.LOADING) {
                (holder as? HighlightViewHolder)?.setHighlighted(true)
            } else {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            1 -> HighlightViewHolder(ItemMentionBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
                // The position is read when the click happens, and clicks are ignored while the
                // holder has no adapter position.
                itemView.setOnClickListener { if (bindingAdapterPosition != RecyclerView.NO_POSITION) onClickListener.onMentionClick(getItem(bindingAdapterPosition)) }
            }
            else -> {
                // Non-content rows built during loading are mention rows, so the bind step
                // highlights them instead of binding a user.
                if (loadState == DisplayState.LOADING) {
                    HighlightViewHolder(ItemMentionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                } else {
                    super.onCreateViewHolder(parent, viewType)
                }
            }
        }
        return holder
    }

    /**
     * Every content position maps to type 1, the value both create and bind branch on.
     */
    override fun getContentItemViewType(position: Int): Int = 1

}

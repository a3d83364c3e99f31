/*
 * Shows mention suggestions in a paged list. Each content row binds a user's avatar, name and
 * optional business sector, and a tap passes that user to the listener. While the load state is
 * LOADING, other view types reuse the mention row layout with highlighting turned on; otherwise
 * they fall back to the base adapter.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.util.span.UserName
import android.view.View
import com.orange.quatevio.databinding.ItemMentionBinding

class MentionAdapter(var listener: MentionClickListener2?,
                     onItemRangeInserted: (position: Int) -> Unit) :
  PagingStateAdapter<UserName>(UserName.diffCallback, onItemRangeInserted, false) {

  /**
   * Every content position is a mention row, so any other view type comes from the base adapter.
   */
  override fun getContentItemViewType(position: Int): Int {
    return ITEM_MENTION
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    return when (viewType) {
      ITEM_MENTION -> {
        val binding = ItemMentionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        HighlightViewHolder(binding).apply {
          // A click can arrive after the row has left the list, when adapterPosition is
          // NO_POSITION; such clicks are ignored.
          itemView.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener?.onMentionLinkClick(getItem(adapterPosition)) }

        }

      }
      else -> {
        // During loading, a placeholder is inflated from the mention layout instead of the base
        // adapter's view.
        if (loadState == DisplayState.LOADING) {
          val binding = ItemMentionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

          HighlightViewHolder(binding)

        } else {
          super.onCreateViewHolder(parent, viewType)
        }
      }

    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (getItemViewType(position)) {
      ITEM_MENTION -> {
        // If the item is not loaded yet, the holder keeps whatever it showed before.
        getItem(position)?.let { mention ->
          val highlightHolder = holder as HighlightViewHolder
          // Holders are recycled, so the highlight set for a loading row is cleared here before
          // user data is shown.
          highlightHolder.setHighlighted(false)
          holder.binding.apply {
            imgAvatar.loadUrl(mention.picture?.contentUrl,
              ImageOptions.AVATAR)
            txtName.text = mention.name

            // GONE collapses the row when there is no sector instead of leaving an empty gap.
            if (mention.businessSector != null) {
              txtBusinessSector.visibility = View.VISIBLE
              txtBusinessSector.text = mention.businessSector?.label.orEmpty()
            } else {
              txtBusinessSector.visibility = View.GONE
            }
          }
        }
      }
      else -> {
        if (loadState == DisplayState.LOADING) {
          // A safe cast is used because the holder may have been created by the base adapter
          // before loading began.
          val highlightHolder = holder as? HighlightViewHolder
          highlightHolder?.setHighlighted(true)
        } else super.onBindViewHolder(holder, position)
      }

    }
  }

  companion object {
    const val ITEM_MENTION = 1

  }
}

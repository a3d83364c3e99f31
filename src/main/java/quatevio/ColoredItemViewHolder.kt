/*
 * Binds an item_mention row and switches its highlight: the highlight layout gets one of two
 * calls, and three child views share one resolved background color.
 */
package quatevio

import androidx.core.content.ContextCompat
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ItemMentionBinding

class ColoredItemViewHolder(val binding: ItemMentionBinding) : BaseViewHolder(binding) {
    
    /** Sets the item views' backgrounds to black when [highlighted], transparent otherwise. */
    fun setHighlighted(highlighted: Boolean) {
        val color: Int
        if (highlighted) {
            binding.highlightLayout.c()
            color = ContextCompat.getColor(context, R.color.black)
        } else {
            binding.highlightLayout.a()
            color = ContextCompat.getColor(context, android.R.color.transparent)
        }
        // Title, content and footer all take the same color, so the three always match the
        // highlight state.
        binding.titleView.setBackgroundColor(color)
        binding.contentView.setBackgroundColor(color)
        binding.footerView.setBackgroundColor(color)
    }
}

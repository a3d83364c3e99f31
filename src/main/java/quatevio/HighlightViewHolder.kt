/*
 * Toggles the highlight state of a mention item. The root view's highlight is started or stopped,
 * and the three block views switch between black and transparent backgrounds.
 */
package quatevio

import androidx.core.content.ContextCompat
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ItemMentionBinding

class HighlightViewHolder(val binding: ItemMentionBinding) :
    BindingViewHolder(binding) {

    fun setHighlighted(highlighted: Boolean) {
        if (highlighted) {
            binding.root.startHighlight()
            val color = ContextCompat.getColor(context, R.color.black)
            binding.firstBlock.setBackgroundColor(color)
            binding.thirdBlock.setBackgroundColor(color)
            binding.secondBlock.setBackgroundColor(color)

        } else {
            binding.root.stopHighlight()
            // Resetting to transparent clears the black fill from the highlighted branch, so a
            // reused holder does not keep showing it.
            val color = ContextCompat.getColor(context, android.R.color.transparent)
            binding.firstBlock.setBackgroundColor(color)
            binding.thirdBlock.setBackgroundColor(color)
            binding.secondBlock.setBackgroundColor(color)
        }
    }


}

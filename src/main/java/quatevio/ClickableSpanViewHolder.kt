package quatevio

import android.view.View
import com.orange.quatevio.databinding.ItemChatMessageDefaultBinding

internal class ClickableSpanViewHolder(
    val binding: ItemChatMessageDefaultBinding,
    val onSpanClickListener: UserLinkClickListener
) : BaseViewHolder(binding) {
    /**
     * Selection flag; false for every newly created holder.
     */
    var selected = false

    /** A tap on a GIF plays it and hides the play sign; the next tap pauses it again. */
    fun play() {
        selected = true
        binding.gifContent.play()
        binding.gifPlay.root.visibility = View.GONE
    }

    fun pause() {
        selected = false
        binding.gifContent.pause()
        binding.gifPlay.root.visibility = View.VISIBLE
    }
}

/*
 * Enables or disables one attachment button of the writing screen from a flag and value pair.
 */
package quatevio

import com.orange.quatevio.ui.feature.writing.WritingFragment

internal class WritingButtonsStateHandler(private val fragment: WritingFragment) : (Pair<Int, Boolean>) -> Unit {

    override fun invoke(p: Pair<Int, Boolean>) {
        // flag selects the attachment button, value its enabled state
        val (flag, value) = p
        // Each flag is a single bit; (4, false) disables btnGif, and a combined value such as 3
        // matches no branch, so nothing changes.
        when (flag) {
            1 -> fragment.binding.btnEmoji.isEnabled = value
            2 -> fragment.binding.btnImage.isEnabled = value
            4 -> fragment.binding.btnGif.isEnabled = value
            8 -> fragment.binding.btnPoll.isEnabled = value
            16 -> fragment.binding.btnVideo.isEnabled = value
        }
    }
}

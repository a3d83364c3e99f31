/*
 * Shows or hides the five writing buttons from a MediaConfig. Each enabled flag gives visibility
 * 0, which is View.VISIBLE, and a disabled one gives 8, which is View.GONE, so the button takes no
 * space.
 */
package quatevio

import com.orange.quatevio.ui.feature.writing.WritingFragment

class WritingButtonsVisibility(val writingFragment: WritingFragment) : (MediaConfig) -> Unit {
    override fun invoke(data: MediaConfig) {
        this.writingFragment.binding.btnEmoji.setVisibility(if (data.isEmojiEnabled) 0 else 8)
        this.writingFragment.binding.btnImage.setVisibility(if (data.isImageEnabled) 0 else 8)
        this.writingFragment.binding.btnGif.setVisibility(if (data.isGifEnabled) 0 else 8)
        this.writingFragment.binding.btnPoll.setVisibility(if (data.isPollEnabled) 0 else 8)
        this.writingFragment.binding.btnVideo.setVisibility(if (data.isVideoEnabled) 0 else 8)
    }
}

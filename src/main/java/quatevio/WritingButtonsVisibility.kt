package quatevio

import com.orange.quatevio.ui.feature.writing.WritingFragment

class WritingButtonsVisibility(val writingFragment: WritingFragment) : ke8(1), td8<WritingButtonsState, pb8> {
    override fun invoke(data: WritingButtonsState): pb8 {
        // 0 and 8 are View.VISIBLE and View.GONE, so disabled buttons take no layout space.
        this.writingFragment.binding.btnEmoji.setVisibility(if (data.emojiEnabled) 0 else 8)
        this.writingFragment.binding.btnImage.setVisibility(if (data.imageEnabled) 0 else 8)
        this.writingFragment.binding.btnGif.setVisibility(if (data.gifEnabled) 0 else 8)
        this.writingFragment.binding.btnPoll.setVisibility(if (data.pollEnabled) 0 else 8)
        this.writingFragment.binding.btnVideo.setVisibility(if (data.videoEnabled) 0 else 8)
        return pb8.a
    }
}

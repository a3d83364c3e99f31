package quatevio

import com.orange.quatevio.ui.feature.writing.WritingFragment

internal class WritingPollToggle(fragment: WritingFragment) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        val btnPoll = fragment.binding.btnPoll
        btnPoll.isSelected = selected
        // The media type buttons stay disabled while the poll is selected.
        WritingFragment.setMediaTypesEnabled(fragment, !selected)
        // Locks are set only on selection, and deselecting leaves earlier locks as they are.
        if (selected) {
            fragment.viewModel.setMediaTypeLocked(1, true)
            fragment.viewModel.setMediaTypeLocked(8, true)
        }
    }

    val fragment: WritingFragment = fragment
}

/*
 * Mirrors the poll toggle on its button and disables media types while the poll is on. Turning it
 * on also sets selections 1 and 8 in the view model.
 */
package quatevio

import com.orange.quatevio.ui.feature.writing.WritingFragment

internal class WritingPollToggle(fragment: WritingFragment) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        val btnPoll = fragment.binding.btnPoll
        btnPoll.isSelected = selected
        fragment.setMediaTypesEnabled(!selected)
        if (selected) {
            fragment.viewModel.setSelection(1, true)
            fragment.viewModel.setSelection(8, true)
        }
    }

    val fragment: WritingFragment = fragment
}

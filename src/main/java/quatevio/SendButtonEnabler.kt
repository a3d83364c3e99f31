/*
 * Sets whether the writing fragment's send button is enabled from five combined values: a
 * selection flag, text, a pair holding files, a character limit and a pair holding a shareable.
 */
package quatevio

import com.orange.quatevio.domain.Shareable
import com.orange.quatevio.ui.feature.writing.WritingFragment

internal class SendButtonEnabler(fragment: WritingFragment) : (Quintuple<Boolean?, String?, Pair<List<*>?, *>?, Int?, Pair<*, Shareable?>?>) -> Unit {
    override fun invoke(values: Quintuple<Boolean?, String?, Pair<List<*>?, *>?, Int?, Pair<*, Shareable?>?>) {
        val isSelected = values.first == true
        val text = values.second
        val files = values.third?.first
        // A missing limit becomes 0, which the check below treats as no limit.
        val maxChar = values.fourth ?: 0
        val shareable = values.fifth?.second
        val btnSend = fragment.binding.floatingBtnSend

        // Sending needs some content, and the text must fit the limit when one is set
        val enable = if (isSelected) {
            // With a limit of 280, 300 characters disable the button, while a limit of 0 accepts
            // any length.
            if (text.isNullOrBlank() && (files.isNullOrEmpty() && shareable == null)) {
                false
            } else {
                (text?.length ?: 0) <= maxChar || maxChar <= 0
            }
        } else {
            false
        }
        btnSend.isEnabled = enable
    }

    val fragment: WritingFragment = fragment

}

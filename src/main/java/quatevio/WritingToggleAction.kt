/*
 * Reacts to a visibility flag. When it is true, it shows the keyboard on the mentions field and
 * puts the cursor at the end of the text, or at 0 when there is no text. Otherwise it hides the
 * keyboard and clears focus.
 */
package quatevio

import com.orange.quatevio.ui.feature.writing.WritingFragment
import kotlin.jvm.internal.Lambda

internal class WritingToggleAction(private val fragment: WritingFragment) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            fragment.mentionsEditText.showKeyboard()
            fragment.mentionsEditText.setSelection(fragment.mentionsEditText.text?.length ?: 0)
        } else {
            fragment.hideKeyboardAndClearFocus()
        }
    }

}

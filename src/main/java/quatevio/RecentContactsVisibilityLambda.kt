/*
 * Shows or hides the recent-contacts label in the writing fragment's mentions view according to a
 * boolean; a hidden label is set to GONE, so it takes no layout space.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.writing.WritingFragment
import kotlin.jvm.internal.Lambda

class RecentContactsVisibilityLambda(private val fragment: WritingFragment) :
    Lambda<Unit>(1), (Boolean) -> Unit {
    public override fun invoke(visible: Boolean) {
        val recentContacts = fragment.getViewMentions().binding.txtRecentContacts
        recentContacts.visibility =
            (if (visible) View.VISIBLE else View.GONE)
    }
}

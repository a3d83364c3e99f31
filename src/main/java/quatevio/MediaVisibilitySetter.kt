/*
 * Shows the writing fragment's media card when there is media, and otherwise removes it from the
 * layout.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.writing.WritingFragment

class MediaVisibilitySetter(val fragment: WritingFragment) : Function1<Boolean, Unit> {
    override fun invoke(hasMedia: Boolean) {
        with(fragment.binding.cardViewMedia) {
            visibility = if (hasMedia) View.VISIBLE else View.GONE
        }
    }
}

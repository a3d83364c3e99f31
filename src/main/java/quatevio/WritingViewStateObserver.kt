/*
 * Applies a ViewConfig to the writing fragment. A standalone config binds the fragment's observers
 * and registers its root view and mentions editor as the view model's edit target; any other
 * config hides the reply layout.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.writing.WritingFragment
import kotlin.jvm.internal.Lambda

class WritingViewStateObserver(val fragment: WritingFragment) : Lambda<Unit>(1),
    Function1<ViewConfig, Unit> {
    override fun invoke(viewConfig: ViewConfig) {
        if (viewConfig.isStandalone) {
            fragment.bindObservers()
            fragment.viewModel.setEditTarget(
                fragment.binding.root,
                fragment.mentionsEditText,
            )
        } else {
            fragment.hideReplyLayout()
        }
        // Runs after either branch, so the media card follows withMedia on every call.
        fragment.binding.cardViewMedia.visibility =
            if (viewConfig.withMedia) View.VISIBLE else View.GONE
    }
}

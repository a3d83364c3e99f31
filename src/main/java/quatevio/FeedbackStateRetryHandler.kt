/*
 * One-argument function that casts the given view to StateView, so any other view type throws
 * ClassCastException. It configures the view's button for the held state code with a callback that
 * calls reload on the fragment's view model.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.feedback.FeedbackFragment
import com.orange.quatevio.widget.StateView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class FeedbackStateRetryHandler(
    val fragment: FeedbackFragment,
    val stateCode: Int
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(sv: View) {
        (sv as StateView).configureButton(stateCode, null) { FeedbackFragment.getViewModelOf(fragment).reload() }
    }
}

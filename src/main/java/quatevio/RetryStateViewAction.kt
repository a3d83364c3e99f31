/*
 * View action that casts its view to StateView, which fails for any other view, and wires the
 * button for the given state to refresh(false).
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.matching.MatchingFragment
import com.orange.quatevio.widget.StateView

class RetryStateViewAction(private val fragment: MatchingFragment, private val state: Int) : (View) -> Unit {
        override fun invoke(view: View) {
            (view as StateView).configureButton(state) { fragment.refresh(false) }
        }
    }

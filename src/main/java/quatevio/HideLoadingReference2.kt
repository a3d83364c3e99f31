/*
 * Wraps a MatchingFragment as a no-argument function that calls MatchingFragment.callHideLoading
 * on it.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.MatchingFragment

class HideLoadingReference2(private val receiver: MatchingFragment) : Function0<Unit> {
    override fun invoke() {
        MatchingFragment.callHideLoading(receiver as MatchingFragment)
    }
}

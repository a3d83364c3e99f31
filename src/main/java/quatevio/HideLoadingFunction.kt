/*
 * Function object that hides the loading state of its MatchingFragment when invoked.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.MatchingFragment

internal class HideLoadingFunction(private val fragment: MatchingFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.hideLoading()
    }
}

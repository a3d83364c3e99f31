/*
 * Returns a new MatchReviewDialogFragment on each get, with its viewModelFactory set from the
 * provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.review.MatchReviewDialogFragment
import javax.inject.Provider

class MatchReviewDialogFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<MatchReviewDialogFragment> {
    override fun get() = MatchReviewDialogFragment().also { it.viewModelFactory = viewModelFactory.get() }
}

/*
 * Moves a match-review dialog to its next conversation and binds it, or calls B1(false, false)
 * when no next one remains or back dismissed it.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.review.MatchReviewDialogFragment

internal class ShowNextConversation constructor(private val fragment: MatchReviewDialogFragment) : () -> Unit {
    override fun invoke() {
        // With three conversations lastIndex is 2, so index 1 advances to 2 and the next call
        // stops.
        if (fragment.currentIndex >= fragment.conversations.lastIndex || fragment.dismissedByBack) {
            return fragment.B1(false, false)
        }

        fragment.currentIndex++
        fragment.bindResponse(fragment.conversations[fragment.currentIndex])
    }
}

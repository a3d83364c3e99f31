/*
 * Callback that passes a pair of match sites and a flag unchanged to the matching fragment's
 * onSuccessPins.
 */
package quatevio

import com.orange.quatevio.domain.MatchSite
import com.orange.quatevio.ui.feature.matching.MatchingFragment

class OnSuccessPinsReference(private val fragment: MatchingFragment) : Function1<Pair<List<MatchSite>, Boolean>, Unit> {

    override fun invoke(p1: Pair<List<MatchSite>, Boolean>) {
        fragment.onSuccessPins(p1)
    }

}

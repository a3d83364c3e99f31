package quatevio

import com.orange.quatevio.ui.feature.matching.MatchingFragment

/**
 * Function wrapper that forwards a location and its pins to the fragment's onSuccessPins.
 */
class OnSuccessPinsReference(private val fragment: MatchingFragment) : Function1<Pair<Location, List<Pin>>, Unit> {

    override fun invoke(p1: Pair<Location, List<Pin>>) {
        fragment.onSuccessPins(p1)
    }

}

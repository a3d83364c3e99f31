/*
 * Adapts MatchingFragment.onErrorPins to a two-argument function, passing the Int and String on
 * unchanged.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.MatchingFragment

class MatchingErrorPinsFunction(private val receiver: MatchingFragment) : Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        receiver.onErrorPins(p1, p2)
    }
}

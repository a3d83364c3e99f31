package quatevio

import com.orange.quatevio.ui.feature.matching.MatchingFragment
import kotlin.jvm.internal.FunctionReference

/**
 * Bound reference to MatchingFragment.onErrorPins. The descriptor string describes a method taking
 * an int and a String and returning void.
 */
class MatchingErrorPinsFunction(receiver: MatchingFragment) : FunctionReference(2, receiver, MatchingFragment::class.java, "onErrorPins", "onErrorPins(ILjava/lang/String;)V", 0), Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        (boundReceiver as MatchingFragment).onErrorPins(p1, p2)
    }
}

package quatevio

import com.orange.quatevio.ui.feature.matching.MatchingFragment
import kotlin.jvm.internal.FunctionReference

/**
 * This is a no-argument reference to hideLoading on the given fragment.
 */
class HideLoadingReference2(fragment: MatchingFragment) :
    FunctionReference(0, fragment, MatchingFragment::class.java, "hideLoading", "hideLoading()V", 0),
    Function0<Unit> {
    override fun invoke() {
        // The call is routed through the static helper, using the bound receiver.
        MatchingFragment.callHideLoading(receiver as MatchingFragment)
    }
}

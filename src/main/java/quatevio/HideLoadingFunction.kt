package quatevio

import com.orange.quatevio.ui.feature.matching.MatchingFragment
import kotlin.jvm.internal.FunctionReference

internal class HideLoadingFunction(fragment: MatchingFragment) :
    FunctionReference(0,fragment,MatchingFragment::class.java,"hideLoading","hideLoading()V",0), Function0<Unit> {
    override fun invoke() {
        (this.receiver as MatchingFragment).hideLoading()
    }
}

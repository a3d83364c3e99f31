/*
 * Two-argument function reference bound to a BaseNewsListFragment under the name onErrorPoll.
 * Invoking it passes the int and string, with the bound fragment, to the static onPollError.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference

class OnErrorPollFunction(fragment: BaseNewsListFragment) : FunctionReference(
    2,
    fragment,
    BaseNewsListFragment::class.java,
    "onErrorPoll",
    "onErrorPoll(ILjava/lang/String;)V",
    0
), Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) {
        BaseNewsListFragment.onPollError(receiver as BaseNewsListFragment, p1, p2)
    }
}

package quatevio

import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment

/**
 * Arity 2 and the signature string must match onErrorSearch(Int, String). invoke forwards to the
 * bound fragment.
 */
class OnErrorSearchReference(instance: BaseMatchingSearchFilterFragment) : FunctionReference(2, instance, BaseMatchingSearchFilterFragment::class.java, "onErrorSearch", "onErrorSearch(ILjava/lang/String;)V", 0), Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) = (receiver as BaseMatchingSearchFilterFragment).onErrorSearch(p1, p2)

}

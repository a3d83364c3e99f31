package quatevio

import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment

/**
 * Arity 2 and the signature string must match onErrorSearch(Int, String). invoke forwards to the
 * bound fragment.
 */
class OnErrorSearchReference(private val instance: BaseMatchingSearchFilterFragment<*>) : (Int, String) -> Unit {
    override fun invoke(p1: Int, p2: String) = BaseMatchingSearchFilterFragment.showErrorState(instance, p1, p2)

}

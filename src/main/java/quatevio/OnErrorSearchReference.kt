package quatevio

import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment

/**
 * invoke forwards to the bound fragment's onErrorSearch(Int, String).
 */
class OnErrorSearchReference(private val instance: BaseMatchingSearchFilterFragment<*>) : Function2<Int, String, Unit> {
    override fun invoke(p1: Int, p2: String) = instance.onErrorSearch(p1, p2)

}

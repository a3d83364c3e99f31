/*
 * Function object that calls showLoadingSearch on the held fragment when invoked.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterPredefinedFragment

class ShowLoadingSearchRef(
  val fragment: BaseMatchingSearchFilterPredefinedFragment
) : () -> Unit {
  override fun invoke() {
    fragment.showLoadingSearch()
  }
}

/*
 * Function object passing a chosen SortBy to the fragment's onActivityResultSortBy.
 */
package quatevio

import com.orange.quatevio.domain.SortBy
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment

class SortByResultHandler(val fragment: BaseNewsListFragment) : (SortBy) -> Unit {
    override fun invoke(sortBy: SortBy) {
        fragment.onActivityResultSortBy(sortBy)
    }
}

/*
 * Scrolls the selections list to its top when scrolling is requested and the profile list is
 * non-empty. An IllegalStateException from scrolling is swallowed, leaving the list where it was.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterPredefinedFragment

class ScrollToTopRunnable(private val fragment: BaseMatchingSearchFilterPredefinedFragment,
                          private val isScrollingToTopNeeded: Boolean,
                          private val profilesList: List<Profile>) : Runnable {
    override fun run() {
        if (!profilesList.isNullOrEmpty() && isScrollingToTopNeeded) {
            try {
                fragment.binding.recyclerSelections.scrollToPosition(0)
            } catch (e: IllegalStateException) {
                // ignored
            }
        }
    }
}

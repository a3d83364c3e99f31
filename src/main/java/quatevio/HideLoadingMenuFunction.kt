/*
 * Wraps NewsDetailFragment.hideLoadingMenu as a no-argument function that can be passed as a
 * callback.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment

class HideLoadingMenuFunction(
    private val fragment: NewsDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.hideLoadingMenu()
    }
}

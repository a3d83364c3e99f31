/*
 * Wraps a news detail fragment as a no-argument callback that hides its loading menu.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment

class HideLoadingMenuFunction2(private val fragment:NewsDetailFragment): () -> Unit {
    override fun invoke() {
        fragment.hideLoadingMenu()
    }
}

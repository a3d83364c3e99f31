/*
 * Ignores its Unit argument and hides the fragment's GIF card with View.GONE, which also frees its
 * layout space.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.news.add.NewsAddEditContentFragment

class CardGifHideLambda(
    val fragment: NewsAddEditContentFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.binding.cardViewGif.visibility = View.GONE
    }
}

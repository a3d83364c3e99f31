/*
 * Updates the writing screen when the shared item changes: with no item it hides the share layout,
 * otherwise it shows the layout and may bind a news card.
 */
package quatevio

import android.view.View
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.Shareable
import com.orange.quatevio.ui.feature.writing.WritingFragment

class ShareStateObserver(
    private val fragment: WritingFragment,
) : (Pair<String, Shareable?>) -> Unit {
    override fun invoke(pair: Pair<String, Shareable?>) {
        val objectClass = pair.first
        val shareable = pair.second

        // Without a shareable, the first three media config flags are true; with one, only the
        // first flag is.
        if (shareable == null) {
            fragment.binding.layoutShare.visibility = View.GONE
            fragment.viewModel.setMediaConfig(
                MediaConfig(true, true, true, false, false)
            )
        } else {
            fragment.binding.layoutShare.visibility = View.VISIBLE
            fragment.viewModel.setMediaConfig(
                MediaConfig(true, false, false, false, false)
            )

            // The first pair element is a qualified class name; only News gets a card bound, and
            // other shareables just show the layout.
            if (objectClass == News::class.qualifiedName) {
                fragment.binding.shareCard.bindNews(
                    (shareable as News).convertToSharedData(),
                    null
                )
            }
        }
    }
}

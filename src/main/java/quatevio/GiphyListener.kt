/*
 * Adapts the Giphy dialog's GIF selection listener to two lambdas, one for a chosen Media and one
 * for dismissal.
 */
package quatevio

import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.GiphyDialogFragment

class GiphyListener(
    val onDismiss: () -> Unit,
    val onGifSelected: (Media) -> Unit
): GiphyDialogFragment.GifSelectionListener {
    override fun onGifSelected(media: Media) = onGifSelected.invoke(media)

    override fun onDismissed() = onDismiss()
}

package quatevio

import com.giphy.sdk.ui.views.GiphyDialogFragment

/**
 * Holds the dismiss and GIF-selection callbacks handed to the Giphy dialog.
 */
internal class GiphyListener(
    val onDismiss: () -> Unit,
    val onGifSelected: (Any) -> Unit
): GiphyDialogFragment.b

/*
 * Forwards each pressed item and its position to GiphyDialogFragment.O1, together with the held
 * fragment.
 */
package quatevio

import com.giphy.sdk.ui.views.GiphyDialogFragment

class GifPressedReference(private val fragment: com.giphy.sdk.ui.views.GiphyDialogFragment) : Function2<ViewItem, Int, Unit> {
    override fun invoke(item: ViewItem, position: Int) {
        GiphyDialogFragment.O1(fragment, item, position)
    }
}

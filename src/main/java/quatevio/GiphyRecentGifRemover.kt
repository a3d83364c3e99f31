/*
 * When the dialog is showing recents, removes one GIF id from the stored recents list and then
 * reloads the grid with recents content.
 */
package quatevio

import com.giphy.sdk.ui.pagination.GPHContent
import com.giphy.sdk.ui.views.GiphyDialogFragment

class GiphyRecentGifRemover(private val fragment:GiphyDialogFragment)  : (String) -> Unit  {
    override fun invoke(gifId: String) {
        if(fragment.e1 == GiphyContentType.recents){
            val recents = GiphyState.recents
            val remaining = recents.items().filter { it != gifId }.toList()
            // Recents are stored as one pipe-joined string under recents.key, so removing b from
            // a, b, c writes a|c.
            recents.preferences.edit().putString(recents.key, remaining.joinToString("|")).apply()
            // If the list is empty after the write, every key in that preferences store is
            // cleared.
            if (recents.items().isEmpty()) {
                recents.preferences.edit().clear().apply()
            }
            fragment.gifsRecyclerView.C0(GPHContent.recents)
        }
    }
}

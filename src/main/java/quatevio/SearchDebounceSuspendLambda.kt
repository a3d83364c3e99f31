package quatevio

import android.text.Editable
import com.giphy.sdk.ui.views.GiphySearchBar
import kotlinx.coroutines.delay

/* Waits briefly, then passes the typed text on to the query listener. */
internal class SearchDebounceSuspendLambda(private val owner: GiphySearchBar.a, private val editable: Editable?) : suspend (Any?) -> Unit {
    override suspend operator fun invoke(scope: Any?) {
        // A cancellation during this 300 ms wait means the query is never sent.
        delay(300L)
        // A null editable sends the text "null".
        owner.`this$0`.queryListener.invoke(editable.toString())
    }
}

package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment
import kotlin.jvm.internal.Lambda

/** Shows the fetch-recent-news button only when the value is true. */
class FetchRecentButtonVisibility(
    val fragment: BaseNewsListFragment
) : Lambda<Unit>(1), (Boolean?) -> Unit {
    
    override operator fun invoke(v: Boolean?) {
        val button: View = fragment.binding.btnFetchRecentNews
        // Both null and false hide the button, and GONE also takes it out of layout.
        button.visibility = if (v == true) View.VISIBLE else View.GONE
    }
}

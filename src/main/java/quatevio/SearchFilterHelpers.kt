package quatevio

import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.LayoutRes
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment
import com.orange.quatevio.widget.StateView

/** A layout inflated without a parent: fragments hand it back from onCreateView. */
fun LayoutInflater.inflateLayout(@LayoutRes layout: Int): View = inflate(layout, null, false)

/** One line, the keyboard's action searches. */
fun EditText.applyInputDefaults() {
    isSingleLine = true
    imeOptions = EditorInfo.IME_ACTION_SEARCH
}

/** A search without results: nothing to retry, so no button. */
object EmptyStateFactory : (View) -> Unit {
    override fun invoke(view: View) {
        (view as? StateView)?.withButton = false
    }
}

/** The summary of the selection ("3" selected, "" for none) next to the chips. */
class SearchQueryObserver(private val fragment: BaseMatchingSearchFilterFragment<*>) : (String) -> Unit {
    override fun invoke(summary: String) {
        fragment.binding.txtRemainingSelection.text = summary
    }
}

/** The error state's button runs the current query again, on a tap. */
class SearchRetryAction(private val fragment: BaseMatchingSearchFilterFragment<*>, private val code: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        (view as StateView).configureButton(code) { fragment.onSearchQueryChanged(fragment.searchQuery) }
    }
}

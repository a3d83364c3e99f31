/*
 * Keeps a matching-search fragment in step with its query text. Only afterTextChanged acts: it
 * stores the text and toggles the state layout and selection from whether the query is blank. It
 * then tells the fragment about the new query.
 */
package quatevio

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment

class SearchFilterTextWatcher(val fragment: BaseMatchingSearchFilterFragment<*>) : TextWatcher {

    override fun beforeTextChanged(c: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        // A null editable is ignored, which leaves the previous query and visibility in place.
        editable?.let {
            fragment.searchQuery = it.toString()
            // A blank query such as three spaces hides the state layout and shows the selection. A
            // query of "ab" does the reverse.
            fragment.binding.stateLayout.visibility =
                if (fragment.searchQuery.isBlank()) View.GONE else View.VISIBLE
            fragment.setSelectionVisible(fragment.searchQuery.isBlank())
            // The fragment is notified only after the query and visibility are updated, so it sees
            // the new state.
            fragment.onSearchQueryChanged(fragment.searchQuery)
        }
    }
}

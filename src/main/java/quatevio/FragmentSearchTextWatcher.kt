/*
 * Keeps a predefined-filter search fragment's query in step with its text field. After each edit
 * it stores the text on the fragment. A non-blank query runs a business-sector search through the
 * view model, and a blank one reloads the fragment's default content.
 */
package quatevio

import android.text.Editable
import android.text.TextWatcher
import com.orange.quatevio.domain.MatchingSearchFilter
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterPredefinedFragment
import com.orange.quatevio.ui.feature.matching.search.criteria.MatchingSearchBusinessSectorFilterFragment

class FragmentSearchTextWatcher(
    val fragment: BaseMatchingSearchFilterPredefinedFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // A null Editable leaves both the query and the content unchanged.
        editable?.let {
            fragment.searchQuery = it.toString()
            if (fragment.searchQuery.isNotBlank()) {
                // This only works when the fragment is a
                // MatchingSearchBusinessSectorFilterFragment, because any other subclass fails the
                // cast.
                fragment.searchQuery.let { query ->
                            (fragment as MatchingSearchBusinessSectorFilterFragment).getViewModel()
                                .searchWithFilter(query, MatchingSearchFilter.BUSINESS_SECTOR)
                        }
            } else {
                fragment.initContent()
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
}

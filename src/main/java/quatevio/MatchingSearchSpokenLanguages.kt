/*
 * Maps a search to its spoken languages as a List, passing null through when the search has none
 * set.
 */
package quatevio

import com.orange.quatevio.domain.MatchingSearch
import com.orange.quatevio.domain.SpokenLanguage

object MatchingSearchSpokenLanguages : Function1<MatchingSearch, Any?> {
    override fun invoke(search: MatchingSearch): Any? {
        val spokenLanguages: List<SpokenLanguage?>? = search.spokenLanguages
        return if (spokenLanguages != null) spokenLanguages.toList() else null
    }
}

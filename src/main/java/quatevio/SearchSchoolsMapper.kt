/*
 * Maps a search to a new list of its schools, or null when schools is null.
 */
package quatevio

import com.orange.quatevio.domain.MatchingSearch

object SearchSchoolsMapper : (MatchingSearch) -> Any? {
    override fun invoke(search: MatchingSearch): Any? = search.schools?.let { it.toList() }
}

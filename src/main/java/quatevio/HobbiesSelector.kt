/*
 * Maps a search to the set of its hobbies, dropping duplicates, or null when hobbies is null.
 */
package quatevio

import com.orange.quatevio.domain.MatchingSearch

object HobbiesSelector : Function1<MatchingSearch,Any?>{
    override fun invoke(search:MatchingSearch):Any? {
        return search.hobbies?.let{it.toSet()}
    }
}

/*
 * Maps a MatchingSearch to a new list of its users, or to null when users is null. Input of any
 * other type fails the cast.
 */
package quatevio

import com.orange.quatevio.domain.MatchingSearch
import kotlin.jvm.internal.Lambda

object MatchingSearchUsersMapper : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        val users = (it as MatchingSearch).users
        return if (users != null) users.toList() else null
    }
}

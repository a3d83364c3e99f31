/*
 * When the selected search users change, collects their first names in set order and passes them,
 * together with 1, to updateLabels on the fragment's adapter.
 */
package quatevio

import com.orange.quatevio.domain.MatchingSearchUser
import com.orange.quatevio.ui.feature.matching.search.MatchingSearchFragment
import kotlin.jvm.internal.Lambda

class MatchingSearchUsersAction(
    private val fragment: MatchingSearchFragment
) : Lambda<Unit>(1), Function1<Set<MatchingSearchUser>, Unit> {

    override fun invoke(users: Set<MatchingSearchUser>) {
        val adapter = MatchingSearchFragment.adapterOf(fragment)
        val labels = users.map { it.firstName }
        adapter.updateLabels(1, labels)
    }
}

/*
 * Takes a set of schools, drops those without a label, and passes the remaining labels to the
 * search fragment adapter's updateLabels with a fixed first argument of 16.
 */
package quatevio

import com.orange.quatevio.domain.School
import com.orange.quatevio.ui.feature.matching.search.MatchingSearchFragment
import kotlin.jvm.internal.Lambda

class SchoolLabelsCallback(private val matchingSearchField: MatchingSearchFragment) : Lambda<Unit>(1), Function1<Set<@JvmSuppressWildcards School>, Unit> {
    override fun invoke(data: Set<@JvmSuppressWildcards School>) {
        matchingSearchField.adapter.updateLabels(16, data.mapNotNull { it.label })
    }
}

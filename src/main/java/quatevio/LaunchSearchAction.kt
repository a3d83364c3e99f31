/*
 * Acts as a one-argument callback that ignores its argument and closes the search screen with a
 * result. Each selected set becomes a list inside one MatchingSearch, which is placed as the host
 * activity's RESULT_OK result before the activity finishes.
 */
package quatevio

import android.app.Activity
import android.content.Intent
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.MatchingSearch
import com.orange.quatevio.domain.MatchingSearchUser
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.ui.feature.matching.search.MatchingSearchFragment

/** The search made of the selected criteria goes back to the matching tab, which shows its colleagues. */
class LaunchSearchAction(
    private val fragment: MatchingSearchFragment,
    private val businessSectors: Set<BusinessSector>,
    private val users: Set<MatchingSearchUser>,
    private val hardSkills: Set<HardSkill>,
    private val hobbies: Set<Hobby>,
    private val spokenLanguages: Set<SpokenLanguage>,
    private val schools: Set<School>
) : (Any?) -> Unit {
    override fun invoke(request: Any?) {
        // Arguments follow the MatchingSearch constructor's order, which puts hard skills and
        // hobbies before users; each list keeps its set's iteration order.
        val search = MatchingSearch(businessSectors.toList(), hardSkills.toList(), hobbies.toList(), users.toList(),
            spokenLanguages.toList(), schools.toList())
        fragment.requireActivity().run {
            setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_MATCHING_SEARCH", search))
            finish()
        }
    }
}

package quatevio

import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.MatchingSearchUser
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.SpokenLanguage

/** A request for the results of the search screen, with the criteria it asks for. */
data class MatchingSearchRequest(
    val event: Event<Any?>,
    val businessSectors: Set<BusinessSector>,
    val users: Set<MatchingSearchUser>,
    val hardSkills: Set<HardSkill>,
    val hobbies: Set<Hobby>,
    val spokenLanguages: Set<SpokenLanguage>,
    val schools: Set<School>
)

package quatevio

import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.SpokenLanguage

/**
 * The part of the profile an update sends: what is left null is not changed.
 */
data class AddHobbyState(
    val archetype: Archetype? = null,
    val businessSector: BusinessSector? = null,
    val bio: String? = null,
    val picture: Picture? = null,
    val hobbies: List<Hobby>? = null,
    val hardSkills: List<HardSkill>? = null,
    val spokenLanguages: List<SpokenLanguage>? = null,
    val schools: List<School>? = null
)

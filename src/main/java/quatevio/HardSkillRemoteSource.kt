package quatevio

import com.orange.quatevio.data.remote.model.PostHardSkill

class HardSkillRemoteSource(val service: HardSkillApi) : UseCase() {

    /**
     * Like the hobby search, a search gives at most 10 skills.
     */
    suspend fun searchHardSkills(label: String) = toResult(service.getHardSkills(label, 10))

    suspend fun createHardSkill(label: String) = toResult(service.postHardSkill(PostHardSkill(label)))
}

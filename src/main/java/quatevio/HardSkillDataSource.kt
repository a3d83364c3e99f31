package quatevio

import android.os.Parcelable
import com.orange.quatevio.domain.HardSkill

class HardSkillDataSource(@JvmField val repository: RemoteDataSourceHolder4) :
    SchoolSource {

    /**
     * Throws ClassCastException when value is not a HardSkill.
     */
    override fun getId(value: Parcelable) = (value as HardSkill).id

    /**
     * Failures are handled by safeApiCall, and the message names the endpoint and label.
     */
    override suspend fun searchSkills(label: String) =
        repository.remoteDataSource.let { remote ->
            remote.safeApiCall({ remote.searchHardSkills(label) }, "Unable to GET /hard_skills?q=$label")
        }

    override suspend fun createSkill(label: String) =
        repository.remoteDataSource.let { remote ->
            remote.safeApiCall({ remote.createHardSkill(label) }, "Unable to POST /hard_skills with label=$label")
        }
}

/*
 * Adapts the remote hard-skill endpoints to SchoolSource. Search and create each run their call
 * through safeApiCall with an error message that names the request and the label, and skills are
 * identified by their id.
 */
package quatevio

import android.os.Parcelable
import com.orange.quatevio.domain.HardSkill

class HardSkillDataSource(@JvmField val repository: RemoteDataSourceHolder4) :
    SchoolSource<HardSkill> {

    override fun getId(value: HardSkill) = value.id

    override suspend fun search(label: String) =
        repository.remoteDataSource.let { remote ->
            remote.safeApiCall({ searchHardSkills(label) }, "Unable to GET /hard_skills?q=$label")
        }

    override suspend fun create(label: String) =
        repository.remoteDataSource.let { remote ->
            remote.safeApiCall({ createHardSkill(label) }, "Unable to POST /hard_skills with label=$label")
        }
}

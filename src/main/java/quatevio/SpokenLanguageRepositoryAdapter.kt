package quatevio

import android.os.Parcelable
import com.orange.quatevio.domain.SpokenLanguage

/**
 * Looks up spoken languages on the backend through `/spoken_languages?q=<query>`.
 */
class SpokenLanguageRepositoryAdapter(
    private val repository: RemoteDataSourceHolder
) : LanguageSearchSource {

    override fun getLanguageId(item: Parcelable): Int{
        // Throws ClassCastException if the item is not a SpokenLanguage.
        val spokenLanguage = item as SpokenLanguage
        return spokenLanguage.id
    }

    override suspend fun searchLanguages(query : String): Result<List<SpokenLanguage>> {
        // The raw query goes into the failure message as typed.
        return repository.remoteDataSource.execute(
            request = SpokenLanguageRequest(repository.remoteDataSource, q = query),
            failureMessage = "Unable to GET /spoken_languages?q=$query"
        )
    }
}

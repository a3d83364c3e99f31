/*
 * A search delegate for spoken languages. getId returns each item's id. search runs
 * loadSpokenLanguages with the query inside the repository's safeApiCall, along with a message
 * naming the request and the query.
 */
package quatevio

import android.os.Parcelable
import com.orange.quatevio.domain.SpokenLanguage

/**
 * Looks up spoken languages on the backend through `/spoken_languages?q=<query>`.
 */
class SpokenLanguageRepositoryAdapter(
    private val repository: SpokenLanguageRepository
) : SearchDelegate<SpokenLanguage> {

    override fun getId(item: SpokenLanguage): Int{
        val spokenLanguage = item
        return spokenLanguage.id
    }

    override suspend fun search(query : String): DefaultsBase<List<SpokenLanguage>> {
        return repository.safeApiCall(
            { loadSpokenLanguages(query) },
            "Unable to GET /spoken_languages?q=$query"
        )
    }
}

/*
 * Fetches spoken languages for the given language from SpokenLanguageApi and wraps the response
 * with toResult.
 */
package quatevio

import com.orange.quatevio.domain.SpokenLanguage

class SpokenLanguageRepository constructor(
    val service: SpokenLanguageApi
) : UseCase() {

    suspend fun loadSpokenLanguages(language: String): DefaultsBase<List<SpokenLanguage>> {
        return toResult(service.getSpokenLanguages(language, null))
    }
}

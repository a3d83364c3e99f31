/*
 * Sends a Translated body built from the language code for an article to the service, and wraps
 * the response with toResult.
 */
package quatevio

import com.orange.quatevio.domain.Translated

class TranslationUseCase(private val service: TranslationService) : UseCase() {

    suspend fun fetchTranslated(articleId: String, lang: String) : DefaultsBase<Translated>{
        val translateBody = Translated(lang)
        val response = service.translate(articleId, translateBody)
        return toResult(response)
    }
}

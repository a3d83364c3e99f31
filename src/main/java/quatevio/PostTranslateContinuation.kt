/*
 * Requests a translation of the text into the target language and returns the source's result.
 */
package quatevio

import quatevio.TranslationUseCase as TranslateRemoteDataSource

suspend fun PostTranslateContinuation(remote: TranslateRemoteDataSource, text: String, targetLanguage: String): Any? {
    return remote.fetchTranslated(text, targetLanguage)
}

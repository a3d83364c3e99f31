/*
 * Wraps the repository that the provider returns in a new SpokenLanguageRepositoryAdapter on each
 * get.
 */
package quatevio

import javax.inject.Provider

class SpokenLanguageRepositoryAdapterFactory(private val repository: Provider<SpokenLanguageRepository>) : bb8<SpokenLanguageRepositoryAdapter> {
    override fun get() = SpokenLanguageRepositoryAdapter(repository.get())
}

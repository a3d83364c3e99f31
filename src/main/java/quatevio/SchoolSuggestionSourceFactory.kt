/*
 * Builds a new SchoolSuggestionSource on each get, with a repository taken from its provider at
 * that moment.
 */
package quatevio

import javax.inject.Provider

class SchoolSuggestionSourceFactory(private val repository: Provider<RemoteRepository3>) : bb8<SchoolSuggestionSource> {
    override fun get() = SchoolSuggestionSource(repository.get())
}

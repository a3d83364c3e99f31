/*
 * Builds a main dispatcher from the full list of factories and reports a load priority and an
 * optional error hint.
 */
package kotlinx.coroutines.internal

import quatevio.MainCoroutineDispatcher

internal interface MainDispatcherFactory {
    fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher
    fun getLoadPriority(): Int
    public fun hintOnError(): String?
}

/*
 * Wraps fetchCount in a suspend lambda, so nothing runs until the lambda is invoked.
 */
package quatevio

internal fun ServerStatusCountFetcher.fetchServerStatus() = suspend { fetchCount() }

/*
 * Predicate that accepts only request builders whose hasProfile returns true.
 */
package quatevio

object ProfileFilter : (RequestBuilder) -> Boolean {
    override fun invoke(it: RequestBuilder) = it.hasProfile()
}

/*
 * Predicate that is true for request builders that have a profile.
 */
package quatevio

object HasProfileFilter : Function1<RequestBuilder, Boolean> {
    override fun invoke(it: RequestBuilder) = it.hasProfile()
}

/*
 * A stateless function object that returns hasProfile() for the given RequestBuilder.
 */
package quatevio

import kotlin.jvm.internal.Lambda

internal object HasProfileFilter2 : Lambda<Any>(1), Function1<RequestBuilder, Any> {
  override fun invoke(it: RequestBuilder): Any = it.hasProfile()
}

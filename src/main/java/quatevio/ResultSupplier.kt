/*
 * Zero-argument function that returns resultOf(source.value), reading the value on each call.
 */
package quatevio

import kotlin.jvm.internal.Lambda

internal class ResultSupplier(private val source: SourceHolder) : Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? = resultOf(source.value)
}

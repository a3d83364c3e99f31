/*
 * Maps an index to whatever its ChipProvider returns for that index.
 */
package quatevio

import kotlin.jvm.internal.Lambda

internal class IndexInvoker(private val chipProvider: ChipProvider) : Lambda<Any?>(1), Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        return chipProvider.chipAt(index)
    }
}

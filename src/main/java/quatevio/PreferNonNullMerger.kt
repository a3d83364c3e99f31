/*
 * Fold step keeping the first StateSerializer found: rc1 if non-null, otherwise rc2 when it is
 * one, else null.
 */
package quatevio

import kotlin.coroutines.CoroutineContext

object PreferNonNullMerger : (StateSerializer?, CoroutineContext.Element) -> StateSerializer? {
    override fun invoke(rc1: StateSerializer?, rc2: CoroutineContext.Element): StateSerializer? {
        return rc1 ?: (rc2 as? StateSerializer)
    }
}

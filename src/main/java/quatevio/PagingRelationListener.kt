/*
 * Applies an insert or delete to the paging source's items: the first item that isSameItem matches
 * is replaced or removed, the source is marked changed, and d()?.a() runs on its live data.
 */
package quatevio

import timber.log.Timber

class PagingRelationListener(private val receiver: PagingSource) : ((PagingRelation, Any?) -> Unit) {

    override fun invoke(relation: PagingRelation, value: Any?)
    {
        try {
            val filteredIndex = receiver.items.indexOfFirst { entity ->
                receiver.isSameItem(entity, value)
            }
            if (filteredIndex < receiver.items.size) {
                when (relation) {
                    PagingRelation.Insert -> receiver.items[filteredIndex] = value
                    PagingRelation.Delete -> receiver.items.removeAt(filteredIndex)
                }
                receiver.changed = true
                receiver.dataSourceLiveData.d()?.a()
            }
        }
        catch (e: IndexOutOfBoundsException) {
            // Out-of-range indexes are logged instead of thrown.
            Timber.e(e)
        }
    }
}

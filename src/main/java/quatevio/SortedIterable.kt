/*
 * Copies the source into a list and stably sorts it with the comparator each time an iterator is
 * requested, so each pass reflects the source's current contents.
 */
package quatevio

class SortedIterable<T>(val source:Sequence<T>, val comparator:Comparator<T>):Sequence<T>{
    override fun iterator():kotlin.collections.Iterator<T> {
        val list=this.source.toMutableList()
        list.sortWith(this.comparator)
        return list.iterator()
    }
}

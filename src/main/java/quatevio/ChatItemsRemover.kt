/*
 * Removes the given items from a copy of the list in the owner's listener and publishes the copy
 * paired with Event(false). With no current value it does nothing.
 */
package quatevio

class ChatItemsRemover(
    private val owner: MediaListObserver2,
) : Function1<List<Any?>, Unit> {
    override fun invoke(items: List<Any?>) {
        val pair = owner.listener.value
        if (pair != null) {
            @Suppress("UNCHECKED_CAST")
            val list = (pair
                as Pair<List<Any?>, *>
            ).first.toMutableList()
            list.removeAll(items)
            owner.listener.value = Pair(list, Event(false))
        }
    }
}

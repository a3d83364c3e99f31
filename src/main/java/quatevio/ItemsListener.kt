package quatevio

/**
 * Receives the item list whenever it changes.
 */
interface ItemsListener {

    /**
     * Called with a list of items.
     */
    fun onItemsChanged(items: List<Item>)

}

package quatevio

/**
 * Maps a CollectionLite to the number of items it holds.
 */
object ItemCountSelector : Function1<CollectionLite, Int> {

    override fun invoke(collection: CollectionLite): Int {
        return collection.items.size
    }
}

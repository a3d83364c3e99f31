/*
 * Completion callback for an initial page load that first marks both of the data source's states
 * as LOADED. With a total count it checks the result and dispatches it as a PageResult at the
 * source's start position. Without a total count it passes the raw list straight to onResult.
 */
package quatevio

class PagingResultHandler(
    private val owner: PagingInitialLoadCoroutine
) : Function2<List<*>, Int?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: List<*>, itemsAfter: Int?) {
        owner.dataSource.instance.postValue(DisplayState.LOADED)
        owner.dataSource.init.postValue(DisplayState.LOADED)
        if (itemsAfter != null) {
            val total = itemsAfter
            val callback = owner.params
            val position = owner.dataSource.startPosition
            // The checks and the dispatch run only when this call returns false; a true return
            // skips them all.
            if (!callback.callbackHelper.dispatchInvalidResultIfInvalid()) {
                if (position < 0) {
                    throw IllegalArgumentException("Position must be non-negative")
                }
                // For example, position 20 with a 40-item list and a total of 50 fails here,
                // because 60 is greater than 50.
                if (data.size + position > total) {
                    throw IllegalArgumentException("List size + position too large, last item in list beyond totalCount.")
                }
                if (data.size == 0 && total > 0) {
                    throw IllegalArgumentException("Initial result cannot be empty if items are present in data set.")
                }
                // Items left after the loaded page
                val trailingCount = total - position - data.size
                // For example, a total of 50, position 20 and 10 items leave 20 trailing items.
                // Counting mode sends that count with a final 0; otherwise only the data and the
                // position are sent.
                if (callback.countingEnabled) {
                    callback.callbackHelper.dispatchResultToReceiver(
                        PageResult(data as List<TileInstanceId>, position, trailingCount, 0)
                    )
                } else {
                    callback.callbackHelper.dispatchResultToReceiver(
                        PageResult(data as List<TileInstanceId>, position)
                    )
                }
            }
        } else owner.params.onResult(data as List<TileInstanceId>)
    }
}

/*
 * Paging callback that hands each loaded list to owner.params, then posts EMPTY for an empty list
 * and LOADED otherwise to the data source's network state.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class MediaListCallback(val owner: PagingLoadAfterCoroutine) : Lambda<Unit>(2),
	Function2<List<*>, Int?, Unit> {
	override fun invoke(result: List<*>, unused: Int?) {
		owner.params.a(result)
		if (result.isEmpty()) {
			owner.dataSource.networkState.postValue(NetworkState.EMPTY)
		} else {
			owner.dataSource.networkState.postValue(NetworkState.LOADED)
		}
	}
}

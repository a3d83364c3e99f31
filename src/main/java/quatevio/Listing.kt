/*
 * Bundles what a paged list screen observes and calls: pages, total count, paging and refresh
 * states, and refresh, retry and item-change actions.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class Listing<T>(
        val pagedList: LiveData<PagedList<T>>,
        val totalCount: LiveData<Int>,

        val pagingState: LiveData<DisplayState>,
        val refreshState: LiveData<DisplayState>,
        val refresh: () -> Unit,
        val retry: () -> Unit,
        val relation: (action: ModifyAction, data: T) -> Unit
)

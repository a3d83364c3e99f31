package quatevio

import com.orange.quatevio.data.paging.model.UpvoterPagination
import com.orange.quatevio.domain.User
import java.util.UUID

class UpvoterPagingSource(
    val repository: NewsRepository2,
    val upvoterUuid: UUID,
    callback: PagingCallback
) : BasePagingSource(callback) {

    /**
     * Passes position through unchanged, and the third argument is always null.
     */
    override suspend fun load(position: Int): Any? =
        repository.apiClient.service.getUpvoters(upvoterUuid, position, null)

    /**
     * Throws ClassCastException unless given an UpvoterPagination.
     */
    override suspend fun getRefreshKey(pagination: Pagination): Any? =
        (pagination as UpvoterPagination).value

    /**
     * Items match by uuid, and both must be User or the cast throws.
     */
    override fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean =
        (oldItem as User).uuid == (newItem as User).uuid

}

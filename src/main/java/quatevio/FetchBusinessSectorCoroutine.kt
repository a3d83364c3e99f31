/*
 * Publishes the fetched business-sector result on viewModel.sectors. A success becomes a SUCCESS
 * Resource holding the data. An API error becomes an ERROR Resource carrying its code and error.
 */
package quatevio

import com.orange.quatevio.domain.BusinessSector
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class FetchBusinessSectorCoroutine(
        val viewModel: BusinessSectorViewModel,
        val resultRef: Ref.ObjectRef<DefaultsBase<List<BusinessSector>>>,
        completion: Continuation<Unit>
) {
    fun run() {
        val mutable = viewModel.sectors
        val result = resultRef.element
        mutable.setValue(when (result) {
            is SuccessResult -> {
                Resource(ResourceStatus.SUCCESS, result.data, null, null)
            }
            is ApiErrorResult -> {
                Resource(ResourceStatus.ERROR, null, result.code, (resultRef.element as ApiErrorResult).error)
            }
        })
    }
}

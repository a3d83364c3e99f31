/*
 * Pushes the result held in resultHolder to owner.viewModel.archetypes. A SuccessResult becomes a
 * SUCCESS Resource with its data, and an ApiErrorResult becomes an ERROR Resource with its code
 * and error.
 */
package quatevio

import com.orange.quatevio.domain.Archetype
import kotlin.jvm.internal.Ref

class FetchArchetypeResultCoroutine(
    val owner: FetchUserArchetypeCoroutine,
    val resultHolder: Ref.ObjectRef<DefaultsBase<List<Archetype>>>,
) {
    fun invoke() {
        owner.viewModel.archetypes.update(
            when (val result = resultHolder.element) {
                is SuccessResult -> Resource(ResourceStatus.SUCCESS, result.data, null, null)
                is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, result.code, result.error)
            },
        )
    }
}

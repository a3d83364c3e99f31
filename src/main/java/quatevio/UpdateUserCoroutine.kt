/*
 * Updates the user with the archetype through the repository, then applies the result to
 * view-model state.
 */
package quatevio

import com.orange.quatevio.domain.Archetype
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class UpdateUserCoroutine(val viewModel: ArchetypeViewModel, val archetype: Archetype) {
	suspend operator fun invoke() {
		val stateHolder = Ref.ObjectRef<RepositoryResult?>()

		val userRepository = viewModel.userRepository

		stateHolder.element = userRepository.updateUser(archetype)

		// Only the state update moves to the main dispatcher; the repository call runs in the
		// caller's context.
		withContext(viewModel.dispatchers.main) {
			updateUserState(viewModel, stateHolder)
		}
	}
}

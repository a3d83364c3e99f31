/*
 * Reads the local user from the repository in the calling coroutine, then switches to the main
 * dispatcher to make it the repository's current item.
 */
package quatevio

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class FetchLocalMeContinuation2(private val viewModel: UserDetailViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        val ref = Ref.ObjectRef<DefaultsBase>()
        ref.element = viewModel.userRepository.getLocalUser()
        withContext(viewModel.dispatcherProvider.main) {
            viewModel.userRepository.setCurrentItem(ref.element)
        }
    }
}

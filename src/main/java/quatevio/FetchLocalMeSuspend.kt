package quatevio

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Loads the locally stored user, then hands the result over on the view model's dispatcher.
 */
class FetchLocalMeSuspend(private val viewModel: NewsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val saving = Ref.ObjectRef<LocalResult<*>>()
        saving.element = viewModel.userRepository.getLocalUser()
        withContext(viewModel.dispatchers.main, FetchLocalMeCoroutine(viewModel, saving))
    }

}

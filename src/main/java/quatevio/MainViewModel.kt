package quatevio

import com.orange.quatevio.data.cache.QuatevioDatabase

/**
 * Every collaborator comes in through the constructor; none is created here.
 */
class MainViewModel(
    private val userManager: UserManager,
    private val database: QuatevioDatabase,
    private val dispatcherProvider: CoroutineDispatchers,
    private val serverStatusRepository: ServerStatusRepository
): bx() {

    val unreadCount = kw<Int>()

    companion object
}

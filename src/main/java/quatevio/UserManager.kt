package quatevio

import com.orange.quatevio.domain.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The signed-in user's session: the one user kept in the users table and the credentials kept in
 * the vault.
 */
class UserManager(
    private val vaultWrapper: LocalVaultWrapper2,
    private val dispatchers: CoroutineDispatchers,
    private val userSource: UserSource
) {
    /**
     * Keeps the user just fetched as the local user; callers are not suspending, so this runs on
     * the io dispatcher.
     */
    val preferences get() = vaultWrapper

    suspend fun loadUser(): User? = withContext(dispatchers.io) { userSource.loadUser() }

    fun setUser(user: User) {
        CoroutineScope(dispatchers.io).launch { userSource.saveUserWithSync(user) }
    }

    /**
     * Called when the token can no longer be renewed: the vault's credentials and the local user
     * are erased.
     */
    fun endSessionAndErase() {
        vaultWrapper.localVault.preferences.edit().clear().apply()
        CoroutineScope(dispatchers.io).launch { userSource.clearUsers() }
    }
}

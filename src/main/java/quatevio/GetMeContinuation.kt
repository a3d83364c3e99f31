/*
 * Suspending extension that returns the repository's current user result unchanged.
 */
package quatevio

internal suspend fun UserRepository.getMe() : DefaultsBase<*> {
    return getCurrentUser()
}

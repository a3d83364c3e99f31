/*
 * Suspends on requestCreateUser with a null argument and returns its result unchanged.
 */
package quatevio

suspend fun UserCreateRequestContinuation(repository: UserRemoteDataSource): Any? =
    repository.requestCreateUser(null)

/*
 * Creates a hobby from the given string through repository.createHobby and returns that call's
 * result.
 */
package quatevio

import quatevio.HobbyUseCase as HobbyRemoteDataSource

class PostHobbyCoroutine(val repository: HobbyRemoteDataSource, val hobby: String) /* coroutine */ {
    suspend fun invokeSuspend(): Any? = repository.createHobby(hobby)
}

/*
 * Ignores the resume value and requests a hobby post with a null argument.
 */
package quatevio

class RequestPostHobbyContinuation(private val repository:HobbyRemoteDataSource){
    suspend fun invokeSuspend(result: Any?): Any? {
        return repository.requestPostHobby(null)
    }
}

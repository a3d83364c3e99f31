package quatevio

class ArchetypeRequestContinuation2( private val repository: ArchetypeRemoteDataSource
) {

    var result: Any? = null
    var label:Int = 0

    /**
     * Stores the resume value, flags label, then requests with a null argument.
     */
    suspend fun invokeSuspend(praditus: Any?): Any? {

        result = praditus
        // Marks the continuation as resumed before re-entering the suspend function
        label = label or Int.MIN_VALUE
        return repository.requestPraditusForArchetype(null)
    }
}

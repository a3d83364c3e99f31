/*
 * Loads archetypes for a questionnaire. It runs a loading step on the main dispatcher, calls the
 * API through the safe-call wrapper, and hands the result to a storing step back on the main
 * dispatcher. The repository's api must be non-null.
 */
package quatevio

class GetArchetypeCoroutine(@JvmField val viewModel: ArchetypeViewModel,
        @JvmField val questionnaireId: String) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        CoroutineExceptions.withContext(viewModel.dispatchers.main,
            ArchetypeLoadingContinuation(this, null))
        val response = ObjectRef<DefaultsBase<Any?>>()
        val api = viewModel.archetypeRepository.api!!
        response.element = api.safeApiCall(GetArchetypesRequest(api, questionnaireId, null),
            "Unable to GET /descriptions/archetypes for questionnaire $questionnaireId") as DefaultsBase<Any?>
        CoroutineExceptions.withContext(viewModel.dispatchers.main,
            StoreHolderCoroutine(this, response, null))
    }
}

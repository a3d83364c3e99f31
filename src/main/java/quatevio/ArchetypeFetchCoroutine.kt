/*
 * Runs dataSource.requestArchetype(questionnaire, this) as a resumable step machine keyed on
 * label. invoke builds a fresh instance with the given completion and starts it with pb8.a. j
 * either starts the request, moving label from 0 to 1, or returns the value it was resumed with
 * once label is 1.
 */
package quatevio

@id8(
    c = "com.orange.quatevio.data.remote.ArchetypeRemoteDataSource\$getArchetypeFromQuestionnaire\$2",
    f = "ArchetypeRemoteDataSource.kt",
    l = [49],
    m = "invokeSuspend"
)
class ArchetypeFetchCoroutine(
    val dataSource: ArchetypeRemoteDataSource,
    val questionnaire: String,
    completion: rc8<Any?>?
) : ld8(1,completion), td8<Any?, Any?> {

    var label = 0

    override fun invoke(o: Any?): Any? {
        val completion = o as rc8<Any?>
        return ArchetypeFetchCoroutine(dataSource, questionnaire, completion).j(pb8.a)
    }

    override fun j(obj: Any?): Any? {
        var result = obj
        val coroutineSuspended = bd8.COROUTINE_SUSPENDED
        if (this.label != 0) {
            if (this.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Utils.throwOnFailure(result)
        } else {
            Utils.throwOnFailure(result)
            // label is set before the call so that a later resume takes the label 1 branch instead
            // of requesting again.
            this.label = 1
            result = dataSource.requestArchetype(questionnaire, this)
            // COROUTINE_SUSPENDED means the answer comes later through a resume; any other value
            // is the finished result and is returned at once.
            if (result === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return result
    }

}

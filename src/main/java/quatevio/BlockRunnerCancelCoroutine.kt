/*
 * Waits on liveData.e through ou9.H. Then, unless liveData.c.e() holds, it passes liveData.a to
 * ou9.s and clears it. j has two states on label: 0 starts the wait and 1 resumes after it, and
 * both paths end at the same check. e and h each build a fresh instance around the given
 * completion.
 */
package quatevio

@id8(
    c = "androidx.lifecycle.BlockRunner\$cancel\$1",
    f = "CoroutineLiveData.kt",
    l = [187],
    m = "invokeSuspend"
)
class BlockRunnerCancelCoroutine(val liveData : fv, completion: rc8<Any?>?) : ld8(2, completion), ud8<Any?, Any?, Any?> {

    var label = 0

    override fun e(o: Any?, o1: Any?): Any? {
        val completion = o1 as rc8<Any?>
        return BlockRunnerCancelCoroutine(liveData, completion).j(pb8.a)
    }

    override fun j(obj: Any?): Any? {
        val coroutineSuspended = bd8.COROUTINE_SUSPENDED
        if (this.label != 0) {
            if (this.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Utils.throwOnFailure(obj)
        } else {
            Utils.throwOnFailure(obj)
            val timeout = liveData.e
            // label moves to 1 before the wait, so the resumed call skips the wait and goes
            // straight to the check below.
            this.label = 1
            if (ou9.H(timeout, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        if (!liveData.c.e()) {
            liveData.a?.let { ou9.s(it, null, 1, null) }
            // With a set to null, a later run of this check finds nothing and skips ou9.s.
            liveData.a = null
        }
        return pb8.a
    }

    override fun h(o: Any?, completion: rc8<*>): rc8<pb8> {
        return BlockRunnerCancelCoroutine(liveData, completion as rc8<Any?>) as rc8<pb8>
    }
}

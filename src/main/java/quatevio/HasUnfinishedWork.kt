package quatevio

import androidx.arch.core.util.Function as Mapper
import androidx.work.WorkInfo

/**
 * Mapper to know if there are unfinished work
 */
class HasUnfinishedWork<I, O> : Mapper<List<WorkInfo>, Boolean> {

    /**
     * True if any work is enqueued, running or blocked; an empty list gives false.
     */
    override fun apply(input: List<WorkInfo>) = input.any {
        !it.state.isFinished
    }

}

package quatevio

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Creates a [ListenableWorker] for the given context and parameters.
 */
interface ChildWorkerFactory {

    /**
     * Any subclass of the WorkManager ListenableWorker base class may be returned.
     */
    fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker

}

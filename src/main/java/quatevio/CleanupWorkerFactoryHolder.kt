package quatevio

import com.orange.quatevio.worker.CleanupWorker
import javax.inject.Provider

/** Provides the factory of the cleanup worker, which needs nothing injected. */
class CleanupWorkerFactoryHolder : bb8<ChildWorkerFactory> {
    override fun get(): ChildWorkerFactory = CleanupWorker.CleanupWorkerFactory()

    companion object {
        @JvmField
        val INSTANCE = CleanupWorkerFactoryHolder()
    }
}

package quatevio

import com.orange.quatevio.worker.CleanupWorker
import com.orange.quatevio.worker.CompressVideoWorker
import javax.inject.Provider

/** Providers of the factories of the workers that need nothing injected. */
class CompressVideoWorkerFactoryHolder : Provider<ChildWorkerFactory> {
    override fun get(): ChildWorkerFactory = CompressVideoWorker.CompressVideoWorkerFactory()

    companion object {
        @JvmField
        val INSTANCE = CompressVideoWorkerFactoryHolder()
    }
}

class CleanupWorkerFactoryHolder : Provider<ChildWorkerFactory> {
    override fun get(): ChildWorkerFactory = CleanupWorker.CleanupWorkerFactory()

    companion object {
        @JvmField
        val INSTANCE = CleanupWorkerFactoryHolder()
    }
}

package quatevio

import com.orange.quatevio.worker.CompressVideoWorker
import javax.inject.Provider

/** Provides the factory of the compress worker, which needs nothing injected. */
class CompressVideoWorkerFactoryHolder : Provider<ChildWorkerFactory> {
    override fun get(): ChildWorkerFactory = CompressVideoWorker.CompressVideoWorkerFactory()

    companion object {
        @JvmField
        val INSTANCE = CompressVideoWorkerFactoryHolder()
    }
}

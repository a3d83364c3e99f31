/*
 * Creates ExecutorTasks that run the given DiffCallback on an executor. Without a custom executor
 * it falls back to one static two-thread pool shared by every factory.
 */
package quatevio;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorTaskFactory<TaskResult> {

	@Nullable
	public Executor customExecutor;
	@Nullable
	public static Executor sharedExecutor;
	public final DiffCallback<TaskResult> loader;
	public static final Object lock = new Object();

	public ExecutorTaskFactory(DiffCallback<TaskResult> loader) {
		this.loader = loader;
	}

	public ExecutorTask<TaskResult> build() {
		if (customExecutor == null) {
			// The lock makes concurrent first builds create the shared pool only once.
			synchronized (lock) {
				if (sharedExecutor == null) {
					int sharedPoolSize = 2;
					sharedExecutor = Executors.newFixedThreadPool(sharedPoolSize);
				}
			}
			// The shared pool is stored here, so later builds of this factory skip the lock.
			customExecutor = sharedExecutor;
		}

		return new ExecutorTask<>(null, customExecutor, loader);
	}
}

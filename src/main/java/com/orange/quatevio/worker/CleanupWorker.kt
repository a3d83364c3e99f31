/*
 * Empties the tmp folder under the app's files directory as a WorkManager job, or creates the
 * folder when it is missing; CleanupWorkerFactory creates instances through the ChildWorkerFactory
 * interface.
 */
package com.orange.quatevio.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import java.io.File
import quatevio.ChildWorkerFactory
import timber.log.Timber

class CleanupWorker(appContext: Context, workerParameters: WorkerParameters) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        return try {
            val fileFolder = File(applicationContext.filesDir, "tmp")
            if(fileFolder.exists()) {
                // Only direct entries are deleted: a non-empty subfolder fails to delete and is
                // just logged, and a null from listFiles skips the loop. Success is returned
                // whatever the deletions report.
                fileFolder.listFiles()?.forEach {
                    val deleted = it.delete()
                    Timber.tag("WORKER").i("Deleted ${it.name} - $deleted")
                }
            } else {
                fileFolder.mkdirs()
            }
            Result.success()
        } catch (e: Exception) {
            Timber.tag("WORKER").e(e)
            Result.failure()
        }
    }

    class CleanupWorkerFactory : ChildWorkerFactory {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            return CleanupWorker(appContext, params)
        }
    }
}

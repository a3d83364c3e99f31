/*
 * Transcodes a video given by URI into an MP4 in the tmp folder under filesDir as a WorkManager
 * job, and returns whatever Result the transcoding listener resumes with. Input data gives the
 * notification id, task counters, source path, thumbnail id, text and an optional category and
 * news id, all handed to UploadProgressListener through UploadState. CompressVideoWorkerFactory
 * creates instances through ChildWorkerFactory.
 */
package com.orange.quatevio.worker

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.source.UriDataSource
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy
import quatevio.ChildWorkerFactory
import timber.log.Timber
import quatevio.NotificationHelper
import quatevio.UploadProgressListener
import quatevio.UploadState

class CompressVideoWorker(appContext: Context, workerParameters: WorkerParameters) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        val notificationId = inputData.getInt("INPUT_NOTIFICATION_ID", -1)
        // Without a notification id the job fails at once; every later missing required value is
        // passed to NotificationHelper.doWork instead.
        if(-1 == notificationId) {
            return Result.failure()
        }
        val currentTask = inputData.getInt("INPUT_CURRENT_TASK", -1)
        if(-1 == currentTask){
            return NotificationHelper.doWork(this, notificationId)
        }

        val totalTask = inputData.getInt("INPUT_TOTAL_TASK", -1)
        if(-1 == totalTask){
            return NotificationHelper.doWork(this, notificationId)
        }

        val path = inputData.getString("PATH")
        if(null == path){
            return NotificationHelper.doWork(this, notificationId)
        }

        val thumbnailIconId = inputData.getInt("THUMBNAIL_ID", -1)
        if(-1 == thumbnailIconId){
            return NotificationHelper.doWork(this, notificationId)
        }

        val title = inputData.getString("NEWS_TEXT")
        if(null == title){
            return NotificationHelper.doWork(this, notificationId)
        }

        // Category and newsUuid are optional and may be null.
        val category = inputData.getIntArray("NEWS_CATEGORY_ID")

        val newsUuid = inputData.getString("NEWS_UUID")

        // The name uses a 14-digit local timestamp down to the second, giving VID_<timestamp>.mp4
        // in the same tmp folder that CleanupWorker empties.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        val suffix = simpleDateFormat.format(Date())
        val path2 = "${applicationContext.filesDir.path}${File.separator}tmp${File.separator}VID_${suffix}.mp4"
        Timber.tag("WORKER").d("CompressVideoWorker path=$path")
        // suspendCoroutine keeps the worker suspended until the listener resumes the continuation
        // it is given, and the value it resumes with becomes the result; the transcode call itself
        // is started on the IO dispatcher.
        val result: Result = withContext(Dispatchers.IO) {
            suspendCoroutine {
                val src = UriDataSource(applicationContext, Uri.parse(path))

                // The source gives both the audio and the video track. Settings not given here keep
                // the transcoder's defaults; listener callbacks come on this thread's looper.
                Transcoder.into(path2)
                    .addDataSource(src)
                    .setVideoTrackStrategy(DefaultVideoStrategy.atMost(720).build())
                    .setListener(UploadProgressListener(it, UploadState(this@CompressVideoWorker, notificationId, currentTask, totalTask, path2, thumbnailIconId, path, title, category, newsUuid)))
                    .transcode()
            }
        }
        return result
    }

    class CompressVideoWorkerFactory : ChildWorkerFactory {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            return CompressVideoWorker(appContext, params)
        }
    }
}

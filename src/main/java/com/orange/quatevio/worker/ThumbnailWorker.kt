/*
 * Extracts a frame from a local video, saves it as a JPEG thumbnail and uploads it as background
 * work. ThumbnailWorkerFactory builds each worker with the PictureUploader it holds. doWork reads
 * the notification id, task counters, news fields and video path from input data. It then grabs
 * the first frame, shrinks it to at most 512 pixels on its longer side, writes it under
 * filesDir/tmp and uploads it while updating a progress notification. A successful upload returns
 * its id as THUMBNAIL_ID, and an API error shows an error notification and fails the work.
 */
package com.orange.quatevio.worker

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.orange.quatevio.R
import com.orange.quatevio.domain.QuatevioMedia
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.roundToInt
import quatevio.ApiErrorResult
import quatevio.ChildWorkerFactory
import timber.log.Timber
import quatevio.NotificationHelper
import quatevio.PictureUploader
import quatevio.SuccessResult

class ThumbnailWorker(
    val pictureRepository:PictureUploader,
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Passes its PictureUploader into every worker it creates, together with the context and
     * parameters WorkManager supplies.
     */
    class ThumbnailWorkerFactory(val pictureRepository: PictureUploader) : ChildWorkerFactory {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            return ThumbnailWorker(pictureRepository,appContext,params)
        }
    }

    override suspend fun doWork(): Result {
        // Only a missing notification id fails the work outright. Each later missing required
        // input hands off to NotificationHelper.doWork with that id instead.
        val id = inputData.getInt("INPUT_NOTIFICATION_ID", -1)
        if (id == -1) {
            return Result.failure()
        }

        val currentTask = inputData.getInt("INPUT_CURRENT_TASK", -1)
        if (currentTask == -1) {
            return NotificationHelper.doWork(this,id)
        }

        val totalTask = inputData.getInt("INPUT_TOTAL_TASK", -1)
        if (totalTask == -1) {
            return NotificationHelper.doWork(this,id)
        }

        val newsText = inputData.getString("NEWS_TEXT") ?: return NotificationHelper.doWork(this,id)

        // Category ids and uuid are optional and are only forwarded to the error notification.
        val newsCategoryIds = inputData.getIntArray("NEWS_CATEGORY_ID")

        val newsUuid = inputData.getString("NEWS_UUID")

        val videoPath = inputData.getString("PATH") ?: return NotificationHelper.doWork(this,id)

        val metadata = MediaMetadataRetriever()
        // release() may throw as well; any runtime failure means no frame
        val bitmap: Bitmap? = try {
            // Takes the sync frame closest to time 0. A path that cannot be opened or decoded
            // yields null instead of throwing out of the worker.
            try {
                metadata.setDataSource(videoPath)
                metadata.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } catch (e: RuntimeException) {
                null
            } finally {
                metadata.release()
            }
        } catch (e: RuntimeException) {
            null
        }

        val resizedBitmap: Bitmap =
            (bitmap ?: return NotificationHelper.doWork(this,id)).run {
            // Downscales so the longer side becomes 512 and keeps the aspect ratio. For example,
            // 1920x1080 gives a ratio of 0.2667 and a size of 512x288. Frames already 512 or
            // smaller are used unscaled.
            val max = maxOf(width, height)
            if (max > 512) {
                val ratio = 512f / max
                Bitmap.createScaledBitmap(this, (width * ratio).roundToInt(), (height * ratio).roundToInt(), true)
            } else {
                this
            }
        }

        val directoryPath = applicationContext.filesDir.path + "${File.separator}tmp"
        // Takes the text from the last '/' up to the last '.', keeping the slash, so
        // /sdcard/clip.mp4 gives /clip.
        val videoFilename = videoPath.substring(videoPath.lastIndexOf('/'), videoPath.lastIndexOf('.'))
        val thumbnailFile = File(directoryPath, "$videoFilename.jpg")

        thumbnailFile.writeBytes(
            ByteArrayOutputStream().run {
                // The JPEG is encoded at quality 100 into memory, and the bytes are then written
                // to the file in one call.
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
                toByteArray()
            }
        )
        // Recycled only after compress has copied the pixels into the byte array.
        resizedBitmap.recycle()

        // Each progress value reported by the upload callback refreshes the foreground
        // notification with this task's position out of totalTask.
        return when (val result = pictureRepository.uploadPicture(thumbnailFile){
            setForegroundAsync( NotificationHelper.makeProgressNotification(
                    this,
                    id,
                    currentTask,
                    totalTask,
                    applicationContext.getString(R.string.news_upload_process_file_text),
                    it))
        }) {
            is SuccessResult -> {
                // The temporary thumbnail is deleted on both outcomes, and the log line appears
                // only when the deletion succeeds.
                if (thumbnailFile.delete()) Timber.d("ThumbnailWorker file (${thumbnailFile.path}) deleted")
                Result.success(workDataOf("THUMBNAIL_ID" to result.data.id))
            }
            is ApiErrorResult -> {
                if (thumbnailFile.delete()) Timber.d("ThumbnailWorker file (${thumbnailFile.path}) deleted")
                // The error notification carries the original video path and the news fields, and
                // it is put in the foreground before the failure is returned.
                NotificationHelper.makeNotification(
                    this,
                    id,
                    applicationContext.getString(R.string.Local_notifications_upload_error_title),
                    applicationContext.getString(R.string.local_notifications_upload_error_body),
                    QuatevioMedia.Video.Local(videoPath, null),
                    newsText,
                    newsCategoryIds,
                    newsUuid,
                    true
                ).also {
                    setForeground(it)
                }
                Result.failure()
            }
        }
    }
}

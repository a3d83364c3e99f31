/*
 * Uploads a local MP4 file as multipart form data from a coroutine worker, keeping a foreground
 * notification updated with upload progress. The nested factory builds the worker with a
 * repository whose remote data source performs the call. Required input keys are read first, and a
 * missing one fails the work. After the first check a notification id is known, so those failures
 * also dismiss it. On success the local file is deleted and the server's video id is returned. On
 * an API error a retryable error notification carrying the draft's data is shown, and the work
 * fails.
 */
package com.orange.quatevio.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.orange.quatevio.R
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Picture
import java.io.File
import quatevio.ApiErrorResult
import quatevio.NotificationHelper.cancelNotificationAndFail
import quatevio.NotificationHelper.makeNotification
import quatevio.NotificationHelper.makeProgressNotification
import quatevio.SuccessResult
import quatevio.VideoRepository
import quatevio.ChildWorkerFactory
import quatevio.createProgressBody
import quatevio.safeApiCall
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import timber.log.Timber

class UploadVideoWorker(
    private val videoRepository: VideoRepository,
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Passes the repository in alongside the context and parameters, because the worker
     * constructor needs all three.
     */
    class Factory(private val videoRepository: VideoRepository) : ChildWorkerFactory {
        override fun createWorker(appContext: Context, params: WorkerParameters) = UploadVideoWorker(
            videoRepository,
            appContext,
            params
        )
    }

    override suspend fun doWork(): Result {
        // -1 marks an absent key, so an id of -1 itself is treated as missing. Without an id there
        // is no notification to cancel, so this check fails directly.
        val notificationId = inputData.getInt("INPUT_NOTIFICATION_ID", -1)
        if (notificationId == -1) {
            return Result.failure()
        }

        // From here on a notification exists, so failures also dismiss it
        val currentTask = inputData.getInt("INPUT_CURRENT_TASK", -1)
        // The current and total task numbers, for example 2 of 3, are only shown in the progress
        // notifications.
        if (currentTask == -1) {
            return cancelNotificationAndFail(notificationId)
        }

        val totalTask = inputData.getInt("INPUT_TOTAL_TASK", -1)
        if (totalTask == -1) {
            return cancelNotificationAndFail(notificationId)
        }

        val path = inputData.getString("PATH") ?: return cancelNotificationAndFail(notificationId)
        val thumbnailId = inputData.getInt("THUMBNAIL_ID", -1)
        if (thumbnailId == -1) {
            return cancelNotificationAndFail(notificationId)
        }
        val newsText = inputData.getString("NEWS_TEXT") ?: return cancelNotificationAndFail(notificationId)
        // Categories and uuid are optional. They are only passed into the error notification so a
        // retry can rebuild the post.
        val newsCategoryId = inputData.getIntArray("NEWS_CATEGORY_ID")
        val newsUuid = inputData.getString("NEWS_UUID")
        val file = File(path)
        Timber.tag("WORKER").d("UploadVideoWorker path=$path")
        // Each percentage reported while the body is written replaces the foreground notification.
        // setForegroundAsync posts the update without waiting for it.
        val requestFile = file.createProgressBody(
            "video/mp4".toMediaTypeOrNull()
        ) { percentage ->
            setForegroundAsync(
                makeProgressNotification(
                    notificationId,
                    currentTask,
                    totalTask,
                    applicationContext.getString(R.string.news_upload_home_message_status),
                    percentage
                )
            )
        }
        // The file goes under the form field "video" with its own file name.
        val uploadFilePart = MultipartBody.Part.createFormData("video", file.name, requestFile)
        val remoteDataSource = videoRepository.remoteDataSource
        // The string labels the failure if the call ends as an ApiErrorResult.
        val result = remoteDataSource.safeApiCall(
            { remoteDataSource.videoService.uploadVideo(uploadFilePart, thumbnailId) },
            "Unable to POST /video"
        )
        // The success branch is empty. The code after this block reads result.data, relying on
        // only a SuccessResult reaching it, since the error branch returns.
        when (result) {
            is SuccessResult -> {

            }

            is ApiErrorResult -> {
                // Show the upload error notification
                setForeground(
                    makeNotification(
                        notificationId = notificationId,
                        title = applicationContext.getString(R.string.Local_notifications_upload_error_title),
                        body = applicationContext.getString(R.string.local_notifications_upload_error_body),
                        publication = QuatevioMedia.Video.Compressed(
                            url = path,
                            thumbnail = Picture(
                                id = thumbnailId,
                                contentUrl = null,
                            )
                        ),
                        newsText = newsText,
                        newsCategory = newsCategoryId,
                        newsUuid = newsUuid,
                        canRetry = true
                    )
                )
                // The file is not deleted here, so its path in the notification stays usable for a
                // retry.
                return Result.failure()
            }
        }
        // Shows the progress notification with no percentage once the upload has finished.
        setForeground(
            makeProgressNotification(
                notificationId = notificationId,
                currentTask = currentTask,
                totalTask = totalTask,
                title = applicationContext.getString(R.string.news_upload_home_message_status)
            )
        )
        // A failed delete is only left unlogged and does not change the result.
        if (file.delete()) {
            Timber.tag("WORKER").d("UploadVideoWorker file (${file.path}) deleted")
        }

        // Returns the server's id under the key "VIDEO_ID" in the output data.
        return Result.success(
            workDataOf("VIDEO_ID" to result.data.id)
        )
    }
}

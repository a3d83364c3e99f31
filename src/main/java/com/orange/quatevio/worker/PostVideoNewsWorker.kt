/*
 * Runs as a WorkManager job that posts or updates a news item for an already uploaded video,
 * taking the video id, text, categories and UUID from the input data, and reports the outcome
 * through a foreground notification. If the notification id is missing, the job fails at once.
 * Other missing required inputs cancel that notification and fail. The repository updates when a
 * UUID is given and creates otherwise. An API error swaps in an error notification that carries
 * the post's inputs, while success shows a progress notification briefly and then a success one
 * under the same id.
 */
package com.orange.quatevio.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.orange.quatevio.R
import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.NewsCategory
import com.orange.quatevio.domain.Video
import java.util.UUID
import kotlinx.coroutines.delay
import quatevio.ApiErrorResult
import quatevio.ChildWorkerFactory
import quatevio.NewsRepository2
import quatevio.NotificationHelper
import quatevio.SuccessResult

class PostVideoNewsWorker(
    private val newsRepository: NewsRepository2,
    appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * Lets a worker factory build this worker with the repository injected, since WorkManager's
     * default construction passes only the context and parameters.
     */
    class Factory(
        private val newsRepository: NewsRepository2
    ) : ChildWorkerFactory {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker =
            PostVideoNewsWorker(newsRepository, appContext, params)
    }

    override suspend fun doWork(): Result {
        // if there's no retry notification, do nothing
        val notificationId = inputData.getInt("INPUT_NOTIFICATION_ID", -1)
        // Without an id there is no notification to cancel, so this fails directly instead of
        // going through NotificationHelper.
        if (notificationId == -1) return Result.failure()

        val currentTask = inputData.getInt("INPUT_CURRENT_TASK", -1)
        if (currentTask == -1) return NotificationHelper.cancelNotificationAndFail(this, notificationId)
        val totalTask = inputData.getInt("INPUT_TOTAL_TASK", -1)
        if (totalTask == -1) return NotificationHelper.cancelNotificationAndFail(this, notificationId)

        val videoId = inputData.getInt("VIDEO_ID", -1)
        // Any negative id is rejected, not just the -1 default; for example, -5 also fails.
        if (videoId <= -1) return NotificationHelper.cancelNotificationAndFail(this, notificationId)

        val newsText = inputData.getString("NEWS_TEXT")
            ?: return NotificationHelper.cancelNotificationAndFail(this, notificationId)
        // Categories and UUID are optional and are not checked; a null array leaves categories
        // null rather than empty.
        val categoryIds = inputData.getIntArray("NEWS_CATEGORY_ID")
        val newsUuid = inputData.getString("NEWS_UUID")

        // Post the uploaded video news
        val video = Video(videoId)
        val categories = categoryIds?.map { NewsCategory(it, null) }?.toMutableSet()
        val news = PostNews(
            text = newsText,
            categories = categories,
            video = video
        )

        // a known UUID means the news already exists and is updated instead of created
        val result1 = if (newsUuid == null) {
            newsRepository.postNews(news = news, notify = true)
        } else {
            newsRepository.updateNews(UUID.fromString(newsUuid), news = news, notify = true)
        }
        val result =
            when (result1) {
                is ApiErrorResult -> {
                    val title =
                        applicationContext.getString(R.string.Local_notifications_upload_error_title)
                    val message =
                        applicationContext.getString(R.string.local_notifications_upload_error_body)

                    // Passes the video, text, categories and UUID back into the notification, with
                    // true where the success path passes isRetryNotification = false.
                    val foregroundInfo = NotificationHelper.makeNotification(
                        this,
                        notificationId,
                        title,
                        message,
                        QuatevioMedia.Video.Uploaded(Video(videoId)),
                        newsText,
                        categoryIds,
                        newsUuid,
                        true
                    )

                    setForeground(foregroundInfo)
                    // Returns failure rather than retry, so WorkManager does not reschedule this
                    // work by itself.
                    Result.failure()
                }
                is SuccessResult ->
                    Result.success()
            }

        // Only the ApiErrorResult branch yields a Failure, so reaching the code below means the
        // post succeeded.
        if (result is Result.Failure) return result

        // update notification
        val message =
            applicationContext.getString(R.string.news_upload_home_message_status)

        val foregroundInfo = NotificationHelper.makeRetryNotificationDefault(
            this, notificationId, currentTask, totalTask, message
        )
        setForeground(foregroundInfo)
        // Keeps the progress notification visible for 300 ms before the success notification
        // replaces it under the same notification id.
        delay(300)


        val title =
            applicationContext.getString(R.string.local_notifications_upload_success_title)
        val success =
            applicationContext.getString(R.string.local_notifications_upload_success_body)
        val foregroundSuccess = NotificationHelper.makeNotification(
            this, notificationId, title, success, isRetryNotification = false
        )

        setForeground(foregroundSuccess)
        return Result.success()
    }
}

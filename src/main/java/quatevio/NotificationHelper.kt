/*
 * Builds the foreground notifications that WorkManager workers show while uploading and when an
 * upload ends. Progress notifications are ongoing, show one percentage across all tasks and carry
 * a cancel action broadcast to NotificationActionReceiver. Result notifications auto-cancel and
 * can carry a retry action that holds the video, text, categories and uuid. Both kinds create the
 * channels on Android O and later, take their tint from the theme's colorPrimary and open the
 * splash screen by class name when tapped. The plain functions at the end forward to the extension
 * versions so the worker can be passed as an argument, and Data.notification appends the
 * notification id and task counters to a worker's data.
 */
package quatevio

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import com.orange.quatevio.R
import com.orange.quatevio.braodcast.NotificationActionReceiver
import com.orange.quatevio.domain.QuatevioMedia

/**
 * Helper object to generate app triggered notifications
 */
object NotificationHelper {

    // Named, not referenced: the splash screen is built apart from the workers
    private const val SPLASH_SCREEN = "com.orange.quatevio.ui.feature.splash.SplashScreenActivity"

    /**
     * Shows the upload error notification and returns a failure result
     */
    suspend fun CoroutineWorker.doWork(notificationId: Int): ListenableWorker.Result {
        val title = applicationContext.getString(com.orange.quatevio.R.string.Local_notifications_upload_error_title)
        val message = applicationContext.getString(com.orange.quatevio.R.string.local_notifications_upload_error_body)
        // canRetry false means this error notification carries no retry action.
        setForeground(makeNotification(notificationId, title, message, canRetry = false))
        return ListenableWorker.Result.failure()
    }


    fun ListenableWorker.makeProgressNotification(
        notificationId: Int,
        currentTask: Int,
        totalTask: Int,
        title: String,
        progress: Int = 100
    ): ForegroundInfo {
        // Notification channels exist only from API 26, so they are created only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.create(applicationContext)
        }
        // A task number below 1 counts as the first task, so the offset below never goes negative.
        val task = if (currentTask < 1) null else currentTask
        // Each earlier task counts as 100 points; for example, task 2 of 3 at progress 40 gives
        // 100 * (2 - 1) + 40 = 140.
        val finalProgress = 100 * ((task ?: 1) - 1) + progress
        val channel = applicationContext.getString(com.orange.quatevio.R.string.notification_in_app_channel_id)
        // Percentage across all tasks by integer division: 140 / 3 gives 46%. totalTask must be
        // positive, because zero throws ArithmeticException here.
        val text = "${finalProgress / totalTask}%"

        // The receiver gets NOTIFICATION_ID in the extras so it knows which upload notification
        // the cancel refers to.
        val cancelIntent = Intent(applicationContext, NotificationActionReceiver::class.java).apply {
            action = "UPLOAD_CANCEL_ACTION"
            putExtra("NOTIFICATION_ID", notificationId)
        }
        // The notification id is the request code, so each upload keeps its own PendingIntent and
        // NOTIFICATION_ID extra.
        val cancelPendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            notificationId,
            cancelIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The TypedArray must be recycled, and the finally block does so even when reading the
        // color throws.
        val colorAttributes = applicationContext.theme.obtainStyledAttributes(intArrayOf(com.orange.quatevio.R.attr.colorPrimary))
        val color = try {
            // Falls back to main_light when the theme gives no colorPrimary or when reading it
            // throws.
            colorAttributes.getColor(0, applicationContext.getColor(com.orange.quatevio.R.color.main_light))
        } catch (e: Exception) {
            applicationContext.getColor(com.orange.quatevio.R.color.main_light)
        } finally {
            colorAttributes.recycle()
        }
        val notification = NotificationCompat.Builder(applicationContext, channel).apply {
            setOnlyAlertOnce(true)
            // Ongoing, so the user cannot swipe the notification away while the upload runs.
            setOngoing(true)
            setContentTitle(title)
            setTicker(title)
            setContentText(text)
            // Every content intent here uses request code 0, so all of them resolve to the same
            // PendingIntent, which points at the splash screen.
            setContentIntent(
                PendingIntent.getActivity(
                    applicationContext, 0, Intent().setClassName(applicationContext, SPLASH_SCREEN),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            setColor(color)

            // The maximum is totalTask * 100, which matches finalProgress's scale; in the example
            // above that is 140 of 300.
            setProgress(
                totalTask * 100,
                finalProgress,
                false
            )
            // -1 is DEFAULT_ALL (sound, vibration and lights), and setOnlyAlertOnce limits these
            // to the first post of this id.
            setDefaults(-1)
            setSmallIcon(com.orange.quatevio.R.drawable.ic_notification_quatevio)
            addAction(R.drawable.ic_close, applicationContext.getString(com.orange.quatevio.R.string.common_labels_cancel), cancelPendingIntent)

        }.build()

        // Reusing the id means each later call with the same id replaces the shown notification
        // instead of adding a new one.
        return ForegroundInfo(notificationId, notification)
    }

    /**
     * Builds a one-off result notification; unlike the progress one, it is not ongoing and
     * auto-cancels when tapped.
     */
    fun ListenableWorker.makeNotification(
        notificationId: Int,
        title: String,
        body: String,
        publication: QuatevioMedia.Video? = null,
        newsText: String? = null,
        newsCategory: IntArray? = null,
        newsUuid: String? = null,
        canRetry: Boolean,
    ): ForegroundInfo {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.create(applicationContext)
        }
        val channel = applicationContext.getString(com.orange.quatevio.R.string.notification_in_app_channel_id)

        val colorAttributes = applicationContext.theme.obtainStyledAttributes(intArrayOf(com.orange.quatevio.R.attr.colorPrimary))
        val color = try {
            colorAttributes.getColor(0, applicationContext.getColor(com.orange.quatevio.R.color.main_light))
        } catch (e: Exception) {
            applicationContext.getColor(com.orange.quatevio.R.color.main_light)
        } finally {
            colorAttributes.recycle()
        }

        val notification = NotificationCompat.Builder(applicationContext, channel).apply {
            setOnlyAlertOnce(true)
            setContentTitle(title)
            setTicker(title)
            setContentText(body)
            setContentIntent(
                PendingIntent.getActivity(
                    applicationContext, 0, Intent().setClassName(applicationContext, SPLASH_SCREEN),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            setColor(color)
            setDefaults(-1)

            setAutoCancel(true)
            setSmallIcon(com.orange.quatevio.R.drawable.ic_notification_quatevio)
            setStyle(NotificationCompat.BigTextStyle().setSummaryText(body))
            // The retry action is added only when canRetry is true and both the video and the text
            // are present; the category and uuid may be null.
            if (canRetry && publication != null && newsText != null) {
                val actionIntent = Intent(applicationContext, NotificationActionReceiver::class.java).apply {
                    action = "UPLOAD_RETRY_ACTION"
                    putExtra("VIDEO_MEDIA", publication)
                    putExtra("NEWS_TEXT", newsText)
                    putExtra("NEWS_CATEGORY", newsCategory)
                    putExtra("NEWS_UUID", newsUuid)
                }
                // The notification id is the request code, so each retry notification keeps its
                // own extras.
                val actionPendingIntent = PendingIntent.getBroadcast(
                    applicationContext,
                    notificationId,
                    actionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

                addAction(R.drawable.ic_arrow_refresh, applicationContext.getString(com.orange.quatevio.R.string.state_error_button), actionPendingIntent)
            }
        }.build()
        return ForegroundInfo(notificationId, notification)
    }


    /**
     * Returns a new Data holding every existing entry plus the notification id and the task
     * counters. The three keys are put last, so they overwrite any existing values under the same
     * names.
     */
    fun Data.notification(
        notificationId: Int,
        currentTask: Int,
        totalTask: Int,
    ): Data {
        val pairs = arrayOf<Pair<String, Any?>>(
            *keyValueMap.entries.map { Pair(it.key, it.value) }.toTypedArray(),
            Pair("INPUT_NOTIFICATION_ID", notificationId),
            Pair("INPUT_CURRENT_TASK", currentTask),
            Pair("INPUT_TOTAL_TASK", totalTask)
        )
        val dataBuilder = Data.Builder()
        for (pair in pairs) {
            dataBuilder.put(pair.first, pair.second)
        }
        return dataBuilder.build()
    }
    /** Removes the upload notification and fails the work. */
    fun ListenableWorker.cancelNotificationAndFail(notificationId: Int): ListenableWorker.Result {
        // Cancels whichever notification is posted under this id, whether it is a progress or a
        // result notification.
        NotificationManagerCompat.from(applicationContext).cancel(notificationId)
        return ListenableWorker.Result.failure()
    }

    /**
     * Plain-function form of Data.notification.
     */
    fun createOutputData(data: Data, notificationId: Int, currentTask: Int, totalTask: Int) =
        data.notification(notificationId, currentTask, totalTask)

    // The workers also call these with the worker as first argument
    @JvmName("doWorkOf")
    suspend fun doWork(worker: CoroutineWorker, notificationId: Int) = worker.doWork(notificationId)

    @JvmName("cancelNotificationAndFailOf")
    fun cancelNotificationAndFail(worker: ListenableWorker, notificationId: Int) = worker.cancelNotificationAndFail(notificationId)

    @JvmName("makeProgressNotificationOf")
    fun makeProgressNotification(worker: ListenableWorker, notificationId: Int, currentTask: Int, totalTask: Int, title: String, progress: Int = 100) =
        worker.makeProgressNotification(notificationId, currentTask, totalTask, title, progress)

    /**
     * Uses the default progress of 100, which shows the current task as done; for example, task 2
     * of 3 gives 200 / 3 = 66%.
     */
    fun makeRetryNotificationDefault(worker: ListenableWorker, notificationId: Int, currentTask: Int, totalTask: Int, title: String) =
        worker.makeProgressNotification(notificationId, currentTask, totalTask, title)

    /**
     * isRetryNotification is passed through as canRetry.
     */
    @JvmName("makeNotificationOf")
    fun makeNotification(worker: ListenableWorker, notificationId: Int, title: String, body: String, publication: QuatevioMedia.Video? = null,
                         newsText: String? = null, newsCategory: IntArray? = null, newsUuid: String? = null, isRetryNotification: Boolean) =
        worker.makeNotification(notificationId, title, body, publication, newsText, newsCategory, newsUuid, isRetryNotification)

    /**
     * canRetry defaults to false, so a retry action appears only when the caller passes true.
     */
    fun makeRetryNotification(worker: ListenableWorker, notificationId: Int, title: String, body: String, publication: QuatevioMedia.Video? = null,
                              newsText: String? = null, newsCategory: IntArray? = null, newsUuid: String? = null, canRetry: Boolean = false) =
        worker.makeNotification(notificationId, title, body, publication, newsText, newsCategory, newsUuid, canRetry)
}

/*
 * Handles two notification actions for video uploads, ignoring null intents and any other action.
 * Cancel stops all tagged video work and dismisses the notification with the given id. Retry
 * rebuilds the video, text, categories and optional id from the intent extras and starts the
 * upload worker chain again.
 */
package com.orange.quatevio.braodcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.NewsCategory
import androidx.work.WorkManager
import quatevio.startUploadNewsWithVideoWorkerChain
import androidx.core.app.NotificationManagerCompat
import java.util.UUID

class NotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            "UPLOAD_CANCEL_ACTION" -> {
                // A missing id reads as -1, and then nothing is cancelled at all.
                val notificationId = intent.getIntExtra("NOTIFICATION_ID", -1)

                if (notificationId != -1 && context != null) {
                    val workManager = WorkManager.getInstance(context)
                    // Cancels every job carrying this tag, not only the upload tied to this
                    // notification.
                    workManager.cancelAllWorkByTag("VIDEO_WORKER")

                    with(NotificationManagerCompat.from(context)) {
                        cancel(null, notificationId)
                    }
                }
            }
            "UPLOAD_RETRY_ACTION" -> {
                val videoMedia: QuatevioMedia.Video? = intent.getParcelableExtra("VIDEO_MEDIA")
                val postNewsText: String? = intent.getStringExtra("NEWS_TEXT")
                // Each int becomes a NewsCategory with a null second field; with no array,
                // categories stays null.
                val catIntArray = intent.getIntArrayExtra("NEWS_CATEGORY")
                var newsCategories: ArrayList<NewsCategory>? = null
                catIntArray?.let {
                    newsCategories = ArrayList(it.size)
                    it.forEach { intCat -> newsCategories?.add(NewsCategory(intCat, null)) }
                }
                // UUID.fromString throws IllegalArgumentException on a malformed string, while a
                // missing extra passes a null id.
                val workerId = intent.getStringExtra("NEWS_UUID")
                // Without the video or the text, the retry is dropped silently.
                if (videoMedia != null && postNewsText != null && context != null) {

                    context.startUploadNewsWithVideoWorkerChain(
                        quatevioVideo = videoMedia,
                        newsText = postNewsText,
                        categories = newsCategories,
                        newsUuid = workerId?.let(UUID::fromString)
                    )
                }

            }
        }
    }
}

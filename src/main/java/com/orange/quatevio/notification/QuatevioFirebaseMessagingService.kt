/*
 * Handles incoming push messages. Depending on whether the app process is in the foreground and on
 * the device maker, it either posts a system notification or only updates the launcher badge
 * count. onMessageReceived picks the path from the process lifecycle state. createNotification
 * turns the message's notification fields and data map into a parsed notification, an intent, a
 * channel and a built notification. Every received message also marks notifications as unread for
 * NotificationsFragment.
 */
package com.orange.quatevio.notification

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.notification.NotificationsFragment
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import quatevio.CoroutineDispatchers
import quatevio.QuatevioNotification
import quatevio.NotificationChannels
import quatevio.UserSource
import quatevio.ShortcutBadgeHelper
import timber.log.Timber
import me.leolin.shortcutbadger.ShortcutBadgeException

class QuatevioFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var dispatcherProvider: CoroutineDispatchers

    @Inject
    lateinit var userDao: UserSource

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // This scope only serves as a receiver; notification building is launched on separate
        // scopes using the io dispatcher.
        with(CoroutineScope(dispatcherProvider.main)) {
            val lifecycle = ProcessLifecycleOwner.get().lifecycle
            // Below STARTED, no activity is visible. In that case only Xiaomi devices get a
            // notification built here, with isInAppNotification false, while other devices just
            // get their badge set.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {

                val isXiaomi = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)

                if (isXiaomi) {
                    CoroutineScope(dispatcherProvider.io).launch {
                        createNotification(remoteMessage, false)
                    }
                } else {
                    Timber.d("notificationCount --> %d", remoteMessage.notification?.notificationCount ?: 0)
                    val notificationCount = remoteMessage.notification?.notificationCount ?: 0
                    // The old badge is removed first, so a count of 0 or a missing notification
                    // leaves no badge at all; a ShortcutBadgeException from setting the new count
                    // is dropped.
                    ShortcutBadgeHelper.removeCount(this@QuatevioFirebaseMessagingService)
                    if (notificationCount > 0) {
                        try {
                            ShortcutBadgeHelper.applyCount(this@QuatevioFirebaseMessagingService, notificationCount)
                        } catch (e: ShortcutBadgeException) {
                            // ignore
                        }
                    }
                }
            } else {
                CoroutineScope(dispatcherProvider.io).launch {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Channels exist only from API 26 (O), so this path creates them before
                        // posting.
                        NotificationChannels.create(this@QuatevioFirebaseMessagingService)
                    }
                    createNotification(remoteMessage, true)
                }
            }
            Timber.d("Remote Message : $remoteMessage")
            // postValue allows posting from the messaging thread; it runs for every message,
            // whichever branch was taken.
            NotificationsFragment.unreadNotificationEvent.postValue(true)
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: $token")
    }

    private suspend fun createNotification(remoteMessage: RemoteMessage, isInAppNotification: Boolean) {
        // Title and body each fall back to a localized string built from the key and args; if
        // either is still null, notification is null and nothing is posted or badged.
        val notification = run {
            val title = remoteMessage.notification?.title
                    ?: QuatevioNotification.getStringResource(this, remoteMessage.notification?.titleLocalizationKey, remoteMessage.notification?.titleLocalizationArgs)
            val body = remoteMessage.notification?.body
                    ?: QuatevioNotification.getStringResource(this, remoteMessage.notification?.bodyLocalizationKey, remoteMessage.notification?.bodyLocalizationArgs)
            if (title != null && body != null) {
                val data = Intent()
                // Each data entry becomes a String extra, so parseNotification reads the payload
                // from an Intent.
                remoteMessage.data.forEach { entry ->
                    data.putExtra(entry.key, entry.value)
                }
                QuatevioNotification.parseNotification(data, title, body)
            } else {
                null
            }
        }

        if (notification != null) {
            val intent = when (notification.contentType) {
                "chat" -> notification.toIntent(this, userDao.loadUser())
                else -> notification.toIntent(this)
            }
            // In-app messages share one channel id from resources. Otherwise the id is derived
            // from contentType: for example, chat gives channel_chat, while moderate maps to
            // channel_news.
            val channelId = when {
                isInAppNotification -> getString(R.string.notification_in_app_channel_id)
                notification.contentType == "moderate" -> "channel_news"
                else -> "channel_${notification.contentType}"
            }
            val builder = NotificationCompat.Builder(this, channelId).apply {
                setAutoCancel(true)
                color = ContextCompat.getColor(this@QuatevioFirebaseMessagingService, R.color.main_light)
                setContentTitle(notification.title)
                setContentText(notification.body)
                // notificationId serves as the request code; with FLAG_UPDATE_CURRENT, a matching
                // pending intent that already exists gets the new extras.
                val contentIntent = PendingIntent.getActivity(this@QuatevioFirebaseMessagingService, notification.notificationId, intent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
                setContentIntent(contentIntent)
                setDefaults(NotificationCompat.DEFAULT_ALL)
                setSmallIcon(R.drawable.ic_notification_quatevio)
            }.build()

            val isXiaomi = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
            if (isXiaomi) {
                // On Xiaomi, the count is attached to the built notification instead of being set
                // separately.
                ShortcutBadgeHelper.applyNotification(this, builder, remoteMessage.notification?.notificationCount
                        ?: 0)
            } else {
                val notificationCount = remoteMessage.notification?.notificationCount ?: 0
                ShortcutBadgeHelper.removeCount(this)
                if (notificationCount > 0) {
                    try {
                        ShortcutBadgeHelper.applyCount(this, notificationCount)
                    } catch (e: ShortcutBadgeException) {
                        // ignore
                    }
                }
            }

            with(NotificationManagerCompat.from(this)) {
                // Reusing notificationId means a later message with the same id replaces this
                // notification rather than adding another.
                notify(notification.notificationId, builder)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // This must run before any message is handled, since the lateinit dispatcherProvider and
        // userDao would otherwise throw on first access.
        AndroidInjection.inject(this)
    }
}

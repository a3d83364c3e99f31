package quatevio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.orange.quatevio.R

/**
 * The channels pushes are posted on: one per kind of content ("channel_<contentType>", named as
 * its switch on the settings screen) and the in-app one (uploads, pushes while the app is open).
 */
object NotificationChannels {

    @RequiresApi(Build.VERSION_CODES.O)
    fun create(context: Context) {
        val channels = listOf(
            R.string.notification_chat_channel_id to R.string.settings_notification_management_chat_title,
            R.string.notification_gamification_channel_id to R.string.settings_notification_management_gamification_title,
            R.string.notification_style_channel_id to R.string.settings_notification_management_style_title,
            R.string.notification_news_channel_id to R.string.settings_notification_management_news_title,
            R.string.notification_profile_channel_id to R.string.settings_notification_management_profile_title,
            R.string.notification_follower_channel_id to R.string.settings_notification_management_follower_title
        ).map { (id, name) ->
            NotificationChannel(context.getString(id), context.getString(name), NotificationManager.IMPORTANCE_DEFAULT)
        } + NotificationChannel(context.getString(R.string.notification_in_app_channel_id),
            context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannels(channels)
    }
}

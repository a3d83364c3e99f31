package quatevio

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.orange.quatevio.R

/** The channel the app's own notifications (uploads, messages while it is open) are posted on. */
object NotificationChannels {

    fun createChannels(context: Context) {
        val id = context.getString(R.string.notification_in_app_channel_id)
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(id, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(id).build()
        )
    }
}

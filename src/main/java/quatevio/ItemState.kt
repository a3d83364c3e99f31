package quatevio

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

/** One notification channel: its id, and the strings naming and describing it in the settings. */
data class ItemState(
    val channelId: String,
    @StringRes val titleRes: Int,
    @StringRes val summaryRes: Int
)

fun createChannel(context: Context, channel: ItemState) {
    NotificationManagerCompat.from(context).createNotificationChannel(
        NotificationChannelCompat.Builder(channel.channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(context.getString(channel.titleRes))
            .setDescription(context.getString(channel.summaryRes))
            .build()
    )
}

package quatevio

import android.app.Notification
import android.content.Context
import me.leolin.shortcutbadger.ShortcutBadgeException
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * The launcher badge, and the unread count it shows (kept here: a launcher can't be asked for it).
 */
object ShortcutBadgeHelper {

    var count = 0
        private set

    @Throws(ShortcutBadgeException::class)
    fun applyCount(context: Context, badgeCount: Int) {
        count = badgeCount
        ShortcutBadger.applyCountOrThrow(context, badgeCount)
    }

    fun removeCount(context: Context) {
        count = 0
        ShortcutBadger.removeCount(context)
    }

    /** For launchers that take the count from the notification itself (Xiaomi). */
    fun applyNotification(context: Context, notification: Notification, badgeCount: Int) {
        count = badgeCount
        ShortcutBadger.applyNotification(context, notification, badgeCount)
    }
}

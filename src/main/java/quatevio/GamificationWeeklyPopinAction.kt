package quatevio

import android.support.v4.media.session.MediaSessionCompat
import com.orange.quatevio.domain.GamificationWeekly
import com.orange.quatevio.ui.feature.gamification.weekly.GamificationWeeklyRewardDialog

internal class GamificationWeeklyPopinAction(host: BaseInjectedActivity) : (GamificationWeekly?) -> Unit {
    override fun invoke(weekly: GamificationWeekly?) {
        // A null weekly, or a popinDisplay that is false or null, shows nothing.
        if (weekly?.popinDisplay == true) {
            val dialog = GamificationWeeklyRewardDialog(host)
            val args = MediaSessionCompat.e(
                "com.orange.quatevio.ui.feature.gamification.weekly.ARG_WEEKLY" to weekly
            )
            dialog.arguments = args
            // The dialog class's simple name is used as the fragment manager tag.
            dialog.show(host.supportFragmentManager, GamificationWeeklyRewardDialog::class.java.simpleName)
        }
    }

    val host: BaseInjectedActivity = host
}

/*
 * Handles weekly gamification data for a host activity. When the popin flag is set, it shows a
 * reward dialog and passes the data in the dialog's arguments, with this object as the dialog's
 * listener. As that listener, it starts the all-rewards activity and passes the data as an extra.
 */
package quatevio

import android.content.Intent
import androidx.core.os.bundleOf
import com.orange.quatevio.domain.GamificationWeekly
import com.orange.quatevio.ui.feature.gamification.weekly.GamificationWeelkyAllRewardActivity
import com.orange.quatevio.ui.feature.gamification.weekly.GamificationWeeklyRewardDialog

internal class GamificationWeeklyPopinAction(host: BaseInjectedActivity) : (GamificationWeekly?) -> Unit, GamificationWeeklyListener {
    override fun invoke(weekly: GamificationWeekly?) {
        // A null weekly, or a flag that is false or null, shows nothing.
        if (weekly?.popinDisplay == true) {
            val dialog = GamificationWeeklyRewardDialog(this)
            val args = bundleOf(
                "com.orange.quatevio.ui.feature.gamification.weekly.ARG_WEEKLY" to weekly
            )
            dialog.arguments = args
            // The dialog's simple class name serves as the fragment tag.
            dialog.show(host.supportFragmentManager, GamificationWeeklyRewardDialog::class.java.simpleName)
        }
    }

    val host: BaseInjectedActivity = host

    /**
     * A month whose weeks are all won opens the screen of all its rewards.
     */
    override fun onGamificationWeeklyLoaded(gamificationWeekly: GamificationWeekly) {
        host.startActivity(Intent(host, GamificationWeelkyAllRewardActivity::class.java)
            .putExtra("com.orange.quatevio.ui.feature.gamification.weekly.EXTRA_WEEKLY", gamificationWeekly))
    }
}

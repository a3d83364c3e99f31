/*
 * Switches the news editor into or out of poll mode. Invoked with true, it asks the user to
 * confirm discarding the poll. Invoked with false, it turns poll mode on and opens the poll
 * screen. Confirming marks the discard as confirmed, turns poll mode off and leaves the screen: it
 * finishes the activity when sharing, and otherwise goes back.
 */
package quatevio

import android.os.Bundle
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.AbortDialog
import com.orange.quatevio.ui.feature.news.add.NewsAddEditActivity
import kotlin.jvm.internal.Lambda

class NewsPollNavigationLambda(val activity: NewsAddEditActivity) : Lambda<Unit>(1), UnaryFunction<Boolean, Unit>, (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            val abortTitle = activity.resources.getString(R.string.news_create_poll_confirm_body)
            val abortMessage =  R.string.news_create_poll_confirm_title;
            val abortDialog = AbortDialog(abortTitle, abortMessage)
            // ActionLambda's cases 13 and 14, run in place: that merged lambda is out of the build
            abortDialog.onAbort = {
                activity.isPollDiscardConfirmed = true
                activity.editViewModel.setPollMode(false)
                if (activity.isSharing) activity.finish() else activity.onBackPressed()
            }
            // Dismissing keeps the poll, so both flags are cleared and poll mode is turned back
            // on.
            abortDialog.onDismissed = {
                activity.isSharing = false
                activity.isPollDiscardConfirmed = false
                activity.editViewModel.setPollMode(true)
            }
            val fm = activity.supportFragmentManager
            abortDialog.show(fm, AbortDialog::class.simpleName)

        } else {
            val navController = this.activity.navController
            val destination = navController.currentDestination
            // Navigation is skipped when the poll fragment is already current, so it is not pushed
            // twice. A null destination still navigates.
            if (destination == null || destination.id != R.id.newsAddEditContentPollFragment) {
                activity.editViewModel.setPollMode(true)
                val navController2 = this.activity.navController
                navController2.navigate(R.id.newsAddEditContentFragment_to_newsAddEditContentPollFragment, Bundle(), null, null)
            }
        }
    }
}

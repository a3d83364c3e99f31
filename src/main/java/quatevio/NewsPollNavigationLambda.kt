package quatevio

import android.os.Bundle
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.AbortDialog
import com.orange.quatevio.ui.feature.news.add.NewsAddEditActivity

class NewsPollNavigationLambda(val activity: NewsAddEditActivity) : Lambda(1), UnaryFunction<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // True asks for confirmation first; false goes straight to the poll screen.
        if (value) {
            val abortTitle = activity.resources.getString(R.string.news_create_poll_confirm_body)
            val abortMessage =  R.string.news_create_poll_confirm_title;
            val abortDialog = AbortDialog(abortTitle, abortMessage)
            // Both callbacks receive this lambda.
            abortDialog.onAbort = ActionLambda(13 ,this)
            abortDialog.onDismissed = ActionLambda(14, this)
            val fm = activity.L()
            // The dialog tag comes from the AbortDialog class.
            abortDialog.G1(fm, Reflection.getOrCreateKotlinClass(AbortDialog::class.java).b())

        } else {
            val navController = this.activity.navController
            val destination = navController.d()
            // Only moves when not already on the poll fragment; a null destination also moves.
            if (destination == null || destination.j != R.id.newsAddEditContentPollFragment) {
                // Poll mode is set before the move, so the poll screen sees it.
                activity.getEditViewModel().setPollMode(true)
                val navController2 = this.activity.navController
                navController2.g(R.id.newsAddEditContentFragment_to_newsAddEditContentPollFragment, Bundle(), null, null)
            }
        }
    }
}

/*
 * Shows the report confirmation Snackbar on the activity's binding root; the Unit argument carries
 * nothing.
 */
package quatevio

import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity

/**
 * Function displaying the report confirmation in a Snackbar
 */
class ReportConfirmationHandler(val activity: NewsCommentAnchorActivity) : (Unit) -> Unit {
  override fun invoke(result: Unit) {
    val binding = activity.binding
    // A duration of 0 equals Snackbar.LENGTH_LONG.
    Snackbar.make(binding.root, R.string.news_dialog_report_confirmation, 0).show()
  }
}

/*
 * Whenever invoked, shows a long snackbar confirming a news report on the list fragment's content
 * layout; the Unit argument is ignored.
 */
package quatevio

import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment

class ReportConfirmationAction(
    val fragment: BaseNewsListFragment
) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        Snackbar.make(fragment.binding.contentLayout, R.string.news_dialog_report_confirmation, Snackbar.LENGTH_LONG).show()
    }
}

/*
 * Error callback for a news list fragment: if handleErrorMessage accepts the error, it stops
 * loading at the selected position and shows a dialog.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment

class ErrorMessageHandler(private val fragment: BaseNewsListFragment) : (Int, String) -> Unit {

    override fun invoke(code: Int, message: String) {
        if (fragment.handleErrorMessage(code,message)) {
            fragment.getAdapterOf().updateState(fragment.selectedPosition!!, isLoading = false)
            fragment.showErrorDialog(code)
        }
    }
}

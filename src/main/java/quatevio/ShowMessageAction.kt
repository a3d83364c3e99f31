package quatevio

import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment

/**
 * Shows a message with its code on a [BaseNewsListFragment].
 */
class ShowMessageAction(private val fragment: BaseNewsListFragment) : (Int, String) -> Unit {
    override fun invoke(intValue: Int, message: String) {
        showMessage(fragment, intValue, message)
    }
}

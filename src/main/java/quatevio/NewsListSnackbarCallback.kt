/*
 * A snackbar callback that clears the news list fragment's pendingUser each time the snackbar is
 * dismissed, whatever the dismissal event is.
 */
package quatevio

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment

internal class NewsListSnackbarCallback constructor(
  private val fragment: BaseNewsListFragment
) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

  override fun onDismissed(snk: Snackbar?, event: Int) {
    fragment.pendingUser = null
  }
}

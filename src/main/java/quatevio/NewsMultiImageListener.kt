/*
 * Routes media taps in a news item's MultiImageView: a click goes to the NewsView's link-click
 * listener, and a long click performs a click on the item's root view.
 */
package quatevio

import android.net.Uri
import android.view.View
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.news.NewsView
import com.orange.quatevio.widget.MultiImageView

internal class NewsMultiImageListener(
  private val view: NewsView,
  news: News
) : MultiImageView.OnMediaClickListener {

  override fun onMediaClick(
    view: View,
    uri: Uri
  ) {
    // this.view is the NewsView, while the view parameter is the tapped child passed on with its
    // URI.
    this.view.onActionClickListener?.onLinkClick(view, uri)
  }

  override fun onMediaLongClick(position: Int) {
    view.binding.root.performClick()
  }
}

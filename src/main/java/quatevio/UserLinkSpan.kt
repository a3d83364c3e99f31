/*
 * A clickable text span holding a URI. A click hands the URI to the listener, or does nothing when
 * there is none, and toString returns the URI text.
 */
package quatevio

import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class UserLinkSpan(private val url: Uri,
                   private val listener: UserLinkClickListener?) : ClickableSpan() {

  override fun onClick(widget: View) {
    this.listener?.onUriClick(url)
  }

  override fun toString(): String = url.toString()
}

/*
 * Handles a click by reading the GPHContentType stored in the clicked view's tag, storing it on
 * the dialog view, and passing it to that view's media config listener.
 */
package quatevio

import android.content.Context
import android.view.View
import com.giphy.sdk.ui.GPHContentType

class ContentTypeClickListener(
  private val dialogView: GiphyMediaTypeView,
  context: Context,
  list: List<GPHContentType>
) : View.OnClickListener {

  override fun onClick(v: View) {
    // The cast throws if the clicked view carries no tag or a tag of another type.
    val selectedContentType: GPHContentType = v.tag as GPHContentType
    dialogView.gphContentType = selectedContentType
    dialogView.mediaConfigListener.invoke(dialogView.gphContentType)
  }
}

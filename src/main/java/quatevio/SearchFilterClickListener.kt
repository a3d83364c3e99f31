package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment

/**
 * A click deselects this listener's item in the fragment; a null item is forwarded as is.
 */
class SearchFilterClickListener(val fragment: BaseMatchingSearchFilterFragment,
    val item: Any?) : View.OnClickListener {
  override fun onClick(view: View) {
    fragment.deselectItem(item)
  }
}

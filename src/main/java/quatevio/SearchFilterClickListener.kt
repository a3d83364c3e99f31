/*
 * Clicking the view makes the fragment deselect the item this listener was built with; the clicked
 * view itself is ignored.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment

class SearchFilterClickListener<T : Any>(val fragment: BaseMatchingSearchFilterFragment<T>,
    val item: T) : View.OnClickListener {
  override fun onClick(view: View) {
    fragment.deselectItem(item)
  }
}

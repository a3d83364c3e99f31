/*
 * Inflates the share activity layout and collects its app bar, fragment container and toolbar into
 * an ActivityShareBinding. The views are checked in a fixed order, and the first missing one
 * causes a NullPointerException that names its resource.
 */
package quatevio

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityShareBinding

class ShareActivityBinder(private val activity: AppCompatActivity) : () -> ActivityShareBinding {
  override fun invoke(): ActivityShareBinding {
    val inflater = activity.layoutInflater
    // Inflated with no parent and not attached, so the root of the layout is returned.
    val root = inflater.inflate(R.layout.activity_share, null, false)
    // i tracks the id currently being looked up, so the error names the first view that was not
    // found.
    var i = R.id.appbar_layout
    val appbarLayout = root.findViewById<AppBarLayout>(R.id.appbar_layout)
    if (appbarLayout != null) {
      // The root CoordinatorLayout fills both the root slot and the coordinator slot of the
      // binding.
      val coordinator = root as CoordinatorLayout
      i = R.id.fragment_container_view
      val fragmentContainerView = root.findViewById<FragmentContainerView>(R.id.fragment_container_view)
      if (fragmentContainerView != null) {
        i = R.id.toolbar
        val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)
        if (toolbar != null) {
          return ActivityShareBinding(coordinator, appbarLayout, coordinator, fragmentContainerView, toolbar)
        }
      }
    }
    // For example, if the app bar and container exist but the toolbar does not, i is R.id.toolbar
    // and the message names that id.
    val missingId = root.getResources().getResourceName(i)
    throw NullPointerException("Missing required view with ID: ".plus(missingId))
  }
}

/*
 * Inflates activity_moderation and binds its coordinator root, app bar, fragment container and
 * toolbar into an ActivityModerationBinding. The views are looked up in a fixed order, and the
 * first one that is missing ends the lookup with a NullPointerException that names its resource.
 */
package quatevio

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityModerationBinding

class ModerationLayoutInflater(
  val activity: AppCompatActivity
) : () -> ActivityModerationBinding {
  override operator fun invoke(): ActivityModerationBinding {
    val layoutInflater = activity.layoutInflater
    // A null parent with attachToRoot false returns the layout's own root, unattached, which the
    // caller must attach.
    val view = layoutInflater.inflate(R.layout.activity_moderation, null, false)
    // id of the view looked up last, reported when a required view is missing
    var id = R.id.appbar_layout
    val appbarLayout = view.findViewById<AppBarLayout>(R.id.appbar_layout)
    if (appbarLayout != null) {
      // A root of any other type throws ClassCastException here.
      val coordinatorLayout = view as CoordinatorLayout
      id = R.id.fragment_container_view
      val fragmentContainerView = view.findViewById<FragmentContainerView>(R.id.fragment_container_view)
      if (fragmentContainerView != null) {
        id = R.id.toolbar
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        if (toolbar != null) {
          // The root is passed twice, once as the binding's root and once as its coordinator
          // field.
          return ActivityModerationBinding(coordinatorLayout, appbarLayout, coordinatorLayout, fragmentContainerView, toolbar)
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}

/*
 * Inflates the favorites activity layout without a parent and builds its view binding by looking
 * up the app bar, fragment container and toolbar by id. Callers invoke it as a no-argument
 * function, and it returns the binding typed as Any. If any required view is missing, it fails at
 * once with a NullPointerException that names the resource id.
 */
package quatevio

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.orange.quatevio.R
import kotlin.jvm.internal.Lambda
import com.orange.quatevio.databinding.ActivityFavoritesBinding

class FavoritesBindingFactory(@JvmField val activity: AppCompatActivity) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val inflater = activity.layoutInflater
        // A null parent with attachToRoot false returns the root unattached, so nothing is added
        // to any view hierarchy here.
        val root = inflater.inflate(R.layout.activity_favorites, null, false)
        val appbarId = R.id.appbar_layout
        val appbar = root.findViewById<AppBarLayout>(appbarId)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(appbarId)}")
        val containerId = R.id.fragment_news_favorites_list
        val container = root.findViewById<FragmentContainerView>(containerId)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(containerId)}")
        val toolbarId = R.id.toolbar
        val toolbar = root.findViewById<MaterialToolbar>(toolbarId)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(toolbarId)}")
        // The cast assumes the layout's top view is a CoordinatorLayout; any other root throws
        // ClassCastException.
        return ActivityFavoritesBinding(root as CoordinatorLayout, appbar, container, toolbar)
    }
}

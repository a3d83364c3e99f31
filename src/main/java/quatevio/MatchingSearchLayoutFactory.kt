/*
 * Inflates the matching-search layout and builds its view binding by hand. It looks up the app
 * bar, then the nav host container, then the toolbar, and the root is passed both as root and as
 * the coordinator. If any lookup returns null, it throws a NullPointerException naming that id's
 * resource; for example, with only the toolbar missing, the message names R.id.toolbar.
 */
package quatevio

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.orange.quatevio.databinding.ActivityMatchingSearchBinding

class MatchingSearchLayoutFactory(private val activity: BaseActivity) : () -> ActivityMatchingSearchBinding {

    override fun invoke(): ActivityMatchingSearchBinding {
        val view = activity.layoutInflater.inflate(com.orange.quatevio.R.layout.activity_matching_search, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId = com.orange.quatevio.R.id.appbar_layout
        val appbarLayout = view.findViewById<AppBarLayout>(com.orange.quatevio.R.id.appbar_layout)
        if (appbarLayout != null) {
            // The root is cast only after the app bar is found, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            val root = view as CoordinatorLayout
            missingId = com.orange.quatevio.R.id.nav_host_fragment
            val navHostFragment = view.findViewById<FragmentContainerView>(com.orange.quatevio.R.id.nav_host_fragment)
            if (navHostFragment != null) {
                missingId = com.orange.quatevio.R.id.toolbar
                val toolbar = view.findViewById<MaterialToolbar>(com.orange.quatevio.R.id.toolbar)
                if (toolbar != null) {
                    return ActivityMatchingSearchBinding(root, appbarLayout, root, navHostFragment, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

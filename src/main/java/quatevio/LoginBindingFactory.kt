/*
 * Inflates the login layout with no parent and builds an ActivityLoginBinding from its app bar,
 * navigation host and toolbar. The views are looked up in that order, and missingId holds the ID
 * being checked, so a failure names the first one absent.
 */
package quatevio

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityLoginBinding

class LoginBindingFactory(private val activity: BaseActivity) : () -> ActivityLoginBinding {
    override fun invoke(): ActivityLoginBinding {
        val inflate = activity.layoutInflater.inflate(R.layout.activity_login, null, false)
        var missingId = R.id.appbar_layout
        val byId = inflate.findViewById<AppBarLayout>(R.id.appbar_layout)
        if (byId != null) {
            // The root fills both CoordinatorLayout arguments; this cast throws if the layout's
            // root is another type.
            val container = inflate as CoordinatorLayout
            missingId = R.id.nav_host_fragment
            val byId2 = inflate.findViewById<FragmentContainerView>(R.id.nav_host_fragment)
            if (byId2 != null) {
                missingId = R.id.toolbar
                val byId3 = inflate.findViewById<MaterialToolbar>(R.id.toolbar)
                if (byId3 != null) {
                    return ActivityLoginBinding(container, byId, container, byId2, byId3)
                }
            }
        }
        // For example, a missing toolbar leaves missingId at R.id.toolbar, and the message names
        // that resource.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

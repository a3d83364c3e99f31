/*
 * Zero-argument function that inflates the activity_dashboard layout with the activity's inflater
 * and builds an ActivityDashboardBinding from it. It looks up the required child views in a fixed
 * order: bottom navigation, nav host container, navigation view, then toolbar. The first missing
 * view stops the lookup and raises an exception that names that view's resource.
 */
package quatevio

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import com.orange.quatevio.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.orange.quatevio.databinding.ActivityDashboardBinding

class DashboardBindingFactory(
    val activity: BaseActivity
) : Lambda<ActivityDashboardBinding>(0), Function0<ActivityDashboardBinding> {
    override fun invoke(): ActivityDashboardBinding {
        // A null parent with attachToRoot false returns the root detached, and no parent layout
        // params are applied to it.
        val inflate = activity.layoutInflater.inflate(R.layout.activity_dashboard, null, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.bottom_nav
        val findViewById = inflate.findViewById<BottomNavigationView>(R.id.bottom_nav)
        if (findViewById != null) {
            // The root is cast to DrawerLayout only after the first lookup succeeds, so a root of
            // any other type throws ClassCastException here.
            val drawerLayout = inflate as DrawerLayout
            id = R.id.main_nav_host_fragment
            val findViewById2 = inflate.findViewById<FragmentContainerView>(R.id.main_nav_host_fragment)
            if (findViewById2 != null) {
                id = R.id.nav_view
                val findViewById3 = inflate.findViewById<NavigationView>(R.id.nav_view)
                if (findViewById3 != null) {
                    id = R.id.toolbar
                    val findViewById4 = inflate.findViewById<MaterialToolbar>(R.id.toolbar)
                    if (findViewById4 != null) {
                        // The root DrawerLayout is passed twice, as the first and the third
                        // argument.
                        return ActivityDashboardBinding(
                            drawerLayout,
                            findViewById,
                            drawerLayout,
                            findViewById2,
                            findViewById3,
                            findViewById4
                        )
                    }
                }
            }
        }
        // id still holds the view being looked up when a lookup failed, so the message names the
        // first missing view; for example, a missing toolbar leaves id at R.id.toolbar.
        val resourceName = inflate.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

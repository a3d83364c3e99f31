/*
 * Click handler that first runs the activity's navigator and then opens the dashboard drawer from
 * the start edge.
 */
package quatevio

import android.view.Gravity
import android.view.View
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity

class NavigationDrawerOpener(
    private val activity: DashboardActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.navigator.navigate(activity)
        activity.binding.drawerLayout.openDrawer(Gravity.START)
    }
}

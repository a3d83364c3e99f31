/*
 * Inflates the user detail layout and builds its binding by hand, looking up the app bar,
 * container and toolbar in turn and throwing for the first one missing.
 */
package quatevio

import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityUserDetailBinding

class UserDetailBindingLambda(
    private val activity: BaseActivity
) : Function0<ActivityUserDetailBinding> {
    override fun invoke(): ActivityUserDetailBinding {
        val inflater = activity.getLayoutInflater()
        // With no parent, the root's layout parameters from XML are not applied here.
        val inflate = inflater.inflate(R.layout.activity_user_detail, null as ViewGroup?, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.appbar_layout

        val appbarLayout = inflate.findViewById<AppBarLayout>(id)
        if (appbarLayout != null) {
            id = R.id.container
            val container = inflate.findViewById<FragmentContainerView>(id)
            if (container != null) {
                // The root must be a CoordinatorLayout; it is passed as both the binding's root
                // and its coordinator view.
                val coordinatorLayout = inflate as CoordinatorLayout
                id = R.id.toolbar
                val toolbar = inflate.findViewById<MaterialToolbar>(id)
                if (toolbar != null) {
                    return ActivityUserDetailBinding(coordinatorLayout, appbarLayout, container, coordinatorLayout, toolbar)
                }
            }
        }

        // id still holds the last id looked up, so a missing container names R.id.container.
        throw NullPointerException("Missing required view with ID: ${inflate.getResources().getResourceName(id)}")
    }
}

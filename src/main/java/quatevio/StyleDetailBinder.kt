/*
 * Inflates the style detail layout and binds its app bar, fragment container and toolbar, throwing
 * if any of them is missing from the inflated view.
 */
package quatevio

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityStyleDetailBinding

class StyleDetailBinder(private val activity: BaseActivity) : Function0<ActivityStyleDetailBinding> {

    override fun invoke(): ActivityStyleDetailBinding {
        val layoutInflater = activity.layoutInflater
        // Inflated without a parent and with attachToRoot false, so this call attaches the view
        // nowhere.
        val view = layoutInflater.inflate(R.layout.activity_style_detail, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = R.id.appbar_layout
        val appbarLayout = view.findViewById<AppBarLayout>(R.id.appbar_layout)
        if (appbarLayout != null) {
            // The layout root itself is the CoordinatorLayout and fills both the root and
            // coordinator slots of the binding.
            val coordinatorLayout = view as CoordinatorLayout
            id = R.id.fragment_style_detail
            val fragmentStyleDetail = view.findViewById<FragmentContainerView>(R.id.fragment_style_detail)
            if (fragmentStyleDetail != null) {
                id = R.id.toolbar
                val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
                if (toolbar != null) {
                    return ActivityStyleDetailBinding(
                        coordinatorLayout, appbarLayout, coordinatorLayout,
                        fragmentStyleDetail, toolbar
                    )
                }
            }
        }
        // At this point id still holds the first lookup that failed, so the message names exactly
        // that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

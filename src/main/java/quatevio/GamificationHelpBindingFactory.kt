/*
 * Inflates the gamification help layout and binds its app bar, navigation host and toolbar into an
 * ActivityGamificationHelpBinding. It fails fast when any of these views is absent.
 */
package quatevio

import androidx.appcompat.app.AppCompatActivity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.orange.quatevio.R
import kotlin.jvm.internal.Lambda
import com.orange.quatevio.databinding.ActivityGamificationHelpBinding

class GamificationHelpBindingFactory(private val host: AppCompatActivity) :
    Lambda<ActivityGamificationHelpBinding>(0), Function0<ActivityGamificationHelpBinding> {

    override fun invoke(): ActivityGamificationHelpBinding {
        val layoutInflater = host.layoutInflater
        // The layout is inflated with no parent and is not attached, so the caller decides where
        // the root view goes.
        val view: View = layoutInflater.inflate(R.layout.activity_gamification_help, null, false)
        // Tracks the view that is looked up, for the error message
        var id = R.id.appbar_layout
        val appbarLayout = view.findViewById<AppBarLayout>(R.id.appbar_layout)
        if (appbarLayout != null) {
            // The root must be a CoordinatorLayout, or the cast throws. It is passed twice to the
            // binding.
            val root = view as CoordinatorLayout
            id = R.id.nav_host_fragment
            val navHostFragment = view.findViewById<FragmentContainerView>(R.id.nav_host_fragment)
            if (navHostFragment != null) {
                id = R.id.toolbar
                val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
                if (toolbar != null) {
                    return ActivityGamificationHelpBinding(root, appbarLayout, root, navHostFragment, toolbar)
                }
            }
        }
        // id still holds the last view that was looked up, so the message names the first missing
        // one. For example, it names the toolbar when the other two views were found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

/*
 * Inflates the about screen's layout and wraps its views in an ActivityAboutBinding, acting as a
 * zero-argument function that yields the binding. The app bar, fragment container and toolbar are
 * looked up in that order, and the first one missing ends the search with an exception naming its
 * resource.
 */
package quatevio

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.orange.quatevio.R
import kotlin.jvm.internal.Lambda
import com.orange.quatevio.databinding.ActivityAboutBinding

internal class AboutLayoutFactory(private val activity: AppCompatActivity) : Lambda<ActivityAboutBinding>(0), (() -> ActivityAboutBinding) {
    override fun invoke(): ActivityAboutBinding {
        val layoutInflater = activity.layoutInflater
        // With no parent given, the caller must attach the returned root itself.
        val view = layoutInflater.inflate(R.layout.activity_about, null, false)
        // Tracks the view being looked up so a missing one can be reported by name.
        var id = R.id.appbar_layout
        val appBarLayout = view.findViewById<AppBarLayout>(R.id.appbar_layout)
        if (appBarLayout != null) {
            // The root must be a CoordinatorLayout, and it fills two slots of the binding.
            val coordinatorLayout = view as CoordinatorLayout
            id = R.id.fragment_container_view
            val fragmentContainerView = view.findViewById<FragmentContainerView>(R.id.fragment_container_view)
            if (fragmentContainerView != null) {
                id = R.id.toolbar
                val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
                if (toolbar != null) {
                    return ActivityAboutBinding(coordinatorLayout, appBarLayout, coordinatorLayout, fragmentContainerView, toolbar)
                }
            }
        }
        // Example: if only the toolbar is missing, id was last set to R.id.toolbar, so the message
        // names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

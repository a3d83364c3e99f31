/*
 * Inflates the feedback layout without a parent and builds its binding from three required views,
 * checked in order: app bar, fragment container, toolbar.
 */
package quatevio

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.orange.quatevio.R
import kotlin.jvm.internal.Lambda
import com.orange.quatevio.databinding.ActivityFeedbackBinding

class FeedbackBindingInflater(
    val activity: BaseActivity
) : Lambda<ActivityFeedbackBinding>(0), Function0<ActivityFeedbackBinding> {
    override operator fun invoke(): ActivityFeedbackBinding {
        val layoutInflater = activity.layoutInflater
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        // missingId tracks the view being looked up, so the NullPointerException below names the
        // first absent one, for example R.id.toolbar when only the toolbar is missing.
        var missingId = R.id.appbar_layout
        val appbarLayout = view.findViewById<AppBarLayout>(R.id.appbar_layout)
        if (appbarLayout != null) {
            // Fails with ClassCastException if the layout root is not a CoordinatorLayout.
            val root = view as CoordinatorLayout
            missingId = R.id.fragment_bio
            val fragmentBio = view.findViewById<FragmentContainerView>(R.id.fragment_bio)
            if (fragmentBio != null) {
                missingId = R.id.toolbar
                val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
                if (toolbar != null) {
                    // root is passed twice, as the binding root and as the coordinator field.
                    return ActivityFeedbackBinding(root, appbarLayout, root, fragmentBio, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

/*
 * Inflates the full-image layout and builds its binding by looking up the app bar, the toolbar and
 * the view pager in turn, each lookup nested inside the previous one's success. missingId is
 * updated before each lookup, so when one returns null the thrown NullPointerException names the
 * first view that was not found.
 */
package quatevio

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityFullImageBinding

class FullImageBindingProvider(private val activity: BaseActivity) : Function0<ActivityFullImageBinding> {
    override fun invoke(): ActivityFullImageBinding  {
        val layoutInflater: LayoutInflater = activity.layoutInflater
        // Inflated with no parent, so the view is not attached anywhere and no container supplies
        // layout parameters for its root.
        val root = layoutInflater.inflate(R.layout.activity_full_image, null, false)
        // Id of the view being looked up, reported when it is missing
        var missingId = R.id.appbar_layout
        val rootId = root.findViewById<AppBarLayout>(R.id.appbar_layout)
        rootId?.let {
            missingId = R.id.toolbar
            val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)
            toolbar?.let {
                missingId = R.id.view_pager
                val viewPager = root.findViewById<ViewPager2>(R.id.view_pager)
                viewPager?.let {
                    return ActivityFullImageBinding(root as ConstraintLayout, rootId, toolbar, viewPager)
                }
            }
        }
        throw (NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId))))
    }
}

/*
 * Inflates the tutorial matching layout without a parent and builds its view binding by finding
 * each required view by id. Lookups run in a fixed order, and missingId is updated before each
 * one. When every view exists, the binding is returned holding the root and all views, including a
 * nested binding for the match view. Otherwise the method throws an exception that names the
 * missing view's resource.
 */
package quatevio

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityTutorialMatchingBinding
import com.orange.quatevio.databinding.LayoutMatchBinding

class TutorialMatchingBinder(private val activity: AppCompatActivity) : Function0<ActivityTutorialMatchingBinding> {
    override fun invoke(): ActivityTutorialMatchingBinding {
        val layoutInflater = activity.getLayoutInflater()
        // With no parent and no attach, rootView comes back detached inside the binding for the
        // caller to place.
        val rootView = layoutInflater.inflate(R.layout.activity_tutorial_matching,  /* root= */null,  /* attachToParent= */false)
        var missingId: Int
        // missingId is set before each lookup, so a break leaves it naming the failing view; if
        // img_p_o_i is absent, it holds R.id.img_p_o_i.
        missingId = R.id.bottom_nav
        // Each required view is looked up in turn; the first missing one ends the block with its id recorded.
        do {
            // The do-while(false) body runs once: break jumps to the error path below, and return
            // leaves the method.
            val bottomNav = rootView.findViewById<BottomNavigationView>(R.id.bottom_nav)
            if (bottomNav == null) break
            missingId = R.id.frame_layout_matching
            val frameLayoutMatching = rootView.findViewById<ConstraintLayout>(R.id.frame_layout_matching)
            if (frameLayoutMatching == null) break
            missingId = R.id.highlight_bottom_bar
            val highlightBottomBar = rootView.findViewById<RelativeLayout>(R.id.highlight_bottom_bar)
            if (highlightBottomBar == null) break
            missingId = R.id.img_p_o_i
            val imgPOI = rootView.findViewById<ImageView>(R.id.img_p_o_i)
            if (imgPOI == null) break
            missingId = R.id.layout_matches
            val layoutMatches = rootView.findViewById<FrameLayout>(R.id.layout_matches)
            if (layoutMatches == null) break
            missingId = R.id.mapbox_view
            val mapboxView = rootView.findViewById<FragmentContainerView>(R.id.mapbox_view)
            if (mapboxView == null) break
            missingId = R.id.match
            val match = rootView.findViewById<android.view.View>(R.id.match)
            if (match == null) break
            // bind builds a nested binding from the match view's subtree before the remaining
            // lookups continue.
            val matchBinding = LayoutMatchBinding.bind(match)
            missingId = R.id.search_fab
            val searchFab = rootView.findViewById<ExtendedFloatingActionButton>(R.id.search_fab)
            if (searchFab == null) break
            missingId = R.id.toolbar
            val toolbar = rootView.findViewById<MaterialToolbar>(R.id.toolbar)
            if (toolbar == null) break
            // The root is cast to CoordinatorLayout; a layout with a different root type would
            // throw ClassCastException here.
            return ActivityTutorialMatchingBinding((rootView as CoordinatorLayout), bottomNav, frameLayoutMatching,
                    highlightBottomBar, imgPOI, layoutMatches, mapboxView, matchBinding, searchFab,
                    toolbar
            )
        } while (false)
        // getResourceName gives the full package, type and entry name for the error message.
        val resourceName = rootView.resources.getResourceName(missingId)
        // A missing view fails as a NullPointerException whose message ends with that resource
        // name, such as an id ending in toolbar.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

/*
 * Inflates the consent charter layout and builds its binding from eight required child views,
 * looked up by ID in a fixed order. The first view not found aborts with a NullPointerException
 * naming its resource. Because the class is a zero-argument function, it can be passed wherever
 * one is expected, and each call inflates a fresh view tree.
 */
package quatevio

import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.orange.quatevio.R
import com.orange.quatevio.widget.StateLayout
import kotlin.jvm.internal.Lambda
import com.orange.quatevio.databinding.ActivityConsentCharterBinding

class ConsentCharterBindingInflater(
    val activity: BaseActivity
) : Lambda<ActivityConsentCharterBinding>(0), Function0<ActivityConsentCharterBinding> {
    override operator fun invoke(): ActivityConsentCharterBinding {
        val layoutInflater = activity.layoutInflater
        // The layout is inflated with no parent and not attached, so the caller decides where the
        // root goes.
        val view = layoutInflater.inflate(R.layout.activity_consent_charter, null, false)
        // missingId is set to each ID just before its lookup, so when a lookup fails it still
        // names that view. It is never reset after a success.
        var missingId = R.id.appbar_layout
        val appbarLayout = view.findViewById<AppBarLayout>(R.id.appbar_layout)
        if (appbarLayout != null) {
            missingId = R.id.btn_scroll_down
            val btnScrollDown = view.findViewById<FloatingActionButton>(R.id.btn_scroll_down)
            if (btnScrollDown != null) {
                missingId = R.id.btn_validate
                val btnValidate = view.findViewById<Button>(R.id.btn_validate)
                if (btnValidate != null) {
                    // If the layout root is not a CoordinatorLayout, this cast fails with
                    // ClassCastException rather than the missing-view error. The cast runs only
                    // after the first three lookups succeed.
                    val root = view as CoordinatorLayout
                    missingId = R.id.linearLayout
                    val linearLayout = view.findViewById<LinearLayout>(R.id.linearLayout)
                    if (linearLayout != null) {
                        missingId = R.id.scroll_web_view_container
                        val scrollWebViewContainer = view.findViewById<NestedScrollView>(R.id.scroll_web_view_container)
                        if (scrollWebViewContainer != null) {
                            missingId = R.id.state_layout
                            val stateLayout = view.findViewById<StateLayout>(R.id.state_layout)
                            if (stateLayout != null) {
                                missingId = R.id.toolbar
                                val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
                                if (toolbar != null) {
                                    missingId = R.id.web_view
                                    val webView = view.findViewById<WebView>(R.id.web_view)
                                    if (webView != null) {
                                        // root fills two constructor slots, once as the binding
                                        // root and once as the coordinator field.
                                        return ActivityConsentCharterBinding(root, appbarLayout, btnScrollDown, btnValidate, root,
                                                linearLayout, scrollWebViewContainer, stateLayout, toolbar, webView)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btn_validate is absent, missingId is still R.id.btn_validate here and
        // the message ends with that view's full resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

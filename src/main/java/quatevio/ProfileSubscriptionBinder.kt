/*
 * Inflates the profile subscription layout for the activity and wraps its views in an
 * ActivityProfileSubscriptionBinding. Each required child is looked up in turn, and the first one
 * not found ends the chain with a NullPointerException naming its resource.
 */
package quatevio

import android.app.Activity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityProfileSubscriptionBinding

class ProfileSubscriptionBinder(val activity: Activity) : Function0<ActivityProfileSubscriptionBinding> {
  override fun invoke(): ActivityProfileSubscriptionBinding {
    val layoutInflater = activity.layoutInflater
    // The layout is inflated with no parent and is not attached, so the caller decides where the
    // root view goes.
    val view: View = layoutInflater.inflate(R.layout.activity_profile_subscription, null, false)
    // Remembers which view was looked up last, to name it if it is missing
    var id = R.id.appbar_layout
    val appbarLayout = view.findViewById<AppBarLayout>(R.id.appbar_layout)
    if (appbarLayout != null) {
      // The root view itself is the CoordinatorLayout and is passed twice to the binding, first
      // and third; a root of another type throws ClassCastException.
      val coordinatorLayout = view as CoordinatorLayout
      id = R.id.tab_layout
      val tabLayout = view.findViewById<TabLayout>(R.id.tab_layout)
      if (tabLayout != null) {
        id = R.id.toolbar
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        if (toolbar != null) {
          id = R.id.view_pager
          val viewPager = view.findViewById<ViewPager2>(R.id.view_pager)
          if (viewPager != null) {
            return ActivityProfileSubscriptionBinding(coordinatorLayout, appbarLayout, coordinatorLayout, tabLayout, toolbar, viewPager)
          }
        }
      }
    }
    // id still holds the ID of the last lookup, so a missing toolbar, for example, leaves
    // R.id.toolbar here and the message names it.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}

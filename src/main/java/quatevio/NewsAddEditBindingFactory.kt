/*
 * Inflates the news add/edit activity layout on each invoke and wraps it in its view binding after
 * finding four required child views by id. If any of them is missing, it throws
 * NullPointerException naming the first absent id. The root view is passed to the binding twice,
 * once as the root and once as the coordinator layout.
 */
package quatevio

import android.view.LayoutInflater
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.orange.quatevio.R
import kotlin.jvm.functions.Function0
import com.orange.quatevio.databinding.ActivityNewsAddEditBinding

internal class NewsAddEditBindingFactory(private val activity: BaseActivity):
    Function0<ActivityNewsAddEditBinding> {
  override fun invoke(): ActivityNewsAddEditBinding {
    val inflater: LayoutInflater = activity.layoutInflater
    val rootView = inflater.inflate(R.layout.activity_news_add_edit, null, false)
    // i holds the id being looked up at each step, so the error names the view that failed; e.g.
    // with the toolbar absent, i is R.id.toolbar when the throw runs.
    var i = R.id.appbar_layout
    val appbarLayout = rootView.findViewById<AppBarLayout>(R.id.appbar_layout)
    if (appbarLayout != null) {
      // The root must be a CoordinatorLayout; any other root type throws ClassCastException here.
      val coordinatorLayout = rootView as CoordinatorLayout
      i = R.id.fragment_container_writing
      val fragmentContainerWriting = rootView.findViewById<FragmentContainerView>(R.id.fragment_container_writing)
      if (fragmentContainerWriting != null) {
        i = R.id.news_add_edit_nav_host_fragment
        val navHostFragment = rootView.findViewById<FragmentContainerView>(R.id.news_add_edit_nav_host_fragment)
        if (navHostFragment != null) {
          i = R.id.toolbar
          val toolbar = rootView.findViewById<MaterialToolbar>(R.id.toolbar)
          if (toolbar != null) {
            return ActivityNewsAddEditBinding(coordinatorLayout, appbarLayout, coordinatorLayout,
                fragmentContainerWriting, navHostFragment, toolbar)
          }
        }
      }
    }

    throw NullPointerException("Missing required view with ID: "
        .plus(rootView.resources.getResourceName(i)))
  }
}

/*
 * Inflates the news detail layout and builds its view binding by looking up the app bar, fragment
 * container and toolbar in that order. The first lookup that fails stops the chain, and its view
 * ID is reported in a NullPointerException.
 */
package quatevio

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityNewsDetailBinding

class NewsDetailBindingFactory(val activity: AppCompatActivity) : () -> ActivityNewsDetailBinding {
    override fun invoke(): ActivityNewsDetailBinding {
        val layoutInflater = activity.layoutInflater
        val view = layoutInflater.inflate(R.layout.activity_news_detail, null, false)
        // id always holds the view currently being looked up, so after a failed lookup it names
        // the missing view for the error message.
        var id = R.id.appbar_layout
        val appbarLayout = view.findViewById<AppBarLayout?>(R.id.appbar_layout)
        if (appbarLayout != null) {
            // The root is cast to CoordinatorLayout, which throws ClassCastException if it is not
            // one.
            val div = view as CoordinatorLayout
            id = R.id.fragment_news_detail
            val fragmentNewsDetail = view.findViewById<FragmentContainerView?>(R.id.fragment_news_detail)
            if (fragmentNewsDetail != null) {
                id = R.id.toolbar
                val toolbar = view.findViewById<MaterialToolbar?>(R.id.toolbar)
                if (toolbar != null) {
                    // The root is passed twice, as the first and third binding arguments.
                    return ActivityNewsDetailBinding(div, appbarLayout, div, fragmentNewsDetail, toolbar)
                }
            }
        }
        // Turns the numeric ID into its full resource name for a readable message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

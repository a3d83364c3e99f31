/*
 * Inflates the writing preview layout and wraps its root and seven required children in an
 * ActivityWritingPreviewBinding. The children are looked up one at a time in a fixed order, and id
 * is set before each lookup. Because of this, id still holds the first missing view when the
 * lookups stop. If every view is found, the binding is returned from inside the innermost check.
 * Otherwise control drops through to the exception at the end.
 */
package quatevio

import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import com.giphy.sdk.ui.views.GPHMediaView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.writing.mention.MentionsView
import com.orange.quatevio.databinding.ActivityWritingPreviewBinding

class WritingPreviewInflater(val activity: AppCompatActivity) : () -> ActivityWritingPreviewBinding {
    override fun invoke(): ActivityWritingPreviewBinding {
        // With a null parent, the root comes back unattached and without LayoutParams from any
        // parent.
        val view: View = activity.getLayoutInflater().inflate(R.layout.activity_writing_preview, null, false)
        var id: Int  = R.id.appbar_layout
        val appbarLayout: AppBarLayout? = view.findViewById(id)
        if (appbarLayout != null) {
            id = R.id.fragment_container_writing
            val fragmentContainerView: FragmentContainerView? = view.findViewById(id)
            if (fragmentContainerView != null) {
                id = R.id.gif_attachment
                val gifImageView: GPHMediaView? = view.findViewById(id)
                if (gifImageView != null) {
                    id = R.id.img_attachment
                    val imageView: ImageView? = view.findViewById(id)
                    if (imageView != null) {
                        id = R.id.space
                        val space: Space? = view.findViewById(id)
                        if (space != null) {
                            id = R.id.toolbar
                            val toolbar: MaterialToolbar? = view.findViewById(id)
                            if (toolbar != null) {
                                id = R.id.view_mentions
                                val mentionsView: MentionsView? = view.findViewById(id)
                                if (mentionsView != null) {
                                    // The root view must be a CoordinatorLayout, or this cast
                                    // throws ClassCastException.
                                    return ActivityWritingPreviewBinding(view as CoordinatorLayout, appbarLayout, fragmentContainerView, gifImageView, imageView, space, toolbar, mentionsView)
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the app bar is found but fragment_container_writing is missing, id still
        // holds that ID. The message then carries its full resource name in the form
        // package:id/fragment_container_writing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}

/*
 * Builds the dashboard navigation header binding by inflating nav_header_dashboard and looking up
 * its four child views in a fixed order. As a Function0 it can be passed wherever a no-argument
 * binding factory is expected. If every lookup succeeds it returns the binding. Otherwise it
 * throws a NullPointerException that names the first view it could not find.
 */
package quatevio

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.orange.quatevio.R
import com.orange.quatevio.databinding.NavHeaderDashboardBinding

class DashboardHeaderBinder(private val activity: BaseActivity): Function0<NavHeaderDashboardBinding> {
    override fun invoke(): NavHeaderDashboardBinding {
        val layoutInflater = activity.layoutInflater
        // The layout is inflated with no parent and is not attached, so the caller decides where
        // the header view goes.
        val view = layoutInflater.inflate(R.layout.nav_header_dashboard, null, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.imageView4
        val imageView = view.findViewById<ImageView>(R.id.imageView4)
        if (imageView != null) {
            id = R.id.img_avatar
            val avatar = view.findViewById<ShapeableImageView>(R.id.img_avatar)
            if (avatar != null) {
                id = R.id.txt_email
                val email = view.findViewById<TextView>(R.id.txt_email)
                if (email != null) {
                    id = R.id.txt_username
                    val username = view.findViewById<TextView>(R.id.txt_username)
                    if (username != null) {
                        // The root is cast to ConstraintLayout, so a layout with any other root
                        // type fails here with a ClassCastException.
                        return NavHeaderDashboardBinding(view as ConstraintLayout, imageView, avatar, email, username)
                    }
                }
            }
        }
        // Lookups stop at the first null, so id still holds the id of the view that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}

/*
 * Inflates a user profile item view and wraps it in a UserProfileViewHolder, tinting its text from
 * the grid's theme when one resolves.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

object UserProfileAdapterFactory : Lambda<Any>(2),
    Function2<ViewGroup, MediaGridAdapter.GridHelper, Any> {

    override fun invoke(parent: ViewGroup, adapterHelper: MediaGridAdapter.GridHelper): Any {
        val view = LayoutInflater.from(parent.context)
                .inflate(Layouts.gph_user_profile_item, parent, false)

        val theme = adapterHelper.settings?.theme?.resolve(parent.context)
        // With no settings or theme, the layout's own text colors are kept.
        if (theme != null) {
            ProfileItemBinding.bind(view)
                    .run {
                        // The username and uid texts both use the theme's text color.
                        username.setTextColor(theme.textColor())
                        uid.setTextColor(theme.textColor())
                    }
        }

        return UserProfileViewHolder(view)
    }
}

/*
 * On click, opens the spoken-language screen from the profile fragment for a result, passing the
 * current user's languages.
 */
package quatevio

import android.content.Intent
import android.view.View
import com.orange.quatevio.ui.feature.profile.ProfileInfoFragment
import com.orange.quatevio.ui.feature.profile.info.language.ProfileSpokenLanguageActivity
import java.util.ArrayList

class OnSpokenLanguageClickListener(private val fragment: ProfileInfoFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = fragment.context
        // A fragment without a context returns null here, and the click is then ignored.
        if (context != null) {
            val spokenLanguages = fragment.currentUser?.spokenLanguages
            val intent = Intent(context, ProfileSpokenLanguageActivity::class.java).apply {
                // The extra is left out when the user or their language list is null.
                spokenLanguages?.let { putParcelableArrayListExtra("EXTRA_LANGUAGE", ArrayList(spokenLanguages)) }
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            // 64 is the request code of the spoken language result
            fragment.startActivityForResult(intent, 64)
        }
    }
}

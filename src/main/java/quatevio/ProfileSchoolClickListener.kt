/*
 * On click, opens ProfileSchoolActivity from the profile info fragment with the current user's
 * schools and waits for its answer under request code 128.
 */
package quatevio

import android.content.Intent
import android.view.View

import com.orange.quatevio.ui.feature.profile.ProfileInfoFragment
import com.orange.quatevio.ui.feature.profile.info.school.ProfileSchoolActivity

class ProfileSchoolClickListener(val fragment: ProfileInfoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If context is null, the click is ignored.
        val context = fragment.context ?: return
        val user = fragment.currentUser
        val schoolList = user?.schools
        val intent = Intent(context, ProfileSchoolActivity::class.java)
        // With no user or a null schools list the extra is left out; an empty list is still sent.
        schoolList?.let { intent.putParcelableArrayListExtra("EXTRA_SCHOOL", ArrayList(it)) }
        // REORDER_TO_FRONT brings an already running ProfileSchoolActivity forward instead of
        // starting another.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        fragment.startActivityForResult(intent, 128)
    }
}

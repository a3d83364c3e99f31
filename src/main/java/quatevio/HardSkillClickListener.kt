/*
 * On click, opens the hard skill screen from the fragment and waits for its result, passing along
 * the current user's hard skills when there are any.
 */
package quatevio

import android.content.Intent
import android.view.View
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.profile.ProfileInfoFragment
import com.orange.quatevio.ui.feature.profile.info.skill.ProfileHardSkillActivity

/**
 * Listener d'affichage de la liste des Hard Skill
 */
class HardSkillClickListener(
    val fragment: ProfileInfoFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Without a context, for example once the fragment is detached, the click does nothing.
        val context = fragment.context ?: return

        val user: User? = fragment.currentUser
        val hardSkills = user?.hardSkills
        val intent = Intent(context, ProfileHardSkillActivity::class.java).apply {
            // With no user or no hard skills, the extra is left out, so the opened screen must
            // cope with its absence.
            if (hardSkills != null) {
                putParcelableArrayListExtra("EXTRA_HARD_SKILL", ArrayList(hardSkills))
            }
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        // Request code 8 is how this result is told apart when it comes back to the fragment.
        fragment.startActivityForResult(intent, 8)

    }
}

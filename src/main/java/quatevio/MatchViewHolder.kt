/*
 * Fills one match row from a Match: the user's avatar, first name, business sector, hard skills
 * and a level label. Finally it brings the card's LoadingLayout to full opacity.
 */
package quatevio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.databinding.LayoutMatchBinding
import com.orange.quatevio.domain.Level
import com.orange.quatevio.domain.Match

class MatchViewHolder(val binding: LayoutMatchBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(match: Match) = with(binding) {
        val user = match.user
        imgAvatar.loadUrl(user?.picture?.contentUrl)
        txtFirstName.text = user?.firstName
        txtBusinessSector.text = user?.businessSector?.label
        // Null skills and null labels are dropped before joining, so "Java", null, "SQL" shows
        // "Java, SQL".
        txtSkills.text = user?.hardSkills?.mapNotNull { it?.label }?.joinToString()
        val level = when (match.level) {
            Level.HIGH -> R.string.matching_map_match_level_high
            Level.MEDIUM -> R.string.matching_map_match_level_medium
            Level.LOW -> R.string.matching_map_match_level_low
            else -> null
        }
        // A level outside the three known values, or a null one, hides the level view and leaves
        // its text null.
        viewLevel.visibility = if (level == null) View.GONE else View.VISIBLE
        txtLevel.text = level?.let { root.context.getString(it) }
        loadingLayout.stopLoading()
    }
}

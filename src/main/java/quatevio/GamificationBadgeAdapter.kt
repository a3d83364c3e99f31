/*
 * RecyclerView list adapter that shows gamification badges, diffed with
 * GamificationBadge.DIFF_CALLBACK, and reports claim-button taps to onClaim with the row's
 * position and item. A full bind picks one of three layouts: a completed badge, a finished current
 * level with the claim button shown, or a level in progress with a progress bar. A partial bind
 * with string payloads only switches the claim loading state and leaves the rest of the row as it
 * was.
 */
package quatevio

import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.domain.GamificationBadge
import com.orange.quatevio.databinding.ItemGamificationBadgesBinding

class GamificationBadgeAdapter(
    private val onClaim: Function2<Int, GamificationBadge, Unit>
) : ListAdapter<GamificationBadge, RecyclerView.ViewHolder>(GamificationBadge.DIFF_CALLBACK) {
    /**
     * With no payloads the row is fully rebound. Otherwise only the two known string payloads are
     * applied, and other payload types and unknown strings are ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // The cast holds because onCreateViewHolder only creates ClaimViewHolder instances.
            val t = holder as ClaimViewHolder
            payloads
                .filterIsInstance<String>()
                .forEach {
                    when (it) {
                        "PAYLOAD_COLLECT_SHOW" -> t.setLoading(true)
                        "PAYLOAD_COLLECT_HIDE" -> t.setLoading(false)
                    }
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemGamificationBadgesBinding.inflate(layoutInflater, parent, false);
        return ClaimViewHolder(binding).apply {
            binding.btnClaim.setOnClickListener {
                // The position is read when the tap happens, and taps are skipped while the holder
                // has no valid position, for example during removal.
                if (adapterPosition != RecyclerView.NO_POSITION) onClaim(adapterPosition, getItem(adapterPosition))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder as ClaimViewHolder) {
        val item = getItem(position)

        binding.imgBadge.loadUrl(item.currentLevel?.pictureUrl)
        binding.txtLevel.text = item.currentLevel?.level?.toString() ?: ""
        binding.txtTitle.setText(item.name)
        // completed is nullable, so null counts as not completed and falls through to the level
        // checks.
        if (item.completed == true) {
            binding.groupProgress.isGone = true
            binding.btnClaim.isGone = true
            binding.txtDescription.setText(item.description)
        } else {
            if (item.currentLevel?.completed == true) {
                binding.groupProgress.isGone = true
                binding.btnClaim.isGone = false
                binding.txtDescription.text = itemView.context.getString(R.string.gamification_badges_challenge_level_end, item.currentLevel?.level.toString())

            } else {
                binding.groupProgress.isGone = false
                binding.btnClaim.isGone = true

                binding.txtDescription.setText(item.currentLevel?.description)
                // Missing level data falls back to 0. For example, counter 3 and threshold 10 give
                // a bar filled to 3 of 10 and the text 3/10.
                binding.progress.max = item.currentLevel?.threshold ?: 0
                binding.progress.progress = item.currentLevel?.counter ?: 0
                binding.txtProgress.setText("${item.currentLevel?.counter ?: 0}/${item.currentLevel?.threshold ?: 0}")
                binding.txtGain.setText("+${item.currentLevel?.trophyGain ?: 0}")
            }
        }
    }
}

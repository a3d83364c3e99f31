package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.orange.quatevio.databinding.LayoutMatchBinding
import com.orange.quatevio.domain.Match
import com.orange.quatevio.ui.feature.matching.MatchingFragment

/** The suggested colleagues under the map; a click opens the colleague. */
class MatchAdapter(val listener: MatchingFragment.MatchClickListener?) : ListAdapter<Match, MatchViewHolder>(Match.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchViewHolder {
        val holder = MatchViewHolder(LayoutMatchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener {
            // -1 means the holder no longer has a position, e.g. during removal: the click is dropped.
            if (holder.adapterPosition != -1) listener?.onMatchClick(getItem(holder.adapterPosition))
        }
        return holder
    }

    override fun onBindViewHolder(holder: MatchViewHolder, position: Int) = holder.bind(getItem(position))
}

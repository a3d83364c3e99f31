package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.orange.quatevio.databinding.LayoutMatchBinding
import com.orange.quatevio.domain.Match
import com.orange.quatevio.ui.feature.matching.MatchingFragment

/** The suggested colleagues under the map; a click opens the colleague (ClickDispatcher 10). */
class MatchAdapter(val listener: MatchingFragment.MatchClickListener?) : ListAdapter<Match, MatchViewHolder>(Match.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchViewHolder {
        val holder = MatchViewHolder(LayoutMatchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener(ClickDispatcher(10, this, holder))
        return holder
    }

    override fun onBindViewHolder(holder: MatchViewHolder, position: Int) = holder.bind(getItem(position))
}

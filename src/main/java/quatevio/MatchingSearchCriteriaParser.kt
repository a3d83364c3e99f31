package quatevio

import androidx.recyclerview.widget.DiffUtil

/** A criterion is known by its id; its labels are its content. */
class MatchingSearchCriteriaParser : DiffUtil.ItemCallback<MatchingSearchCriteria>() {

    override fun areItemsTheSame(oldItem: MatchingSearchCriteria, newItem: MatchingSearchCriteria) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MatchingSearchCriteria, newItem: MatchingSearchCriteria) = oldItem == newItem
}

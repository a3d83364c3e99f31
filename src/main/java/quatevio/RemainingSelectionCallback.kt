package quatevio

import com.orange.quatevio.widget.OverflowChipGroup

/**
 * Lets an [OverflowChipGroup] show, in its owner's row, how many chips it had no room for.
 */
class RemainingSelectionCallback(val owner: MatchingSearchCriteriaViewHolder) : OverflowChipGroup.OnRemainingItemCallback

/*
 * Holds one criterion row's binding and fills its chip group with one chip per label. How many
 * chips don't fit is left to the chip group's remaining-item callback.
 */
package quatevio

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.orange.quatevio.databinding.ItemMatchingSearchBinding

class MatchingSearchCriteriaViewHolder(val binding: ItemMatchingSearchBinding) : RecyclerView.ViewHolder(binding.root) {

    val res: Resources
        get() = itemView.resources

    /** One chip per selected label; the chip group tells how many did not fit. */
    fun bindLabels(labels: List<String>) {
        binding.chipGroupSelection.onRemainingItemCallback = RemainingSelectionCallback(this)
        // Old chips are removed first, so a recycled row shows only the new labels and not the
        // labels it held before.
        binding.chipGroupSelection.removeAllViews()
        labels.forEach { label ->
            binding.chipGroupSelection.addView(Chip(itemView.context).apply { text = label })
        }
        binding.chipGroupSelection.requestLayout()
    }
}

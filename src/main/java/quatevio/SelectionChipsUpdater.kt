/*
 * Keeps the filter fragment's selection chips and menu in step with the current set of selected
 * items. Each chip carries its item's id as its tag. Chips whose tag is no longer selected are
 * removed first, then a chip is added for each selected item that lacks one.
 */
package quatevio

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.matching.search.base.BaseMatchingSearchFilterFragment
import kotlin.jvm.internal.Lambda

class SelectionChipsUpdater<T : Any>(private val fragment: BaseMatchingSearchFilterFragment<T>) :
    Lambda<Unit>(1), Function1<Set<T>, Unit> {

    override fun invoke(items: Set<T>) {
        // Clear is enabled only while something is selected. Preparing the menu again applies this
        // change, but only when a menu exists.
        this.fragment.menuItemClear.isEnabled = items.isNotEmpty()
        fragment.menu?.let { fragment.onPrepareOptionsMenu(it) }

        val itemIds = items.map(fragment::getItemId)
        // Remove outdated chips
        fragment.binding.chipGroupSelection.apply {
            // Walks the children backwards so that removing one does not shift the indices still
            // to be visited.
            for (index in childCount - 1 downTo 0) {
                val child = getChildAt(index)
                if (child.tag !in itemIds) removeView(child)
            }
        }

        val f = fragment;
        items.forEach { item ->
            val itemId = f.getItemId(item)
            val chip = f.binding.chipGroupSelection.findViewWithTag<Chip>(itemId)
            if (chip == null) {
                val newChip = Chip(f.context, null)
                val style = ChipDrawable.createFromAttributes(
                    f.requireContext(),
                    null,
                    0,
                    R.style.Widget_Quatevio_Chip_Entry
                )
                newChip.setChipDrawable(style)
                newChip.isCloseIconVisible = true
                newChip.text = f.mapDataToString(item)
                newChip.tag = itemId
                newChip.setOnCloseIconClickListener(SearchFilterClickListener(f, item))
                f.binding.chipGroupSelection.addView(newChip)
            }
        }
    }
}

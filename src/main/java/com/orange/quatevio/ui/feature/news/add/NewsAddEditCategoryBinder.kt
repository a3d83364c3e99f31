/*
 * Builds the category screen's view binding from its inflated root by looking up the chip group
 * and then the text view. It throws if either is missing, and it casts the root straight to
 * StateLayout.
 */
package com.orange.quatevio.ui.feature.news.add

import android.view.View
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.orange.quatevio.R
import com.orange.quatevio.widget.StateLayout
import com.orange.quatevio.databinding.FragmentNewsAddEditCategoryBinding

object NewsAddEditCategoryBinder : (View) -> FragmentNewsAddEditCategoryBinding {
    override fun invoke(view: View): FragmentNewsAddEditCategoryBinding {
        // missingId is moved forward before each lookup, so the error names the view that came
        // back null: if only the chip group exists, it names textView.
        var missingId = R.id.chip_group_categories
        val chipGroup = view.findViewById<ChipGroup>(R.id.chip_group_categories)
        if (chipGroup != null) {
            missingId = R.id.textView
            val textView = view.findViewById<TextView>(R.id.textView)
            if (textView != null) {
                return FragmentNewsAddEditCategoryBinding(view as StateLayout, chipGroup, textView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

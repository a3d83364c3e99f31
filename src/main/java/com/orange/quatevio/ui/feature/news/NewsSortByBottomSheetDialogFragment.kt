/*
 * Shows a bottom sheet for choosing how the news list is sorted. It preselects the current SortBy
 * passed in its arguments, reports the tapped choice through onSortSelected and then closes
 * itself. It logs a screen view each time it is created.
 */
package com.orange.quatevio.ui.feature.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.orange.quatevio.R
import com.orange.quatevio.domain.SortBy
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import com.orange.quatevio.databinding.BottomSheetDialogNewsSortByBinding
import quatevio.viewBinding

class NewsSortByBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val binding by viewBinding(BottomSheetDialogNewsSortByBinding::bind)

    var onSortSelected: (SortBy) -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, AppScreen.NEWS_SORT_BY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_dialog_news_sort_by, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments or no EXTRA_SORT_BY, the sheet falls back to DEFAULT.
        val sortBy = arguments?.getParcelable<SortBy>(EXTRA_SORT_BY) ?: SortBy.DEFAULT
        // This when has no else branch, so every new SortBy value needs a button here.
        val checkedId = when(sortBy) {
            SortBy.DEFAULT -> binding.radioBtnDefault.id
            SortBy.MOST_RECENT -> binding.radioBtnRecent.id
        }
        // The button is checked before the listener is attached, so preselecting does not fire
        // onSortSelected or dismiss the sheet.
        binding.radioGroup.check(checkedId)

        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val selectedSortBy = when(checkedId) {
                binding.radioBtnRecent.id -> SortBy.MOST_RECENT
                else -> SortBy.DEFAULT
            }
            onSortSelected(selectedSortBy)
            dismiss()
        }
    }

    companion object {
        const val EXTRA_SORT_BY = "EXTRA_SORT_BY"
    }
}

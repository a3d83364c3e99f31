/*
 * Shows ten fixed question and answer pairs as an accordion in a RecyclerView, where tapping an
 * answer opens that row and closes any other open row. onActivityCreated builds the list from
 * string resources, creates the adapter with the click listener and submits the list. The listener
 * reaches the adapter and list view through the fragment. Each Faq item carries its own mutable
 * isOpen flag.
 */
package com.orange.quatevio.ui.feature.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.ui.BaseFragment
import com.orange.quatevio.ui.model.Faq
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.FaqAdapter
import quatevio.FaqCallback
import quatevio.FaqViewHolder
import com.orange.quatevio.databinding.FragmentFaqBinding
import quatevio.ItemDecorationDivider
import quatevio.autoCleared
import quatevio.viewBinding

class FaqFragment : BaseFragment() {

    internal var helpAdapter: FaqAdapter by autoCleared()
    internal val binding by viewBinding(FragmentFaqBinding::bind)
    private val faqCallback = FaqClickListener(this)

    /**
     * Holds the fragment rather than the adapter, so each click reads the adapter and RecyclerView
     * that are current at that moment.
     */
    class FaqClickListener(val fragment: FaqFragment) : FaqCallback {
        override fun onFaqAnswerClicked(holder: FaqViewHolder) {
            val position = holder.adapterPosition
            val faqAdapter = fragment.helpAdapter
            // A stale row, or NO_POSITION (-1), finds no item, so the click ends with nothing
            // changed.
            val item = faqAdapter.currentList.getOrNull(position) ?: return
            // One answer open at a time
            val current = faqAdapter.currentList.firstOrNull { it.isOpen }
            if (current != null) {
                current.isOpen = false
                // indexOf finds the open item's row, so only that row rebinds.
                faqAdapter.notifyItemChanged(faqAdapter.currentList.indexOf(current))
            }
            // Example: tapping open item 3 closes it above and skips this block, so no row stays
            // open; tapping closed item 5 while 3 is open closes 3 and then opens 5.
            if (item != current) {
                item.isOpen = !item.isOpen
                faqAdapter.notifyItemChanged(position)
            }
            // Runs whether the tapped row opened or closed.
            fragment.binding.helpListRV.smoothScrollToPosition(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(requireActivity(), AppScreen.FAQ)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_faq, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val helps = listOf(
            Faq(getString(R.string.help_question_1), getString(R.string.help_answer_1)),
            Faq(getString(R.string.help_question_2), getString(R.string.help_answer_2)),
            Faq(getString(R.string.help_question_3), getString(R.string.help_answer_3)),
            Faq(getString(R.string.help_question_4), getString(R.string.help_answer_4)),
            Faq(getString(R.string.help_question_5), getString(R.string.help_answer_5)),
            Faq(getString(R.string.help_question_6), getString(R.string.help_answer_6)),
            Faq(getString(R.string.help_question_7), getString(R.string.help_answer_7)),
            Faq(getString(R.string.help_question_8), getString(R.string.help_answer_8)),
            Faq(getString(R.string.help_question_9), getString(R.string.help_answer_9)),
            Faq(getString(R.string.help_question_10), getString(R.string.help_answer_10))
        )
        helpAdapter = FaqAdapter(faqCallback)
        binding.helpListRV.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = helpAdapter
            // Adds the divider only once, even if this runs again on the same RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(ItemDecorationDivider(context, 1, 16, 0))
            }
        }
        helpAdapter.submitList(helps)
    }
}

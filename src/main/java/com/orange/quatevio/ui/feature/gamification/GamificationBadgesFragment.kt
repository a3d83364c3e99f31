/*
 * Shows the player's gamification screen: point and chip counts, a month's weekly challenge strip
 * of five slots and a badge list. On each resume the view model fetches progress and weekly data.
 * Progress results drive the loading, content and error states through observeResult, and a
 * successful result fills every section in onSuccess. The public methods showCollectAnimation,
 * openRewardScreen and showCollectError refresh a single badge row by payload while a badge is
 * collected.
 */
package com.orange.quatevio.ui.feature.gamification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentGamificationBadgesBinding
import com.orange.quatevio.domain.GamificationBadge
import com.orange.quatevio.domain.GamificationProgress
import quatevio.viewBinding
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import com.orange.quatevio.ui.feature.gamification.help.GamificationHelpActivity
import com.orange.quatevio.ui.feature.gamification.reward.GamificationRewardActivity
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.CollectBadgeAction
import quatevio.GamificationBadgeAdapter
import quatevio.BaseInjectedActivity
import quatevio.GamificationBadgeObserver
import quatevio.GamificationWeeklyPopinAction
import quatevio.GamificationViewModel
import quatevio.ItemDecorationDivider
import quatevio.StateRetryAction
import quatevio.showErrorDialog
import quatevio.handleError
import quatevio.observe
import quatevio.observeResult
import androidx.core.text.parseAsHtml
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GamificationBadgesFragment : InjectingBaseFragment() {

    private val binding by viewBinding(FragmentGamificationBadgesBinding::bind)

    internal val viewModel by viewModels<GamificationViewModel> { viewModelFactory }

    /**
     * The five weekly slots in display order; onSuccess indexes into this list, so its order
     * decides which slot shows which week.
     */
    private val weeklyViews by lazy {
        listOf(
            binding.weeklyOne,
            binding.weeklyTwo,
            binding.weeklyThree,
            binding.weeklyFour,
            binding.weeklyFive
        )
    }

    /**
     * Created on first use and reused across loads; it receives a CollectBadgeAction that holds
     * this fragment.
     */
    private val badgesAdapter: GamificationBadgeAdapter by lazy {
        GamificationBadgeAdapter(
            CollectBadgeAction(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true)

        AnalyticsTracker.logScreenView(activity, AppScreen.PROFILE_BADGE)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_badge_toolbar, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_gamification_badges, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_gamification_help) {
            // With no attached context nothing opens, yet the item is still reported as handled.
            context?.let { context ->
                val intent = Intent(context, GamificationHelpActivity::class.java)
                // Brings an existing help screen to the front instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                AnalyticsTracker.trackEvent(AnalyticsEvent2.GAMIFICATION_HELP) {}
                startActivity(intent)
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so coming back from the help or reward screen
        // reloads progress and weekly data.
        viewModel.fetchProgress()
        viewModel.fetchWeekly()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.recyclerBadges.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            // Guard keeps repeated setup of the same list from stacking dividers.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    ItemDecorationDivider(
                        context,
                        1,
                        insetStart = 100
                    )
                )
            }
        }

        /** Set state callbacks */
        observeResult(
            viewModel.progressLiveData,
            this::hideLoading,
            this::showLoading,
            this::onSuccess,
            this::onError
        )

        observe(viewModel.badgesLiveData, GamificationBadgeObserver(this))
        // Each weekly emission's data goes to a new GamificationWeeklyPopinAction; the host
        // activity must be a BaseInjectedActivity or the cast throws ClassCastException.
        observe(viewModel.weeklyLiveData) { GamificationWeeklyPopinAction(requireActivity() as BaseInjectedActivity)(it.data) }
    }

    // Bind data
    private fun onSuccess(progress: GamificationProgress?) {
        // A null progress leaves the screen as it is; null scores give empty texts rather than the
        // word null.
        progress?.let { p ->
            binding.run {
                txtPoints.text = p.scores?.points?.toString().orEmpty()
                chipTrophies.text = p.scores?.trophies?.toString().orEmpty()
                chipOranges.text = p.scores?.oranges?.toString().orEmpty()

                // Only the first ten characters of month are parsed as yyyy-MM-dd, dropping any
                // time part; with no weekly or month the current date is used, so the title still
                // names a month.
                val date = p.weekly?.month?.let {
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it.substring(0, 10))
                } ?: Date()

                // The month name follows the default locale, and the finished string is parsed as
                // HTML, so the resource may hold markup.
                txtTitleWeekly.text = getString(
                    R.string.gamification_badges_weekly_challenge_title,
                    SimpleDateFormat("MMMM", Locale.getDefault()).format(date)
                ).parseAsHtml()

                val weeks = p.weekly?.weeks.orEmpty()

                // Hide every slot first so a slot filled by an earlier load with more weeks
                // doesn't stay visible.
                weeklyViews.forEach { it.isVisible = false }

                weeks.forEachIndexed { index, it ->
                    weeklyViews.run {
                        // With fewer weeks than views, the third slot is skipped
                        val i = when {
                            // With four weeks, indexes 0, 1, 2, 3 land in slots 0, 1, 3, 4; with
                            // five weeks each index keeps its own slot.
                            weeks.size < size && index > 1 -> {
                                index + 1
                            }
                            else -> index
                        }
                        get(i).run {
                            isVisible = true
                            // Missing week, collected and oranges values fall back to 0, false and
                            // 0.
                            week = it.week ?: 0
                            collected = it.collected ?: false
                            points = it.oranges ?: 0
                        }
                    }
                }

                badgesAdapter.submitList(p.badges)
                recyclerBadges.adapter = badgesAdapter
                // Returns the scroll position to the top after every successful load.
                scrollView.scrollTo(0, 0)
            }
        }

    }

    private fun hideLoading() {
        binding.root.showContent()
    }

    private fun showLoading() {
        binding.root.showLoading()
    }

    private fun onError(errorCode: Int, message: String) {
        // The retry state is shown only when handleError accepts this error.
        if (handleError(errorCode, message)) {
            binding.root.showError(StateRetryAction(this, errorCode))
        }
    }

    fun showCollectAnimation(position: Int) {
        // Refreshes only the row at position and passes the payload, so a payload-aware bind can
        // show the collect state without a full rebind.
        badgesAdapter.notifyItemRangeChanged(position, 1, "PAYLOAD_COLLECT_SHOW")
    }

    fun openRewardScreen(position: Int, badge: GamificationBadge?) {
        // A null badge does nothing, not even the row refresh.
        badge?.let {
            badgesAdapter.notifyItemRangeChanged(position, 1, "PAYLOAD_COLLECT_HIDE")
            val intent = Intent(requireContext(), GamificationRewardActivity::class.java)
            // Brings an existing reward screen to the front instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.putExtra("com.orange.quatevio.ui.feature.gamification.reward.EXTRA_BADGE", badge)
            startActivity(intent)
        }
    }

    fun showCollectError(position: Int, errorCode: Int, message: String) {
        // When handleError declines the error, the row is not refreshed and no dialog appears.
        if (handleError(errorCode, message)) {

            badgesAdapter.notifyItemRangeChanged(position, 1, "PAYLOAD_COLLECT_HIDE")

            val body = getString(R.string.common_technical_error_description)
            // The dialog always shows the generic technical error text, not the message passed in,
            // and is owned by the child fragment manager.
            showErrorDialog(ErrorDialogFragment::class.java, ErrorDialogFragment(body), childFragmentManager)
        }
    }
}

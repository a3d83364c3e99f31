/*
 * Lets the user pick the news or style direction during onboarding and carries out the navigation
 * or snackbar that the shared OnBoardingViewModel emits in response. It reads the response set id
 * and started flag from the hosting activity's intent, and asks the view model to load the
 * questionnaire only when no id was passed. A successful load then overwrites both values. Card
 * clicks go to selectDirection, and each emitted event is passed through handle before it triggers
 * a Navigator call or a snackbar.
 */
package com.orange.quatevio.ui.feature.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentOnBoardingDirectionBinding
import com.orange.quatevio.domain.Questionnaire
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.Direction
import quatevio.LocalVaultWrapper2
import quatevio.Navigator
import quatevio.OnBoardingViewModel
import quatevio.observe
import quatevio.observeResult
import quatevio.handleError
import quatevio.showInSnackBar
import quatevio.viewBinding

class OnBoardingDirectionFragment(
    private val navigator: Navigator,
    sharedPreferencesManager: LocalVaultWrapper2
) : InjectingBaseFragment() {

    //region setup

    private val viewModel: OnBoardingViewModel by activityViewModels { viewModelFactory }
    private val binding by viewBinding(DirectionBinder)

    private var responseSetId: String? = null
    private var started: Boolean = false
    /**
     * Starts at 1; only onError changes it.
     */
    private var currentPage = 1

    //endregion

    //region lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read again on each view creation; it stays null when the activity is gone or the extra
        // is absent.
        responseSetId = activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.survey.EXTRA_RESPONSE_SET_ID")
        // Falls back to false both when the activity is null and when the extra is missing.
        started = activity?.intent?.getBooleanExtra("com.orange.quatevio.ui.feature.survey.EXTRA_STARTED", false) ?: false

        // Loading is skipped when the caller already supplied a response set id.
        if (responseSetId == null) {
            viewModel.loadQuestionnaire()
        }

        // Each card gets its own listener from the factory, which forwards only its fixed
        // direction to selectDirection.
        binding.cardViewGoToNews.setOnClickListener(clickListenerFactory(Direction.NEWS))
        binding.cardViewGoToStyle.setOnClickListener(clickListenerFactory(Direction.STYLE))

        // Questionnaire results are routed to onSuccess or onError below.
        observeResult(viewModel.questionnaire, onSuccess = ::onSuccess, onError = ::onError)
        // These handlers call requireActivity, so the fragment must still be attached when an
        // event arrives.
        observe(viewModel.navigateToNews) { it.handle("") { navigator.openNews(requireActivity()) } }
        observe(viewModel.showNews) { it.handle("") { getString(R.string.on_boarding_navigation_news_description).showInSnackBar(requireActivity()) } }
        observe(viewModel.showStyle) { it.handle("") { getString(R.string.on_boarding_navigation_style_description).showInSnackBar(requireActivity()) } }
        observe(viewModel.navigateToStyle) { it.handle("") { navigator.openStyleAmbiance(requireActivity()) } }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_on_boarding_direction, container, false)

    //endregion

    //region private fonction

    private val clickListenerFactory: (Direction) -> View.OnClickListener = { direction ->
        View.OnClickListener { viewModel.selectDirection(direction) }
    }

    /**
     * A null questionnaire clears the id and resets started to false.
     */
    private fun onSuccess(questionnaire: Questionnaire?) {
        responseSetId = questionnaire?.responseSetId
        started = questionnaire?.started ?: false
    }

    private fun onError(page: Int, message: String) {
        // The page changes only when handleError accepts this page and message.
        if (handleError(page, message)) {
            currentPage = page
        }
    }


    private fun resetStateLayout() = binding.root.showContent()

    //endregion

    //region view binder

    private object DirectionBinder : (View) -> FragmentOnBoardingDirectionBinding {
        override fun invoke(view: View) = FragmentOnBoardingDirectionBinding.bind(view)
    }

    //endregion
}

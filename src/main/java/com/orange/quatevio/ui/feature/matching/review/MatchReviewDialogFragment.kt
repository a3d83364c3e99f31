/*
 * Shows a dialog that asks the user to rate a list of conversations one after another. The caller
 * must set `user` and `conversations` before the view is created. Sending a rating, closing, or
 * pressing back all call `reviewMatch`. The shared `actionResult` then drives the flow: it toggles
 * loading, moves to the next conversation or dismisses on success, and shows an error dialog on
 * failure. The error dialog rebinds the current conversation when it closes, so the user can
 * retry.
 */
package com.orange.quatevio.ui.feature.matching.review

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.orange.quatevio.R
import com.orange.quatevio.databinding.DialogMatchingReviewBinding
import com.orange.quatevio.domain.ChatConversationHistoryResponse
import com.orange.quatevio.domain.User
import quatevio.observeResult
import quatevio.viewBinding
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import javax.inject.Inject
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.MatchesViewModel
import quatevio.ViewModelFactory

class MatchReviewDialogFragment : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Scoped to the parent fragment, so this dialog sees the same `actionResult` as that fragment;
     * `requireParentFragment` throws if the dialog has no parent fragment.
     */
    private val viewModel: MatchesViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )
    private val binding by viewBinding(DialogMatchingReviewBinding::bind)

    lateinit var user: User
    lateinit var conversations: List<ChatConversationHistoryResponse>
    /**
     * Index into `conversations`. It moves forward only in the success callback, so a failed
     * review keeps the same conversation.
     */
    private var currentIndex: Int = 0
    /**
     * Set by back press so that the next success dismisses instead of moving to the next
     * conversation.
     */
    private var dismissedByBack: Boolean = false
    var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(requireActivity(), AppScreen.MATCHING_REVIEW)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            init {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }

            /**
             * `super.onBackPressed` is not called, so the dialog stays open until `actionResult`
             * succeeds. A back press counts as a rating of 0, the same as the close button.
             */
            override fun onBackPressed() {
                viewModel.reviewMatch(conversations[currentIndex].matchId, 0)
                dismissedByBack = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_matching_review, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These are plain fields and are not kept in the saved state. A dialog recreated by the
        // framework therefore lacks them and closes at once.
        if (!::user.isInitialized || !::conversations.isInitialized) {
            dismiss()
            return
        }
        // Blocks outside taps, which would otherwise close the dialog without calling
        // `reviewMatch`.
        dialog?.setCanceledOnTouchOutside(false)
        observeResult(
            viewModel.actionResult,
            ::hideLoading,
            ::showLoading,
            {
                // With 3 conversations, a success at index 0 binds index 1 and one at index 1
                // binds index 2. At index 2, which equals `lastIndex`, the dialog dismisses.
                if (currentIndex < conversations.lastIndex && !dismissedByBack) {
                    bindResponse(conversations[++currentIndex])
                } else {
                    dismiss()
                }
            },
            { _, _ -> showErrorDialog() }
        )

        bindResponse(conversations[currentIndex])
    }

    private fun bindResponse(response: ChatConversationHistoryResponse?) {
        if (response != null) {
            // The listener is removed before the rating is reset to 0, so the reset cannot enable
            // send or show a level. It is attached again afterwards.
            binding.ratingMatch.onRatingBarChangeListener = null
            binding.ratingMatch.progress = 0
            binding.btnSend.isEnabled = false
            binding.txtMatchRatingLevel.visibility = View.INVISIBLE
            binding.ratingMatch.onRatingBarChangeListener = ratingChangeListener

            // The lookup uses `user.chatId`, not the loop variable, so every pass writes the same
            // text. A null or empty `people` list leaves the text unchanged.
            response.people?.forEach { people ->
                val myInformation = response.getInterlocutorInfos(user.chatId)
                myInformation?.let {
                    binding.txtMatchFeedback.text =
                        getString(R.string.chat_Feedback_message, it.firstname.toString())
                }
            }

            binding.btnClose.setOnClickListener { viewModel.reviewMatch(response.matchId, 0) }
            // The float rating is truncated through its string form: 3.0 becomes "3.0", then "3",
            // then 3.
            binding.btnSend.setOnClickListener {
                viewModel.reviewMatch(
                    response.matchId,
                    binding.ratingMatch.rating.toString().substringBefore(".").toInt()
                )
            }
        } else {
            dismiss()
        }
    }

    private val ratingChangeListener =
        RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
            binding.txtMatchRatingLevel.visibility = View.VISIBLE
            binding.btnSend.isEnabled = true
            // Setting the bar to 1 fires this listener again with rating 1, so the lowest rating
            // that can be sent is 1.
            if (rating == 0.0f) {
                binding.ratingMatch.rating = 1.0f
            } else {
                // Rating 4.0 builds the key "chat_Feedback_level4".
                val key = "chat_Feedback_level${rating.toInt()}"
                @SuppressLint("DiscouragedApi")
                val resId = resources.getIdentifier(key, "string", "com.orange.manao")
                binding.txtMatchRatingLevel.setText(resId)
            }
        }

    /**
     * While a review is in flight, send is hidden and the bar disabled so no second rating is
     * sent; `hideLoading` restores both.
     */
    private fun showLoading() =
        with(binding) {
            progressReview.visibility = View.VISIBLE
            btnSend.visibility = View.GONE
            ratingMatch.isEnabled = false
        }

    private fun hideLoading() =
        with(binding) {
            progressReview.visibility = View.GONE
            btnSend.visibility = View.VISIBLE
            ratingMatch.isEnabled = true
        }

    private fun showErrorDialog() {
        ErrorDialogFragment(getString(R.string.chat_Feedback_error)).apply {
            // Rebinding resets the rating and disables send for the same conversation, because
            // `currentIndex` did not move on failure.
            onDismissed = { bindResponse(conversations[currentIndex]) }
            show(this@MatchReviewDialogFragment.parentFragmentManager, null)
        }
    }
}

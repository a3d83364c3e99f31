/*
 * Shows the feedback form, sends a chosen reason, the typed text and an optional screenshot, and
 * closes the activity once the feedback is accepted. The reasons come from the view model into the
 * reason dropdown, and FeedbackReasonClickListener gets this fragment and the same list. send runs
 * in the view model's scope and is stored in its jobs map under "POST_FEEDBACK_JOB". The
 * screenshot is uploaded first, then the feedback is sent, and the result goes into
 * viewModel.feedback. The observers onSent and onSendError dismiss the sending dialog that send
 * opened.
 */
package com.orange.quatevio.ui.feature.feedback

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentFeedbackBinding
import com.orange.quatevio.domain.Feedback
import com.orange.quatevio.domain.FeedbackReason
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.widget.StateView
import java.io.File
import kotlinx.coroutines.launch
import quatevio.FeedbackReasonAdapter
import quatevio.FeedbackReasonClickListener
import quatevio.FeedbackViewModel
import quatevio.Resource
import quatevio.ResourceStatus
import quatevio.SuccessResult
import quatevio.handleError
import quatevio.observeResult
import quatevio.viewBinding

/**
 * A feedback: what it is about (one of the server's reasons, required), the text and a screenshot.
 */
class FeedbackFragment : InjectingBaseFragment() {

    /**
     * Built by the injected factory. It holds the reasons and feedback LiveData, the jobs map and
     * the picture repository that send uses directly.
     */
    private val viewModel: FeedbackViewModel by viewModels { viewModelFactory }

    private val binding by viewBinding(FragmentFeedbackBinding::bind)

    /**
     * Public so code outside the class can set it. send refuses to start while it is null.
     */
    var reason: FeedbackReason? = null

    /**
     * The cache copy of the last picked image. The name is fixed, so each new pick overwrites the
     * one before.
     */
    private var screenshot: File? = null

    /**
     * Kept so that either result observer can dismiss it.
     */
    private var sendingDialog: AlertDialog? = null

    /**
     * The picker gives a null uri when it is closed without a choice, and then the previous
     * screenshot stays.
     */
    private val pickScreenshot = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri ?: return@registerForActivityResult
        // Copied first: the upload sends a file, and deletes it once sent
        screenshot = File(requireContext().cacheDir, "feedback-screenshot").also { file ->
            requireContext().contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        // The preview reads the picked uri, not the cache copy.
        binding.imgScreenshot.setImageURI(uri)
        binding.imgScreenshot.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reasons: loading shows the root state view's loading state, and a finished load shows
        // its content before the list is handed to showReasons.
        observeResult(viewModel.feedbackReasons, { binding.root.showContent() }, { binding.root.showLoading() }, ::showReasons, ::onReasonsError)
        observeResult(viewModel.feedback, onSuccess = ::onSent, onError = ::onSendError)
        viewModel.loadFeedbackReasons()
        binding.btnScreenshot.setOnClickListener { pickScreenshot.launch("image/*") }
        binding.btnSend.setOnClickListener { send() }
    }

    private fun showReasons(reasons: List<FeedbackReason>?) {
        val list = reasons.orEmpty()
        binding.inputReason.setAdapter(FeedbackReasonAdapter(requireContext(), list))
        binding.inputReason.onItemClickListener = FeedbackReasonClickListener(this, list)
    }

    /**
     * Only when handleError returns true is the error state shown, with a button whose action
     * calls reload.
     */
    private fun onReasonsError(code: Int, message: String) {
        if (handleError(code, message)) {
            binding.root.showError { (this as StateView).configureButton(code, R.string.state_error_button) { viewModel.reload() } }
        }
    }

    private fun send() {
        // Read once, so the coroutine sends the reason chosen at the time of the tap.
        val chosen = reason
        if (chosen == null) {
            binding.layoutReason.error = getString(R.string.feedback_reason_missing)
            return
        }
        binding.layoutReason.error = null
        // A tap while a send is still running does nothing, so it neither starts a second send nor
        // opens a second dialog.
        if (viewModel.jobs["POST_FEEDBACK_JOB"]?.isActive == true) return
        val text = binding.inputText.text.toString()
        // Captured before the launch, so a screenshot picked during the send does not change it.
        val file = screenshot
        viewModel.jobs["POST_FEEDBACK_JOB"] = viewModel.viewModelScope.launch {
            viewModel.feedback.value = Resource.loading()
            var picture: Picture? = null
            if (file != null) {
                // The upload gets a copy named "feedback-upload" beside the cache file. The picked
                // screenshot therefore stays available for a resend, and overwrite replaces any
                // copy left from an earlier try.
                when (val upload = viewModel.pictureRepository.uploadPicture(file.copyTo(File(file.parentFile, "feedback-upload"), overwrite = true))) {
                    is SuccessResult -> picture = upload.data
                    else -> {
                        // Any upload result other than success stops here without sending the
                        // feedback, and onSendError receives code -1.
                        viewModel.feedback.value = Resource.error(null, -1)
                        return@launch
                    }
                }
            }
            // The Resource that sendFeedback returns is what the feedback observer acts on.
            viewModel.feedback.value = viewModel.sendFeedback(text, chosen, picture)
        }
        // Shown right after the launch. Because it cannot be cancelled, only its Cancel button or
        // a send result closes it.
        sendingDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.feedback_sending_popin_text)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                // Cancelling a send still running leaves the form as it is (code -100: nothing to show)
                val job = viewModel.jobs["POST_FEEDBACK_JOB"]
                if (job != null && job.isActive) {
                    job.cancel()
                    viewModel.feedback.value = Resource(ResourceStatus.ERROR, null, -100, Exception())
                }
            }
            .show()
    }

    /**
     * On success the whole activity is closed, not just this screen.
     */
    private fun onSent(feedback: Feedback?) {
        sendingDialog?.dismiss()
        Toast.makeText(requireContext(), R.string.feedback_sent, Toast.LENGTH_LONG).show()
        activity?.finish()
    }

    private fun onSendError(code: Int, message: String) {
        sendingDialog?.dismiss()
        // The -100 code from the dialog's Cancel is skipped. Any other code goes through
        // handleError, and the snackbar appears only when that returns true.
        if (code != -100 && handleError(code, message)) {
            Snackbar.make(binding.root, R.string.state_error_title, Snackbar.LENGTH_LONG).show()
        }
    }

    companion object {
        /** The Java click handlers reach the view model through this. */
        @JvmStatic
        fun getViewModelOf(fragment: FeedbackFragment): FeedbackViewModel = fragment.viewModel
    }
}

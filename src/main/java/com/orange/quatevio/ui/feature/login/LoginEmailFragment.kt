/*
 * Runs the email step of login: checks the typed address, then asks the shared
 * RegistrationViewModel to create the user. The ViewModel is scoped to the activity, and
 * userCreateResult is observed from onActivityCreated; its loading, success and error states drive
 * the root view and the navigation. On success the flow goes to the password screen, or to the
 * send-choice screen when the result holds a mobile number. On error an analytics event is logged
 * and an error dialog is shown. A keyed job in the ViewModel keeps a second create request from
 * starting while one is running.
 */
package com.orange.quatevio.ui.feature.login

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentLoginEmailBinding
import com.orange.quatevio.domain.UserCreate
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.launch
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.LoginErrorEvent
import quatevio.Navigator
import quatevio.RegistrationViewModel
import quatevio.showKeyboard
import quatevio.hideKeyboard
import quatevio.isAccessibilityEnabled
import quatevio.observeResult
import quatevio.handleError
import quatevio.showErrorDialog
import quatevio.viewBinding

class LoginEmailFragment
@Inject constructor (
    navigator: Navigator
) : InjectingBaseFragment() {
    // The store owner is the activity, so other fragments of the same activity that ask for this
    // ViewModel class get this same instance.
    private val viewModelLazy = createViewModelLazy(RegistrationViewModel::class, { requireActivity().viewModelStore }) { viewModelFactory }
    internal val binding: FragmentLoginEmailBinding by viewBinding(LoginEmailBinder.INSTANCE)
    val viewModel: RegistrationViewModel
        get() = viewModelLazy.value
    private val textWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Any edit clears a format error already on screen; the button is enabled only while
            // text is present, so typing "a" enables it and deleting back to empty disables it.
            if (binding.inputLayoutEmail.isErrorEnabled) {
                binding.inputLayoutEmail.setErrorEnabled(false)
            }
            binding.btnValidateEmail.setEnabled(s.toString().length > 0)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.logScreenView(activity, AppScreen.LOGIN_EMAIL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_login_email, container, false)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnValidateEmail.setOnClickListener { onValidateEmail() }
        binding.inputLayoutEmail.setEndIconOnClickListener { showHelpDialog() }
        binding.inputEditEmail.addTextChangedListener(textWatcher)

        // With accessibility on, the hint becomes a dedicated placeholder string.
        context?.takeIf { it.isAccessibilityEnabled() }?.let { binding.inputLayoutEmail.setHint(getString(R.string.a11y_authentification_login_placeholder)) }
        binding.inputEditEmail.showKeyboard()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observation starts here, once the activity exists, because the ViewModel comes from the
        // activity's store.
        observeResult(viewModel.userCreateResult, onLoading = this::showLoading, onSuccess = this::onSuccess, onError = this::onError)
    }

    // A nested, not inner, class with no constructor arguments, so the fragment manager can
    // recreate it on its own.
    class LoginHelpDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Throws if the dialog is built while the fragment is detached from its activity.
            val context = activity ?: throw IllegalStateException("Activity cannot be null")
            return (MaterialAlertDialogBuilder(context)
                .setTitle(R.string.authentication_login_alert_email_title)
                .setMessage(R.string.authentication_login_alert_email_message)
                .setPositiveButton(R.string.common_labels_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .create())
        }
    }

    private fun onValidateEmail() {
        val email = binding.inputEditEmail.getText().toString()

        // Text with no "@" fails the platform email pattern; on failure an error shows on the
        // field and no request is sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.inputLayoutEmail.setError(getString(R.string.authentication_login_email_error_format))
            binding.inputLayoutEmail.setErrorEnabled(true)
        } else {
            hideKeyboard()
            viewModel.email = email
            // Start a new user creation only when none is still running
            val job = viewModel.jobs["CREATE_USER_JOB"]
            // While an earlier create job is still active, a second tap is ignored; a finished or
            // absent job lets a new one start.
            if (job == null || !job.isActive) {
                // Runs in the ViewModel's scope on its IO dispatcher, so the request lasts past
                // this fragment's view and stops only when the ViewModel is cleared.
                viewModel.jobs["CREATE_USER_JOB"] = viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    viewModel.createUser(email)
                }
            }
        }
    }

    private fun onSuccess(result: UserCreate?) {
        // A null result from a successful call is shown as an error state on the root view.
        if (result == null) {
            binding.root.showError()
        } else {
            viewModel.markSuccess()

            // Without a mobile number the flow goes straight to the password screen; with one, the
            // uuid, email and mobile go to the send-choice screen as strings under the keys UUID,
            // EMAIL and MOBILE.
            if (result.mobile == null) {
                findNavController().navigate(R.id.action_emailLoginFragment_to_passwordLoginFragment)
            } else {
                findNavController().navigate(R.id.action_emailLoginFragment_to_loginPasswordSendChoiceFragment, bundleOf("UUID" to result.uuid.toString(), "EMAIL" to result.email, "MOBILE" to result.mobile))
            }
        }
    }

    private fun onError(code: Int, message: String) {
        // When handleError returns false, no error state, analytics event or dialog is produced
        // here.
        if (!handleError(code, message)) return
        binding.root.showError()

        val errorMessage: String
        // Each branch sets errorMessage and yields the analytics value, so the val is always
        // assigned; for example 409 gives the deleted-account message with "fail", and 406 gives
        // the directory message with "unknown_error".
        val analyticsValue: String = when (code) {
            HttpURLConnection.HTTP_CONFLICT -> {
                errorMessage = getString(R.string.authentification_login_account_deleted_error)
                "fail"
            }
            HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                errorMessage = getString(R.string.authentication_login_email_error_directory)
                "unknown_error"
            }
            // Code reported for network failures
            2 -> {
                errorMessage = getString(R.string.state_error_description_network)
                "network_error"
            }
            else -> {
                errorMessage = getString(R.string.common_technical_error_description)
                "fail"
            }
        }

        AnalyticsTracker.logEvent("login", LoginErrorEvent(analyticsValue))
        showErrorDialog(ErrorDialogFragment::class.java, ErrorDialogFragment(errorMessage), parentFragmentManager)
    }

    private fun showHelpDialog() {
        // The dialog's simple class name serves as its fragment tag.
        LoginHelpDialogFragment().show(parentFragmentManager, LoginHelpDialogFragment::class.simpleName)
    }

    private fun showLoading() {
        binding.root.showLoading()
    }
}

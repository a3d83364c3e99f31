/*
 * Drives the second login step, where the user enters a code received by email or SMS and is then
 * signed in. The fragment shares a RegistrationViewModel with its activity. validateToken launches
 * the token request, the token observer stores the JWT and launches the user request, and the user
 * observer saves credentials and flags before routing to the dashboard or to the consent charter.
 * For SMS, the user consent flow starts in onCreate, the receiver is registered only between
 * onResume and onPause, and the consent result fills in and submits the code. A countdown from the
 * view model controls when the resend link can be tapped.
 */
package com.orange.quatevio.ui.feature.login

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.orange.quatevio.R
import com.orange.quatevio.data.remote.model.TokenResponse
import com.orange.quatevio.databinding.FragmentLoginPasswordBinding
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import com.orange.quatevio.ui.feature.consent.ConsentCharterActivity
import kotlinx.coroutines.launch
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.EmailField
import quatevio.LocalVaultWrapper2
import quatevio.LoginEvent
import quatevio.LoginSuccessEvent
import quatevio.MobilePlatform
import quatevio.Navigator
import quatevio.Platform
import quatevio.RegistrationViewModel
import quatevio.Resource
import quatevio.ResourceStatus
import quatevio.resolveThemeColor
import quatevio.handleError
import quatevio.hideKeyboard
import quatevio.observe
import quatevio.observeResult
import quatevio.showKeyboard
import quatevio.styleUnderlined
import quatevio.viewBinding

/**
 * navigator and sharedPreferencesManager are used only when leaving the screen, after a successful
 * login or after the charter result.
 */
internal class LoginPasswordFragment(private val navigator: Navigator, private val sharedPreferencesManager: LocalVaultWrapper2) : InjectingBaseFragment() {

    internal val binding: FragmentLoginPasswordBinding by viewBinding(LoginPasswordBindingFactory)
    /**
     * The view model is scoped to the activity, so email, password and the jobs map are the same
     * instance that other fragments of this activity see.
     */
    private val viewModel: RegistrationViewModel by activityViewModels { viewModelFactory }
    /**
     * Any value other than the exact MobilePlatform name, including missing arguments, falls back
     * to EmailField.
     */
    private val supportType: Platform by lazy { if (arguments?.getString(SUPPORT) == MobilePlatform.name) MobilePlatform else EmailField }
    private val mobileNumber by lazy { arguments?.getString(MOBILE) }

    /**
     * Both questionnaire fields are saved in onSaveInstanceState, restored in onActivityCreated
     * and passed to openOnBoarding when the charter is accepted. Nothing in this class sets them
     * otherwise.
     */
    var questionnaireResponseSetId: String? = null

    var questionnaireStarted: Boolean = false

    /**
     * This flag lives on the instance rather than in the bundle. When the view is rebuilt on the
     * same fragment the resend timer is not restarted, while a new instance starts it again.
     */
    private var initialLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, AppScreen.LOGIN_PASSWORD)
        if (supportType is MobilePlatform) {
            // Start the SMS user consent flow for the incoming code
            SmsRetriever.getClient(requireContext()).startSmsUserConsent("QUATEVIO")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login_password, container, false)

    fun hideStateLayout() {
        binding.root.showContent()
    }

    fun validateToken() {
        val token = binding.inputEditToken.text.toString()
        var isTokenValid = true

        // An empty code shows the format error and stops. Any non-empty text is sent as it is,
        // with no check on length or characters.
        if (token.isEmpty()) {
            binding.inputLayoutToken.error = getString(R.string.authentication_token_error_format)
            binding.inputLayoutToken.isErrorEnabled = true
            isTokenValid = false
        }

        if (!isTokenValid) {
            return
        }

        binding.inputEditToken.hideKeyboard()
        viewModel.password = token
        // A request is launched only when no job is stored under this key or the stored job has
        // finished, so repeated taps during a running request send nothing more.
        val sendPasswordJob = viewModel.jobs["SEND_PASSWORD_JOB"]
        if (sendPasswordJob == null || !sendPasswordJob.isActive) {
            val email = viewModel.email
            viewModel.jobs["SEND_PASSWORD_JOB"] = viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                viewModel.requestToken(email, token)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (supportType is MobilePlatform) {
            // This must match the registration in onResume, because Android throws when asked to
            // unregister a receiver that is not registered.
            requireActivity().unregisterReceiver(smsReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        if (supportType is MobilePlatform) {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            requireActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
        }
        // Resuming always drops any loading state left on the StateLayout.
        hideStateLayout()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(QUESTIONNAIRE_RESPONSE_SET_ID_KEY, questionnaireResponseSetId)
        outState.putBoolean(QUESTIONNAIRE_STARTED_KEY, questionnaireStarted)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.txtHint.text =
            if (supportType is MobilePlatform) getString(R.string.authentification_token_instruction_sms, mobileNumber) else getString(R.string.authentication_token_instruction)
        binding.btnValidateToken.setOnClickListener { validateToken() }
        binding.txtResendToken.setOnClickListener { viewModel.resendPassword(supportType) }
        binding.inputEditToken.addTextChangedListener(tokenTextWatcher)
        binding.inputEditToken.showKeyboard()
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            questionnaireResponseSetId = savedInstanceState.getString(QUESTIONNAIRE_RESPONSE_SET_ID_KEY)
            questionnaireStarted = savedInstanceState.getBoolean(QUESTIONNAIRE_STARTED_KEY, false)
        }

        // A successful resend opens the resend dialog, and all three states drive the same
        // StateLayout for loading.
        observeResult(viewModel.textState, ::hideLoading, ::showLoading, { showResendDialog() }, ::onResendError)
        observeResult(viewModel.tokenState, onLoading = ::showLoading, onSuccess = ::onPasswordSuccess, onError = ::onPasswordError)
        observeResult(viewModel.userState, onLoading = ::showLoading, onSuccess = ::onUserSuccess, onError = ::onUserError)
        // A positive delay, for example 30, makes the link unclickable, shows the waiting text
        // with 30 and uses the secondary text color. Zero or less restores an underlined,
        // clickable link in the primary color.
        observe(viewModel.timeponeLiveData) { tokenResponseDelay ->
            val textSending: CharSequence?
            with(binding.txtResendToken) {
                if (tokenResponseDelay > 0) {
                    isClickable = false
                    setTextColor(context.resolveThemeColor(android.R.attr.textColorSecondary))
                    textSending = getString(R.string.authentification_token_sendagain_waiting, tokenResponseDelay.toString())
                } else {
                    isClickable = true
                    setTextColor(context.resolveThemeColor(R.attr.colorPrimary))
                    textSending = getString(R.string.authentication_token_resend).styleUnderlined()
                }
                text = textSending
            }
        }

        if (initialLoad) {
            viewModel.startResendTimer()
            initialLoad = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The two request codes are checked independently. A charter acceptance opens onboarding
        // with the saved questionnaire state and closes the activity, but only while the fragment
        // still has a context.
        if (requestCode == REQUEST_CHARTER_ACCEPTED && resultCode == Activity.RESULT_OK) {
            context?.let {
                navigator.openOnBoarding(it, questionnaireResponseSetId, questionnaireStarted)
                activity?.finish()
            }
        }

        if (requestCode == SMS_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
            // Get SMS message contents
            val message: String? = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

            if (message != null) {
                // The code is the text after the first ": " up to the next line break, matched
                // lazily; for "Code: 4821\nThanks" it is 4821. With no match the field is emptied,
                // and validateToken then shows the format error instead of sending.
                val password: String = Regex(PASSWORD_REGEX_PATTERN).find(message)?.destructured?.toList()?.firstOrNull() ?: ""

                binding.inputEditToken.setText(password, TextView.BufferType.EDITABLE)
                validateToken()
            }
        }
    }

    private val tokenTextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Typing clears a shown error at once, and the validate button is enabled only while the
        // field holds text.
        override fun afterTextChanged(s: Editable?) {
            if (binding.inputLayoutToken.isErrorEnabled) {
                binding.inputLayoutToken.isErrorEnabled = false
            }
            binding.btnValidateToken.isEnabled = s.toString().isNotEmpty()
        }

    }

    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                // Only SUCCESS and TIMEOUT are acted on; other status codes leave the screen
                // unchanged.
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        binding.inputEditToken.hideKeyboard()
                        // Get consent intent
                        val consentIntent: Intent? = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT)
                        // If no activity can show the consent dialog, the keyboard comes back so
                        // the code can be typed by hand.
                        try {
                            // Show the consent dialog to the user
                            startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
                        } catch (e: ActivityNotFoundException) {
                            binding.inputEditToken.showKeyboard()
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        // Time out occurred
                        binding.inputEditToken.showKeyboard()
                    }
                }
            }
        }
    }

    private fun showResendDialog() {
        // The support type and number are passed through the constructor, which is why the dialog
        // cannot rebuild its content after recreation.
        LoginPasswordResendDialogFragment(supportType, mobileNumber).show(
            requireFragmentManager(),
            LoginPasswordResendDialogFragment::class.simpleName
        )
    }

    private fun showLoading() {
        binding.root.showLoading()
    }

    private fun hideLoading() {
        hideStateLayout()
    }

    private fun onResendError(value: Int, message: String) {
        handleError(value, message)
    }

    private fun onPasswordError(value: Int, message: String) {
        // The rest runs only when handleError returns true. A missing connection and any other
        // error are logged to analytics under different statuses before the dialog is shown.
        if (!handleError(value, message)) {
            return
        }
        val errorDescription: String
        val status: String
        when (value) {
            ELC_NO_CONNECTION -> {
                errorDescription = getString(R.string.state_error_description_network)
                status = "network_error"
            }
            else -> {
                errorDescription = getString(R.string.authentication_token_alert_error_message)
                status = "fail"
            }
        }
        AnalyticsTracker.logEvent("login", LoginEvent(status))
        ErrorDialogFragment(errorDescription).show(requireFragmentManager(), ErrorDialogFragment::class.simpleName)
        hideStateLayout()
    }

    private fun onPasswordSuccess(value: TokenResponse?) {
        value?.let {
            // The JWT is stored before the user request is launched.
            viewModel.userManager.preferences.put("user_token_jwt", value.token)

            // This uses the same guard as SEND_PASSWORD_JOB, under its own key.
            val getUserJob = viewModel.jobs["GET_USER_JOB"]
            if (getUserJob == null || !getUserJob.isActive) {
                viewModel.jobs["GET_USER_JOB"] = viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    viewModel.requestUser()
                }
            }
            // This overwrites the token result with a success that holds no data. The
            // TokenResponse is then no longer kept in tokenState, and a redelivered success
            // carries no token for the let block to act on.
            viewModel.tokenState.postValue(Resource(ResourceStatus.SUCCESS, null, null, null))
            AnalyticsTracker.logEvent("login", LoginSuccessEvent)
        }
    }

    private fun onUserError(value: Int, message: String) {
        if (!handleError(value, message)) {
            return
        }

        val errorMessage: String = when (value) {
            ELC_NO_CONNECTION ->
                getString(R.string.state_error_description_network)
            else -> {
                // For errors other than a missing connection, the wording depends on whether the
                // code came by SMS or by email.
                if (supportType is MobilePlatform) {
                    getString(R.string.authentification_token_alert_error_sms_body)
                } else {
                    getString(R.string.authentication_token_alert_error_message)
                }
            }
        }

        ErrorDialogFragment(errorMessage).show(requireFragmentManager(), ErrorDialogFragment::class.simpleName)
        hideStateLayout()
    }

    private fun onUserSuccess(value: User?) {
        value?.let {
            AnalyticsTracker.setUserId(it.uuid)

            binding.inputEditToken.hideKeyboard()

            val userRepository = viewModel.userManager
            val email = viewModel.email
            // The password was placed in the view model by validateToken. It is stored together
            // with the email and the connected flag.
            val password = viewModel.password
            userRepository.preferences.put("user_email", email)
            userRepository.preferences.put("user_password", password)
            userRepository.preferences.put("user_connected", true)
            userRepository.preferences.put("user_chat_id", it.chatId.orEmpty())
            userRepository.preferences.put("user_chat_token", it.chatToken.orEmpty())
            userRepository.preferences.put("uuid_migration_passed", true)
            // A user who already has an archetype is treated as having finished the questionnaire
            // and accepted the charter.
            if (it.archetype != null) {
                userRepository.preferences.put("praditus_questionnaire_ended", true)
                userRepository.preferences.put("praditus_questionnaire_started", true)
                userRepository.preferences.put("charter_user_accepted", true)
            }

            context?.let { currentContext ->
                if (it.onBoardingDisplayed) {
                    navigator.openDashboard(currentContext)
                    // Here these two flags are written through sharedPreferencesManager, while the
                    // archetype branch above writes them through the view model's userManager.
                    sharedPreferencesManager.put("charter_user_accepted", true)
                    sharedPreferencesManager.put("praditus_questionnaire_started", true)
                    activity?.finish()
                } else {
                    startActivityForResult(Intent(currentContext, ConsentCharterActivity::class.java), REQUEST_CHARTER_ACCEPTED)
                }
            }
            // This is called whether or not a context was available for navigation.
            viewModel.markSuccess()
        }
    }

    /**
     * Both parameters default to null, so the class can be created without arguments, and the
     * check in onCreate relies on this.
     */
    internal class LoginPasswordResendDialogFragment(val support: Platform? = null, val mobileNumber: String? = null) : DialogFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Made again by the fragment manager (a rotation, a restore), it has lost its support,
            // so it closes without building its dialog.
            if (support == null) {
                showsDialog = false
                dismiss()
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            activity?.also {
                val builder = MaterialAlertDialogBuilder(it)
                // Any support other than MobilePlatform, including null, gets the generic resend
                // text.
                val messageMobile = if (support is MobilePlatform) {
                    getString(R.string.authentification_authentication_token_alert_resend_sms_body, mobileNumber)
                } else {
                    getString(R.string.authentication_token_alert_resend_message)
                }

                builder.setTitle(R.string.authentication_token_alert_resend_title)
                    .setMessage(messageMobile).setPositiveButton(R.string.common_labels_ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                return builder.create()
            } ?: throw IllegalStateException("Activity cannot be null")
        }
    }

}

/**
 * These argument keys are read lazily, one for the support type and one for the mobile number
 * shown in the texts.
 */
private const val SUPPORT = "SUPPORT"
private const val MOBILE = "MOBILE"
/**
 * The two request codes must differ, because onActivityResult tells the charter result from the
 * SMS consent result by these codes alone.
 */
private const val REQUEST_CHARTER_ACCEPTED = 1
private const val QUESTIONNAIRE_RESPONSE_SET_ID_KEY = "questionnaire_response_set_id"
private const val QUESTIONNAIRE_STARTED_KEY = "questionnaire_started"
private const val SMS_CONSENT_REQUEST = 2
private const val PASSWORD_REGEX_PATTERN = ": (.*?)\n"
/**
 * This value is compared with the error code passed to the error callbacks to choose the network
 * message.
 */
private const val ELC_NO_CONNECTION = 2

/*
 * Lets the user choose whether a password is sent by email or by SMS, then asks for it to be sent.
 * The email and mobile come from the fragment arguments and are shown as text. Taps on the two
 * cards go to the view model, and the radio buttons change only when `deviceContext` reports the
 * chosen channel back. Confirming sends the UUID and mobile. When the receive-password event
 * arrives, the fragment tracks the channel and navigates to the password login screen.
 */
package com.orange.quatevio.ui.feature.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentAuthentificationMethodChoiceBinding
import quatevio.observe
import quatevio.observeEvent
import quatevio.viewBinding
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsTracker
import quatevio.EmailField
import quatevio.LocalVaultWrapper2
import quatevio.MobilePlatform
import quatevio.Navigator
import quatevio.RegistrationViewModel
import java.util.UUID

class LoginPasswordSendChoiceFragment(
    navigator: Navigator,
    sharedPreferencesManager: LocalVaultWrapper2
) : InjectingBaseFragment() {

    /**
     * Read lazily, so a missing "UUID" argument throws only on the first validate tap, not when
     * the screen opens; a malformed value fails inside `UUID.fromString`.
     */
    private val uuid by lazy {
        arguments?.getString("UUID")?.let { UUID.fromString(it) } ?: throw IllegalStateException()
    }
    /**
     * A missing argument shows an empty string rather than failing.
     */
    private val email: String by lazy { arguments?.getString("EMAIL").orEmpty() }
    private val mobile: String by lazy { arguments?.getString("MOBILE").orEmpty() }
    private val viewModel: RegistrationViewModel by viewModels { viewModelFactory }
    internal val binding by viewBinding(FragmentAuthentificationMethodChoiceBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_authentification_method_choice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.txtEmail.text = email
        binding.txtSms.text = mobile

        // The two radio buttons are set as an exclusive pair here. Validate stays as the layout
        // defines it until the first channel value arrives. Any value enables it, even one
        // matching neither branch, which leaves the radios unchanged.
        observe(viewModel.deviceContext, {
            when(it){
                is EmailField -> {
                    binding.radioBtnEmail.isChecked = true
                    binding.radioBtnSms.isChecked = false
                }
                is MobilePlatform -> {
                    binding.radioBtnEmail.isChecked = false
                    binding.radioBtnSms.isChecked = true
                }
            }
            binding.validateBtn.isEnabled = true
        })

        // The event payload is a channel name string compared with `EmailField.name` and
        // `MobilePlatform.name`. An unmatched string skips tracking but still navigates, and the
        // same string is passed on as "SUPPORT".
        observeEvent(viewModel.errorMessage, EVENT_RECEIVE_PASSWORD, {
            when (it) {
                EmailField.name -> AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_SYSTEM_LOGIN_WITH_EMAIL)
                MobilePlatform.name -> AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_SYSTEM_LOGIN_WITH_SMS)
            }
            findNavController().navigate(
                R.id.action_loginPasswordSendChoiceFragment_to_passwordLoginFragment,
                bundleOf(Pair("SUPPORT", it), Pair("MOBILE", mobile))
            )
        })

        observeEvent(viewModel.events, EVENT_SHOW_ERROR_DIALOG, {
            ErrorDialogFragment(getString(R.string.common_technical_error_description))
                .show(parentFragmentManager, ErrorDialogFragment::class.java.simpleName)
        })

        // The card tap does not tick the radio itself; the selection is shown only once the view
        // model emits a new `deviceContext`.
        binding.cardViewEmail.setOnClickListener {
            viewModel.manageEventsPopInEmail()
        }

        binding.cardViewSms.setOnClickListener {
            viewModel.manageEventsPopInPhoneNumber()
        }

        // Only the UUID and mobile are sent. The email shown on screen is not passed.
        binding.validateBtn.setOnClickListener {
            viewModel.sendPasswordWithIdentifier(uuid, mobile)
        }
    }

    /**
     * These keys tie each `observeEvent` subscription to its own event.
     */
    companion object {
        private const val EVENT_SHOW_ERROR_DIALOG = "LoginPasswordSendChoiceFragment.EVENT_SHOW_ERROR_DIALOG"
        private const val EVENT_RECEIVE_PASSWORD = "LoginPasswordSendChoiceFragment.EVENT_RECEIVE_PASSWORD"
    }
}

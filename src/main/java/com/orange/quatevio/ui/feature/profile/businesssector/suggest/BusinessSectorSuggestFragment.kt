/*
 * Screen where the user types a business sector suggestion. Both the button and the text field's
 * end icon pass the raw text to the view model's suggest. The fragment watches the sectorPicked
 * result: success opens the validation dialog, and failure shows an error toast. The screen view
 * is logged in onCreate, and onActivityCreated sets the action bar's close icon and title.
 */
package com.orange.quatevio.ui.feature.profile.businesssector.suggest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.orange.quatevio.R
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BusinessSectorSuggestViewModel
import com.orange.quatevio.databinding.FragmentBusinessSectorSuggestBinding
import quatevio.observeResult
import quatevio.showErrorToast
import quatevio.showKeyboard
import quatevio.viewBinding

class BusinessSectorSuggestFragment : InjectingBaseFragment() {

    /**
     * Scoped to this fragment and built with the factory that InjectingBaseFragment supplies.
     */
    private val viewModel: BusinessSectorSuggestViewModel by viewModels { viewModelFactory }

    private val binding by viewBinding({
        FragmentBusinessSectorSuggestBinding.bind(it)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, AppScreen.PROFILE_BUSINESS_SECTOR_SUGGEST)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_business_sector_suggest, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On success the picked BusinessSector goes to appliedSector; on failure the error code
        // and message go to showErrorToast.
        observeResult(viewModel.sectorPicked, onSuccess = ::appliedSector) { code, msg -> showErrorToast(code, msg) }

        binding.button.setOnClickListener {
            // The text is sent as typed, with no trimming or empty check here, so an empty field
            // still calls suggest.
            viewModel.suggest(binding.inputEdit.text.toString())
        }
        binding.inputEdit.showKeyboard()
        // The end icon repeats the button's action, giving two ways to send the same suggestion.
        binding.inputLayout.setEndIconOnClickListener {
            viewModel.suggest(binding.inputEdit.text.toString())
        }
    }

    private fun appliedSector(sector: BusinessSector) {
        BusinessSectorSuggestDialogValidation().apply {
            // With this empty callback, pressing OK only closes the dialog.
            onConfirmed = { }
        }.show(parentFragmentManager, BusinessSectorSuggestDialogValidation::class.simpleName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Rebuilds the options menu for this screen.
        activity?.invalidateOptionsMenu()

        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_close)
            title = requireContext().getString(R.string.profile_business_sector_suggest_title)
        }
    }
}

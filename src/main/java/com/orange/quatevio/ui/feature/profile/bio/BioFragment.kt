/*
 * Lets the user edit their bio and save it through UserViewModel. The starting bio comes from the
 * hosting activity's intent, is shown in the edit field and is kept for comparison. A text
 * watcher, attached once the options menu exists, enables the validate item only while the text
 * fits and marks the activity as modified. Saving calls updateUser only when the text changed. The
 * observed update result either returns the new description through the intent or shows an error
 * with a retry action.
 */
package com.orange.quatevio.ui.feature.profile.bio

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.viewModels
import com.orange.quatevio.R
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.AddHobbyState
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BioStateRetryAction
import quatevio.UserViewModel
import quatevio.hideKeyboard
import quatevio.observeResult
import quatevio.handleError
import quatevio.showKeyboard
import quatevio.tint
import quatevio.viewBinding

class BioFragment : InjectingBaseFragment() {
    val viewModel: UserViewModel by viewModels { viewModelFactory }
    private val bindingDelegate = viewBinding(BioBindingFactory)
    internal val binding by bindingDelegate

    /**
     * Null when the intent carries no extra, and then any text, even empty, differs from it, so a
     * save still calls updateUser.
     */
    private var initialBio: String? = null
    private lateinit var menu: Menu
    private lateinit var menuItemValidate: MenuItem

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Validation is only allowed while the bio fits in 300 characters
            val enableMenu = editable.toString().length <= 300
            // Acts only when the enabled state flips; for example, typing the 301st character
            // disables the item. It then re-runs onPrepareOptionsMenu so the item is fetched and
            // tinted again.
            if (menuItemValidate.isEnabled != enableMenu) {
                menuItemValidate.isEnabled = enableMenu
                onPrepareOptionsMenu(menu)
            }
            (activity as? BioActivity)?.modified = true
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {  }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, AppScreen.PROFILE_BIO)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        inflater.inflate(R.menu.profile_edit_toolbar, menu)
        binding.inputEditBio.addTextChangedListener(textWatcher)
        binding.inputEditBio.showKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_profile_bio, container, false)
    }

    fun saveBio() {
        binding.inputEditBio.hideKeyboard()
        val bio = binding.inputEditBio.text.toString()
        // An unchanged bio closes the screen with no result code and no view model call.
        if (bio != initialBio) {
            viewModel.updateUser(AddHobbyState(bio = bio))
        } else {
            activity?.finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The up arrow goes through the activity's back handling, so unsaved edits still raise
            // the abort dialog.
            item.itemId == android.R.id.home -> run {
                binding.inputEditBio.hideKeyboard()
                (activity as? ComponentActivity)?.onBackPressed()
            }
            item.itemId == R.id.action_validate -> saveBio()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menuItemValidate = menu.findItem(R.id.action_validate)
        context?.let { menuItemValidate.tint(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initialBio = activity?.intent?.getStringExtra(BIO_EXTRA)
        binding.inputEditBio.setText(initialBio)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeResult(
                viewModel.userUpdateState,
                onLoading = { binding.run {
                    root.showLoading()
                    // The validate item is hidden while the update runs, so it cannot be pressed
                    // again.
                    menuItemValidate.isVisible = false
                } },
                onSuccess = { user ->
                    with(activity) {
                        this?.intent?.run {
                            // The updated description replaces the BIO_EXTRA value in the
                            // activity's own intent, which is then handed back with RESULT_OK.
                            putExtra(BIO_EXTRA, user?.description)
                        }
                        this?.setResult(Activity.RESULT_OK, this?.intent)
                        this?.finish()
                    }
                },
                onError = { code, msg ->
                    if (handleError(code, msg)) {
                        binding.inputEditBio.hideKeyboard()
                        menuItemValidate.isVisible = false
                        binding.root.showError(BioStateRetryAction(this@BioFragment, code))
                    }
                }
        )
    }
    companion object {

        private const val BIO_EXTRA = "com.orange.quatevio.ui.feature.profile.bio.BioFragment.BIO_EXTRA"
    }
}

/*
 * Lets a user fill a fixed number of slots with Parcelable items and save them to the user profile
 * through UserViewModel. The starting items come from the fragment arguments and are padded with
 * empty slots. Picks are made on another destination reached through the navigation controller and
 * come back through the host activity's value, which onResume places into the first empty slot.
 * The validate menu action saves only when the filled slots differ from the starting ones.
 * userUpdateState then drives the loading view, the error view, or a RESULT_OK finish that carries
 * the saved items in the activity intent.
 */
package com.orange.quatevio.ui.feature.profile.info.base.select

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.AnalyticsTracker
import quatevio.BaseUpNavigationActivity
import com.orange.quatevio.databinding.FragmentProfileInfoSelectBinding
import quatevio.ListingDelegate
import quatevio.ProfileInfoSelectAdapter
import quatevio.ResultListener
import quatevio.StateViewBinder
import quatevio.UserViewModel
import quatevio.autoCleared
import quatevio.handleError
import quatevio.observeResult
import quatevio.tint
import quatevio.viewBinding

abstract class ProfileInfoSelectFragment<T : Parcelable> : InjectingBaseFragment(), ListingDelegate<T> {

    // ----------------------------------
    // View holding
    // ----------------------------------

    internal val viewModel by viewModels<UserViewModel> { viewModelFactory }

    private val binding by viewBinding(FragmentProfileInfoSelectBinding::bind)
    private var adapter by autoCleared<ProfileInfoSelectAdapter<T>>()
    private lateinit var menuItemValidate: MenuItem

    /**
     * Holds the slots as they were first read. It is filled only when selectedItems is first
     * accessed, and validate compares against it to detect changes.
     */
    private val items: MutableList<T?> = mutableListOf()

    // Items passed as arguments, padded with empty slots up to the maximum count
    internal val selectedItems: MutableList<T?> by lazy {
        // Entries that are not T become null slots, and with no arguments the list starts empty.
        // Example: maxSelectionCount 3 and one argument A gives [A, null, null]. If there are more
        // arguments than maxSelectionCount, repeat gets a negative count and adds nothing.
        val list = arguments?.getParcelableArray(extraKey)
            ?.map { it as? T }
            ?.toMutableList() ?: mutableListOf()
        arguments?.clear()
        repeat(maxSelectionCount - list.size) {
            list.add(null)
        }
        // items receives the same elements but is a separate list, so later edits to selectedItems
        // leave it unchanged.
        items.addAll(list)
        list
    }

    // ----------------------------------
    // Lifecycle management
    // ----------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, screen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_profile_info_select, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile_edit_toolbar, menu)
        menuItemValidate = menu.findItem(R.id.action_validate)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        context?.let {
            menuItemValidate.tint(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            R.id.action_validate -> {
                // This is an order-sensitive list comparison. Example: starting from [A], removing
                // A and then picking it again gives [A] again, so the activity just finishes. [B,
                // A] against [A, B] counts as a change and saves.
                if (selectedItems.filterNotNull() != items.filterNotNull()) {
                    viewModel.updateUser(toState(selectedItems.filterNotNull()))
                } else {
                    activity?.finish()
                }
            }
        }
        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = ProfileInfoSelectAdapter(callback = SelectionCallback(), delegate = this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)

        adapter.setItems(selectedItems)
        binding.textViewInformative.text = getString(titleRes)
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseUpNavigationActivity<*>)?.value?.let {
            (activity as? BaseUpNavigationActivity<*>)?.value = null
            // The value was cleared above, so each returned pick is used once. If no slot is
            // empty, it is dropped.
            val index = selectedItems.indexOfFirst { item -> item == null }
            if (index != -1) selectedItems[index] = it as T
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeResult(
            viewModel.userUpdateState,
            onLoading = { showLoading() },
            onSuccess = { onSuccess(it) },
            onError = { code, message -> onError(code, message) }
        )
    }

    // ----------------------------------
    // View management
    // ----------------------------------

    private fun showLoading() {
        binding.root.showLoading()
        // Hiding validate while saving removes the menu route to starting another save.
        menuItemValidate.isVisible = false
    }

    private fun onSuccess(user: User?) {
        // A null user finishes with an empty list stored under extraKey.
        val userItems = user?.let { userItems(it) } ?: emptyList()
        activity?.apply {
            intent?.putParcelableArrayListExtra(extraKey, ArrayList(userItems))
            // The activity's own intent, now carrying the items, is passed as the result data.
            setResult(Activity.RESULT_OK, this@ProfileInfoSelectFragment.activity?.intent)
            finish()
        }
    }

    private fun onError(code: Int, message: String) {
        // The error view is shown only when handleError returns true; otherwise the screen is left
        // as it is.
        if (handleError(code, message)) {
            menuItemValidate.isVisible = false
            // The error view's retry sends the save again.
            binding.root.showError(StateViewBinder(this, code))
        }
    }

    // ----------------------------------
    // User actions
    // ----------------------------------

    private inner class SelectionCallback : ResultListener<T> {

        override fun onUpdate(value: T?) {
            // The ids of the current picks are passed under excludedExtraKey, and the value
            // argument is not used. abortOnBack is set on the host before navigating.
            val bundle = bundleOf(excludedExtraKey to selectedItems.filterNotNull().map { itemId(it) }.toIntArray())
            (activity as? BaseUpNavigationActivity<*>)?.abortOnBack = true
            findNavController().navigate(actionId, bundle, null, null)
        }

        override fun onRefresh(value: T) {
            // Removes every slot equal to value and appends one empty slot at the end, so the
            // remaining picks move up. Example: [A, B, null] with A removed becomes [B, null,
            // null].
            selectedItems.removeAll { it == value }
            selectedItems.add(null)
            (activity as? BaseUpNavigationActivity<*>)?.abortOnBack = true
        }
    }

}

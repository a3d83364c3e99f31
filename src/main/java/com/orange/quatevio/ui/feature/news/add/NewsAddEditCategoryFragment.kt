/*
 * Shows the news categories as checkable chips while a news post is added or edited, and publishes
 * the post from the toolbar. The fragment shares NewsViewModel with its activity, and checking
 * chips writes into the categories of the view model's pendingPost. onViewCreated first observes
 * the category list, the publish result and a refresh event, and then starts the category load. A
 * category result rebuilds the chips, and a publish result hands the News back to the calling
 * activity. Publishing reads isConnected once and either publishes at once or first shows a
 * moderation dialog.
 */
package com.orange.quatevio.ui.feature.news.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.orange.quatevio.R
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.NewsCategory
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.news.NewsModerationDialogFragment
import com.orange.quatevio.widget.StateView
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.NewsViewModel
import quatevio.observeEvent
import quatevio.observeResult
import quatevio.handleError
import quatevio.tint
import quatevio.viewBinding
import quatevio.observe

class NewsAddEditCategoryFragment : InjectingBaseFragment() {

    /**
     * Scoped to the activity, so pendingPost and the loaded data are shared with every fragment of
     * that activity that asks for this view model.
     */
    private val viewModel: NewsViewModel by activityViewModels { viewModelFactory }

    /**
     * binding.root is a StateLayout that switches between the loading, empty, error and content
     * states.
     */
    internal val binding by viewBinding(NewsAddEditCategoryBinder)

    private lateinit var menuItemPublish: MenuItem
    /**
     * Holds the last list shown as chips, and the check listener maps a chip back to its category
     * here by the id stored in the chip's tag.
     */
    private var categories: List<NewsCategory> = emptyList()
    private val categoryCheckListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            categories.firstOrNull { it.id == buttonView.tag as Int }?.let { category ->
                when (isChecked) {
                    true -> {
                        // The post may have no category set yet, so one is made on the first
                        // check; if pendingPost itself is null, nothing is added.
                        if (viewModel.pendingPost?.categories == null) {
                            viewModel.pendingPost?.categories = mutableSetOf()
                        }
                        viewModel.pendingPost?.categories?.add(category)
                    }
                    else -> {
                        // Removes by id rather than by equality, so a category object from an
                        // earlier load is unchecked as well.
                        viewModel.pendingPost?.categories?.removeAll { it.id == category.id }
                    }
                }
            }
        }
    /**
     * Only a null list on the first load shows the empty state; after a load has succeeded, a null
     * is handled like an empty list and clears the chips and the pending categories.
     */
    private var firstLoad = true

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.news_add_edit_publish_toolbar, menu)
        menuItemPublish = menu.findItem(R.id.action_publish_news)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this, the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_news_add_edit_category, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_publish_news) {
            // Each tap registers a new observer tied to this fragment, and removing this owner's
            // observers on the first value keeps each tap to a single publish.
            viewModel.isConnected.observe(this, Observer<Boolean> {
                // Only the first value is needed: the setting is fetched when observing starts
                viewModel.isConnected.removeObservers(this)
                fun publish(moderated: Boolean) {
                    viewModel.publishNews(requireContext(), moderated)
                }
                // When isConnected is true, the post is published with moderated false; otherwise
                // the dialog lets the user confirm or go back to edit.
                if (it) {
                    publish(false)
                } else {
                    val dialog = NewsModerationDialogFragment(getString(R.string.news_dialog_moderation_prior_message))
                    // Confirming the notice publishes with force (the server then holds it for moderation)
                    dialog.onConfirm = { publish(true) }
                    dialog.onModify = { activity?.onBackPressed() }
                    dialog.show(parentFragmentManager, NewsModerationDialogFragment::class.simpleName)
                }
            })
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * menuItemPublish is set in onCreateOptionsMenu, which runs before this method.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        context?.let {
            menuItemPublish.tint(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast requires the host to be NewsAddEditActivity; isEditing only chooses which
        // screen name is logged.
        when ((activity as NewsAddEditActivity).isEditing) {
            true -> AnalyticsTracker.logScreenView(activity, AppScreen.NEWS_EDIT_CATEGORY)
            else -> AnalyticsTracker.logScreenView(activity, AppScreen.NEWS_ADD_CATEGORY)
        }

        observeResult(viewModel.categories, ::hideLoading, ::showLoading, ::onSuccess, ::onError)
        observeResult(viewModel.news, onLoading = ::showLoading, onSuccess = ::onPublishSuccess, onError = ::onError)
        observeEvent(viewModel.refreshEvent, "") { activity?.finish() }

        viewModel.loadNewsCategories()
    }

    private fun onSuccess(categories: List<NewsCategory>?) {
        if (categories == null && firstLoad) {
            binding.root.showEmpty()
        } else {
            firstLoad = false
            this.categories = categories.orEmpty()
            binding.chipGroupCategories.removeAllViews()
            // Drops pending categories that are not equal to one in the new list; an empty list
            // clears them all.
            viewModel.pendingPost?.categories?.retainAll(this.categories)
            categories?.forEach { category ->
                val context = requireContext()
                binding.chipGroupCategories.addView(Chip(context, null).apply {
                    setChipDrawable(ChipDrawable.createFromAttributes(context, null, 0, R.style.Widget_Quatevio_Chip_Category))
                    tag = category.id
                    text = category.label.orEmpty()
                    // The check is set before the listener is attached, so restoring a saved
                    // selection does not run the listener and add the category again.
                    if (viewModel.pendingPost?.categories?.firstOrNull { it.id == category.id } != null) {
                        isChecked = true
                    }
                    setOnCheckedChangeListener(categoryCheckListener)
                })
            }
            viewModel.categories.value = null
        }
    }

    private fun onError(exception: Int, message: String) {
        if (handleError(exception, message)) {
            // The error view appears only when handleError returns true, and its button,
            // configured from the error code, reloads the categories.
            binding.root.showError { (this as StateView).configureButton(exception) { viewModel.loadNewsCategories() } }
        }
    }
    private fun onPublishSuccess(news: News) {
        val data = Intent()
        data.putExtra("com.orange.quatevio.ui.feature.news.add.EXTRA_NEWS", news)

        activity?.apply {
            // An activity started with the share extra removes its task instead of returning the
            // News in the result intent.
            if (intent?.getBooleanExtra("com.orange.quatevio.ui.feature.news.add.EXTRA_SHARE", false) == true) {
                finishAndRemoveTask()
            } else {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    private fun showLoading() {
        binding.root.showLoading()
    }

    private fun hideLoading() {
        binding.root.showContent()
    }

}

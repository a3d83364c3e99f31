/*
 * Lets the user pick one news category from a chip group and returns it to the calling activity as
 * a result. onViewCreated reads the preselected category from the activity intent, subscribes to
 * the view model's category result, starts a fetch unless one is running, and wires the close and
 * validate buttons. Each successful load rebuilds the chips, giving every chip an id equal to its
 * category id, so validate can map the checked id back to a category. A null first result, or an
 * error that handleError accepts, shows an error dialog whose dismissal cancels and closes the
 * activity.
 */
package com.orange.quatevio.ui.feature.news.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.orange.quatevio.R
import com.orange.quatevio.domain.NewsCategory
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import com.orange.quatevio.widget.StateLayout
import quatevio.AppScreen
import quatevio.AnalyticsTracker
import com.orange.quatevio.databinding.FragmentNewsFilterByBinding
import quatevio.NewsFilterByViewModel
import quatevio.handleError
import quatevio.observeResult
import quatevio.showDialog
import quatevio.viewBinding
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class NewsFilterByFragment: InjectingBaseFragment() {

    /**
     * Preselected category from the "EXTRA_NEWS" intent extra; the chip with its id is checked
     * when the chips are built.
     */
    @JvmField var selectedCategory: NewsCategory? = null

    private val viewModel by viewModels<NewsFilterByViewModel> { viewModelFactory }

    private val binding by viewBinding(FragmentNewsFilterByBinding::bind)

    /**
     * Stays true until a load is applied; only a null result while it is still true counts as a
     * failure.
     */
    private var firstLoad = true

    /**
     * Holds the last loaded list, which validate searches for the checked id.
     */
    private var categories = listOf<NewsCategory>()

    /**
     * Does nothing on a change, because the selection is read only when validate is pressed.
     */
    private val checkedChangeListener = ChipGroup.OnCheckedChangeListener { _, _ -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, AppScreen.NEWS_FILTER_BY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_news_filter_by, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectedCategory = activity?.intent?.getParcelableExtra("EXTRA_NEWS")
        observeResult(viewModel.newsCategories, ::hideLoading, ::showLoading, ::onSuccess, ::onError)
        // Start loading the categories unless a load is already running
        val job = viewModel.jobs["GET_NEWS_CATEGORIES_JOB"]
        // The job is kept in the view model's map under a fixed key, so a recreated view reuses a
        // running fetch, and a finished or cancelled one is replaced.
        if (job == null || !job.isActive) {
            viewModel.jobs["GET_NEWS_CATEGORIES_JOB"] = viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                viewModel.fetchNewsCategories()
            }
        }
        binding.btnClose.setOnClickListener {
            activity?.apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        binding.btnValidate.setOnClickListener {
            val checkedId = binding.chipGroupCategories.checkedChipId
            val data = Intent()
            // With no chip checked, checkedChipId is View.NO_ID, so unless a category has that id,
            // the result is RESULT_OK with a null category.
            data.putExtra("EXTRA_NEWS", categories.find { it.id == checkedId })
            activity?.apply {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
        binding.chipGroupCategories.setOnCheckedChangeListener(checkedChangeListener)
    }

    private fun onSuccess(categories: List<NewsCategory>?) {
        // After one load has been applied, a later null result is treated as an empty list rather
        // than an error.
        if(categories == null && firstLoad) {
            showErrorDialog()
        }
        else {
            firstLoad = false
            onCategoriesLoaded(categories ?: emptyList())
            // Resets the view model's stored result to null after it has been applied.
            viewModel.newsCategories.value = null
        }
    }

    private fun showErrorDialog() {
        // Hides the loading state first so it does not stay visible behind the dialog.
        binding.root.hideLoading()
        val message = getString(R.string.common_technical_error_description)
        val dialog = ErrorDialogFragment(message)
        dialog.onDismissed = {
            activity?.apply {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        showDialog(ErrorDialogFragment::class.java, dialog, parentFragmentManager)
    }

    /**
     * Shows the dialog only when handleError returns true; otherwise this method does nothing
     * more.
     */
    fun onError(code: Int, message: String){
        if (handleError(code, message)){
            showErrorDialog()
        }
    }

    fun showLoading() = binding.root.showLoading()
    fun hideLoading() = binding.root.hideLoading()

    fun onCategoriesLoaded(c: List<NewsCategory>) {
        this.categories = c
        // Clears the old chips so a repeated load does not add duplicates.
        binding.chipGroupCategories.removeAllViews()
        c.forEach { category ->
            val context = requireContext()
            val chip = Chip(context, null)
            chip.setChipDrawable(ChipDrawable.createFromAttributes(context, null, 0, R.style.Widget_Quatevio_Chip_Choice))
            chip.tag = category.id
            // The group's checked id is read back as the category's id
            chip.id = category.id
            chip.text = category.label ?: ""
            chip.setTextColor(context.getColorStateList(R.color.choice_chip_text_color))
            binding.chipGroupCategories.addView(chip)

            // For example, with a selected category id of 5, chip 5 is checked both in the group
            // and on the chip itself.
            if(selectedCategory?.id == category.id) {
                binding.chipGroupCategories.check(category.id)
                chip.isChecked = true
            }
        }
    }
}

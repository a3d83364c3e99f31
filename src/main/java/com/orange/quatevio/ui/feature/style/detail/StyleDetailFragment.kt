/*
 * Shows one completed style result. The id comes from the host activity's EXTRA_STYLE_ID,
 * StyleViewModel fetches it, and observeResult routes the outcome into the binding. The fetch
 * starts in onViewCreated, before the observer is attached in onActivityCreated. Success fills the
 * question, the archetype texts and image, one chip per qualifier, the dimension list and the
 * completion date. Errors, loading and content each switch the root view's state.
 */
package com.orange.quatevio.ui.feature.style.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentStyleDetailBinding
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.DatePattern
import quatevio.DimensionAdapter
import quatevio.GridSpacingItemDecoration
import quatevio.RetryCallback
import quatevio.StyleViewModel
import quatevio.setItemDecoration
import quatevio.autoCleared
import quatevio.formatDate
import quatevio.handleError
import quatevio.loadUrl
import quatevio.observeResult
import quatevio.viewBinding

class StyleDetailFragment : InjectingBaseFragment() {
    private val viewModel by viewModels<StyleViewModel> { viewModelFactory }
    private val binding by viewBinding(FragmentStyleDetailBinding::bind)
    private var styleDimensionAdapter by autoCleared<DimensionAdapter>()
    /**
     * Set in onViewCreated and read again by the retry callback, so it must be assigned before any
     * error is shown.
     */
    private lateinit var styleId: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, AppScreen.STYLE_DETAIL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_style_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing extra or activity gives an empty id, which is still passed to
        // fetchStyleDetail.
        styleId = activity?.intent?.getStringExtra(StyleDetailActivity.EXTRA_STYLE_ID) ?: ""
        viewModel.fetchStyleDetail(styleId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeResult(
            viewModel.styleDetailLiveData,
            onSuccess = { style ->
                style?.let {
                    binding.apply {
                        txtQuestion.text = style.question
                        // A null archetype leaves the name, image URL and description values null.
                        txtName.text = style.archetype?.title
                        imgStyle.loadUrl(style.archetype?.imageUrl)
                        txtShortDescription.text = style.archetype?.shortDescription
                        txtDescription.text = style.archetype?.description

                        // Null qualifiers are dropped; for qualifiers ["bold", null], one chip
                        // reading "#bold" is added to the group.
                        style.archetype?.qualifiers?.filterNotNull()?.forEach {
                            val chip = Chip(requireContext())
                            chip.text = TextUtils.concat("#", it)
                            chipGroupStyles.addView(chip)
                        }

                        // A new adapter is created and attached on each successful result, then
                        // given the style's dimensions.
                        styleDimensionAdapter = DimensionAdapter()
                        recyclerDimension.apply {
                            adapter = styleDimensionAdapter
                            layoutManager = LinearLayoutManager(context)
                            setItemDecoration(GridSpacingItemDecoration(context, 16, 1))
                        }
                        styleDimensionAdapter.submitList(style.dimensions)
                        // The completion date is formatted with DAY_MONTH_YEAR before it is placed
                        // into the resource string.
                        txtDate.text = getString(
                            R.string.style_detail_result_completed,
                            style.completedAt?.formatDate(DatePattern.DAY_MONTH_YEAR)
                        )
                    }
                }
            },
            onError = { code, message ->
                if (handleError(code, message)) {
                    // The error view appears only when handleError returns true. Retry
                    // fetches the same styleId again.
                    binding.root.showError(RetryCallback { viewModel.fetchStyleDetail(styleId) })
                }
            },
            onLoading = {
                binding.root.showLoading()
            },
            hideLoading = {
                binding.root.showContent()
            }
        )
    }
}

/*
 * Lists the user's unlocked styles and sends a tap either to the style's detail screen or back
 * into its survey. Results from the view model are observed from onActivityCreated. Each success
 * refills the fragment's own styles list, keeping only entries with a non-empty question, and
 * tells the adapter to redraw. Loading and error states are drawn by the root layout. Opening a
 * survey sets needsReload, so the next onResume fetches the list again.
 */
package com.orange.quatevio.ui.feature.style.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.domain.Style
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.style.detail.StyleDetailActivity
import com.orange.quatevio.widget.StateView
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import com.orange.quatevio.databinding.FragmentStylesBinding
import quatevio.Navigator
import quatevio.OnStyleClickListener
import quatevio.StyleAdapter
import quatevio.StyleViewModel
import quatevio.autoCleared
import quatevio.handleError
import quatevio.observeResult
import quatevio.setItemDecoration
import quatevio.viewBinding

class StylesFragment(
    private val navigator: Navigator
) : InjectingBaseFragment() {

    private val viewModel: StyleViewModel by viewModels { viewModelFactory }

    private val binding: FragmentStylesBinding by viewBinding(FragmentStylesBinding::bind)

    private var styleAdapter: StyleAdapter by autoCleared()

    /**
     * The adapter is given this list in onViewCreated; onSuccess clears and refills the same
     * object rather than replacing it.
     */
    private val styles: ArrayList<Style> = arrayListOf()

    /**
     * Set when a survey is opened from here; onResume consumes it once to refetch after the user
     * returns.
     */
    private var needsReload: Boolean = false

    private val styleClickListener = object : OnStyleClickListener {
        // A null flag counts as neither unstarted nor unfinished: started = true with completed =
        // null opens the detail, while started = false goes to the survey.
        override fun onStyleClick(style: Style) {
            // Styles not flagged as unstarted or unfinished open their detail, the others go on with the survey
            if (style.started != false && style.completed != false) {
                val appContext: Context = context ?: return

                // Only a style with an id opens the detail; REORDER_TO_FRONT brings an existing
                // detail activity forward instead of stacking a new one.
                style.id?.let {
                    AnalyticsTracker.trackEvent(AnalyticsEvent2.STYLE_DETAIL) { }

                    val intent = Intent(appContext, StyleDetailActivity::class.java)
                    intent.putExtra(
                        "com.orange.quatevio.ui.feature.style.detail.EXTRA_TITLE",
                        style.archetype?.title.toString()
                    )
                    intent.putExtra("com.orange.quatevio.ui.feature.style.detail.EXTRA_STYLE_ID", it)
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    appContext.startActivity(intent)
                }
            } else {
                val appContext: Context = context ?: return

                // Without a response set id nothing happens; a null started is passed as false.
                style.responseSetId?.let {
                    needsReload = true

                    navigator.openSurvey(
                        context = appContext,
                        responseSetId = it,
                        started = style.started ?: false,
                        showProfileOnEnd = false
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.logScreenView(activity, AppScreen.STYLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_styles, container, false)

    override fun onResume() {
        super.onResume()
        if (needsReload) {
            // The flag is cleared before fetching, so one survey visit causes one reload.
            needsReload = false
            viewModel.fetchUnlockedStyles()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fetch starts before the adapter exists; its results arrive through the observer
        // registered in onActivityCreated.
        viewModel.fetchUnlockedStyles()
        activity?.setTitle(getString(R.string.profile_style_title))

        styleAdapter = StyleAdapter(styleClickListener)
        binding.recyclerStyles.apply {
            adapter = this@StylesFragment.styleAdapter
            layoutManager = LinearLayoutManager(context)
        }
        styleAdapter.submit(styles)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeResult(
            viewModel.styleLiveData,
            hideLoading = ::hideLoading,
            onLoading = ::showLoading,
            onSuccess = ::onSuccess,
            onError = ::onError
        )
    }

    private fun hideLoading() {
        binding.root.showContent()
    }

    private fun showLoading() {
        binding.root.showLoading()
    }

    private fun onSuccess(styles: List<Style>?) {
        styles?.let {
            this.styles.clear()
            this.styles.addAll(styles.filter { style -> !style.question.isNullOrEmpty() })

            var hasArchetype = false
            // hasArchetype becomes true when any style in the incoming, unfiltered list has an
            // archetype.
            styles.forEach {
                if (it.archetype != null) {
                    hasArchetype = true
                    return@forEach
                }
            }

            // If archetype to be displayed, add item decoration
            if (hasArchetype) {
                binding.recyclerStyles.setItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                )
            }

            // This sets the adapter's own flag from hasArchetype, not from the fragment's
            // needsReload.
            styleAdapter.needsReload = hasArchetype
            styleAdapter.notifyDataSetChanged()
        }
    }

    private fun onError(code: Int, message: String) {
        // The error state is shown only when handleError returns true; its button, configured for
        // the code, retries the fetch.
        if (handleError(code, message)) {
            binding.root.showError {
                (this as StateView).configureButton(code) { viewModel.fetchUnlockedStyles() }
            }
        }
    }
}

/*
 * Shows one moderation record. The fragment reads an id and a toolbar flag from its arguments,
 * asks ModerationViewModel to load that id, and observes the result. Loading, success and error
 * states go to the handlers below. A successful result fills in the moderation date, the author
 * avatar, the suggested publication date and time, the text, a single kind of media and the
 * reason. The toolbar flag decides whether the fragment shows its own close buttons or leaves
 * closing to the host's toolbar.
 */
package com.orange.quatevio.ui.feature.moderation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentModerationBinding
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Moderation
import com.orange.quatevio.ui.InjectingBaseFragment
import java.util.Calendar
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.DatePattern
import quatevio.ImageOptions
import quatevio.ModerationStateClickHandler
import quatevio.ModerationViewModel
import quatevio.bindText
import quatevio.formatDate
import quatevio.formatModerationDate
import quatevio.handleError
import quatevio.loadGifMedia
import quatevio.loadUrl
import quatevio.observeResult
import quatevio.viewBinding

class ModerationFragment : InjectingBaseFragment() {

    private var moderationId: Int? = null

    private val binding by viewBinding(FragmentModerationBinding::bind)

    val viewModel by viewModels<ModerationViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.logScreenView(requireActivity(), AppScreen.MODERATE)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_moderation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Bundle.getInt returns 0 when the key is absent, so moderationId is null only when the
        // fragment has no arguments at all.
        moderationId = arguments?.getInt("EXTRA_ID")

        // Without arguments the flag is false, so the fragment shows its own close and OK buttons.
        val withToolbar = arguments?.getBoolean("EXTRA_WITH_TOOLBAR") ?: false
        // With a toolbar, the host activity closes through Up, so the in-layout buttons are
        // hidden. Otherwise both buttons finish the host activity.
        if(withToolbar) {
            binding.imgBtnClose.visibility = View.GONE
            binding.btnOk.visibility = View.GONE
        } else {
            listOf<View>(
                binding.imgBtnClose,
                binding.btnOk
            ).forEach { btn -> btn.setOnClickListener { activity?.finish() }
            }
        }

        // observeResult sends each state of moderations to one of the four handlers passed to it,
        // in the order hide loading, show loading, success and error.
        viewModel.loadModeration(moderationId)

        observeResult(
            viewModel.moderations,
            ::hideLoading,
            ::showLoading,
            ::onSuccess,
            ::onError
        )
    }

    /**
     * binding.root switches between content, loading and error states. This method and showLoading
     * only toggle the first two.
     */
    private fun hideLoading() {
        binding.root.showContent()
    }

    private fun showLoading() {
        binding.root.showLoading()
    }

    /**
     * A null moderation leaves every view as it was.
     */
    private fun onSuccess(moderation: Moderation?) {
        moderation?.let { result ->
            binding.apply {
                // The text falls back to empty when the fragment has no context or the moderation
                // has no moderatedAt date.
                txtDate.text = context?.let { ctx -> result.moderatedAt?.formatModerationDate(ctx) ?: "" } ?: ""
                imgAuthor.loadUrl(result.author?.picture?.contentUrl, ImageOptions.AVATAR)
                // The suggested publication date fills the string resource as day and full month,
                // or an empty argument when suggestedAt is null.
                txtPublishDate .text = getString(R.string.news_depublication_date_publication, result.suggestedAt?.let { date ->  date.formatDate(DatePattern.DAY_MONTH_FULL) }?:"")
                // Hour is passed unpadded and minute padded to two digits, so 14:05 yields "14" and "05".
                txtPublishTime .text = getString(R.string.news_depublication_time_publication, result.suggestedAt?.let { date ->  Calendar.getInstance().apply { time = date }.get(Calendar.HOUR_OF_DAY).toString() } ?: "", result.suggestedAt?.let { date ->  Calendar.getInstance().apply { time = date }.get(Calendar.MINUTE).toString().padStart(2, '0') } ?: "")
                txtContent.bindText(result.text ?: "")
                binding.apply {
                    // Only one kind of media is shown, in priority order: pictures, then GIF, then
                    // video. The other containers are hidden. When none is present, the whole
                    // content container is hidden instead.
                    if(!result.pictures.isNullOrEmpty()) {
                        viewMultiImages.visibility = View.VISIBLE
                        viewContentGif.visibility = View.GONE
                        viewContentVideo.visibility = View.GONE
                        viewMultiImages.setQuatevioImages(result.pictures.map { QuatevioMedia.Image.Uploaded(it) })
                    } else if (result.gifId != null) {
                        viewMultiImages.visibility = View.GONE
                        viewContentGif.visibility = View.VISIBLE
                        viewContentVideo.visibility = View.GONE
                        // The GIF is paused before loading and the play overlay is shown, so it
                        // starts still.
                        gifContent.pause()
                        gifPlay.root.visibility = View.VISIBLE
                        gifContent.setBackgroundVisible(false)
                        gifContent.loadGifMedia(QuatevioMedia.Gif(result.gifId))
                    } else if (result.video != null) {
                        viewMultiImages.visibility = View.GONE
                        viewContentGif.visibility = View.GONE
                        viewContentVideo.visibility = View.VISIBLE
                        // Only the video thumbnail is loaded here, not the video itself.
                        imgThumbnail.loadUrl(result.video.thumbnail?.contentUrl)
                    } else {
                        viewContent.visibility = View.GONE
                    }
                }
                // A missing reason leaves the field blank.
                txtReason.text = result.reason ?: ""
            }
        }
    }

    /**
     * When handleError returns false, no error view is shown and the current state stays on
     * screen.
     */
    private fun onError(errorType: Int, errorText: String) {
        if (handleError(errorType, errorText)) {
            // The error state is shown only when handleError accepts the error, and its click
            // handler receives the same errorType.
            binding.root.showError((ModerationStateClickHandler(this, errorType)))
        }
    }
}

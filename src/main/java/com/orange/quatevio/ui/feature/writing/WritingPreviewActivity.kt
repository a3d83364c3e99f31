/*
 * Previews a message's first media above the writing bar and hands the message back to its caller
 * as an activity result. The message comes in the MESSAGE_EXTRA intent extra and is applied to the
 * shared view model once. It goes back under the same key: with RESULT_OK when a send event
 * arrives, and with RESULT_CANCELED on back.
 */
package com.orange.quatevio.ui.feature.writing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.orange.quatevio.databinding.ActivityWritingPreviewBinding
import com.orange.quatevio.domain.QuatevioMedia
import quatevio.BaseInjectedActivity
import quatevio.Message3
import quatevio.ViewConfig
import quatevio.WritingViewModel2
import quatevio.loadGifMedia
import quatevio.loadUrl
import quatevio.observe

/**
 * Shows the picked media with the writing bar under it (its WritingFragment shares this view
 * model). Sending returns the message with RESULT_OK; going back returns it with RESULT_CANCELED.
 */
class WritingPreviewActivity : BaseInjectedActivity() {

    val viewModel: WritingViewModel2 by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWritingPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Applied only on a fresh start. After recreation the view model's state is kept rather
        // than being replaced again by the message in the intent.
        if (savedInstanceState == null) {
            intent.getParcelableExtra<Message3>(MESSAGE_EXTRA)?.let { viewModel.applyMessage(it) }
        }
        viewModel.setViewConfig(ViewConfig(isPreview = true, withMedia = true, isStandalone = true))
        observe(viewModel.mediaMerged) { (medias, _) ->
            val media = medias.firstOrNull()
            // Only the first media is previewed. Each view is hidden unless the media matches its
            // type, so an empty list or another media type hides both.
            binding.imgAttachment.isVisible = media is QuatevioMedia.Image
            binding.gifAttachment.isVisible = media is QuatevioMedia.Gif
            when (media) {
                is QuatevioMedia.Image -> binding.imgAttachment.loadUrl(media.displayUri)
                is QuatevioMedia.Gif -> binding.gifAttachment.loadGifMedia(media)
                else -> Unit
            }
        }
        // Each send event is handled under PREVIEW_SEND_KEY and finishes with the message that
        // came paired with it.
        observe(viewModel.sendMerged) { (message, send) ->
            send.handle("PREVIEW_SEND_KEY") { finishWith(Activity.RESULT_OK, message) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val message = viewModel.messageState.value
        // With no message yet, back behaves as usual and no result is set, so the caller gets
        // RESULT_CANCELED with no data.
        if (message != null) finishWith(Activity.RESULT_CANCELED, message) else super.onBackPressed()
    }

    private fun finishWith(result: Int, message: Message3) {
        // The result is set before finishing, so it is in place when the activity closes.
        setResult(result, Intent().putExtra(MESSAGE_EXTRA, message))
        finishAfterTransition()
    }

    companion object {
        const val MESSAGE_EXTRA = "com.orange.quatevio.ui.feature.writing.WritingPreviewActivity.MESSAGE_EXTRA"
    }
}

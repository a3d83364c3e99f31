/*
 * Shows one media, taken from the fragment's argument, in one of two zoomable views. Images load
 * their displayUri into imgZoomage. GIFs load a downsized rendition into gifZoomage with its
 * background hidden and start playback. The unused view is hidden in each case. Any other media
 * kind leaves both views as the layout defines them. Each fragment instance logs a full-screen
 * view when it is created.
 */
package com.orange.quatevio.ui.feature.news.image

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.giphy.sdk.core.models.enums.RenditionType
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentFullImageBinding
import com.orange.quatevio.domain.QuatevioMedia
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.loadGifMedia
import quatevio.loadUrl
import quatevio.quatevioMediaArgument
import quatevio.viewBinding

class FullImageFragment : Fragment(R.layout.fragment_full_image) {

    /**
     * The binding is tied to the fragment's view, so it is only used from onViewCreated onward.
     */
    private val binding by viewBinding(FragmentFullImageBinding::bind)

    private val quatevioMedia: QuatevioMedia by quatevioMediaArgument()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.logScreenView(activity, AppScreen.FULL_SCREEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Copying the delegated property into a local val lets the branches smart-cast it to Image
        // or Gif.
        when (val quatevioMedia = quatevioMedia) {
            is QuatevioMedia.Image -> {
                with(binding) {
                    gifZoomage.isVisible = false
                    imgZoomage.isVisible = true
                    imgZoomage.loadUrl(quatevioMedia.displayUri)
                }
            }
            is QuatevioMedia.Gif -> {
                with(binding) {
                    imgZoomage.isVisible = false
                    gifZoomage.isVisible = true
                    gifZoomage.setBackgroundVisible(false)
                    // Loads the downsized GIF rendition rather than a larger one.
                    gifZoomage.loadGifMedia(quatevioMedia, RenditionType.downsized)
                    gifZoomage.play()
                }
            }
            // Videos play in their own player, not here
            else -> Unit
        }
    }

    companion object
}

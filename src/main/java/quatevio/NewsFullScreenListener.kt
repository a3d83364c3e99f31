/*
 * Moves the YouTube player between its original parent and the detail fragment's root when full
 * screen is entered or left. It also toggles fullscreen mode, the hosting activity's fullscreen
 * flag and sensor orientation. Entering records the player's parent in fullScreenParent before
 * detaching it. Exiting reattaches the player there and clears the field, so exit relies on an
 * earlier enter. Both methods cast the listener to PlayerFullScreenHandler, so any other listener
 * type throws ClassCastException.
 */
package quatevio

import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.orange.quatevio.ui.feature.news.NewsView
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment

class NewsFullScreenListener(private val newsView: NewsView, private val listener: NewsView.NewsDisplayMarker) : FullScreenListener {
    override fun exitFullScreen() {
        val youTubePlayerView = newsView.youtubeVideoBinding.youtubePlayer
        val handler = listener as NewsDetailFragment.PlayerFullScreenHandler
        handler.fragment.activity?.let { setFullScreenMode(it, false) }
        handler.fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // The player must be detached from the root first, since adding a view that still has a
        // parent throws IllegalStateException.
        handler.fragment.binding.root.removeView(youTubePlayerView)
        // If no parent was recorded, the player is left detached.
        handler.fragment.fullScreenParent?.addView(youTubePlayerView)
        (handler.fragment.activity as? NewsDetailActivity)?.setFullscreen(false)
        handler.fragment.fullScreenParent = null
    }

    override fun enterFullScreen() {
        val youTubePlayerView = newsView.youtubeVideoBinding.youtubePlayer
        val handler = listener as NewsDetailFragment.PlayerFullScreenHandler
        handler.fragment.activity?.let { setFullScreenMode(it, true) }
        handler.fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // remember the original parent so the player can be put back on exit
        handler.fragment.fullScreenParent = youTubePlayerView.parent as? ViewGroup
        // Detaching is required before the root can adopt the player, since a view can have only
        // one parent.
        handler.fragment.fullScreenParent?.removeView(youTubePlayerView)
        handler.fragment.binding.root.addView(
            youTubePlayerView,
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
        (handler.fragment.activity as? NewsDetailActivity)?.setFullscreen(true)
    }
}

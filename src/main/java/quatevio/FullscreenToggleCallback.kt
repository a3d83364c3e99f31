/*
 * Resizes the news editor's video player as fullscreen toggles: entering fills the parent, calls
 * enterFullscreen and reports the player ready; leaving restores the content height and reports
 * release.
 */
package quatevio

import android.view.ViewGroup

import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.news.NewsView
import com.orange.quatevio.ui.feature.news.add.NewsAddEditContentFragment

class FullscreenToggleCallback(private val fragment: NewsAddEditContentFragment, private val listener: NewsView.OnVideoPlayerListener) : VideoPlayerController.FullscreenListener {
  override fun onFullscreenChanged(isFullscreen: Boolean) {
    if (isFullscreen) {
      var itemLayoutParams: ViewGroup.LayoutParams = fragment.binding.videoPlayer.layoutParams
      // -1 is MATCH_PARENT, so the player fills its parent in both directions.
      itemLayoutParams.height = -1
      itemLayoutParams.width = -1
      // Reassigning the params is what makes the view lay out with the new size.
      fragment.binding.videoPlayer.layoutParams = itemLayoutParams
      fragment.enterFullscreen()
      listener.onPlayerReady(fragment.binding.videoPlayer)
    } else {
      var itemLayoutParams: ViewGroup.LayoutParams = fragment.binding.videoPlayer.layoutParams
      itemLayoutParams.height = fragment.resources.getDimensionPixelSize(R.dimen.news_content_height)
      itemLayoutParams.width = -1
      fragment.binding.videoPlayer.layoutParams = itemLayoutParams
      listener.onPlayerRelease(fragment.binding.videoPlayer)
    }
  }
}

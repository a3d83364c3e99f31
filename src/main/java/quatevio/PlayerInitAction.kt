/*
 * When the player view's m flag is false, this calls n. Otherwise it reads the tracker to recover
 * from an HTML5 player error: a playing video is reloaded or cued at the tracked second through
 * loadOrCueVideo, and a paused one is cued there.
 */
package quatevio

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView

class PlayerInitAction(val playerView: LegacyYouTubePlayerView) : () -> Unit {
    override fun invoke() {
        when {
            !playerView.m -> playerView.n()
            else -> {
                val tracker = playerView.k
                val youTubePlayer = playerView.`getYouTubePlayer$core_release`()
                val videoId = tracker.videoId
                // Restore the video only after an HTML5 player error
                if (videoId != null) {
                    if (tracker.isPlaying && tracker.lastError == PlayerError.HTML_5_PLAYER) {
                        PlayerHelpers.loadOrCueVideo(youTubePlayer, tracker.canPlay, videoId, tracker.currentSecond)
                    } else if (!tracker.isPlaying && tracker.lastError == PlayerError.HTML_5_PLAYER) {
                        youTubePlayer.cueVideo(videoId, tracker.currentSecond)
                    }
                }
                // This is cleared even when there is no video id, so a later call will not act on
                // the same error again.
                tracker.lastError = null
            }
        }
    }
}

/*
 * Pauses the player when it reports PLAYING while the view cannot play and background playback is
 * disabled; all other states are ignored.
 */
package quatevio

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView

class PlayerStateListener(val playerView: LegacyYouTubePlayerView):AbstractYouTubePlayerListener(){
    override fun onStateChange(youTubePlayer:EmptyMarker6,state: PlayerState) {
        if(state==PlayerState.PLAYING&&!this.playerView.canPlay&&!this.playerView.youTubePlayer.isBackgroundPlaybackEnabled){
            (youTubePlayer as PlayerControlsView).pause()
        }
    }
}

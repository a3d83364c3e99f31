/*
 * Receives playback callbacks, each carrying the VideoPlayer concerned: readiness, state and error
 * changes, quality and rate changes, and progress values such as current second, duration and
 * loaded fraction.
 */
package quatevio

interface PlayerEventListener {
    fun onReady(player: VideoPlayer)
    fun onStateChange(player: VideoPlayer, state: PlayerStateChange)
    fun onError(player: VideoPlayer, error: PlayerState)
    fun onApiChange(player: VideoPlayer)
    fun onPlaybackQualityChange(player: VideoPlayer, playbackQuality: PlaybackQuality)
    fun onPlaybackRateChange(player: VideoPlayer, playbackRate: VideoResolution)
    fun onCurrentSecond(player: VideoPlayer, second: Float)
    fun onVideoDuration(player: VideoPlayer, duration: Float)
    fun onVideoLoadedFraction(player: VideoPlayer, loadedFraction: Float)
    fun onVideoId(player: VideoPlayer, videoId: String)
}

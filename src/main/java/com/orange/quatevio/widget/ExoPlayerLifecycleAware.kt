package com.orange.quatevio.widget

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Plays a video in a player view while its owner is resumed: the player is released on pause and
 * built again, at the same position, on resume.
 */
class ExoPlayerLifecycleAware : DefaultLifecycleObserver {

    /** The view to play in and the video to play. */
    class PlayPair(val playerView: StyledPlayerView, val uri: Uri)

    var playPair: PlayPair? = null

    var player: ExoPlayer? = null
        private set

    var isPlayWhenReady = true
        set(value) {
            field = value
            player?.playWhenReady = value
        }

    private var position = 0L

    fun initializePlayer() {
        val pair = playPair ?: return
        player?.release()
        player = ExoPlayer.Builder(pair.playerView.context).build().also {
            pair.playerView.player = it
            it.setMediaItem(MediaItem.fromUri(pair.uri))
            it.playWhenReady = isPlayWhenReady
            it.seekTo(position)
            it.prepare()
        }
    }

    fun releasePlayer() {
        player?.let {
            position = it.currentPosition
            it.release()
        }
        player = null
        playPair?.playerView?.player = null
    }

    override fun onResume(owner: LifecycleOwner) {
        if (player == null) initializePlayer()
    }

    override fun onPause(owner: LifecycleOwner) {
        releasePlayer()
    }
}

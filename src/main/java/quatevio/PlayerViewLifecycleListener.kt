/*
 * Implements two oy7 callbacks, each forwarding to a call on the wrapped YouTubePlayerView.
 */
package quatevio

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class PlayerViewLifecycleListener(private val playerView: YouTubePlayerView) :
    oy7 {

    override fun g() {
        playerView.i.b()
    }

    override fun b() {
        playerView.i.c()
    }
}

/*
 * One-shot ready listener: it marks the view ready and hands the player to every listener in the
 * view's o collection. It then clears that collection and unregisters itself from the player.
 */
package quatevio

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView

class ViewReadyListener(private val view: LegacyYouTubePlayerView) : AbstractPlayerListener() {
    override fun onYouTubePlayerReady(youTubePlayer: EmptyMarker6) {
        view.setYouTubePlayerReady(true)

        for (listener in view.o) {
            listener.onPlayerReady(youTubePlayer)
        }

        // Clearing after the loop keeps those listeners from being called a second time.
        view.o.clear()
        (youTubePlayer as PlayerControlsView).removeListener(this)
    }
}

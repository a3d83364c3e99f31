/*
 * Previews the first item of the media list held in a pair's first element inside
 * NewsAddEditContentFragment. An image shows the image preview list. A GIF shows the GIF card and
 * loads the GIF into it. A video shows the video card and starts the fragment's player on the
 * media URL. Each handled branch leaves exactly one of the three preview views visible; an empty
 * list or another media subtype changes nothing.
 */
package quatevio

import android.net.Uri
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.ui.feature.news.add.NewsAddEditContentFragment
import com.orange.quatevio.widget.ExoPlayerLifecycleAware

class NewsMediaPreviewAction(val fragment: NewsAddEditContentFragment) :
    (Pair<List<QuatevioMedia>, *>) -> Unit {
    override operator fun invoke(pair: Pair<List<QuatevioMedia>, *>) {
        val media = pair.first.firstOrNull()
        if (media != null) {
            if (media is QuatevioMedia.Image) {
                val imgPreviewList = fragment.binding.imgPreviewList
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the two hidden cards take no
                // layout space.
                imgPreviewList.visibility = 0
                val cardViewGif = fragment.binding.cardViewGif
                cardViewGif.visibility = 8
                val cardViewVideo = fragment.binding.cardViewVideo
                cardViewVideo.visibility = 8
            } else if (media is QuatevioMedia.Gif) {
                val imgPreviewList = fragment.binding.imgPreviewList
                imgPreviewList.visibility = 8
                val cardViewGif = fragment.binding.cardViewGif
                cardViewGif.visibility = 0
                val cardViewVideo = fragment.binding.cardViewVideo
                cardViewVideo.visibility = 8
                val gifPreview = fragment.binding.gifPreview
                // The GIF is loaded only after its card is made visible, and the image list and
                // video card are hidden.
                MediaViewExtensions.loadGifMedia(gifPreview, media, null, 2)
            } else if (media is QuatevioMedia.Video) {
                val imgPreviewList = fragment.binding.imgPreviewList
                imgPreviewList.visibility = 8
                val cardViewGif = fragment.binding.cardViewGif
                cardViewGif.visibility = 8
                val cardViewVideo = fragment.binding.cardViewVideo
                cardViewVideo.visibility = 0
                val owner = fragment
                val playerLifecycle = owner.videoPlayerLifecycle
                val videoPlayer = owner.binding.videoPlayer
                val uri = Uri.parse(media.url)
                // The new PlayPair of video player view and parsed URL is stored before
                // initializePlayer is called.
                playerLifecycle.playPair = ExoPlayerLifecycleAware.PlayPair(videoPlayer, uri)
                playerLifecycle.initializePlayer()
            }
        }
    }
}

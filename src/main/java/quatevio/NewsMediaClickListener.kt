package quatevio

import android.net.Uri
import android.view.View
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.ui.feature.news.NewsView
import com.orange.quatevio.widget.MultiImageView

/** In feed mode (the item's own screen), a picture opens the item's pictures full screen at that picture. */
internal class NewsMediaClickListener(private val view: NewsView, private val news: News) : MultiImageView.OnMediaClickListener {

    override fun onMediaClick(view: View, uri: Uri) {
        val medias = news.quatevioMedias
        val position = medias.indexOfFirst { it is QuatevioMedia.Image && it.displayUri == uri }.coerceAtLeast(0)
        this.view.onActionClickListener?.onMediaListClick(medias, position)
    }

    // A long press offers to save the picture
    override fun onMediaLongClick(position: Int) {
        val gallery = view.imageBinding.multiImage
        view.onActionClickListener?.onImageLongClick(gallery.getChildAt(position), gallery.images[position].displayUri)
    }
}

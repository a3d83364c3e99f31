/*
 * Adjusts a Glide image request for the news content editor by fixing its target height to the
 * fragment's news_content_height dimension.
 */
package quatevio

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.news.add.NewsAddEditContentFragment

class NewsContentSizeTransform(val fragment: NewsAddEditContentFragment) : (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> {
    /**
     * Reads fragment.resources on every call, so the fragment must be attached to a context when
     * the transform runs.
     */
    override fun invoke(requestBuilder: RequestBuilder<Drawable>): RequestBuilder<Drawable> {
        // Int.MIN_VALUE keeps the original width
        return requestBuilder.override(Int.MIN_VALUE,
                fragment.resources.getDimensionPixelOffset(R.dimen.news_content_height))
    }
}

/*
 * Applies a fetched media response to a GifView only when its id still matches the view's mediaId,
 * so answers meant for a reused view are ignored. Errors are printed, and the optional callback
 * always receives both values.
 */
package quatevio

import android.graphics.drawable.Drawable
import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.core.network.response.MediaResponse
import com.giphy.sdk.ui.views.GifView

class GifMediaCallback(val gifView: GifView, val relation: RenditionType, val placeHolder: Drawable?, val resultCallback: ((response: MediaResponse?, error: Throwable?) -> Unit)?) : ResultCallback<MediaResponse> {
	override fun onResult(response: MediaResponse?, error: Throwable?) {
		response?.let { mediaResponse ->
			if (mediaResponse.data?.id == gifView.mediaId) {
				gifView.setMedia(response.data, relation, placeHolder)
			}
		}
		error?.printStackTrace()
		resultCallback?.invoke(response, error)
	}
}

/*
 * When a GIPHY media is picked, it observes the fragment's viewConfigEvent with an AddGifLambda
 * for that media and keeps the observer in attachmentObserver.
 */
package quatevio

import com.giphy.sdk.core.models.Media
import com.orange.quatevio.ui.feature.writing.WritingFragment

class GifSelectedHandler(val fragment: WritingFragment) : (Media) -> Unit {
    override fun invoke(media: Media) {
        fragment.attachmentObserver = fragment.observe(fragment.viewModel.viewConfigEvent, AddGifLambda(this, media))
    }
}

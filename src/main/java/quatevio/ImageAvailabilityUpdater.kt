/*
 * Decides whether another image may be added on the writing screen from a four-part state, and
 * reports the answer as selection 2 on the fragment's view model.
 */
package quatevio

import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.ui.feature.writing.WritingFragment

class ImageAvailabilityUpdater(private val fragment: WritingFragment) : Function1<Quadruple<Int?, Pair<*, *>?, Boolean?, BaseSpanEntity?>, Unit> {
    override fun invoke(state: Quadruple<Int?, Pair<*, *>?, Boolean?, BaseSpanEntity?>) {
        val maxImages = state.first
        val media = state.second
        val imageEnabled = state.third
        val hasPlaceHolder = state.fourth is SendingContent
        var canAddImage = true
        // A SendingContent fourth element blocks adding images whatever the other fields hold.
        if (!hasPlaceHolder) {
            // When images are not enabled (false or null), the limit is not checked and adding
            // stays allowed.
            if (imageEnabled == true) {
                val count = (media?.first as List<*>?)?.count { it is QuatevioMedia.Image } ?: 0
                // A null maximum counts as 0, so any count disables adding; with a maximum of 3,
                // three images give false and two give true.
                if (count >= (maxImages ?: 0)) {
                    canAddImage = false
                }
            }
        } else {
            canAddImage = false
        }
        fragment.viewModel.setSelection(2, canAddImage)
    }
}

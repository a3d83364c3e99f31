package quatevio

import com.giphy.sdk.core.models.Media

class GifSelectedHandler(private val owner: FragmentOwner) : (Media) -> Unit {
    override fun invoke(media: Media) {
        val fragment = owner.fragment
        // Stores the new observer and replaces the reference held from any earlier selection.
        fragment.attachmentObserver = ej6.g4(fragment, fragment.viewModel.attachmentState, AddGifLambda(this, media))
    }
}

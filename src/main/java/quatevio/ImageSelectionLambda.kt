package quatevio

import com.orange.quatevio.ui.feature.writing.WritingFragment

class ImageSelectionLambda(
    private val fragment: WritingFragment
) : Function1<Triple<Event<*>?, Int?, Pair<Array<String?>, String?>?>, Unit> {

    override fun invoke(triple: Triple<Event<*>?, Int?, Pair<Array<String?>, String?>?>) {
        // Nothing is registered when the first element is null. The second and third pass through,
        // possibly null.
        triple.first?.register(
            "LAUNCH_IMAGE_SELECTION_KEY",
            ImageSelectionLaunchLambda(this, triple.second, triple.third)
        )
    }
}

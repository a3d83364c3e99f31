/*
 * If the triple holds an event, it handles that event under the image-selection key. It passes an
 * update action built from this lambda and the triple's other two values.
 */
package quatevio

import com.orange.quatevio.ui.feature.writing.WritingFragment

class ImageSelectionLambda(
    val fragment: WritingFragment
) : Function1<Triple<Event<Unit>?, Int?, Pair<List<*>, *>?>, Unit> {

    override fun invoke(triple: Triple<Event<Unit>?, Int?, Pair<List<*>, *>?>) {
        triple.first?.handle(
            "LAUNCH_IMAGE_SELECTION_KEY",
            WritingUpdateAction(this, triple.second, triple.third)
        )
    }
}

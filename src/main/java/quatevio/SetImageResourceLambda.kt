/*
 * Stateless function that sets an ImageView's image from a drawable resource id.
 */
package quatevio

import android.widget.ImageView
import kotlin.jvm.internal.Lambda

object SetImageResourceLambda : Lambda<Unit>(2), (ImageView, Int) -> Unit {
    override fun invoke(imageView: ImageView, id: Int) {
        imageView.setImageResource(id)
    }
}

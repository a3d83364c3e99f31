/*
 * Function object that adds three constraints to a list: quality 80, JPEG format and a resolution
 * scaled by scale.
 */
package quatevio

import android.graphics.Bitmap
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class ImageCompressionConfig(val scale: Float) : Lambda<Unit>(1), Function1<ConstraintList, Unit> {
    override fun invoke(constraintList: ConstraintList) {
        constraintList.run {
            addConstraint(QualityConstraint(80))
            addConstraint(FormatConstraint(Bitmap.CompressFormat.JPEG))
            // The second value is 1000 * scale / 2 rounded, so a scale of 1.5 gives 750.
            addConstraint(ResolutionConstraint(500, (1000 * scale / 2).roundToInt()))
        }
    }
}

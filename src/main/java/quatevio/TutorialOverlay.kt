package quatevio

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.drawToBitmap
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import java.lang.ref.WeakReference

/** The shade a tutorial lays over the screen; the views a step points at are drawn again above it. */
class TutorialDefaults(context: Context) : RelativeLayout(context) {

    init {
        setBackgroundColor(Color.argb(0xB3, 0, 0, 0))
        // The screen under the shade takes no touch while the tutorial runs
        isClickable = true
    }

    /** A picture of [view] at the place it has on the screen. */
    fun overlayFor(view: View): View = ImageView(context).apply {
        setImageBitmap(view.drawToBitmap())
        layoutParams = LayoutParams(view.width, view.height).apply {
            leftMargin = windowLocation(view)[0] - windowLocation(this@TutorialDefaults)[0]
            topMargin = topOffsetOf(view)
        }
    }

    fun topOffsetOf(view: View): Int = windowLocation(view)[1] - windowLocation(this)[1]

    private fun windowLocation(view: View) = IntArray(2).also { view.getLocationInWindow(it) }

    companion object {
        val MARGIN = 16.dpToPx
        const val SHAPE_SIZE = 24f
        const val ELEVATION = 8
    }
}

/** The view a step points at, not kept alive by the tutorial. */
class StepView(view: View) {
    val ref: WeakReference<View>? = WeakReference(view)
}

enum class ArrowPosition { TOP, BOTTOM }

/** The card's arrow towards the target: on its top edge (0) or its bottom edge (1). */
class ArrowShape(private val edge: Int, private val shape: EdgeTreatment) : (ShapeAppearanceModel.Builder) -> ShapeAppearanceModel.Builder {
    override fun invoke(builder: ShapeAppearanceModel.Builder): ShapeAppearanceModel.Builder =
        if (edge == 0) builder.setTopEdge(shape) else builder.setBottomEdge(shape)
}

object Helpers {
    fun screenHeight(context: Context) = context.resources.displayMetrics.heightPixels

    fun yOnScreen(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
}

val Activity.contentView: ViewGroup get() = findViewById<ViewGroup>(android.R.id.content)!!

package quatevio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A card's frame that shows its content faded until the content is there. */
class LoadingLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        alpha = 0.4f
    }

    fun stopLoading() {
        alpha = 1f
    }
}

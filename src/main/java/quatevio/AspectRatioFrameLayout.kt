/*
 * Replaces a wrap-content height with an EXACTLY height spec computed from the width spec's size.
 * Any other height passes both specs to FrameLayout unchanged.
 */
package quatevio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * This layout forces a 16:9 aspect ratio (height = width * 9 / 16) when the layout
 * height is WRAP_CONTENT
 */
abstract class AspectRatioFrameLayout : FrameLayout {

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      // Integer math truncates, so a width of 1000 gives 9000 / 16 = 562.
      val heightSpec = View.MeasureSpec.makeMeasureSpec(
          View.MeasureSpec.getSize(widthMeasureSpec) * 9 / 16,
          View.MeasureSpec.EXACTLY)
      super.onMeasure(widthMeasureSpec, heightSpec)
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
  }
}

/*
 * Keeps this frame at a 16:9 shape: when its width changes it takes the full width and a height of
 * nine sixteenths of it, so a width of 1600 gives 900.
 */
package com.orange.essentials.otb.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout

class AutoResizingFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a width change resizes, so the onSizeChanged caused by the new height does not
        // trigger another resize.
        if (w != oldw) {
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (w * 9f / 16f).toInt())
            post { requestLayout() }
        }

        super.onSizeChanged(w, h, oldw, oldh)
    }
}

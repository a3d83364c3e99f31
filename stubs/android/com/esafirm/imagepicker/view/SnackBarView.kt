// Replaces the esafirm image picker (com.esafirm.imagepicker, not served): the bar its screen shows a message in.
package com.esafirm.imagepicker.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SnackBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Slides the bar out, then runs onHidden. */
    fun hide(onHidden: () -> Unit) {
        animate().translationY(height.toFloat()).withEndAction {
            visibility = GONE
            onHidden()
        }.start()
    }
}

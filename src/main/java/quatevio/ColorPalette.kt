/*
 * Picks one of four fixed ARGB colours for a list position, cycling through them.
 */
package quatevio

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

sealed class ColorPalette {

    companion object {
        private val colors = listOf(
            0xFFe646b6L.toInt(),
            0xFF9933ffL.toInt(),
            0xFF00e6ccL.toInt(),
            0xFF00ccffL.toInt()
        )

        /**
         * For example, position 5 gives 5 % 4 = 1, the second colour. A negative position gives a
         * negative index and throws.
         */
        fun paletteDrawable(position: Int): Drawable = ColorDrawable(colors[position % colors.size])

    }
}

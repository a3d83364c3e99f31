/*
 * Fixed GIPHY theme whose colors are ARGB Ints. toInt() turns hex literals above Int.MAX_VALUE
 * into their negative Int form, e.g. 0xFF4E4E4E keeps its bits as a negative Int.
 */
package quatevio

object ThemeColors : GphTheme() {
    override val colorBrand: Int = 0xFF4E4E4E.toInt()

    override val colorBackground: Int = 0xFF888888.toInt()

    override val colorText: Int = 0xFFF1F1F1.toInt()
    override val colorTitle: Int = 0xFF888888.toInt()
    override val colorHint: Int = 0xFFA6A6A6.toInt()
    override val colorDivider: Int = 0xC0BABABA.toInt()
    override val colorError: Int = 0xFF121212.toInt()
    override val colorHighlight: Int
        get() = 0

    /**
     * Without an alpha byte this value has alpha 0.
     */
    override val colorSurface: Int
        get() = 0xF1F1F1

    override val colorOnSurface: Int
        get() = 0xFF444444.toInt()

    /**
     * -1 has the bits 0xFFFFFFFF, which is opaque white.
     */
    override val colorOutline: Int
        get() = -1

    override val colorPrimary: Int
        get() = 0xF1F1F1

    override val colorAccent: Int
        get() = 0xF1F1F1

    /**
     * Unlike the colors, this flag is mutable and can be changed at runtime.
     */
    override var isDarkTheme : Boolean = true
}

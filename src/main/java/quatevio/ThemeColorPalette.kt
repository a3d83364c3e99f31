/*
 * A singleton xz1 palette holding thirteen colour ints and a dark flag in mutable properties. Each
 * single-letter override returns one of them, and o sets the flag that n reports.
 */
package quatevio

object ThemeColorPalette : xz1() {

    var primary: Int = 5131854
    var onPrimary: Int = -1
    var onSurface: Int = -1
    var black: Int = -12303292
    var darkSurface: Int = 2171169
    var lightSurface: Int = 15856113
    var white: Int = 16777215
    /**
     * These Long literals exceed Int.MAX_VALUE, so toInt keeps only the low 32 bits and each
     * stored value ends up negative.
     */
    var lightGray: Int = 4292401368L.toInt()
    var midGray: Int = 4287137928L.toInt()
    var darkGray: Int = 4279374354L.toInt()
    var secondaryGray: Int = 4289111718L.toInt()
    var overlay: Int = 3231357594L.toInt()
    var green: Int = 4278255513L.toInt()

    /**
     * dark starts as true. o overwrites it without any check, and n reads it back.
     */
    var dark: Boolean = true

    override fun a(): Int = green

    override fun b(): Int = white

    override fun c(): Int = darkGray

    override fun d(): Int = onSurface

    override fun e(): Int = lightGray

    override fun f(): Int = primary

    override fun g(): Int = midGray

    override fun h(): Int = overlay

    override fun i(): Int = lightSurface

    override fun j(): Int = onPrimary

    override fun k(): Int = black

    override fun l(): Int = darkSurface

    override fun m(): Int = secondaryGray

    override fun n(): Boolean = dark

    override fun o(dark: Boolean) {
        this.dark = dark
    }
}

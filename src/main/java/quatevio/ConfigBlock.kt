/*
 * Applies nine fixed options to the given ConfigBuilder, one setter call each, so every builder
 * passed in receives the same values.
 */
package quatevio

/**
 * Applique un jeu d'options fixes à un [ConfigBuilder].
 */
object ConfigBlock : (ConfigBuilder) -> Unit
{
    override fun invoke(divider: ConfigBuilder)
    {
        divider.afterLast(false)
        divider.items(emptySet())
        divider.orientation(OrientationPolicy.DEFAULT)
        divider.itemEnabled(true)
        divider.radius(RadiusMode.NONE)
        divider.cyclic(true)
        divider.autoCyclic(true)
        divider.parallax(true)
        divider.centerScale(true)
    }
}

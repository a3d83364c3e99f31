/*
 * Maps a simple type to its own toString text.
 */
package quatevio

object ToStringMapper : (SimpleTypeBase) -> String {
    override fun invoke(p1: SimpleTypeBase): String {
        return p1.toString()
    }
}

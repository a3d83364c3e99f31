/*
 * Base formatter whose description is the name given at construction.
 */
package quatevio

abstract class NamedRenderable(private val name: String) : TypeFormatter {
    override fun describe(): String = name
}

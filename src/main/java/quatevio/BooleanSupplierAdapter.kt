/*
 * Exposes a Kotlin lambda as a BooleanProvider, calling it on every get.
 */
package quatevio

public class BooleanSupplierAdapter(public val block: () -> Boolean) : BooleanProvider {
	override fun get(): Boolean = block()
}

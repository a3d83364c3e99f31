/*
 * A ValueVariant that carries a single NormalValue, with data-class equality on that value.
 */
package quatevio

data class NormalClass(
  val value: NormalValue
) : ValueVariant()

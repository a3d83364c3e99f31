/*
 * A sealed base class whose toString is delegated to ToStringHelper.instance.describe.
 */
package quatevio

sealed class ToStringBase2 {

  override fun toString(): String = ToStringHelper.instance.describe(this)
}

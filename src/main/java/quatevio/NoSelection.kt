/*
 * A single shared BaseSelection instance, constructed with a null argument.
 */
package quatevio

object NoSelection : BaseSelection(null)

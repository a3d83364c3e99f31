/*
 * Base for named tasks: toString returns the name, and lastUpdated starts at -1.
 */
package quatevio

abstract class NamedTask(
  val name: String, val enabled: Boolean = true
) {

  abstract val timeout: Long

  var parent: TaskParent? =null

  var lastUpdated: Long = -1L

  override fun toString() = name
}

/*
 * A Cancellable with a fixed active flag and no handle, printed as Empty{Active} or Empty{New}.
 */
package quatevio

internal class EmptyState(private val active: Boolean) :
    Cancellable {

  override val isActive: Boolean
    get() = active

  override val handle: ImmediateTask?
    get() = null

  override fun toString() = "Empty{" + (if (active) "Active" else "New") + '}'
}

/*
 * Function object mapping each ContainerSource to its returnValue() result.
 */
package quatevio

object ReturnValueMapper : Function1<ContainerSource, Any?> {
  override fun invoke(it: ContainerSource) = it.returnValue()
}

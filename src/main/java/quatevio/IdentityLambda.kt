/*
 * Function object that returns the SimpleTypeBase it receives unchanged.
 */
package quatevio

object IdentityLambda : kotlin.jvm.functions.Function1<SimpleTypeBase, SimpleTypeBase> {
    override fun invoke(type: SimpleTypeBase): SimpleTypeBase = type
}

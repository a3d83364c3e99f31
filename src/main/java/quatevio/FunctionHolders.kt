/*
 * Exposes AnyBooleanFunction and InvokeNoOpFunction as shared one- and three-argument function
 * fields.
 */
package quatevio

object FunctionHolders {
    @JvmField
    val booleanPredicate: Function1<Any, Boolean> = AnyBooleanFunction

    @JvmField
    val threeArgFunction: Function3<Any, Any, Any, Unit> = InvokeNoOpFunction
}

/*
 * Sealed return-type rules: each describes itself as "must return" plus its message, and matches a
 * function whose return type equals the type its checker picks.
 */
package quatevio

sealed class PrimitiveType constructor(val message: String, val checker: (BuiltInTypes) -> SimpleTypeBase) : TypeFormatter {

    private val description = "must return $message"

    override fun describe(): String {
        return description
    }

    override fun isNullable(functionDescriptor: FunctionSymbol): Boolean {
        return functionDescriptor.returnType == checker(functionDescriptor.builtInTypes())
    }
}

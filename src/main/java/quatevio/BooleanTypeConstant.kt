/*
 * A Boolean constant whose type is the primitive BOOLEAN, taken from built-ins obtained through
 * the module's member scope.
 */
package quatevio

internal class BooleanTypeConstant(value: Boolean) : TypeConstant<Boolean>(value) {
    override fun getType(module: TypeDeclaration): SimpleTypeBase {
        val builtIns: KotlinBuiltIns = module.getMemberScope()
        return builtIns.getPrimitiveType(PrimitiveType.BOOLEAN)
    }
}

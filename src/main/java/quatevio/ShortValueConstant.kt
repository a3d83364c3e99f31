/*
 * Constant holding a Short whose type is the module's built-in SHORT primitive and whose text form
 * is, for example, 5.toShort().
 */
package quatevio

class ShortValueConstant(value: Short) : ConstantValue<Short>(value) {
    public override fun getType(module: DeclarationModule): KotlinType {
        val builtIns = module.builtIns!!
        return checkNotNull(builtIns.getPrimitiveType(PrimitiveType.SHORT))
    }

    override fun toString(): String {
        return "${value}.toShort()"
    }
}

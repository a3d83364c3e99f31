/*
 * Float constant whose type is the module's FLOAT primitive. If that is missing, it calls
 * reportNull(62) and throws NullPointerException; toString appends ".toFloat()".
 */
package quatevio

class FloatConstantValue(value: Float) : ConstantValue<Float>(value) {
    override fun getType(module: TypeDeclaration): SimpleTypeBase =
        module.getMemberScope().primitiveType(BuiltInTypes.FLOAT)
            ?: run {
                StringTypeProvider.reportNull(62)
                throw NullPointerException()
            }

    override fun toString() = value.toString() + ".toFloat()"
}

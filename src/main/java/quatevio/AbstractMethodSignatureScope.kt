/*
 * A base scope that computes method signatures by passing the return type, value parameters and
 * type parameters through unchanged. It reports no functional class and records no extra methods.
 */
package quatevio

abstract class AbstractMethodSignatureScope(c: JavaTypeContext) : BaseSignatureScope(c, null) {
    override fun getFunctionalClass(): FunctionalClass? = null

    override fun computeMethodSignature(
        method: MethodWrapper,
        methodTypeParameters: List<JavaTypeParameter>,
        returnType: SimpleTypeBase,
        valueParameters: List<JavaValueParameter>
    ): MethodSignatureData {
        return MethodSignatureData(
            returnType,
            null,
            valueParameters,
            methodTypeParameters,
            false,
            emptyList()
        )
    }

    /**
     * Left empty, so no methods are added to result for any name.
     */
    override fun recordMethods(name: Name, result: MutableCollection<FunctionDescriptor>) {
    }
}

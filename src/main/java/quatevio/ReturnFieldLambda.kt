/*
 * Maps any type declaration to the same fixed simple type.
 */
package quatevio

class ReturnFieldLambda(@JvmField val value: SimpleTypeBase) :
    (TypeDeclaration) -> SimpleTypeBase {
    override fun invoke(it: TypeDeclaration): SimpleTypeBase = value
}

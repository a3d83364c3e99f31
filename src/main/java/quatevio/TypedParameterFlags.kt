/*
 * Adds parameterFlag to the type, nullability and mutability held by TypeQualifierInfo.
 */
package quatevio

class TypedParameterFlags(
    type: SimpleTypeBase,
    val parameterFlag: Boolean,
    nullable: Boolean,
    mutable: Boolean
) : TypeQualifierInfo(type, nullable, mutable)

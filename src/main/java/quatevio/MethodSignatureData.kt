/*
 * A value holder for a method signature: return type, optional receiver type, value and type
 * parameters, a stable-names flag and a list of error strings. hashCode and toString cover the
 * same six properties as equals, so equal instances also hash alike.
 */
package quatevio

class MethodSignatureData(
  val returnType: SimpleTypeBase,
  receiverType: SimpleTypeBase?,
  val valueParameters: List<CopyableDescriptor>,
  val typeParameters: List<TypeParameterDescriptor>,
  val hasStableParameterNames: Boolean,
  val errors: List<String>
) {
  // The receiver type argument as passed in; null when there is no receiver.
  val receiverType: SimpleTypeBase? = receiverType

  /**
   * Compares every property, including receiverType.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MethodSignatureData) return false

    if (returnType != other.returnType) return false
    if (receiverType != other.receiverType) return false
    if (valueParameters != other.valueParameters) return false
    if (typeParameters != other.typeParameters) return false
    if (hasStableParameterNames != other.hasStableParameterNames) return false
    if (errors != other.errors) return false

    return true
  }

  override fun hashCode(): Int {
    // Fields are combined in declaration order using multiplier 31. A null receiver adds 0 and the
    // flag adds 1 or 0. For example, with hashes r and v for the first two fields and a null
    // receiver, the running value is 31*r after the receiver and 31*(31*r)+v after the value
    // parameters.
    var result = returnType.hashCode()
    result = 31 * result + (receiverType?.hashCode() ?: 0)
    result = 31 * result + valueParameters.hashCode()
    result = 31 * result + typeParameters.hashCode()
    result = 31 * result + (if (hasStableParameterNames) 1 else 0)
    result = 31 * result + errors.hashCode()
    return result
  }

  override fun toString(): String {
    return "MethodSignatureData(returnType=$returnType, receiverType=$receiverType, valueParameters=$valueParameters, typeParameters=$typeParameters, hasStableParameterNames=$hasStableParameterNames, errors=$errors)"
  }
}

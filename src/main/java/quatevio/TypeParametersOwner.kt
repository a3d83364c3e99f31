/*
 * A model element that exposes its type parameters as a list.
 */
package quatevio

public interface TypeParametersOwner : ModelElement {
  public val typeParameters: List<TypeVariableHolder>
}

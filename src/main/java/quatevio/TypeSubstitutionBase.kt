/*
 * Abstract ClassifierScope whose subclasses map a MemberScopeProvider to a Projection; substitute
 * may return null.
 */
package quatevio

abstract class TypeSubstitutionBase : ClassifierScope {

    abstract fun substituteWith(typeMapper: TypeMapper, descriptorTypeWithPosition: MemberScopeProvider): Projection

    abstract fun substitute(type: MemberScopeProvider): Projection?

}

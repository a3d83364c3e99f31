/*
 * Callable reference that reports the name isStrictSupertype, the owner TypeHierarchy and a JVM
 * signature for reflection. invoke uses the default checker to test that the first type is a
 * subtype of the second but not the other way round. Equal or mutually subtyped types therefore
 * give false.
 */
package quatevio

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class StrictSupertypeReference(hierarchy: TypeHierarchy) : FunctionReference(2, hierarchy),
    Function2<SimpleTypeBase, SimpleTypeBase, Boolean> {
    override fun getName(): String {
        return "isStrictSupertype"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(TypeHierarchy::class.java)
    }

    override fun getSignature(): String {
        return "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"
    }

    override fun invoke(type: SimpleTypeBase, type2: SimpleTypeBase): Boolean {
        return TypeCheckers.DEFAULT.isSubtypeOf(type, type2) && !TypeCheckers.DEFAULT.isSubtypeOf(type2, type)
    }
}

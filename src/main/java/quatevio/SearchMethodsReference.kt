/*
 * Function reference bound to a SearchMethods receiver. invoke forwards a Name to
 * SearchMethods.searchMethodsInSupertypesWithoutBuiltinMagic. name, getOwner and getSignature
 * report that same target for reflection, with a signature that takes a Name and returns a
 * Collection.
 */
package quatevio

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class SearchMethodsReference(receiver: SearchMethods) :
    FunctionReference(1, receiver), (Name) -> Any? {
    override operator fun invoke(name: Name): Any? {
        return SearchMethods.searchMethodsInSupertypesWithoutBuiltinMagic((receiver as SearchMethods), name)
    }

    override val name: String
        get() = "searchMethodsInSupertypesWithoutBuiltinMagic"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(SearchMethods::class.java)
    }

    override fun getSignature(): String {
        return "searchMethodsInSupertypesWithoutBuiltinMagic(Lorg/jetbrains/kotlin/name/Name;)Ljava/util/Collection;"
    }
}

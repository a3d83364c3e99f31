/*
 * Wraps a TypeEquality receiver as a two-argument function reference, so its equalTypes can be
 * passed where a (KotlinType, KotlinType) -> Boolean is expected, while name, owner and signature
 * describe that method for reflection.
 */
package quatevio

import kotlin.jvm.internal.FunctionReference

class EqualTypesAdapter(it:TypeEquality ):FunctionReference(2,it),Function2<KotlinType, KotlinType, kotlin.Boolean>{
    override fun invoke(p1:KotlinType,p2:KotlinType):kotlin.Boolean {
        // The receiver handed to the superclass constructor is cast back to TypeEquality on every
        // call.
        return (this.receiver as TypeEquality).equalTypes(p1,p2)

    }
    override val name:kotlin.String 
        get() = "equalTypes"

    override fun getOwner():kotlin.reflect.KDeclarationContainer =
        kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TypeEquality::class.java)

    override fun getSignature():kotlin.String =
        "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"

}

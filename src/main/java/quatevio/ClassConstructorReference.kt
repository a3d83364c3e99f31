/*
 * Wraps a call to the ClassMemberScope constructor as a one-argument function reference, while
 * reflection still reports a constructor name, owner class and JVM signature.
 */
package quatevio

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ClassConstructorReference(factory: DescriptorFactory) : Function1<MemberScopeProvider, ClassMemberScope>, FunctionReference(1, factory) {

    /**
     * The DescriptorFactory passed to FunctionReference comes back as receiver and is cast back
     * here, so it must not be null.
     */
    override fun invoke(p1: MemberScopeProvider): ClassMemberScope = ClassMemberScope(this.receiver as DescriptorFactory, p1)

    override fun getName(): String = "<init>"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(ClassMemberScope::class.java)

    override fun getSignature(): String = "<init>(Lorg/jetbrains/kotlin/serialization/deserialization/descriptors/DeserializedClassDescriptor;Lorg/jetbrains/kotlin/types/checker/KotlinTypeRefiner;)V"
}

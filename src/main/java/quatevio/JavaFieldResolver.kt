/*
 * Resolves a property descriptor for a name on a Java class. With a parent resolver, the lookup is
 * delegated to the parent's properties. Otherwise the declared member index is searched for a
 * field that is not an enum constant. A found field becomes a JavaPropertyDescriptor, whose type
 * comes from wrapping the reflected generic type in a ReflectJava type model and passing it to the
 * context's type resolver. When the type qualifies, a constant value computation is attached
 * through the storage manager.
 */
package quatevio

import java.lang.reflect.GenericArrayType
import java.lang.reflect.WildcardType

class JavaFieldResolver(val resolver: JavaClassResolver) :
    (Name) -> PropertyDescriptor? {
    override operator fun invoke(name: Name): PropertyDescriptor? {
        val owner = resolver
        val parent = owner.parent
        val descriptor: PropertyDescriptor?
        if (parent != null) {
            descriptor = parent.properties.invoke(name)
        } else {
            val field = owner.declaredMemberIndex.invoke().findField(name)
            // Enum constants and absent fields both resolve to null here.
            if (field != null && !field.member.isEnumConstant) {
                val isFinal = field.isFinal
                var isConstant = true
                val annotations = KotlinUtils.resolveAnnotations(owner.context, field)
                // The descriptor is always created with FINAL modality and is mutable exactly when
                // the field is not final. The last argument is true only for fields that are both
                // final and static.
                val propertyDescriptor = JavaPropertyDescriptor.create(
                    owner.ownerDescriptor(),
                    annotations,
                    Modality.FINAL,
                    KotlinUtils.getVisibility(field),
                    !isFinal,
                    field.name,
                    (owner.context.components.sourceElementFactory as ExtensionTypes).source(field),
                    field.isFinal && field.isStatic
                )
                propertyDescriptor.q0(null, null, null, null)
                val typeTransformer = owner.context.typeResolver
                val genericType = field.member.genericType
                val isClass = genericType is Class<*>
                // Wraps the reflected field type in the matching Java type model.
                val javaType: ReflectJavaType = if (isClass && (genericType as Class<*>).isPrimitive) {
                    ReflectJavaPrimitiveType(genericType)
                } else if (genericType !is GenericArrayType && (!isClass || !(genericType as Class<*>).isArray)) {
                    if (genericType is WildcardType) {
                        ReflectJavaWildcardType(genericType)
                    } else {
                        ReflectJavaClassifierType(genericType)
                    }
                } else {
                    ReflectJavaArrayType(genericType)
                }
                // The field type is transformed with COMMON usage attributes built from false,
                // null and 3.
                val propertyType = typeTransformer.transformJavaType(
                    javaType,
                    JavaTypeResolverKt.toAttributes(TypeUsage.COMMON, false, null, 3)
                )
                if ((KotlinBuiltIns.J(propertyType) || KotlinBuiltIns.L(propertyType)) && field.isFinal) {
                    field.isStatic
                }
                // s0 receives the resolved type, an empty type-parameter list and the owner's
                // dispatch receiver. The type checks below read the type back from the descriptor.
                propertyDescriptor.s0(propertyType, emptyList(), owner.dispatchReceiverParameter(), null)
                val type = propertyDescriptor.type
                // isConstant stays true only when y() is false, the type is not nullable, and one
                // of these holds: acceptsNull, J, a KotlinTypeChecker.a.a match against w(),
                // Number or f(), or an unsigned type. Every other case sets it false.
                if (!propertyDescriptor.y() && !KotlinUtils.isNullableType(type)) {
                    if (!TypeChecks.acceptsNull(type)) {
                        val builtIns = DescriptorHelpers.getBuiltIns(propertyDescriptor)
                        if (!KotlinBuiltIns.J(type)
                            && !KotlinTypeChecker.a.a(builtIns.w(), type)
                            && !KotlinTypeChecker.a.a(builtIns.j("Number").h(), type)
                            && !KotlinTypeChecker.a.a(builtIns.f(), type)
                        ) {
                            if (!UnsignedTypeCheck.isUnsigned(type)) {
                                isConstant = false
                            }
                        }
                    }
                } else {
                    isConstant = false
                }
                if (isConstant) {
                    val storageManager = owner.context.components.storageManager
                    val computation = ConstantValueComputation(owner, field, propertyDescriptor)
                    // Only for such fields is ConstantValueComputation wrapped in a nullable lazy
                    // value from the storage manager and passed to r0.
                    propertyDescriptor.r0((storageManager as LockingStorageManager).createNullableLazyValue(computation))
                }
                // A null propertyInitializerEvaluator throws NullPointerException even though the
                // descriptor is already built, so resolution of this field fails.
                if ((owner.context.components.propertyInitializerEvaluator as PropertyInitializerEvaluator?) == null) {
                    throw NullPointerException()
                }
                descriptor = propertyDescriptor
            } else {
                descriptor = null
            }
        }
        return descriptor
    }
}

/*
 * Given a module, finds the target parameter of the built-in class named by
 * FQ_NAMES.annotationTarget and returns its type, or an error type when the lookup gives null.
 */
package quatevio

import kotlin.jvm.internal.Lambda

object AnnotationTargetTypeProvider : Lambda<SimpleTypeBase>(1), Function1<TypeDeclaration, SimpleTypeBase> {

    override fun invoke(module: TypeDeclaration): SimpleTypeBase {
        return TypeFactory.annotationParameterByName(
            AnnotationTargetMapper.targetParameterName,
            module.builtIns.getBuiltInClassByFqName(BuiltIns.FQ_NAMES.annotationTarget)
        )?.type ?: ErrorUtils.createErrorType("Error: AnnotationTarget[]")
    }
}

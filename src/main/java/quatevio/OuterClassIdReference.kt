/*
 * Exposes ClassDescriptorWrapper::getOuterClassId as a function value that may return null.
 */
package quatevio

internal val OuterClassIdReference: (ClassDescriptorWrapper) -> ClassDescriptorWrapper? =
    ClassDescriptorWrapper::getOuterClassId

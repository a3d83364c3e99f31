/*
 * Declares ErrorTypeConstructor, a DescriptorKind that takes a Descriptor as its presentable name.
 */
package quatevio

internal class ErrorTypeConstructor(presentableName: Descriptor) : DescriptorKind()

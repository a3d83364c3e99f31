/*
 * Plain holder of a classifier and its type arguments, with an optional outer holder that can link
 * holders into a chain.
 */
package quatevio

class TypeConstructorHolder(
    val classifierDescriptor: ClassifierDescriptor,
    val arguments: List<TypeDescriptor>,
    val outer: TypeConstructorHolder?,
)

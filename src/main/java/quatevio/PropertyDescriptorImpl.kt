/*
 * Combines PropertyDescriptorBase, built with the given annotations, with the PropertyDescriptor
 * interface.
 */
package quatevio

class PropertyDescriptorImpl(
    annotations: AnnotationSet,
    correspondingProperty: CorrespondingProperty
) : PropertyDescriptorBase(annotations), PropertyDescriptor

/*
 * A descriptor taking modality, visibility and source from the getter, the name from the
 * overridden property, and a setter-present flag.
 */
package quatevio

class OverriddenPropertyGetter(
        ownerDescriptor: ClassDescriptor,
        getter: MethodDescriptor,
        setter: MethodDescriptor?,
        overriddenProperty: PropertyDescriptor
) : PropertyDescriptorBase(ownerDescriptor, AnnotationsFactory.EMPTY, getter.modality, getter.visibility,
        setter != null, overriddenProperty.name, getter.source, null, Kind.DECLARATION, false, null)

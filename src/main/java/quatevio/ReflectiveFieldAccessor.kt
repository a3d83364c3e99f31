package quatevio

import java.lang.reflect.Field

/**
 * A field accessor backed by reflection.
 */
class ReflectiveFieldAccessor (
    field: Field, isReadOnly: Boolean
) : FieldAccessorBase(field, isReadOnly, false)

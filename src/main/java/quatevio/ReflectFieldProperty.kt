/*
 * Field-backed property built on FieldBase with a false flag and a null third argument.
 */
package quatevio

import java.lang.reflect.Field

class ReflectFieldProperty(field: Field) : FieldBase(field, false, null)

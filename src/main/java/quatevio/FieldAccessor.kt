/*
 * Wraps a reflected Field by passing it to el8 along with true and null.
 */
package quatevio

import java.lang.reflect.Field

class FieldAccessor(field: Field) : el8(field, true, null)

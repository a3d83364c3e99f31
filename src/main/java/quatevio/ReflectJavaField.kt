/*
 * Reflection member wrapper whose getMember returns the wrapped java.lang.reflect.Field.
 */
package quatevio

import java.lang.reflect.Field
import java.lang.reflect.Member

class ReflectJavaField(val field: Field) : ReflectJavaMember(), CompositeDataSource {
    override fun getMember(): Member {
        return field
    }
}

/*
 * Caller that checks its arguments, then writes the first one into the field on the stored
 * receiver.
 */
package quatevio

import java.lang.reflect.Field

internal class SetFieldCall(
    field: Field,
    isStatic: Boolean,
    val receiver: Any?
) : FieldCallBase(field,isStatic,false,null), Caller<Unit> {
    override fun call(args: Array<out Any?>) {
        checkArguments(args)
        field.set(receiver,args.first())
    }
}

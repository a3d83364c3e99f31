/*
 * Maps a member to its name, and throws ClassCastException unless the member is a NamedMember.
 */
package quatevio

import kotlin.jvm.internal.Lambda

internal object ElementNameGetter : Lambda<Any?>(1), (CompositeDataSource) -> Any? {
    override fun invoke(member: CompositeDataSource): Any? {
        return (member as NamedMember).name
    }
}

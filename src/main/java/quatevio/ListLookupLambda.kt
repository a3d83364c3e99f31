/*
 * On each call it looks up owner.a(owner.b.e). A non-null result is passed with query to c when
 * reversed, or to b otherwise, and wrapped by bc8.O. A null result gives ec8.h.
 */
package quatevio

class ListLookupLambda(private val owner: fm9, private val reverse: Boolean, private val query: q99) : () -> Any {
    override fun invoke(): Any {
        val result =
            owner.a(owner.b.e)
        return (result?.let {
            if (reverse)
                bc8.O(owner.b.c.f.c(it, query))
            else
                bc8.O(owner.b.c.f.b(it, query))
        } ?: ec8.h)
    }
}

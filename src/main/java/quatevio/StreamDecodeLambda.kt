/*
 * When invoked, it decodes the held byte stream by passing it, with options read from owner.l.c.q,
 * to the parser cast to gd9. The parser must be a gd9, or the cast throws.
 */
package quatevio

import java.io.ByteArrayInputStream

class StreamDecodeLambda(
    val stream: ByteArrayInputStream,
    private val owner: ho9,
    val parser: je9
) : () -> Any? {
    override fun invoke(): Any? {
        val options: qd9 = owner.l.c.q
        val data: gd9 = parser as gd9
        return data.c(stream, options) as fd9?
    }
}

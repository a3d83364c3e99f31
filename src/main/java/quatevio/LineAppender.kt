/*
 * Appends a message plus a line break to the wrapped StringBuilder and returns that same builder.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class LineAppender(private val builder: StringBuilder) : Lambda<StringBuilder>(1),
    Function1<String, StringBuilder> {

    @Suppress("DEPRECATION_ERROR")
    override fun invoke(message: String): StringBuilder {
        return this.builder.append(message).appendln()
    }
}

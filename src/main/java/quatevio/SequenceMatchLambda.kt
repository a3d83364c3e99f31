/*
 * Turns an inclusive range into text: 2..4 over "abcdef" gives "cde".
 */
package quatevio

class SequenceMatchLambda(private val valueIndex: CharSequence) : Function1<IntRange, Any> {
    override fun invoke(it: IntRange): Any = valueIndex.subSequence(it.first, it.last + 1).toString()
}

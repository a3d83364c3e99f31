/*
 * Casts its argument to go8, throwing otherwise, and passes its typeParameters to bc8.b.
 */
package quatevio

object TypeParametersExtractor : (ro8) -> Any? {

    override fun invoke(it: ro8): Any? = bc8.b((it as go8).typeParameters)
}

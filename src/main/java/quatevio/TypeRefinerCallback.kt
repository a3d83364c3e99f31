/*
 * Passes the classifier from scope.c() to kotlinTypeRefiner.a when it is non-null, and returns
 * null in both cases.
 */
package quatevio

class TypeRefinerCallback(
    val scope: xr9,
    val typeParams: List<*>,
    val descriptor: kr8,
    val isFinal: Boolean,
    val holder: gk9
) : ke8(1), td8<ys9, Void?> {
    override fun invoke(kotlinTypeRefiner: ys9): Void? {
        val findClassifier = this.scope.c()
        if (findClassifier != null) {
            kotlinTypeRefiner.a(findClassifier)
        }
        return null
    }
}
